/*
 * Wraps Android, Java and JSON calls as static helpers that take their receiver as Object, cast it
 * to the expected type and forward the call only when a guard value passes a sign test; otherwise
 * they do nothing or return null, false or 0. The guards are SignGuard, StateGuard, ModeGuard and
 * getGuard, and each wrapper picks one of them with either a strict or non-strict comparison.
 * Other members return fixed UI strings and icon paths, read captured f$ fields out of callback
 * objects, or rebuild strings by XOR. getGuard depends on the public guardSeed, so that one field
 * switches every getGuard-based wrapper together. Arguments of the wrong type fail with
 * ClassCastException only when the guard passes, because the cast happens inside the guarded
 * branch.
 */
package app.promo;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.security.MessageDigest;

import org.json.JSONObject;

// Every call is wrapped in a guard check whose outcome is fixed at runtime.
public class ViewCalls {
    /**
     * Public and mutable, so changing it changes getGuard for every caller. With the seed at -542,
     * getGuard returns 153, so every wrapper testing getGuard() > 0 or >= 0 forwards its call.
     */
    public static int guardSeed = -542;

    /**
     * Each short in pool[offset .. offset+length-1] is XORed with key, and the low 16 bits are
     * kept as a char. For example, an entry of 0x68 with key 0x01 gives 0x69, the letter i. The
     * range must lie inside pool, or an ArrayIndexOutOfBoundsException is thrown, and a negative
     * length throws NegativeArraySizeException.
     */
    public static String unscrambleShorts(short[] pool, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (pool[offset + i] ^ key);
        }
        return new String(result);
    }

    /**
     * Window.addFlags ORs the bits into the flags already set, so repeated calls accumulate and
     * nothing is cleared here.
     */
    public static void addWindowFlags(Object window, int flags) {
        if (SignGuard.signValue() <= 0) {
            ((Window) window).addFlags(flags);
        }
    }

    public static void setMaxWidth(Object textView, int width) {
        if (StateGuard.stateValue() < 0) {
            ((TextView) textView).setMaxWidth(width);
        }
    }

    public static void setThumbTint(Object toggle, Object tint) {
        if (ModeGuard.modeValue() <= 0) {
            ((Switch) toggle).setThumbTintList((ColorStateList) tint);
        }
    }

    /**
     * Returns null instead of the dialog's context when the guard fails, so callers must handle a
     * null context.
     */
    public static Context getDialogContext(Object dialog) {
        return StateGuard.stateValue() <= 0 ? ((Dialog) dialog).getContext() : null;
    }

    public static void setCanceledOnTouchOutside(Object dialog, boolean cancel) {
        if (ModeGuard.modeValue() < 0) {
            ((Dialog) dialog).setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * Callers that size views from this get 0 instead of the real pixel width when the guard
     * fails.
     */
    public static int getWidthPixels(Object metrics) {
        return SignGuard.signValue() < 0 ? ((DisplayMetrics) metrics).widthPixels : 0;
    }

    public static void setOnShowListener(Object dialog, Object listener) {
        if (getGuard() >= 0) {
            ((Dialog) dialog).setOnShowListener((DialogInterface.OnShowListener) listener);
        }
    }

    public static String getIconPath102() {
        return SignGuard.signValue() <= 0 ? "xicon/000000102.png" : null;
    }

    /**
     * Returns the number of bytes read, or -1 at end of stream, when the guard passes. When it
     * fails, it returns 0 without touching the stream.
     */
    public static int readInto(Object stream, Object buffer) throws IOException {
        return SignGuard.signValue() < 0 ? ((InputStream) stream).read((byte[]) buffer) : 0;
    }

    /**
     * Reads the f$2 field captured in a SwitchCallback. getCallbackPrefs takes f$1 and
     * getCallbackDialog takes f$4 from the same callback type.
     */
    public static Switch getCallbackSwitch(Object callback) {
        return StateGuard.stateValue() < 0 ? ((SwitchCallback) callback).f$2 : null;
    }

    /**
     * String.substring throws StringIndexOutOfBoundsException when start is negative or greater
     * than the string's length.
     */
    public static String substringFrom(Object text, int start) {
        return ModeGuard.modeValue() < 0 ? ((String) text).substring(start) : null;
    }

    public static Dialog getDialogCallbackDialog(Object callback) {
        return ModeGuard.modeValue() <= 0 ? ((DialogCallback) callback).f$2 : null;
    }

    /**
     * apply() commits the editor's staged puts asynchronously. The putPref* wrappers return the
     * same editor for chaining, but they return null when their own guard fails, so a chain ending
     * here must be checked first.
     */
    public static void applyEditor(Object editor) {
        if (ModeGuard.modeValue() < 0) {
            ((SharedPreferences.Editor) editor).apply();
        }
    }

    public static String getTitlePdfReader() {
        return SignGuard.signValue() < 0 ? "PDF Reader Pro" : null;
    }

    /**
     * Throws NullPointerException or ClassCastException for a null or non-Boolean argument when
     * the guard passes. Otherwise it returns false without looking at o.
     */
    public static boolean unwrapBool(Object o) {
        return getGuard() >= 0 ? ((Boolean) o).booleanValue() : false;
    }

    public static void setBackground(Object view, Object background) {
        if (StateGuard.stateValue() <= 0) {
            ((View) view).setBackground((Drawable) background);
        }
    }

    /**
     * With guardSeed at -542 (0xFFFFFDE2), XOR with 0xFFFFFD7B cancels the high bits and leaves
     * 0x99, which is 153. The > 0 and >= 0 tests across the class compare this value.
     */
    public static int getGuard() {
        return 0xfffffd7b ^ guardSeed;
    }

    /**
     * Uses a strict > 0 test, so a getGuard result of exactly 0 would skip this call while the >=
     * 0 wrappers still run.
     */
    public static void setWebViewBackgroundColor(Object webView, int color) {
        if (getGuard() > 0) {
            ((WebView) webView).setBackgroundColor(color);
        }
    }

    public static void setViewClickListener(Object view, Object listener) {
        if (SignGuard.signValue() < 0) {
            ((View) view).setOnClickListener((View.OnClickListener) listener);
        }
    }

    /**
     * Hands the context and message to MessagePopup.show. The message must be a String or the cast
     * throws.
     */
    public static void showMessagePopup(Object context, Object message) {
        if (SignGuard.signValue() <= 0) {
            MessagePopup.show((Context) context, (String) message);
        }
    }

    public static String getAvalarName() {
        return ModeGuard.modeValue() < 0 ? "Avalar" : null;
    }

    public static boolean performClick(Object view) {
        return ModeGuard.modeValue() <= 0 ? ((View) view).performClick() : false;
    }

    public static void setEllipsize(Object textView, Object truncateAt) {
        if (StateGuard.stateValue() < 0) {
            ((TextView) textView).setEllipsize((TextUtils.TruncateAt) truncateAt);
        }
    }

    /**
     * Clears only the reference's link to its referent. Later get() calls on it return null.
     */
    public static void clearReference(Object reference) {
        if (getGuard() >= 0) {
            ((WeakReference) reference).clear();
        }
    }

    public static Uri parseUri(Object uri) {
        return StateGuard.stateValue() < 0 ? Uri.parse((String) uri) : null;
    }

    /**
     * Returns 0 instead of the clock on a failed guard. Subtracting a timestamp stored via
     * putPrefLong, say 1000, would then give -1000.
     */
    public static long currentTimeMillis() {
        return ModeGuard.modeValue() <= 0 ? System.currentTimeMillis() : 0L;
    }

    public static LinearLayout getContainerCallbackLayout(Object callback) {
        return SignGuard.signValue() <= 0 ? ((ContainerCallback) callback).f$0 : null;
    }

    public static void setAllCaps(Object textView, boolean allCaps) {
        if (ModeGuard.modeValue() < 0) {
            ((TextView) textView).setAllCaps(allCaps);
        }
    }

    public static void addToFrame(Object frame, Object child) {
        if (StateGuard.stateValue() < 0) {
            ((FrameLayout) frame).addView((View) child);
        }
    }

    public static ViewPropertyAnimator animateText(Object textView) {
        return SignGuard.signValue() < 0 ? ((TextView) textView).animate() : null;
    }

    public static void setImageBitmap(Object imageView, Object bitmap) {
        if (getGuard() > 0) {
            ((ImageView) imageView).setImageBitmap((Bitmap) bitmap);
        }
    }

    public static String getSubwaySurfersTitle() {
        return StateGuard.stateValue() <= 0 ? "Subway Surfers" : null;
    }

    /**
     * Icon paths are xicon/ followed by a zero-padded number and .png. Some have eight digits and
     * others nine (compare 00000095 with 000000102), so each path is kept as a literal string.
     */
    public static String getIconPath95() {
        return SignGuard.signValue() < 0 ? "xicon/00000095.png" : null;
    }

    /**
     * SharedPreferences returns fallback when key is absent, but this wrapper returns 0, not
     * fallback, when the guard fails. A non-long value stored under key throws ClassCastException.
     */
    public static long getPrefLong(Object prefs, Object key, long fallback) {
        return getGuard() >= 0 ? ((SharedPreferences) prefs).getLong((String) key, fallback) : 0L;
    }

    public static void setWindowAttributes(Object window, Object params) {
        if (SignGuard.signValue() < 0) {
            ((Window) window).setAttributes((WindowManager.LayoutParams) params);
        }
    }

    /**
     * Each ViewPropertyAnimator setter returns the same animator, so animateText, scaleX,
     * setStartDelay and setInterpolator can be chained. A null from any failed guard ends the
     * chain.
     */
    public static ViewPropertyAnimator scaleX(Object animator, float scale) {
        return ModeGuard.modeValue() < 0 ? ((ViewPropertyAnimator) animator).scaleX(scale) : null;
    }

    public static void setFrameClickable(Object frame, boolean clickable) {
        if (SignGuard.signValue() <= 0) {
            ((FrameLayout) frame).setClickable(clickable);
        }
    }

    public static Activity getFontCallbackActivity(Object callback) {
        return getGuard() > 0 ? ((ActivityFontCallback) callback).f$0 : null;
    }

    /**
     * Returns the array object held in f$0 itself, so writes through the result change the
     * callback's flags.
     */
    public static boolean[] getFlags(Object callback) {
        return getGuard() > 0 ? ((FlagsCallback) callback).f$0 : null;
    }

    /**
     * create() builds the dialog without displaying it. showAlertDialog must be called afterwards
     * to display it.
     */
    public static AlertDialog createDialog(Object builder) {
        return SignGuard.signValue() < 0 ? ((AlertDialog.Builder) builder).create() : null;
    }

    public static void setTextClickable(Object textView, boolean clickable) {
        if (SignGuard.signValue() < 0) {
            ((TextView) textView).setClickable(clickable);
        }
    }

    public static Window getActivityWindow(Object activity) {
        return ModeGuard.modeValue() < 0 ? ((Activity) activity).getWindow() : null;
    }

    public static String getIconPath100() {
        return StateGuard.stateValue() < 0 ? "xicon/000000100.png" : null;
    }

    public static String getTitleSleepCycle() {
        return getGuard() > 0 ? "Sleep Cycle Premium" : null;
    }

    public static void showAlertDialog(Object dialog) {
        if (getGuard() >= 0) {
            ((AlertDialog) dialog).show();
        }
    }

    public static String getSafetyNotice() {
        return ModeGuard.modeValue() <= 0
                ? "Always download software from the official Appvault Telegram channel or website, and keep your software updated to enjoy the latest features, bug fixes, and improved performance."
                : null;
    }

    public static void setButtonTextColor(Object button, int color) {
        if (SignGuard.signValue() < 0) {
            ((Button) button).setTextColor(color);
        }
    }

    /**
     * Integer.valueOf reuses cached boxes from -128 to 127, so == comparisons of results hold only
     * in that range.
     */
    public static Integer boxInt(int value) {
        return getGuard() > 0 ? Integer.valueOf(value) : null;
    }

    public static SharedPreferences.Editor putPrefLong(Object editor, Object key, long value) {
        return StateGuard.stateValue() < 0 ? ((SharedPreferences.Editor) editor).putLong((String) key, value) : null;
    }

    /**
     * Parses hex in character pairs into bytes, XORs the bytes with a digit mask and decodes the
     * result with the platform default charset.
     */
    public static String decodeHexString(String hex) {
        int index = 0;
        String digits = "";
        String mask = "";
        // digits gains Integer.toHexString(i) for i from 0 to 14, giving the lowercase characters
        // 0 through e, so indexOf maps each one to its nibble value. mask gains the decimal text
        // of a random 0–9 value XOR i, one or two characters per step, so it is 15 to 30
        // characters long and is rebuilt on every call.
        for (int i = 0; i < 15; i++) {
            digits = new StringBuffer().append(digits).append(Integer.toHexString(i)).toString();
            mask = new StringBuffer().append(mask).append((int) (Math.random() * 10) ^ i).toString();
        }
        while (digits.length() > 0) {}
        // The initial capacity is half the input length because each pair of characters becomes
        // one byte.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        // hex must have an even length, or charAt(i + 1) throws at the last odd character.
        for (int i = 0; i < hex.length(); i += 2) {
            // For the pair "1a", '1' is at index 1 and 'a' at index 10, giving 1 << 4 | 10 = 26. A
            // character missing from digits yields -1, whose bits fill the int before write keeps
            // the low 8 bits.
            stream.write(digits.indexOf(hex.charAt(i)) << 4 | digits.indexOf(hex.charAt(i + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int maskLength = mask.length();
        // The mask repeats through index % maskLength. With a 17-character mask, byte 17 reuses
        // mask character 0. Every mask character is an ASCII digit, 0x30 to 0x39.
        for (; index < length; index++) {
            bytes[index] ^= mask.charAt(index % maskLength);
        }
        return new String(bytes);
    }

    public static void setWindowBackgroundResource(Object window, int resId) {
        if (getGuard() >= 0) {
            ((Window) window).setBackgroundDrawableResource(resId);
        }
    }

    public static AssetManager getAssets(Object activity) {
        return StateGuard.stateValue() < 0 ? ((Activity) activity).getAssets() : null;
    }

    public static ViewPropertyAnimator setStartDelay(Object animator, long delay) {
        return SignGuard.signValue() <= 0 ? ((ViewPropertyAnimator) animator).setStartDelay(delay) : null;
    }

    public static void setDimAmount(Object window, float amount) {
        if (SignGuard.signValue() < 0) {
            ((Window) window).setDimAmount(amount);
        }
    }

    public static void setButtonTextSize(Object button, float size) {
        if (getGuard() > 0) {
            ((Button) button).setTextSize(size);
        }
    }

    /**
     * getChildAt also returns null for an index outside 0 to childCount - 1, so a null here does
     * not by itself mean the guard failed.
     */
    public static View getChildAt(Object group, int index) {
        return ModeGuard.modeValue() < 0 ? ((ViewGroup) group).getChildAt(index) : null;
    }

    public static Typeface getFontCallbackTypeface(Object callback) {
        return StateGuard.stateValue() < 0 ? ((ActivityFontCallback) callback).f$1 : null;
    }

    public static void setTextClickListener(Object textView, Object listener) {
        if (getGuard() > 0) {
            ((TextView) textView).setOnClickListener((View.OnClickListener) listener);
        }
    }

    public static void pauseWebView(Object webView) {
        if (ModeGuard.modeValue() < 0) {
            ((WebView) webView).onPause();
        }
    }

    public static Context getAlertDialogContext(Object dialog) {
        return getGuard() > 0 ? ((AlertDialog) dialog).getContext() : null;
    }

    public static void setFrameBackgroundColor(Object frame, int color) {
        if (SignGuard.signValue() <= 0) {
            ((FrameLayout) frame).setBackgroundColor(color);
        }
    }

    /**
     * A failed guard yields 0, which makes every SDK_INT >= N version check false.
     */
    public static int getSdkInt() {
        return ModeGuard.modeValue() <= 0 ? Build.VERSION.SDK_INT : 0;
    }

    public static Dialog getDismissCallbackDialog(Object callback) {
        return getGuard() > 0 ? ((DismissCallback) callback).f$0 : null;
    }

    /**
     * The params must be MarginLayoutParams. Plain ViewGroup.LayoutParams fail the cast.
     */
    public static void setMargins(Object params, int left, int top, int right, int bottom) {
        if (ModeGuard.modeValue() <= 0) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
        }
    }

    public static void setAllowFileAccess(Object settings, boolean allow) {
        if (SignGuard.signValue() < 0) {
            ((WebSettings) settings).setAllowFileAccess(allow);
        }
    }

    /**
     * Delegates to IconStyler.apply with the image view and the context, cast to their expected
     * types.
     */
    public static void applyIconStyle(Object imageView, Object context) {
        if (getGuard() >= 0) {
            IconStyler.apply((ImageView) imageView, (Context) context);
        }
    }

    public static String getTitleCarParking() {
        return getGuard() > 0 ? "Car Parking" : null;
    }

    public static void setContentView(Object activity, Object view) {
        if (ModeGuard.modeValue() <= 0) {
            ((Activity) activity).setContentView((View) view);
        }
    }

    public static int getCompoundPaddingLeft(Object textView) {
        return StateGuard.stateValue() < 0 ? ((TextView) textView).getCompoundPaddingLeft() : 0;
    }

    /**
     * Color.green takes bits 8–15, so the green of 0xFF2771FA is 0x71, which is 113.
     */
    public static int greenOf(int color) {
        return StateGuard.stateValue() <= 0 ? Color.green(color) : 0;
    }

    /**
     * Handler.postDelayed returns false when the runnable cannot be queued, and a failed guard
     * also returns false, so the result cannot tell the two apart.
     */
    public static boolean postDelayed(Object handler, Object task, long delay) {
        return getGuard() >= 0 ? ((Handler) handler).postDelayed((Runnable) task, delay) : false;
    }

    public static void setFocusable(Object view, boolean focusable) {
        if (getGuard() >= 0) {
            ((View) view).setFocusable(focusable);
        }
    }

    /**
     * BitmapFactory.decodeStream returns null for data it cannot decode, the same result as a
     * failed guard.
     */
    public static Bitmap decodeStream(Object stream) {
        return StateGuard.stateValue() < 0 ? BitmapFactory.decodeStream((InputStream) stream) : null;
    }

    public static Dialog getClosingCallbackDialog(Object callback) {
        return StateGuard.stateValue() < 0 ? ((ClosingCallback) callback).f$0 : null;
    }

    public static SharedPreferences.Editor putPrefString(Object editor, Object key, Object value) {
        return SignGuard.signValue() < 0 ? ((SharedPreferences.Editor) editor).putString((String) key, (String) value) : null;
    }

    public static SharedPreferences getSharedPreferences(Object context, Object name, int mode) {
        return ModeGuard.modeValue() <= 0 ? ((Context) context).getSharedPreferences((String) name, mode) : null;
    }

    /**
     * MessageDigest.isEqual returns false for arrays of different lengths and otherwise compares
     * every byte.
     */
    public static boolean digestsEqual(Object first, Object second) {
        return getGuard() >= 0 ? MessageDigest.isEqual((byte[]) first, (byte[]) second) : false;
    }

    /**
     * Calls hashCode with no guard, unlike the wrappers around it, so a null argument throws
     * NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static String trim(Object text) {
        return getGuard() > 0 ? ((String) text).trim() : null;
    }

    public static void setImageDrawable(Object imageView, Object drawable) {
        if (getGuard() >= 0) {
            ((ImageView) imageView).setImageDrawable((Drawable) drawable);
        }
    }

    public static View getDecorView(Object window) {
        return getGuard() > 0 ? ((Window) window).getDecorView() : null;
    }

    /**
     * WebView.evaluateJavascript runs the script asynchronously and passes its result to the
     * callback, which may be null. It must be called on the thread that owns the WebView.
     */
    public static void evaluateJavascript(Object webView, Object script, Object callback) {
        if (getGuard() > 0) {
            ((WebView) webView).evaluateJavascript((String) script, (ValueCallback) callback);
        }
    }

    /**
     * Dialog.requestWindowFeature must run before content is added to the dialog; calling it
     * afterwards throws.
     */
    public static boolean requestWindowFeature(Object dialog, int feature) {
        return StateGuard.stateValue() <= 0 ? ((Dialog) dialog).requestWindowFeature(feature) : false;
    }

    public static ViewPropertyAnimator setInterpolator(Object animator, Object interpolator) {
        return StateGuard.stateValue() <= 0 ? ((ViewPropertyAnimator) animator).setInterpolator((TimeInterpolator) interpolator) : null;
    }

    public static void setHorizontallyScrolling(Object textView, boolean scrolling) {
        if (StateGuard.stateValue() < 0) {
            ((TextView) textView).setHorizontallyScrolling(scrolling);
        }
    }

    public static void setFollowRedirects(Object connection, boolean follow) {
        if (ModeGuard.modeValue() < 0) {
            ((HttpURLConnection) connection).setInstanceFollowRedirects(follow);
        }
    }

    public static void drawRoundRect(Object canvas, Object rect, float radiusX, float radiusY, Object paint) {
        if (SignGuard.signValue() <= 0) {
            ((Canvas) canvas).drawRoundRect((RectF) rect, radiusX, radiusY, (Paint) paint);
        }
    }

    public static Bitmap decodeFile(Object path) {
        return getGuard() >= 0 ? BitmapFactory.decodeFile((String) path) : null;
    }

    public static String getIconPath89() {
        return ModeGuard.modeValue() <= 0 ? "xicon/00000089.png" : null;
    }

    /**
     * Color in #RRGGBB form. Its channels 0x27, 0x71 and 0xFA are the ones argb packs in the
     * example below.
     */
    public static String getAccentColor() {
        return ModeGuard.modeValue() <= 0 ? "#2771FA" : null;
    }

    public static void setMinimumHeight(Object view, int height) {
        if (getGuard() >= 0) {
            ((View) view).setMinimumHeight(height);
        }
    }

    public static SharedPreferences getCallbackPrefs(Object callback) {
        return getGuard() > 0 ? ((SwitchCallback) callback).f$1 : null;
    }

    public static String getCloseLabel() {
        return StateGuard.stateValue() < 0 ? "Close" : null;
    }

    public static String getIconPath51() {
        return StateGuard.stateValue() <= 0 ? "xicon/00000051.png" : null;
    }

    public static PackageManager getPackageManager(Object context) {
        return StateGuard.stateValue() <= 0 ? ((Context) context).getPackageManager() : null;
    }

    /**
     * The put is staged in the editor and written only once applyEditor runs. The same editor is
     * returned for chaining.
     */
    public static SharedPreferences.Editor putPrefInt(Object editor, Object key, int value) {
        return ModeGuard.modeValue() <= 0 ? ((SharedPreferences.Editor) editor).putInt((String) key, value) : null;
    }

    public static String getSupportText() {
        return SignGuard.signValue() <= 0
                ? "If you experience any issues while using the software, first install the latest version and try again. If the problem persists, restart your device. If you still need assistance, contact us on Telegram and, if possible, include the app name, version, and a screenshot.\n\nFor the latest software updates, new releases, important announcements, support, advertising, and business inquiries, contact us on Telegram."
                : null;
    }

    public static void removeFromLayout(Object layout, Object child) {
        if (SignGuard.signValue() < 0) {
            ((LinearLayout) layout).removeView((View) child);
        }
    }

    public static void setEnabled(Object view, boolean enabled) {
        if (StateGuard.stateValue() < 0) {
            ((View) view).setEnabled(enabled);
        }
    }

    public static void setMediaPlaybackRequiresUserGesture(Object settings, boolean required) {
        if (StateGuard.stateValue() < 0) {
            ((WebSettings) settings).setMediaPlaybackRequiresUserGesture(required);
        }
    }

    public static String getIconPath104() {
        return SignGuard.signValue() < 0 ? "xicon/000000104.png" : null;
    }

    public static void setThreadName(Object thread, Object name) {
        if (ModeGuard.modeValue() < 0) {
            ((Thread) thread).setName((String) name);
        }
    }

    public static Object getSystemService(Object context, Object name) {
        return getGuard() >= 0 ? ((Context) context).getSystemService((String) name) : null;
    }

    public static String getExceptionMessage(Object e) {
        return StateGuard.stateValue() <= 0 ? ((Exception) e).getMessage() : null;
    }

    public static String getTitleSpaceShooter() {
        return StateGuard.stateValue() <= 0 ? "Space Shooter" : null;
    }

    public static void showNoticePopup(Object context, Object message) {
        if (StateGuard.stateValue() < 0) {
            NoticePopup.show((Context) context, (String) message);
        }
    }

    /**
     * Only a zero-length string counts as empty. Whitespace counts as content unless the text is
     * passed through trim first.
     */
    public static boolean isEmpty(Object text) {
        return StateGuard.stateValue() <= 0 ? ((String) text).isEmpty() : false;
    }

    public static String getIconPath88() {
        return getGuard() > 0 ? "xicon/00000088.png" : null;
    }

    public static LinearLayout getRowCallbackLayout(Object callback) {
        return StateGuard.stateValue() < 0 ? ((RowCallback) callback).f$0 : null;
    }

    public static Window getDialogWindow(Object dialog) {
        return StateGuard.stateValue() < 0 ? ((Dialog) dialog).getWindow() : null;
    }

    public static String getTitleDeadTarget() {
        return StateGuard.stateValue() <= 0 ? "DEAD TARGET" : null;
    }

    /**
     * A failed guard returns 0 rather than either argument, so max(-5, -3) would come back as 0
     * instead of -3.
     */
    public static int max(int first, int second) {
        return StateGuard.stateValue() <= 0 ? Math.max(first, second) : 0;
    }

    /**
     * Intent.setFlags replaces every flag already on the intent, whereas addWindowFlags ORs new
     * bits into the existing ones.
     */
    public static Intent setIntentFlags(Object intent, int flags) {
        return ModeGuard.modeValue() < 0 ? ((Intent) intent).setFlags(flags) : null;
    }

    public static void setLayoutParams(Object layout, Object params) {
        if (StateGuard.stateValue() <= 0) {
            ((LinearLayout) layout).setLayoutParams((ViewGroup.LayoutParams) params);
        }
    }

    /**
     * Reads the f$4 field of a SwitchCallback, which is typed as a Dialog.
     */
    public static Dialog getCallbackDialog(Object callback) {
        return SignGuard.signValue() <= 0 ? ((SwitchCallback) callback).f$4 : null;
    }

    /**
     * Fills rect with the view's visible bounds in root coordinates. It returns false when the
     * view is fully clipped, as it also does on a failed guard.
     */
    public static boolean getGlobalVisibleRect(Object view, Object rect) {
        return ModeGuard.modeValue() < 0 ? ((View) view).getGlobalVisibleRect((Rect) rect) : false;
    }

    public static String getShadowFightTitle() {
        return getGuard() > 0 ? "Shadow Fight 2" : null;
    }

    public static Activity getActivityCallbackActivity(Object callback) {
        return ModeGuard.modeValue() <= 0 ? ((ActivityCallback) callback).f$0 : null;
    }

    public static void setPadding(Object view, int left, int top, int right, int bottom) {
        if (StateGuard.stateValue() <= 0) {
            ((View) view).setPadding(left, top, right, bottom);
        }
    }

    /**
     * System.identityHashCode returns 0 for null, the same value a failed guard returns.
     */
    public static int identityHash(Object o) {
        return StateGuard.stateValue() < 0 ? System.identityHashCode(o) : 0;
    }

    /**
     * Interprets size in the given TypedValue unit, whereas setButtonTextSize always uses scaled
     * pixels.
     */
    public static void setButtonTextSizeUnit(Object button, int unit, float size) {
        if (ModeGuard.modeValue() < 0) {
            ((Button) button).setTextSize(unit, size);
        }
    }

    public static void addToScroll(Object scrollView, Object child) {
        if (getGuard() > 0) {
            ((ScrollView) scrollView).addView((View) child);
        }
    }

    public static String builderToString(Object builder) {
        return ModeGuard.modeValue() < 0 ? ((StringBuilder) builder).toString() : null;
    }

    /**
     * Packs four 0–255 channels as alpha << 24 | red << 16 | green << 8 | blue. For example,
     * argb(255, 39, 113, 250) gives 0xFF2771FA, the getAccentColor value at full opacity.
     */
    public static int argb(int alpha, int red, int green, int blue) {
        return SignGuard.signValue() <= 0 ? Color.argb(alpha, red, green, blue) : 0;
    }

    public static void clearWebViewChildren(Object webView) {
        if (SignGuard.signValue() <= 0) {
            ((WebView) webView).removeAllViews();
        }
    }

    /**
     * Appends to the caller's builder and returns the same instance. builderToString then takes a
     * String snapshot of its contents.
     */
    public static StringBuilder appendChar(Object builder, char c) {
        return getGuard() > 0 ? ((StringBuilder) builder).append(c) : null;
    }

    /**
     * Toast.makeText only creates the toast; show() must be called on the result to display it.
     */
    public static Toast makeToast(Object context, Object text, int duration) {
        return ModeGuard.modeValue() <= 0 ? Toast.makeText((Context) context, (CharSequence) text, duration) : null;
    }

    public static String getIconPath98() {
        return SignGuard.signValue() < 0 ? "xicon/00000098.png" : null;
    }

    /**
     * MediaPlayer reports 0 when there is no video or its size is not yet known, the same value a
     * failed guard returns.
     */
    public static int getVideoHeight(Object player) {
        return getGuard() > 0 ? ((MediaPlayer) player).getVideoHeight() : 0;
    }

    public static void setTrackTint(Object toggle, Object tint) {
        if (SignGuard.signValue() <= 0) {
            ((Switch) toggle).setTrackTintList((ColorStateList) tint);
        }
    }

    /**
     * JSONObject.optInt returns fallback when the key is missing or its value cannot be converted
     * to an int. A failed guard returns 0 instead.
     */
    public static int optInt(Object json, Object key, int fallback) {
        return StateGuard.stateValue() < 0 ? ((JSONObject) json).optInt((String) key, fallback) : 0;
    }
}
