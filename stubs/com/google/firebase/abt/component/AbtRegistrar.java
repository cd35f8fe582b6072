// Stand-in for Firebase A/B Testing's registrar (not rebuilt here): its factory function makes the
// A/B testing component from the container's Context.
package com.google.firebase.abt.component;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {
    public static AbtComponent createComponent(ComponentContainer container) {
        return new AbtComponent(container.get(Context.class));
    }
}
