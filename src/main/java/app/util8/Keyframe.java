/*
 * Holds one animated segment of a Lottie composition: its start and end values, the frames where
 * it begins and ends, and either one interpolator or separate x and y interpolators.
 * getStartProgress and getEndProgress turn those frames into fractions of the composition's frame
 * range. Both cache their result in fields that start at Float.MIN_VALUE, the marker for not yet
 * computed. Without a composition, as in the single-value constructor, the segment always spans
 * progress 0 to 1.
 */
package app.util8;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public final LottieComposition composition;

    public final T startValue;

    /**
     * Not final, unlike startValue, so it can be assigned after construction.
     */
    public T endValue;

    public final Interpolator interpolator;

    public final float startFrame;

    /**
     * Null makes getEndProgress report 1, so the segment runs to the end of the composition. Once
     * getEndProgress has cached a value, changing this field no longer alters it.
     */
    public Float endFrame;

    public float endProgress;
    public float startProgress;

    public PointF startPathPoint;
    public PointF endPathPoint;

    public float startValueFloat;
    public float endValueFloat;
    public int startFrameInt;
    public int endFrameInt;

    /**
     * Set only by the split-axis constructors; the first constructor leaves both null.
     */
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startFrameInt = 784923401;
        this.endFrameInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathPoint = null;
        this.endPathPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Split-axis form with no single interpolator and no end frame, so getEndProgress yields 1
     * unless endFrame is assigned before the first call.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startFrameInt = 784923401;
        this.endFrameInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathPoint = null;
        this.endPathPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startFrameInt = 784923401;
        this.endFrameInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathPoint = null;
        this.endPathPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant keyframe: start and end are the same value and there is no composition, so progress
     * is 0 to 1 and hasNoInterpolator returns true.
     */
    public Keyframe(T value) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startFrameInt = 784923401;
        this.endFrameInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathPoint = null;
        this.endPathPoint = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                float startProgress = getStartProgress();
                // getStartProgress runs first so that the frame span is added to the cached start.
                // Example: composition frames 0 to 60, startFrame 15, endFrame 45 give a start of
                // 15/60 = 0.25, then (45 - 15)/60 + 0.25 = 0.75.
                this.endProgress = ((this.endFrame - this.startFrame) / (composition.getEndFrame() - composition.getStartFrame())) + startProgress;
            }
        }
        return this.endProgress;
    }

    public final float getStartProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            float compositionStart = composition.getStartFrame();
            // Offsets by the composition's first frame, so a keyframe there has progress 0 even
            // when that frame is not 0. Example: frames 10 to 110 with startFrame 35 give 25/100 =
            // 0.25.
            this.startProgress = (this.startFrame - compositionStart) / (composition.getEndFrame() - compositionStart);
        }
        return this.startProgress;
    }

    public final boolean hasNoInterpolator() {
        // True only when all three are null, which holds for the single-value constructor.
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
