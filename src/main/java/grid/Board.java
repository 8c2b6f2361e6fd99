package grid;

import java.util.ArrayList;
import java.util.List;

/** The merge board's cells, the snapshot taken before a move, and the boards kept for undo. */
public class Board {
    public final Tile[][] grid;
    public final Tile[][] snapshotGrid;
    public final List<Tile[][]> History = new ArrayList<>();
    public final int maxHistory;

    public Board(int rows, int columns, int historyLimit) {
        grid = new Tile[rows][columns];
        snapshotGrid = new Tile[rows][columns];
        maxHistory = historyLimit;
    }

    public boolean hasEmptyCell() {
        return !emptyPositions().isEmpty();
    }

    public ArrayList<Position> emptyPositions() {
        ArrayList<Position> empty = new ArrayList<>();
        for (int row = 0; row < grid.length; row++) {
            for (int column = 0; column < grid[row].length; column++) {
                if (grid[row][column] == null) {
                    empty.add(new Position(row, column));
                }
            }
        }
        return empty;
    }

    /** The tile at [position]; null for an empty cell, no position, or one off the board. */
    public Tile tileAt(Position position) {
        if (position == null || position.row < 0 || position.row >= grid.length
                || position.column < 0 || position.column >= grid[0].length) {
            return null;
        }
        return grid[position.row][position.column];
    }

    public void clear() {
        for (Tile[] row : grid) {
            java.util.Arrays.fill(row, null);
        }
    }
}
