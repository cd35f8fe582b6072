/*
 * Chooses the Random implementation by Android API level. A nested holder reads SDK_INT once.
 * getRandom returns a fresh ThreadLocalRandomSource when the level is unknown or at least
 * UPSIDE_DOWN_CAKE, and otherwise a fresh SeededRandom. No instance is cached, so each call
 * allocates a new one.
 */
package app.random;

import android.os.Build;

import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

import base.BaseRandomProvider;
import app.random2.SeededRandom;
import app.random.secure.ThreadLocalRandomSource;

public class VersionRandomProvider extends BaseRandomProvider {

    public static final class SdkVersion {

        @NotNull
        public static final SdkVersion instance = new SdkVersion();
        /**
         * Set once when SdkVersion is first initialized, which getRandom triggers on its first
         * call.
         */
        public static final Integer sdkInt;

        // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
        static {
            Integer num;
            // Catching Throwable rather than only reflection exceptions keeps class initialization
            // from failing; an escaping error would otherwise surface as
            // ExceptionInInitializerError on the first use of SdkVersion.
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    num = (Integer) value;
                } else {
                    num = null;
                }
            } catch (Throwable th) {
                num = null;
            }
            // Zero or negative values count as unknown, so they take the same path as a failed
            // lookup.
            sdkInt = (num == null || num.intValue() <= 0) ? null : num;
        }
    }

    @Override // base.BaseRandomProvider
    @NotNull
    public final Random getRandom() {
        Integer num = SdkVersion.sdkInt;
        // The nested ternaries reduce to one test. SDK 33 makes the inner value 0 and picks
        // SeededRandom, while 34, higher levels and a null sdkInt yield 1 and pick
        // ThreadLocalRandomSource.
        return (((num != null && num.intValue() < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ? 0 : 1) != 0 ? 1 : 0) != 0 ? new ThreadLocalRandomSource() : new SeededRandom();
    }
}
