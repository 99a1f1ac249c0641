/*
 * Click listener that stores an Activity and two Typefaces. On each click it forwards them with
 * the clicked view to PromoDialog.onFontClick through applyFontClick.
 */
package app.promo;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;

public final class FontClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Typeface typeface;
    public final Typeface otherTypeface;

    public FontClickListener(Activity act, Typeface a, Typeface boldTf) {
        this.activity = act;
        this.typeface = a;
        this.otherTypeface = boldTf;
    }

    /**
     * Forwards only when ViewCalls.getGuardValue() is zero or above. A negative guard turns the
     * click into a no-op. The Object arguments are cast, so values of the wrong type throw
     * ClassCastException.
     */
    public static void applyFontClick(Object remote, Object tf, Object k, Object view) {
        if (ViewCalls.getGuardValue() >= 0)
            PromoDialog.onFontClick((Activity) remote, (Typeface) tf, (Typeface) k, (View) view);
    }

    @Override
    public final void onClick(View view) {
        applyFontClick(ViewCalls.getHolderActivity(this), ViewCalls.getRegularTypeface(this),
                ViewWrapper.getHolderTypeface(this), view);
    }
}
