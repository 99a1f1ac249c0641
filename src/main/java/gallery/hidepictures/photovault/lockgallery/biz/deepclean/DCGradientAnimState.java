/*
 * Mutable state shared by the deep-clean gradient animation code. It holds the last scanned size,
 * the animator sets, a flag for the one-time gradient switch, and a fixed list of three background
 * gradient pairs.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.animation.AnimatorSet;
import android.graphics.Color;

import java.util.List;


public final class DCGradientAnimState {

    public long size;

    public AnimatorSet animatorSet;

    public AnimatorSet secondaryAnimatorSet;

    /**
     * DCScanObserver sets this to true when the switch is first triggered.
     */
    public boolean highlighted;

    // background gradients, one per size level
    public final List<GradientPair> gradients = kotlin.collections.CollectionsKt.listOf(new GradientPair[]{new GradientPair(Color.parseColor("#1D56FF"), Color.parseColor("#8753FF")), new GradientPair(Color.parseColor("#FF7337"), Color.parseColor("#FF9D1D")), new GradientPair(Color.parseColor("#EE213E"), Color.parseColor("#FF745B"))});
}
