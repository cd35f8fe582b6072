// Stand-in for the PyTorch Android runtime (org.pytorch): native code that cannot run here.
package org.pytorch;

import java.io.File;

public final class LiteModuleLoader {
    private LiteModuleLoader() {}

    /** Loads the model file at path; a missing or empty file throws, as the runtime does. */
    public static Module load(String modelPath) {
        File file = new File(modelPath);
        if (!file.isFile() || file.length() == 0) {
            throw new IllegalArgumentException("Cannot load model file " + modelPath);
        }
        return new Module();
    }
}
