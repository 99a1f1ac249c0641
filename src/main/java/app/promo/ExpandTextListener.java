/*
 * Collapses a long message TextView to four lines with a separate expander view, and expands the
 * message again on click. The object serves as a global-layout listener on the message's view
 * tree, where it removes itself on the first call, and also as a click listener. The layout
 * callback truncates only if the measured line count is above four. A click restores unlimited
 * lines and hides the expander.
 */
package app.promo;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

final class ExpandTextListener implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    private final TextView message;
    private final TextView more;

    ExpandTextListener(final TextView body, final TextView expander) {
        this.message = body;
        this.more = expander;
    }

    public static TextView getMore(final Object o) {
        return (ViewWrapper.getXorKey() < 0) ? ((ExpandTextListener) o).more : null;
    }

    public static TextView getMessage(final Object o) {
        return (CodecUtils.guardValue() <= 0) ? ((ExpandTextListener) o).message : null;
    }

    @Override
    public void onClick(View v) {
        final TextView body = getMessage(this);
        UiHelper.setMaxLines(body, Integer.MAX_VALUE);
        ViewCalls.setTextNull(body, null);
        ViewWrapper.setViewVisibility(getMore(this),
                View.GONE);
    }

    @Override
    public void onGlobalLayout() {
        final TextView body = getMessage(this);
        // Removing the listener first makes the check run once per registration rather than on
        // every later layout pass.
        DialogHelper.removeGlobalLayoutListener(
                ViewWrapper.getViewTreeObserver(body), this);
        // Line count is only known after layout, so the check lives here. A five-line message is
        // cut to four lines and the expander is shown, while a four-line message keeps its text
        // and the expander is hidden.
        if (ViewWrapper.getLineCount(body) > 4) {
            UiHelper.setMaxLines(body, 4);
            ViewCalls.setTextNull(body,
                    DialogHelper.getDefaultText());
            ViewWrapper.setViewVisibility(getMore(this),
                    View.VISIBLE);
        } else {
            ViewWrapper.setViewVisibility(getMore(this),
                    View.GONE);
        }
    }
}
