/*
 * Turns keyframe data into a value: getValue fills one reused FrameInfo and passes it to
 * getValueFromFrame, which by default returns the fixed value.
 */
package app.animation;

public class LottieValueCallback<T> {
    public final FrameInfo<T> frameInfo = new FrameInfo<>();

    public T value = null;

    public LottieValueCallback() {
    }

    /**
     * The same frameInfo object is overwritten on every call, so a caller that keeps it sees later
     * frames' data.
     */
    public final T getValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearProgress = linearKeyframeProgress;
        frameInfo.interpolatedProgress = interpolatedKeyframeProgress;
        frameInfo.overallProgress = overallProgress;
        return getValueFromFrame(frameInfo);
    }

    public LottieValueCallback(T value) {
        this.value = value;
    }

    /**
     * Override point; the base version ignores the frame and returns value, which may be null.
     */
    public T getValueFromFrame(FrameInfo<T> frameInfo) {
        return this.value;
    }
}
