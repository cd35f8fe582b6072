package com.appsflyer.internal;

import android.graphics.PointF;

import java.util.ArrayList;

import tiles.SpriteStrip;

/** Layout building step: stores a finished layout (polygons and frames). */
public final class new__2 {
    private new__2() {}

    /** Appends the layout to elements and returns a fresh list for the next group. */
    public static ArrayList<PointF[]> for__4(ArrayList<SpriteStrip> elements, SpriteStrip strip) {
        elements.add(strip);
        return new ArrayList<>();
    }
}
