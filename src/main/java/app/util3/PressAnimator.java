/*
 * Plays a press effect on a view: shrinks it to 85% on both axes, then grows it back, 150 ms per
 * step for about 300 ms total.
 */
package app.util3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.helpers.EmptyAnimatorListener;
import app.helpers.SilentAnimatorListener;

public final class PressAnimator {

   public static void playPressAnimation(final View view) {
      final ObjectAnimator scaleDownX =
              ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.85f);
      final ObjectAnimator scaleDownY =
              ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.85f);
      final ObjectAnimator scaleUpX =
              ObjectAnimator.ofFloat(view, "scaleX", 0.85f, 1f);
      final ObjectAnimator scaleUpY =
              ObjectAnimator.ofFloat(view, "scaleY", 0.85f, 1f);

      // Scale down, then scale back up
      final AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.play(scaleDownX).with(scaleDownY);
      // after(scaleDownX) starts the grow pair once the shrink pair ends; without it all four
      // would run at once and fight over scale.
      animatorSet.play(scaleUpX).with(scaleUpY).after(scaleDownX);
      animatorSet.setDuration(150);
      animatorSet.addListener(new SilentAnimatorListener());
      animatorSet.addListener(new EmptyAnimatorListener());
      animatorSet.start();
   }
}
