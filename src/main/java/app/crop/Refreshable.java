package app.crop;

/**
 * Single-method callback used by crop overlays to redraw themselves.
 */
public interface Refreshable {
    void refresh();
}
