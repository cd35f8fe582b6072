package com.bumptech.glide.manager;

import android.util.Log;

public final class case__2 {
    /**
     * The level the crop loader's messages are meant for.
     */
    public static final int do__5 = Log.DEBUG;
}
