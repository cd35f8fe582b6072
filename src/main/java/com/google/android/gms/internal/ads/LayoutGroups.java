package com.google.android.gms.internal.ads;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import tiles.SpriteStrip;

/** Layout building step: closes one group of polygons as a layout. */
public final class LayoutGroups {
    private LayoutGroups() {}

    /** Appends the group as one layout to elements and returns a fresh list for the next group. */
    public static ArrayList<PointF[]> close(List<PointF[]> group, ArrayList<SpriteStrip> elements) {
        elements.add(new SpriteStrip(group));
        return new ArrayList<>();
    }
}
