package com.appsflyer.internal;

import android.graphics.PointF;

import java.util.ArrayList;

import tiles.SpriteStrip;

/** Layout building step: stores a finished layout (polygons and frames). */
public final class LayoutStrips {
    private LayoutStrips() {}

    /** Appends the layout to elements and returns a fresh list for the next group. */
    public static ArrayList<PointF[]> add(ArrayList<SpriteStrip> elements, SpriteStrip strip) {
        elements.add(strip);
        return new ArrayList<>();
    }
}
