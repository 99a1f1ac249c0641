/*
 * Runnable that slides a view up into place: it moves the view down by its own height plus
 * offsetY, then animates translationY back to 0 over 200 ms.
 */
package app.dialogs;

import android.animation.ObjectAnimator;
import android.view.View;

public final class SlideInRunnable implements Runnable {
    public final int offsetY;
    public final View view;

    public SlideInRunnable(int i, View view) {
        this.view = view;
        this.offsetY = i;
    }

    @Override
    public final void run() {
        View target = this.view;
        // The height is read when run() executes. For a 300 px view and offsetY 40, the view
        // starts 340 px down; an unmeasured view with height 0 starts only offsetY down.
        target.setTranslationY(((float) target.getHeight()) + ((float) this.offsetY));
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(target, "translationY", new float[]{((float) target.getHeight()) + ((float) this.offsetY), (float) (0 + 0)});
        slideUp.setDuration(200);
        slideUp.start();
    }
}
