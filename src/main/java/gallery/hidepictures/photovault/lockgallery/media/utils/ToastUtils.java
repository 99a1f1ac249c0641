/*
 * Toast helpers that all call AppToastsKt.showToastOnMainThread with gravity 80 (bottom). They
 * differ in the text source, the duration, the flag arguments and the final offset. getToastOffset
 * chooses between two dimension resources depending on orientation. The methods that take a
 * possibly null context return without showing anything when it is null.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.content.Context;

import resources.Strings;

import extensions.ContextExtensionCallsKt;
import toast.AppToastsKt;

public final class ToastUtils {

	public static int getToastOffset(Context context, Boolean bool) {
		// A non-null bool decides the choice. With null, orientation 2 (landscape) picks the first
		// dimension and anything else picks the second.
		return context.getResources().getDimensionPixelOffset((bool != null ? bool.booleanValue() : context.getResources().getConfiguration().orientation == 2) ? 2131165312 : 2131165324);
	}

	public static void showToastRes(Context context, int i, boolean z) {
		// Passes a false third flag. showToastResShort passes true there instead.
		showToastText(context, context.getString(i), z, false, false);
	}

	public static void showToastText(Context context, String str, boolean z, boolean z2, boolean z3) {
		AppToastsKt.showToastOnMainThread(context, str, 0, true, z, z2, 80, z3, 200);
	}

	public static void showDefaultToast(Context context) {
		if (context == null) {
			return;
		}
		// The message is a fixed string resource, and the last argument comes from getMaxItemCount
		// rather than getToastOffset.
		AppToastsKt.showToastOnMainThread(context, context.getResources().getString(2131886826), 0, true, true, true, 80, true, ContextExtensionCallsKt.getMaxItemCount(context));
	}

	public static void showToastResWithOffset(Context context, int i,  Boolean bool) {
		if (context == null) {
			return;
		}
		// The text is looked up through resources.Strings rather than through the context.
		AppToastsKt.showToastOnMainThread(context, Strings.getString(i), 0, true, true, false, 80, true, getToastOffset(context, bool));
	}

	public static void showToastWithDuration(Context context, String str, int duration, boolean show_shadow) {
		if (context == null) {
			return;
		}
		// The caller's duration is passed on, and the offset is found from the current
		// orientation.
		AppToastsKt.showToastOnMainThread(context, str, duration, true, true, show_shadow, 80, true, getToastOffset(context, null));
	}

	public static void showToastResShort(int i, Context context) {
		if (context != null) {
			showToastText(context, context.getString(i), true, false, false);
		}
	}
}
