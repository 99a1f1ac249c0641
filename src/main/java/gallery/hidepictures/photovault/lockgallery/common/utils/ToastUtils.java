/*
 * Every variant funnels into showToast, which calls app.intent.ToastUtils.showToast with fixed
 * extra arguments and passes the three booleans through. The public methods differ only in how
 * they get the text and which flags they set; showCenteredToast is the only one that sets the
 * centered flag.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.content.Context;

import app.cache.util.ColorResolver;

import gallery.hidepictures.photovault.lockgallery.App;

public final class ToastUtils {

    public static void showCenteredToast(int resId, Context context) {
        showToast(context, context.getResources().getString(resId), true, true, true);
    }

    public static void showToastWithFlag(Context context, int resId, boolean flag) {
        showToast(context, context.getString(resId), flag, false, false);
    }

    public static void showToast(Context context, String message, boolean flag, boolean centered, boolean highlighted) {
        app.intent.ToastUtils.showToast(context, message, 0, true, flag, centered, 80, highlighted, 200);
    }

    /**
     * Resolves the text through ColorResolver instead of a caller's context and displays it with
     * the application context. It therefore needs no Context argument.
     */
    public static void showStringResToast(int resId) {
        App app = App.instance;
        showToast(App.AppContextProvider.getAppContext(), ColorResolver.getString(resId), true, false, true);
    }

    /**
     * Does nothing when context is null, so it can be called with a context that may be absent.
     */
    public static void showToastIfAttached(int resId, Context context) {
        if (context != null) {
            showToast(context, context.getString(resId), true, false, false);
        }
    }
}
