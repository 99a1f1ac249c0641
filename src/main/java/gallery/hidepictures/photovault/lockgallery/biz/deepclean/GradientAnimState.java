/*
 * Shared animation state for the deep-clean background: the current and reverse animator sets, a
 * running flag, a size, and an ordered list of start/end colour pairs that the animator listeners
 * read by position.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.animation.AnimatorSet;
import android.graphics.Color;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GradientAnimState {
    /**
     * Set back to null by the gradient listeners when their animation ends.
     */
    @Nullable
    public AnimatorSet animator;
    @Nullable
    public AnimatorSet reverseAnimator;
    public boolean running;
    public long size;
    /**
     * Order matters: SecondGradientAnimatorListener applies entry 1 and
     * LastGradientAnimatorListener entry 2, so the list must keep at least three pairs.
     */
    @NotNull
    public final List<GradientPair> gradients = kotlin.collections.CollectionsKt.listOf(new GradientPair[]{new GradientPair(Color.parseColor("#1D56FF"), Color.parseColor("#8753FF")), new GradientPair(Color.parseColor("#FF7337"), Color.parseColor("#FF9D1D")), new GradientPair(Color.parseColor("#EE213E"), Color.parseColor("#FF745B"))});
}
