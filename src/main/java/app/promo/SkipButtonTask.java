/*
 * Runnable that hides a stored Button through UiHelper.hideView when it runs. It does nothing if
 * the guarded accessor returns null.
 */
package app.promo;

import android.widget.Button;

final class SkipButtonTask implements Runnable {

    private final Button skipButton;

    SkipButtonTask(final Button btn) {
        this.skipButton = btn;
    }

    public static Button getSkipButton(final Object o) {
        // Null unless ViewCalls.getGuardValue() is positive.
        return (ViewCalls.getGuardValue() > 0) ? ((SkipButtonTask) o).skipButton : null;
    }

    @Override
    public void run() {
        final Button btn = getSkipButton(this);
        if (btn != null) {
            UiHelper.hideView(btn);
        }
    }
}
