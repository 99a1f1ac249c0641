/*
 * Click listener that stores an Activity and two Typefaces. On each click it forwards them with
 * the clicked view to PromoDialog.onFontClickAlt through applyFontClick2.
 */
package app.promo;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;

public final class FontClickListener2 implements View.OnClickListener {

    public final Activity activity;
    public final Typeface typeface;
    public final Typeface otherTypeface;

    public FontClickListener2(Activity a, Typeface tf, Typeface k) {
        this.activity = a;
        this.typeface = tf;
        this.otherTypeface = k;
    }

    /**
     * Forwards only when ViewCalls.getGuardValue() is zero or above. A negative guard turns the
     * click into a no-op. The Object arguments are cast, so values of the wrong type throw
     * ClassCastException.
     */
    public static void applyFontClick2(Object remote, Object l, Object tf, Object view) {
        if (ViewCalls.getGuardValue() >= 0)
            PromoDialog.onFontClickAlt((Activity) remote, (Typeface) l, (Typeface) tf, (View) view);
    }

    @Override
    public final void onClick(View view) {
        applyFontClick2(ViewCalls.getActivityHolder(this), ViewWrapper.getHolderRegularTypeface(this),
                ViewWrapper.getFitTypefaceField(this), view);
    }
}
