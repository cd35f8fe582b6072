package model;

/**
 * One folder entry of the photo selector: path is the folder's path ("" for all photos), id the
 * value the current folder is matched by (its name), cover the newest picture's path.
 */
public final class FilterItem {
    public final String path;
    public final String name;
    public final String id;
    public String cover;
    public int count;

    public FilterItem(String path, String name) {
        this.path = path;
        this.name = name;
        this.id = name;
    }
}
