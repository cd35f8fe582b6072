// Stand-in for Firebase's executors registrar (not rebuilt here): its factory function hands out the
// shared background executor.
package com.google.firebase.concurrent;

import com.google.firebase.components.ComponentContainer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorsRegistrar {
    private static ExecutorService background;

    public static synchronized ExecutorService backgroundExecutor(ComponentContainer container) {
        if (background == null) background = Executors.newFixedThreadPool(4);
        return background;
    }
}
