package grid;

/** A dragon on the merge board: its cell, its value, and the two tiles it was merged from in this move. */
public class Tile extends Position {
    public int value;
    public Tile[] mergedFrom;

    public Tile(Position position, int value) {
        this(position.row, position.column, value);
    }

    public Tile(int row, int column, int value) {
        super(row, column);
        this.value = value;
    }
}
