package app.collage;

/** One layout of the collage: a cell per photo, in photo order. */
public final class CollageRow {
    public final CollageCell[] cells;
    /** The layout's own selected cell, -1 when it names none. */
    public int selectedIndex = -1;

    public CollageRow(CollageCell[] cells) {
        this.cells = cells;
    }
}
