/*
 * Builds a static list, once at class load, of SplashFileItem entries. Each entry pairs a blur
 * mask path with a frame path for the same index.
 */
package app.blur;

import androidx.emoji2.text.StringConcat;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class BlurResources {

    @NotNull
    public static final ArrayList<SplashFileItem> blurFrames;

    static {
        ArrayList<SplashFileItem> frames = new ArrayList<>();
        // The index runs from 1 to 26 inclusive, so the list holds 26 pairs.
        for (int i = 1; i < 27; i++) {
            frames.add(new SplashFileItem(
                    StringConcat.concat("blur/image_mask_", i, ".webp"),
                    StringConcat.concat("blur/image_frame_", i, ".webp")));
        }
        blurFrames = frames;
    }

}
