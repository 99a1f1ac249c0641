/*
 * Plays a star-rating animation over the StarCheckView objects in views: animateStep checks one
 * star and posts the next step to StepHandler 160 ms later, and StepHandler calls animateStep back
 * until position is passed. setRating instead cancels pending steps and sets every star at once.
 */
package ui.stars.anim;

import android.animation.ObjectAnimator;
import android.os.Message;

import com.obrobex.rate.view.StarCheckView;

import app.player.PlayerBundleHelper;

import java.util.ArrayList;

public final class StarAnimator {
    public StepHandler handler;
    public int position;
    public ObjectAnimator animator;
    public ArrayList views;
    public boolean animating;

    public final void endAnimation(boolean animate) {
        ArrayList viewList = this.views;
        if (viewList != null && viewList.size() > 0) {
            StarCheckView view = (StarCheckView) PlayerBundleHelper.getFromEnd(viewList, 1);
            if (view == null) {
                return;
            }

            view.setOnAnimationEnd(new StarCheckView.AnimationEndListener() { public void onAnimationEnd(android.animation.Animator animator) {} });
        }
    }

    public final void setRating(int rating) {
        if (this.position != rating) {
            this.position = rating;
            // Removing pending step messages stops a running animateStep chain before it
            // overwrites this rating.
            this.handler.removeMessages(1);
            this.animating = true;
            if (this.animator != null) {
                ObjectAnimator animator = this.animator;
                animator.end();
            }

            // Stars 0 to rating are checked without animation, so rating 2 checks three stars.
            for (int i = 0; i < this.views.size(); ++i) {
                ((StarCheckView) this.views.get(i)).applyCheck(i <= rating, false);
            }
        }
    }

    /**
     * Steps run while index <= position: animateStep(0, 2, true) checks stars 0, 1 and 2 at 160 ms
     * intervals, then index 3 ends the run through endAnimation. animate travels as a boxed
     * Boolean in message.obj, which StepHandler unboxes.
     */
    public final void animateStep(int index, int position, boolean animate) {
        if (position >= index) {
            ArrayList viewsList = views;
            if (viewsList != null && viewsList.size() > index && index >= 0) {
                StarCheckView view = (StarCheckView) views.get(index);
                if (view == null) {
                    endAnimation(animate);
                    return;
                }

                view.setPosition(index);
                view.applyCheck(true, true);
                Message message = new Message();
                message.what = 1;
                message.arg1 = index + 1;
                message.arg2 = position;
                message.obj = animate;
                handler.sendMessageDelayed(message, 160L);
                return;
            }
        }

        this.endAnimation(animate);
    }
}
