/*
 * Click handler for a promo link. It first writes -1 into the event JSON under a decoded key, then
 * reads a URL string from the JSON under another decoded key. If that string is non-empty, it
 * launches an implicit intent with a decoded action, the parsed URI and the BROWSABLE category.
 * Finally it dismisses the stored dialog when there is one. Every exception is swallowed, so a
 * failed put, parse or launch ends the click silently, and the dialog then stays open because the
 * dismissal comes last.
 */
package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import org.json.JSONObject;

final class OpenLinkListener implements View.OnClickListener {

    private final Activity activity;
    private final JSONObject json;
    private final CompoundButton toggle;
    private final Dialog dialog;

    OpenLinkListener(final Activity act, final JSONObject event,
            final CompoundButton widget, final Dialog d) {
        this.activity = act;
        this.json = event;
        this.toggle = widget;
        this.dialog = d;
    }

    public static Activity getActivity(final Object o) {
        return (UiHelper.getGuardValue() < 0) ? ((OpenLinkListener) o).activity : null;
    }

    public static JSONObject getJson(final Object o) {
        return (CodecUtils.guardValue() <= 0) ? ((OpenLinkListener) o).json : null;
    }

    public static Dialog getDialog(final Object o) {
        return (ViewCalls.getGuardValue() >= 0) ? ((OpenLinkListener) o).dialog : null;
    }

    /**
     * The three decodes use start/count pairs 0/2, 2/3 and 5/26, each with its own key. Together
     * these cover all 31 entries.
     */
    private static final short[] codes = new short[]{
        1279, 1266, 1123, 1124, 1146, 2443, 2436, 2446, 2456, 2437, 2435,
        2446, 2500, 2435, 2436, 2462, 2447, 2436, 2462, 2500, 2443, 2441,
        2462, 2435, 2437, 2436, 2500, 2492, 2467, 2479, 2493
    };

    public static short[] getCodes() {
        return (ViewCalls.getGuardValue() > 0) ? codes : null;
    }

    @Override
    public void onClick(View v) {
        try {
            final JSONObject event = getJson(this);
            ViewCalls.putValue(event, ViewCalls.decodeStringCodes(
                    getCodes(), 0, 2, 1174), -1);
            getActivity(this);
            final String url = ViewWrapper.optString(event,
                    UiHelper.decodeString(getCodes(), 2, 3, 1046),
                    DialogHelper.getDefaultKey());
            // A URL of length 0 skips the launch but still falls through to dismissing the dialog.
            if (UiHelper.getLength(url) > 0) {
                final Uri loc = ViewCalls.parseUri(url);
                final Intent intent = new Intent(ViewWrapper.decodeAction(
                        getCodes(), 5, 26, 2538), loc);
                // Clearing the component and selector keeps the intent implicit. The system then
                // resolves it only by action, data and the BROWSABLE category, not by a named
                // target.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                DialogHelper.startActivity(getActivity(this), intent);
            }
            final Dialog promoDialog = getDialog(this);
            // The dialog may be null, either as constructed or because the guarded accessor
            // returned null; nothing is dismissed then.
            if (promoDialog != null) {
                DialogHelper.dismiss(promoDialog);
            }
        } catch (Throwable ignored) {
        }
    }
}
