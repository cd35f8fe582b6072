// Stand-in for Firebase's component factory (not rebuilt here).
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
