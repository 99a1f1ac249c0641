package ui.stars.anim;

import android.os.Handler;
import android.os.Message;

/**
 * Advances the star animation one step per message,
 * delegating each animate step back to the StarAnimator.
 */
public final class StepHandler extends Handler {

    public final StarAnimator starAnimator;

    public StepHandler(StarAnimator starAnimator) {
        super();
        this.starAnimator = starAnimator;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            int next = msg.arg1;
            int total = msg.arg2;
            // The cast unboxes msg.obj, so any message with what 1 must carry a Boolean there or
            // this throws.
            boolean flag = (Boolean) msg.obj;

            starAnimator.animateStep(next, total, flag);
        }
    }
}
