package app.target;

/**
 * Receives the width and height a target reports from getSize.
 */
public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
