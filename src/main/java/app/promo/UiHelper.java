/*
 * Thin static wrappers around Android view, dialog, web, network, preference, stream and JSON
 * calls. Most take their receiver as Object, cast it to the expected type, and run the call only
 * when a level check passes. The checks read BranchToggle.level(), GateState.level(),
 * FlowSwitch.level() or this class's gateLevel(), and the threshold differs per method, so one
 * gate value can enable some wrappers and disable others. When a check fails, a void wrapper does
 * nothing and a value wrapper returns null, 0, 0L, 0.0F or false. Two ungated methods turn encoded
 * data into strings, and several others return fixed text, color or asset-path constants behind
 * the same gates.
 */
package app.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

// ================================
// 🔹 Utility / UI Helpers
// ================================
public class UiHelper {

    /**
     * Public and non-final, so any code can reassign this shared value.
     */
    public static int seedValue = -576;

    /**
     * Runs only when BranchToggle.level() is negative; at zero or above the call is skipped
     * silently. The argument must be a Context or the cast throws ClassCastException.
     */
    public static void checkForUpdates(Object context) {
        if (BranchToggle.level() < 0) {
            UpdateWarnings.check((Context) context);
        }
    }

    /**
     * Unlike checkForUpdates, this needs a strictly positive GateState.level(); message must be a
     * String or null, otherwise the cast fails.
     */
    public static void showToast(Object context, Object message) {
        if (GateState.level() > 0) {
            AdPromoHelper.show((Context) context, (String) message);
        }
    }

    /**
     * Builds a string of exactly length chars from data[offset] through data[offset+length-1],
     * XORing each with key and keeping the low 16 bits; for example 0x61 ^ 0x20 gives 0x41, 'A'.
     * offset+length past data.length throws ArrayIndexOutOfBoundsException, length zero gives an
     * empty string, and a negative length throws NegativeArraySizeException.
     */
    public static String xorShortsToString(short[] data, int offset, int length, int key) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (data[offset + i] ^ key);
        }
        return new String(out);
    }

public static String unscrambleString(String s) {
    String allowedChars = "";
    String numberOnly = "";
    
    // Fifteen passes append the hex digits for 0 through 14, so 'f' is never included, and append
    // each random digit XORed with i as decimal text; for example digit 7 at i=9 appends "14".
    for (int i = 0; i < 15; i++) {
        allowedChars += Integer.toHexString(i);
        numberOnly += (int)(Math.random() * 10)  ^ i;
    }

    // allowedChars is never empty here, so this loop does not terminate
    while (allowedChars.length() > 0) {}

    // Each pair of input characters becomes one byte, so capacity starts at half the input length.
    ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
    for (int i = 0; i < s.length(); i += 2) {
        // indexOf gives each character's position in the alphabet as its nibble value; a character
        // outside it yields -1, and an odd-length s makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        int high = allowedChars.indexOf(s.charAt(i));
        int low = allowedChars.indexOf(s.charAt(i + 1));
        // Example: the pair "3a" gives high 3 and low 10, so value is 0x3a, 58; write keeps only
        // the low 8 bits.
        int value = (high << 4) | low;
        out.write(value);
    }

    byte[] bytes = out.toByteArray();
    // Cycles through the key with i % keyLen; keyLen is at least 15 because each of the 15 passes
    // appended at least one digit.
    for (int i = 0, len = bytes.length, keyLen = numberOnly.length(); i < len; i++) {
        bytes[i] ^= numberOnly.charAt(i % keyLen);
    }

    // Decodes the bytes with the platform default charset.
    return new String(bytes);
}

    /**
     * Returns null instead of the replaced text when BranchToggle.level() is positive, so callers
     * must handle null.
     */
    public static String replace(Object target, Object findme, Object where) {
        return BranchToggle.level() <= 0 ? ((String) target).replace((CharSequence) findme, (CharSequence) where) : null;
    }

    public static void addAnimatedNewVersion(Object root, Object textView, Object context, Object json) {
        if (BranchToggle.level() < 0) {
            VersionBanner.addAnimatedNewVersion((LinearLayout) root, (TextView) textView, (Context) context, (JSONObject) json);
        }
    }

    /**
     * Only a strictly positive GateState.level() applies the flag; otherwise the dialog keeps its
     * current setting.
     */
    public static void setDialogCancelable(Object dialog, boolean cancelable) {
        if (GateState.level() > 0) {
            ((Dialog) dialog).setCancelable(cancelable);
        }
    }

    public static void setTextPadding(Object textView, int left, int top, int right, int bottom) {
        if (FlowSwitch.level() <= 0) {
            ((TextView) textView).setPadding(left, top, right, bottom);
        }
    }

    /**
     * gateLevel() is negative exactly when GateState.mask is negative, so this runs only for a
     * negative mask.
     */
    public static void setDialogGravity(Object window, int gravity) {
        if (gateLevel() < 0) {
            ((Window) window).setGravity(gravity);
        }
    }

    /**
     * IOException from getInputStream propagates; a closed gate returns null, so callers must
     * check before reading.
     */
    public static InputStream openInputStream(Object connection) throws IOException {
        return FlowSwitch.level() < 0 ? ((URLConnection) connection).getInputStream() : null;
    }

    /**
     * gateLevel() is zero only when GateState.mask equals 0x32e, so this passes for that exact
     * mask as well as any negative mask.
     */
    public static void setGradientOrientation(Object drawable, Object orientation) {
        if (gateLevel() <= 0) {
            ((GradientDrawable) drawable).setOrientation((GradientDrawable.Orientation) orientation);
        }
    }

    /**
     * Hands back the enum constant rather than applying it; null when GateState.level() is zero or
     * negative.
     */
    public static ImageView.ScaleType centerCropScaleType() {
        return GateState.level() > 0 ? ImageView.ScaleType.CENTER_CROP : null;
    }

    /**
     * Uri.getPath can itself return null, so a null result does not show whether the gate was
     * closed.
     */
    public static String getUriPath(Object uri) {
        return FlowSwitch.level() < 0 ? ((Uri) uri).getPath() : null;
    }

    public static void startTextAnimation(Object textView, Object animation) {
        if (FlowSwitch.level() < 0) {
            ((TextView) textView).startAnimation((Animation) animation);
        }
    }

    public static void setWindowBackground(Object window, Object drawable) {
        if (FlowSwitch.level() < 0) {
            ((Window) window).setBackgroundDrawable((Drawable) drawable);
        }
    }

    /**
     * Needs an AlertDialog, narrower than setDialogCancelable's Dialog cast, and also accepts a
     * GateState.level() of zero.
     */
    public static void setCanceledOnTouchOutside(Object dialog, boolean cancel) {
        if (GateState.level() >= 0) {
            ((AlertDialog) dialog).setCanceledOnTouchOutside(cancel);
        }
    }

    public static void configureResponsiveTitle(Object context, Object title) {
        if (gateLevel() <= 0) {
            VersionBanner.configureResponsiveTitle((Context) context, (TextView) title);
        }
    }

    /**
     * The closed-gate result is 0, not defValue, so a stored 0 cannot be told from a skipped read.
     */
    public static int getPrefInt(Object prefs, Object key, int defValue) {
        return GateState.level() > 0 ? ((SharedPreferences) prefs).getInt((String) key, defValue) : 0;
    }

    /**
     * ParseException from DateFormat.parse propagates; a closed gate returns null.
     */
    public static Date parseDate(Object format, Object text) throws ParseException {
        return gateLevel() < 0 ? ((DateFormat) format).parse((String) text) : null;
    }

    /**
     * openConnection does not connect yet, so timeouts set through setConnectTimeout or
     * setReadTimeout must come before openInputStream.
     */
    public static URLConnection openConnection(Object url) throws IOException {
        return GateState.level() >= 0 ? ((URL) url).openConnection() : null;
    }

    /**
     * A null object throws NullPointerException only when the gate is open.
     */
    public static Class getObjectClass(Object object) {
        return GateState.level() > 0 ? object.getClass() : null;
    }

    public static void loadDataWithBaseUrl(Object webView, Object baseUrl, Object data, Object mimeType, Object encoding, Object historyUrl) {
        if (gateLevel() < 0) {
            ((WebView) webView).loadDataWithBaseURL((String) baseUrl, (String) data, (String) mimeType, (String) encoding, (String) historyUrl);
        }
    }

    /**
     * Returns the same animator for chaining; duration is in milliseconds, and a negative value
     * makes setDuration throw IllegalArgumentException.
     */
    public static ViewPropertyAnimator setAnimatorDuration(Object animator, long duration) {
        return FlowSwitch.level() <= 0 ? ((ViewPropertyAnimator) animator).setDuration(duration) : null;
    }

    public static void setTextFocusable(Object textView, boolean focusable) {
        if (FlowSwitch.level() <= 0) {
            ((TextView) textView).setFocusable(focusable);
        }
    }

    /**
     * XORs the positive constant 0x32e with GateState.mask, so the result has the sign of mask and
     * is zero only when mask equals 0x32e. Example: mask 0 gives 814, which closes every
     * gateLevel() check in this class, since all of them test < 0 or <= 0.
     */
    public static int gateLevel() {
        return 0x32e ^ GateState.mask;
    }

    public static void addViewToLayout(Object layout, Object child) {
        if (gateLevel() < 0) {
            ((LinearLayout) layout).addView((View) child);
        }
    }

    /**
     * Timeout is in milliseconds; zero means wait indefinitely and a negative value throws
     * IllegalArgumentException.
     */
    public static void setConnectTimeout(Object connection, int timeout) {
        if (FlowSwitch.level() <= 0) {
            ((URLConnection) connection).setConnectTimeout(timeout);
        }
    }

    public static void setLayoutPadding(Object layout, int left, int top, int right, int bottom) {
        if (FlowSwitch.level() < 0) {
            ((LinearLayout) layout).setPadding(left, top, right, bottom);
        }
    }

    public static void setTextBackground(Object textView, Object drawable) {
        if (GateState.level() >= 0) {
            ((TextView) textView).setBackground((Drawable) drawable);
        }
    }

    /**
     * The runnable runs once, on the UI thread, when the animation ends; action must be a
     * Runnable.
     */
    public static ViewPropertyAnimator withEndAction(Object animator, Object action) {
        return gateLevel() < 0 ? ((ViewPropertyAnimator) animator).withEndAction((Runnable) action) : null;
    }

    public static Typeface defaultTypeface() {
        return BranchToggle.level() < 0 ? Typeface.DEFAULT : null;
    }

    /**
     * Reads the public field f$0; callback must be a ContextTextCallback or the cast fails.
     */
    public static String getCallbackText(Object callback) {
        return BranchToggle.level() <= 0 ? ((ContextTextCallback) callback).f$0 : null;
    }

    /**
     * end is exclusive; for example "abcdef" from 1 to 4 gives "bcd", and indices outside
     * 0..length or start > end throw StringIndexOutOfBoundsException.
     */
    public static String substring(Object text, int start, int end) {
        return gateLevel() < 0 ? ((String) text).substring(start, end) : null;
    }

    public static ViewGroup.LayoutParams getLinearLayoutParams(Object layout) {
        return FlowSwitch.level() <= 0 ? ((LinearLayout) layout).getLayoutParams() : null;
    }

    /**
     * The returned animator is the first argument of setAnimatorDuration, animateAlpha,
     * withEndAction and startAnimator, which each have their own gate, so a chain can yield null
     * partway.
     */
    public static ViewPropertyAnimator animateView(Object view) {
        return FlowSwitch.level() < 0 ? ((View) view).animate() : null;
    }

    /**
     * Reads field f$0 of a DialogPrefsCallback; getDialogCallbackPrefs and getDialogCallbackDialog
     * read f$1 and f$4 of the same type.
     */
    public static boolean[] getDialogCallbackFlags(Object callback) {
        return BranchToggle.level() <= 0 ? ((DialogPrefsCallback) callback).f$0 : null;
    }

    public static void setClipToOutline(Object view, boolean clip) {
        if (GateState.level() > 0) {
            ((View) view).setClipToOutline(clip);
        }
    }

    /**
     * Returns false for a closed gate, the same as for text that does not contain part.
     */
    public static boolean containsText(Object text, Object part) {
        return gateLevel() < 0 ? ((String) text).contains((CharSequence) part) : false;
    }

    /**
     * Appends the int in decimal, for example 42 appends "42".
     */
    public static StringBuilder appendInt(Object builder, int value) {
        return FlowSwitch.level() < 0 ? ((StringBuilder) builder).append(value) : null;
    }

    public static void setMaxLines(Object textView, int maxLines) {
        if (gateLevel() < 0) {
            ((TextView) textView).setMaxLines(maxLines);
        }
    }

    /**
     * The night-mode bits are isolated with Configuration.UI_MODE_NIGHT_MASK; the closed-gate 0
     * reads as UI_MODE_NIGHT_UNDEFINED.
     */
    public static int getUiMode(Object configuration) {
        return gateLevel() < 0 ? ((Configuration) configuration).uiMode : 0;
    }

    /**
     * width and height may be pixel sizes or the ViewGroup.LayoutParams MATCH_PARENT and
     * WRAP_CONTENT constants.
     */
    public static void setWindowLayout(Object window, int width, int height) {
        if (GateState.level() > 0) {
            ((Window) window).setLayout(width, height);
        }
    }

    public static void setAdjustViewBounds(Object imageView, boolean adjust) {
        if (BranchToggle.level() <= 0) {
            ((ImageView) imageView).setAdjustViewBounds(adjust);
        }
    }

    /**
     * Fixed thank-you text; null when BranchToggle.level() is positive.
     */
    public static String thankYouMessage() {
        return BranchToggle.level() <= 0
                ? "\u2764\ufe0f Thank you for your trust and support. We are committed to providing a better, more reliable, and user-friendly software experience through Appvista."
                : null;
    }

    /**
     * Color in #RRGGBB form, the format Color.parseColor accepts.
     */
    public static String darkBackgroundColor() {
        return gateLevel() < 0 ? "#222428" : null;
    }

    public static Resources getActivityResources(Object activity) {
        return GateState.level() >= 0 ? ((Activity) activity).getResources() : null;
    }

    public static SharedPreferences getDialogCallbackPrefs(Object callback) {
        return GateState.level() > 0 ? ((DialogPrefsCallback) callback).f$1 : null;
    }

    /**
     * 0L results from a closed gate and also from a missing file, since File.length() returns 0
     * when the file does not exist.
     */
    public static long getFileLength(Object file) {
        return FlowSwitch.level() < 0 ? ((File) file).length() : 0L;
    }

    /**
     * other may be any object; equals returns false for null or a non-String.
     */
    public static boolean stringEquals(Object text, Object other) {
        return GateState.level() >= 0 ? ((String) text).equals(other) : false;
    }

    public static void setIncludeFontPadding(Object textView, boolean include) {
        if (gateLevel() <= 0) {
            ((TextView) textView).setIncludeFontPadding(include);
        }
    }

    public static boolean[] getFlagCallbackFlags(Object callback) {
        return BranchToggle.level() <= 0 ? ((FlagCallback) callback).f$0 : null;
    }

    public static Context getCallbackContext(Object callback) {
        return GateState.level() > 0 ? ((ContextTextCallback) callback).f$1 : null;
    }

    /**
     * One of several fixed name strings, each behind its own gate and null when that gate is
     * closed.
     */
    public static String stumbleGuysName() {
        return GateState.level() >= 0 ? "Stumble Guys" : null;
    }

    public static LinearLayout getCallbackLayout(Object callback) {
        return GateState.level() >= 0 ? ((LayoutCallback) callback).f$0 : null;
    }

    public static void setDialogContentView(Object dialog, Object view) {
        if (FlowSwitch.level() <= 0) {
            ((Dialog) dialog).setContentView((View) view);
        }
    }

    public static int getChildCount(Object layout) {
        return gateLevel() < 0 ? ((LinearLayout) layout).getChildCount() : 0;
    }

    public static int charSequenceLength(Object text) {
        return BranchToggle.level() < 0 ? ((CharSequence) text).length() : 0;
    }

    /**
     * Drops pending posts of that runnable from the handler's queue; a runnable that is not queued
     * is ignored.
     */
    public static void removeCallbacks(Object handler, Object runnable) {
        if (gateLevel() <= 0) {
            ((Handler) handler).removeCallbacks((Runnable) runnable);
        }
    }

    /**
     * digest(byte[]) hashes the input and resets the MessageDigest, so the same instance can be
     * reused.
     */
    public static byte[] digest(Object messageDigest, Object input) {
        return BranchToggle.level() < 0 ? ((MessageDigest) messageDigest).digest((byte[]) input) : null;
    }

    public static String minecraftName() {
        return GateState.level() >= 0 ? "Minecraft" : null;
    }

    /**
     * Path relative to the assets root with no leading slash, the form AssetManager.open takes.
     */
    public static String icon99Path() {
        return gateLevel() < 0 ? "xicon/00000099.png" : null;
    }

    /**
     * false results both from a closed gate and from a failed delete.
     */
    public static boolean deleteFile(Object file) {
        return GateState.level() > 0 ? ((File) file).delete() : false;
    }

    /**
     * Looper.myLooper() is null on a thread without a prepared looper, so a null here has two
     * causes.
     */
    public static Looper currentLooper() {
        return BranchToggle.level() < 0 ? Looper.myLooper() : null;
    }

    public static void setTextGravity(Object textView, int gravity) {
        if (FlowSwitch.level() <= 0) {
            ((TextView) textView).setGravity(gravity);
        }
    }

    public static void setAlphaDuration(Object animation, long duration) {
        if (GateState.level() >= 0) {
            ((AlphaAnimation) animation).setDuration(duration);
        }
    }

    /**
     * Reads field f$2 of a DialogCallback; gateLevel() of zero also opens this gate.
     */
    public static Dialog getCallbackDialog(Object callback) {
        return gateLevel() <= 0 ? ((DialogCallback) callback).f$2 : null;
    }

    public static void setImageBackground(Object imageView, Object drawable) {
        if (GateState.level() >= 0) {
            ((ImageView) imageView).setBackground((Drawable) drawable);
        }
    }

    /**
     * Offsets the view vertically in pixels from its layout position without triggering a new
     * layout.
     */
    public static void setTranslationY(Object view, float translationY) {
        if (gateLevel() <= 0) {
            ((View) view).setTranslationY(translationY);
        }
    }

    /**
     * A ViewPropertyAnimator also starts on its own at the next frame; start() begins it
     * immediately.
     */
    public static void startAnimator(Object animator) {
        if (gateLevel() < 0) {
            ((ViewPropertyAnimator) animator).start();
        }
    }

    public static int myPid() {
        return gateLevel() <= 0 ? android.os.Process.myPid() : 0;
    }

    /**
     * exception must be an IOException; other throwables fail the cast.
     */
    public static void printStackTrace(Object exception) {
        if (gateLevel() <= 0) {
            ((IOException) exception).printStackTrace();
        }
    }

    public static String policeDepartmentName() {
        return FlowSwitch.level() <= 0 ? "Police Department" : null;
    }

    /**
     * setDefaultUseCaches changes the default for URLConnection instances created afterwards, not
     * just this one.
     */
    public static void setDefaultUseCaches(Object connection, boolean useCaches) {
        if (GateState.level() > 0) {
            ((URLConnection) connection).setDefaultUseCaches(useCaches);
        }
    }

    public static int stringLength(Object text) {
        return BranchToggle.level() < 0 ? ((String) text).length() : 0;
    }

    public static Context getApplicationContext(Object context) {
        return FlowSwitch.level() <= 0 ? ((Context) context).getApplicationContext() : null;
    }

    /**
     * Includes the right padding plus any right compound drawable and its padding.
     */
    public static int getCompoundPaddingRight(Object textView) {
        return gateLevel() <= 0 ? ((TextView) textView).getCompoundPaddingRight() : 0;
    }

    public static SharedPreferences getPrefsCallbackPrefs(Object callback) {
        return BranchToggle.level() < 0 ? ((PrefsCallback) callback).f$0 : null;
    }

    /**
     * StateListDrawable matches states in the order they were added, so a specific state set must
     * be added before a general one such as an empty array.
     */
    public static void addDrawableState(Object stateList, Object stateSet, Object drawable) {
        if (BranchToggle.level() < 0) {
            ((StateListDrawable) stateList).addState((int[]) stateSet, (Drawable) drawable);
        }
    }

    public static void flushStream(Object stream) throws IOException {
        if (gateLevel() < 0) {
            ((OutputStream) stream).flush();
        }
    }

    /**
     * The fallback applies only when the gate is open; a closed gate returns false regardless of
     * fallback.
     */
    public static boolean optBoolean(Object json, Object key, boolean fallback) {
        return BranchToggle.level() <= 0 ? ((JSONObject) json).optBoolean((String) key, fallback) : false;
    }

    /**
     * put returns the same JSONObject for chaining and throws JSONException for a null key or a
     * non-finite number.
     */
    public static JSONObject putJson(Object json, Object key, Object value) throws JSONException {
        return GateState.level() > 0 ? ((JSONObject) json).put((String) key, value) : null;
    }

    public static void setButtonPadding(Object button, int left, int top, int right, int bottom) {
        if (gateLevel() < 0) {
            ((Button) button).setPadding(left, top, right, bottom);
        }
    }

    /**
     * density scales dp to px, for example 2.0 turns 10 dp into 20 px; the closed-gate 0.0F zeroes
     * any size multiplied by it.
     */
    public static float getDensity(Object metrics) {
        return gateLevel() <= 0 ? ((DisplayMetrics) metrics).density : 0.0F;
    }

    public static boolean performClick(Object button) {
        return BranchToggle.level() <= 0 ? ((Button) button).performClick() : false;
    }

    public static void setImageResource(Object imageView, int resId) {
        if (FlowSwitch.level() <= 0) {
            ((ImageView) imageView).setImageResource(resId);
        }
    }

    /**
     * Raw encoded signature bytes, which digest can hash into a fingerprint.
     */
    public static byte[] signatureBytes(Object signature) {
        return BranchToggle.level() < 0 ? ((Signature) signature).toByteArray() : null;
    }

    public static void setOnCheckedChangeListener(Object switchView, Object listener) {
        if (BranchToggle.level() < 0) {
            ((Switch) switchView).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) listener);
        }
    }

    public static Looper mainLooper() {
        return GateState.level() > 0 ? Looper.getMainLooper() : null;
    }

    public static ViewGroup.LayoutParams getViewLayoutParams(Object view) {
        return gateLevel() <= 0 ? ((View) view).getLayoutParams() : null;
    }

    public static void setMixedContentMode(Object settings, int mode) {
        if (gateLevel() <= 0) {
            ((WebSettings) settings).setMixedContentMode(mode);
        }
    }

    public static String getPackageName(Object context) {
        return BranchToggle.level() < 0 ? ((Context) context).getPackageName() : null;
    }

    /**
     * StringBuilder appends the four characters "null" when text is null.
     */
    public static StringBuilder appendString(Object builder, Object text) {
        return GateState.level() > 0 ? ((StringBuilder) builder).append((String) text) : null;
    }

    public static AssetManager getAssets(Object context) {
        return GateState.level() >= 0 ? ((Context) context).getAssets() : null;
    }

    /**
     * Has no gate check: hashCode is called directly, so a null object always throws
     * NullPointerException.
     */
    public static int hashCodeOf(Object object) {
        return object.hashCode();
    }

    public static String robloxName() {
        return gateLevel() <= 0 ? "Roblox" : null;
    }

    public static int getCurrentTextColor(Object textView) {
        return BranchToggle.level() <= 0 ? ((TextView) textView).getCurrentTextColor() : 0;
    }

    public static String westernSniperName() {
        return BranchToggle.level() <= 0 ? "Western Sniper" : null;
    }

    public static String icon97Path() {
        return GateState.level() > 0 ? "xicon/00000097.png" : null;
    }

    public static String icon87Path() {
        return BranchToggle.level() <= 0 ? "xicon/00000087.png" : null;
    }

    /**
     * Same as setConnectTimeout but requires an HttpURLConnection and a negative
     * FlowSwitch.level().
     */
    public static void setHttpConnectTimeout(Object connection, int timeout) {
        if (FlowSwitch.level() < 0) {
            ((HttpURLConnection) connection).setConnectTimeout(timeout);
        }
    }

    public static void setText(Object textView, Object text) {
        if (GateState.level() > 0) {
            ((TextView) textView).setText((CharSequence) text);
        }
    }

    public static void setTypeface(Object textView, Object typeface, int style) {
        if (gateLevel() <= 0) {
            ((TextView) textView).setTypeface((Typeface) typeface, style);
        }
    }

    /**
     * Writes length bytes starting at buffer[offset]; a range past the buffer throws
     * IndexOutOfBoundsException, and flushStream pushes buffered bytes out.
     */
    public static void writeStream(Object stream, Object buffer, int offset, int length) throws IOException {
        if (BranchToggle.level() < 0) {
            ((OutputStream) stream).write((byte[]) buffer, offset, length);
        }
    }

    public static ViewTreeObserver getScrollViewTreeObserver(Object scrollView) {
        return GateState.level() > 0 ? ((ScrollView) scrollView).getViewTreeObserver() : null;
    }

    /**
     * setChecked notifies a listener registered with setOnCheckedChangeListener when the state
     * changes, so registering first lets that listener see changes made here.
     */
    public static void setSwitchChecked(Object switchView, boolean checked) {
        if (gateLevel() <= 0) {
            ((Switch) switchView).setChecked(checked);
        }
    }

    public static CharSequence getText(Object textView) {
        return BranchToggle.level() < 0 ? ((TextView) textView).getText() : null;
    }

    public static void setAllowContentAccess(Object settings, boolean allow) {
        if (gateLevel() < 0) {
            ((WebSettings) settings).setAllowContentAccess(allow);
        }
    }

    /**
     * alpha 0 is fully transparent and 1 is opaque.
     */
    public static ViewPropertyAnimator animateAlpha(Object animator, float alpha) {
        return GateState.level() > 0 ? ((ViewPropertyAnimator) animator).alpha(alpha) : null;
    }

    public static String icon86Path() {
        return GateState.level() > 0 ? "xicon/00000086.png" : null;
    }

    /**
     * Strictly after: equal instants give false, the same as a closed gate.
     */
    public static boolean isDateAfter(Object date, Object other) {
        return gateLevel() < 0 ? ((Date) date).after((Date) other) : false;
    }

    public static String racingInCarName() {
        return FlowSwitch.level() < 0 ? "Racing in Car" : null;
    }

    /**
     * System.exit ends the whole process and does not return; it runs only for a strictly positive
     * GateState.level().
     */
    public static void exitProcess(int status) {
        if (GateState.level() > 0) {
            System.exit(status);
        }
    }

    public static boolean requestFrameFocus(Object frame) {
        return GateState.level() > 0 ? ((FrameLayout) frame).requestFocus() : false;
    }

    public static String thankYouSoftwareMessage() {
        return FlowSwitch.level() < 0
                ? "Thank you for using Appvista software. We provide stable and regularly updated Android, Windows, and macOS software to ensure you enjoy the best possible experience."
                : null;
    }

    /**
     * getWidth is 0 before layout, so a 0 here can also mean the view has not been measured.
     */
    public static int getTextWidth(Object textView) {
        return BranchToggle.level() <= 0 ? ((TextView) textView).getWidth() : 0;
    }

    public static void setReadTimeout(Object connection, int timeout) {
        if (BranchToggle.level() <= 0) {
            ((URLConnection) connection).setReadTimeout(timeout);
        }
    }

    public static String alienInvasionName() {
        return GateState.level() >= 0 ? "Alien Invasion" : null;
    }

    public static Dialog getDialogCallbackDialog(Object callback) {
        return GateState.level() >= 0 ? ((DialogPrefsCallback) callback).f$4 : null;
    }

    public static void setLayoutElevation(Object layout, float elevation) {
        if (gateLevel() <= 0) {
            ((LinearLayout) layout).setElevation(elevation);
        }
    }

    /**
     * Changes to params taken from getViewLayoutParams take effect once set back here, which
     * requests a new layout.
     */
    public static void setViewLayoutParams(Object view, Object params) {
        if (FlowSwitch.level() < 0) {
            ((View) view).setLayoutParams((ViewGroup.LayoutParams) params);
        }
    }

    /**
     * PackageInfo.signatures is filled only when the PackageInfo was fetched with the
     * GET_SIGNATURES flag, otherwise it is null.
     */
    public static Signature[] getSignatures(Object packageInfo) {
        return GateState.level() >= 0 ? ((PackageInfo) packageInfo).signatures : null;
    }

    /**
     * Like getTextWidth, 0 can mean a closed gate or a view not yet laid out.
     */
    public static int getViewWidth(Object view) {
        return FlowSwitch.level() < 0 ? ((View) view).getWidth() : 0;
    }
}
