/*
 * Holds a story's periods and turns a playback position into a drawing Matrix. findItemAt picks
 * the period covering the position. computeMatrix applies that period's keyframes that are active
 * at the position, either scaling about the viewport center or shifting horizontally. The
 * currentIndex state flow exposes which period is playing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * storyItems holds the StoryPeriods searched by findItemAt and computeMatrix.
 */
public final class StoryTimeline {
    @NotNull
    public final ArrayList items = new ArrayList();
    @NotNull
    public final ArrayList storyItems = new ArrayList();
    @NotNull
    public final ArrayList overlays = new ArrayList();
    public long durationMs;
    /** Index of the period playing now; the player sets it when the period changes. */
    @NotNull
    public final kotlinx.coroutines.flow.MutableStateFlow<Integer> currentIndex = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0);

    @Nullable
    public final StoryPeriod findItemAt(long positionMs) {
        Object obj;
        Iterator it = this.storyItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            StoryPeriod playPeriod = (StoryPeriod) obj;
            if (positionMs < playPeriod.getEndTimeMs() && playPeriod.getStartTimeMs() <= positionMs) {
                break;
            }
        }
        return (StoryPeriod) obj;
    }

    @NotNull
    public final Matrix computeMatrix(int viewportWidth, int viewportHeight, long positionMs) {
        StoryPeriod playbackRange = findItemAt(positionMs);
        if (playbackRange != null) {
            // A new Matrix starts as identity, so keyframes not active at this position leave no
            // trace.
            Matrix transform = new Matrix();
            java.util.List effects = playbackRange.getItems();
            Iterator it = effects.iterator();
            while (it.hasNext()) {
                AnimationKeyframe animation = (AnimationKeyframe) it.next();
                // The strict end test also skips a keyframe whose start equals its end, so the
                // divisions below never see a zero-length range.
                if (positionMs < animation.getEndTimeMs() && animation.getStartTimeMs() <= positionMs) {
                    if (animation instanceof ScaleKeyframe) {
                        ScaleKeyframe scaleAnimation = (ScaleKeyframe) animation;
                        long startTime = scaleAnimation.startTimeMs3;
                        // Linear interpolation: for scales 1.0 to 1.2 over 0-2000 ms at 500 ms,
                        // the factor is 0.2 * 500 / 2000 + 1.0 = 1.05.
                        float scaleFactor = (scaleAnimation.endScale - scaleAnimation.startScale) * (positionMs - startTime) / (scaleAnimation.endTimeMs3 - startTime) + scaleAnimation.startScale;
                        // setScale and setTranslate replace the whole matrix, so when several
                        // keyframes are active the last one in the list wins instead of combining
                        // with the others.
                        transform.setScale(scaleFactor, scaleFactor, viewportWidth / 2.0f, viewportHeight / 2.0f);
                    } else if (animation instanceof TranslateKeyframe) {
                        float centerX = viewportWidth / 2.0f;
                        TranslateKeyframe translationAnchor = (TranslateKeyframe) animation;
                        float startX = centerX - 50.0f;
                        long startTime = translationAnchor.startTimeMs2;
                        // startX is centerX - 50, so this reduces to 100 * progress - 50. The
                        // shift runs from -50 to +50 px (for example -25 a quarter of the way
                        // through), and Y stays 0.
                        float translateX = (50.0f + centerX - startX) * (positionMs - startTime) / (translationAnchor.endTimeMs2 - startTime) + startX - centerX;
                        float translateY = 0.0f;
                        transform.setTranslate(translateX, translateY);
                    }
                }
            }
            return transform;
        }
        // A position with no period gives an identity matrix.
        Matrix matrix2 = new Matrix();
        return matrix2;
    }
}
