package com.google.android.gms.internal.ads;

import app.gallery.CollageImageInfo;

import java.util.ArrayList;

/** Template catalog step: puts a filled slot in its template's list and hands back a fresh one. */
public final class TemplateLayers {
    public static CollageImageInfo add(ArrayList list, CollageImageInfo info) {
        list.add(info);
        return new CollageImageInfo();
    }
}
