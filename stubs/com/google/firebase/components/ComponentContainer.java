// Stand-in for Firebase's component container (not rebuilt here): hands out the components it holds.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
