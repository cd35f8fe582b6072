package app.selection;

/** What a folder row reports to; FolderSelectHandler is the one kind. */
public interface FolderSelectCallback {
}
