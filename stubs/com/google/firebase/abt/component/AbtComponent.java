// Stand-in for Firebase A/B Testing's component (not rebuilt here): holds the app context it was made with.
package com.google.firebase.abt.component;

import android.content.Context;

public class AbtComponent {
    public final Context context;

    public AbtComponent(Context context) {
        this.context = context;
    }
}
