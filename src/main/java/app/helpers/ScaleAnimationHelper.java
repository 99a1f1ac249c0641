/*
 * Plays a short press effect that shrinks a view to 85 percent of its size and then grows it back
 * to full size.
 */
package app.helpers;

import android.animation.AnimatorSet;

public final class ScaleAnimationHelper {
    public static void playPressBounce(android.view.View view) {
        float pressScale = 0.85f;

        android.animation.ObjectAnimator pressX = android.animation.ObjectAnimator.ofFloat(view, "scaleX", 1.0f, pressScale);
        android.animation.ObjectAnimator pressY = android.animation.ObjectAnimator.ofFloat(view, "scaleY", 1.0f, pressScale);
        
        android.animation.ObjectAnimator releaseX = android.animation.ObjectAnimator.ofFloat(view, "scaleX", pressScale, 1.0f);
        android.animation.ObjectAnimator releaseY = android.animation.ObjectAnimator.ofFloat(view, "scaleY", pressScale, 1.0f);

        AnimatorSet fullSet = new android.animation.AnimatorSet();
        fullSet.play(pressX).with(pressY);
        // The release pair starts once the press animation ends. The set duration applies to each
        // child, so the whole bounce lasts about 300 ms.
        fullSet.play(releaseX).with(releaseY).after(pressX);

        fullSet.setDuration(150L);

        fullSet.addListener(new SilentAnimatorListener());
        fullSet.addListener(new EmptyAnimatorListener());

        fullSet.start();
    }
}
