/*
 * Plain mutable record of one keyframe's frames, values and progress fractions, handed to value
 * callbacks.
 */
package app.animation;

public final class FrameInfo<T>{
        public float startFrame;
        public float endFrame;
        public T startValue;
        public T endValue;
        public float linearProgress;
        public float interpolatedProgress;
        public float overallProgress;
}
