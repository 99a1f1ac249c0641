/*
 * Runnable that makes a stored TextView visible and enabled when it runs. A null view from the
 * guarded accessor, or any exception, leaves the view as it was.
 */
package app.promo;

import android.view.View;
import android.widget.TextView;

final class ShowButtonTask implements Runnable {

    private final TextView button;

    ShowButtonTask(final TextView skipButton) {
        this.button = skipButton;
    }

    public static TextView getButton(final Object o) {
        // Null whenever ViewWrapper.getXorKey() is positive, which makes run() a no-op.
        return (ViewWrapper.getXorKey() <= 0) ? ((ShowButtonTask) o).button : null;
    }

    @Override
    public void run() {
        try {
            final TextView btn = getButton(this);
            if (btn != null) {
                ViewWrapper.setViewVisibility(btn, View.VISIBLE);
                ViewCalls.setViewEnabled(btn, true);
            }
        } catch (Throwable ignored) {
        }
    }
}
