package grid;

/** A cell of the merge board: row and column. */
public class Position {
    public int row;
    public int column;

    public Position(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
