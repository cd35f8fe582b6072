/*
 * Mutable holder of crop limits, aspect ratio, frame and grid styling, and the touch, handler and
 * overlay hooks that a crop view reads.
 */
package app.crop;

import java.util.ArrayList;

import events.Handler;
import touch.TouchListener;

public final class CropSettings {
    public int maxWidth;
    public int maxHeight;
    public int minWidth;
    public int minHeight;

    /**
     * Overlays that can be told to redraw through refresh.
     */
    public final ArrayList<Refreshable> overlays = new ArrayList<>();
    public float aspectRatio;
    public boolean lockedAspect;
    public int frameColor;
    public TouchListener touchListener;
    public int borderWidth;
    public Handler handler;
    public boolean cropEnabled;
    public int gridColor;
    public int gridRows, gridColumns;

    public CropSettings() {
    }
}
