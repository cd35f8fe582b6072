package app.crop;

import com.steelkiwi.cropiwa.config.InitialPosition;

import java.util.ArrayList;

/**
 * Captured crop state: initial position, zoom, translation, fit flags and a raw list of pending
 * changes.
 */
public final class CropSnapshot {
    public final ArrayList pendingChanges = new ArrayList<>();
    public InitialPosition initialPosition;
    public float zoom;
    public float translateX;
    public float translateY;
    public boolean fitWidth;
    public boolean fitHeight;
}
