/*
 * Runs a 15-second CountDownTimer that rewrites a TextView. Each tick shows a label built from
 * decoded text pieces around the seconds left, then fades the view back in. The finish writes a
 * final decoded text and calls ViewCalls.setTextEnded. The view and the code table come from
 * static accessors that return null when their guard check fails, and both callbacks skip all work
 * on a null view.
 */
package app.promo;

import android.os.CountDownTimer;
import android.widget.TextView;

final class CountdownTimer extends CountDownTimer {

    private final TextView target;

    /**
     * 15000 ms in total, with a 1000 ms interval between ticks.
     */
    CountdownTimer(final TextView view) {
        super(15000L, 1000L);
        this.target = view;
    }

    public static TextView getTarget(final Object o) {
        return (ViewWrapper.getXorKey() < 0) ? ((CountdownTimer) o).target : null;
    }

    /**
     * The three decodes use start/count pairs 0/7, 7/5 and 12/1, each with its own key. Together
     * these cover all 13 entries.
     */
    private static final short[] codes = new short[]{
        843, 883, 881, 872, 824, 808, 875, 2114, 2170, 2168, 2145,
        2097, 1630
    };

    public static short[] getCodes() {
        return (CodecUtils.guardValue() < 0) ? codes : null;
    }

    @Override
    public void onFinish() {
        final TextView view = getTarget(this);
        if (view != null) {
            UiHelper.setTextValue(view, UiHelper.decodeString(getCodes(), 0, 7, 792));
            ViewCalls.setTextEnded(view);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        final TextView view = getTarget(this);
        if (view != null) {
            // Integer division truncates, so adding 1 rounds the seconds up. With 14500 ms left
            // the label shows 14 + 1 = 15, and with 200 ms it shows 1, so it never reads 0 while
            // ticking.
            final long left = millisUntilFinished / 1000L + 1L;
            UiHelper.setTextValue(view,
                    ViewCalls.toStringValue(UiHelper.appendString(ViewWrapper.appendLong(UiHelper.appendString(
                            new StringBuilder(), ViewCalls.decodeStringCodes(getCodes(), 7, 5, 2065)),
                            left), DialogHelper.decodeSubstring(getCodes(), 12, 1, 1581))));
            // Alpha drops to 0.5 and is animated back to 1.0 over 250 ms, which pulses the label
            // on every tick.
            ViewWrapper.setAlphaValue(view, 0.5f);
            UiHelper.startViewAnimation(UiHelper.setDuration(
                    UiHelper.setAlpha(ViewCalls.animateView(view), 1.0f), 250L));
        }
    }
}
