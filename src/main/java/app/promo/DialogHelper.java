package app.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.text.DateFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

/**
 * Each static wrapper below runs its platform call only when a guard value from a sibling class
 * passes a sign test; otherwise it returns a neutral default such as null, false, 0 or 0.0F.
 * Callers must accept that default, because no exception signals the skipped call.
 */
public class DialogHelper {
    public static int dialogOffset = -729;

    /**
     * Builds a string of paramInt2 chars starting at index paramInt1, XORing each short with
     * paramInt3. For example, shorts {0x41, 0x42} with key 0 give "AB". paramInt1 + paramInt2 must
     * not exceed the array length, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static String shortsToString(short[] paramArrayOfShort, int paramInt1, int paramInt2, int paramInt3) {
        char[] arrayOfChar = new char[paramInt2];
        for (int i = 0; ; i++) {
            if (i >= paramInt2)
                return new String(arrayOfChar);
            // The cast to char keeps only the low 16 bits of the XOR result, so a negative short
            // combined with the key still yields one UTF-16 unit.
            arrayOfChar[i] = ((char) (paramArrayOfShort[(paramInt1 + i)] ^ paramInt3));
        }
    }

    public static String getSupportMessage() {
        // Returns the support text only while the UI state is zero or negative. The text tells the
        // user to turn on the dismiss switch before tapping Skip, so the switch and the preference
        // key it writes must stay in step with that wording.
        if (UiHelper.getUiState() <= 0)
            return "\ud83d\udcac Support: https://help.example\n\n\ud83d\udce2 Advertise: https://promo.example\n\n\u2699\ufe0f Turn on \"Don't show again\" and then tap Skip to permanently dismiss this dialog.";
        return null;
    }

    public static String getEmptyString() {
        // Strict test: a guard value of exactly zero returns null, not the empty string.
        if (CodecUtils.guardValue() < 0)
            return "";
        return null;
    }

    public static boolean equalsIgnoreCaseGuarded(Object paramObject1, Object paramObject2) {
        // Both arguments are cast to String. A non-String argument throws ClassCastException, and
        // a null first argument throws NullPointerException before any comparison.
        if (CodecUtils.guardValue() <= 0)
            return ((String)paramObject1).equalsIgnoreCase((String)paramObject2);
        return false;
    }

    public static Intent addIntentCategory(Object paramObject1, Object paramObject2) {
        if (CodecUtils.guardValue() <= 0)
            return ((Intent)paramObject1).addCategory((String)paramObject2);
        return null;
    }

    public static void stopWebViewLoading(Object paramObject) {
        if (CodecUtils.guardValue() < 0)
            ((WebView)paramObject).stopLoading();
    }

    public static void setHttpRequestMethod(Object paramObject1, Object paramObject2) throws ProtocolException {
        if (CodecUtils.guardValue() <= 0)
            ((HttpURLConnection)paramObject1).setRequestMethod((String)paramObject2);
    }

    public static int getRedChannel(int paramInt) {
        // Strict test: a key of zero makes this return 0, which cannot be told apart from a colour
        // whose red channel really is 0.
        if (ViewWrapper.getXorKey() < 0)
            return Color.red(paramInt);
        return 0;
    }

    public static Locale getUsLocale() {
        if (CodecUtils.guardValue() <= 0)
            return Locale.US;
        return null;
    }

    public static boolean commitEditor(Object paramObject) {
        // commit() writes synchronously and reports success. When the guard fails, false is
        // returned without any write, so a caller sees the same result as a failed commit.
        if (UiHelper.getUiState() <= 0)
            return ((SharedPreferences.Editor)paramObject).commit();
        return false;
    }

    public static SharedPreferences getSharedPreferencesOf(Object paramObject1, Object paramObject2, int paramInt) {
        // The guard test here is inverted compared with most neighbours (>= 0 instead of <= 0);
        // the two overlap only when the guard value is zero.
        if (ViewCalls.getGuardValue() >= 0)
            return ((Activity)paramObject1).getSharedPreferences((String)paramObject2, paramInt);
        return null;
    }

    public static void setButtonText(Object paramObject1, Object paramObject2) {
        if (UiHelper.getUiState() <= 0)
            ((Button)paramObject1).setText((CharSequence)paramObject2);
    }

    public static void setTextViewSize(Object paramObject, float paramFloat) {
        if (ViewWrapper.getXorKey() <= 0)
            ((TextView)paramObject).setTextSize(paramFloat);
    }

    public static int getActionMaskedOf(Object paramObject) {
        if (UiHelper.getUiState() <= 0)
            return ((MotionEvent)paramObject).getActionMasked();
        return 0;
    }

    public static String getDreamLeagueName() {
        if (ViewWrapper.getXorKey() <= 0)
            return "Dream League";
        return null;
    }

    /**
     * Returns null both when the referent has been cleared and when the guard fails, so callers
     * cannot tell the two apart.
     */
    public static Object weakReferenceGet(Object paramObject) {
        if (ViewWrapper.getXorKey() < 0)
            return ((WeakReference)paramObject).get();
        return null;
    }

    public static Button getDialogButton(Object paramObject, int paramInt) {
        if (UiHelper.getUiState() <= 0)
            return ((AlertDialog)paramObject).getButton(paramInt);
        return null;
    }

    public static void setViewSelected(Object paramObject, boolean paramBoolean) {
        if (CodecUtils.guardValue() <= 0)
            ((TextView)paramObject).setSelected(paramBoolean);
    }

    public static String readLineFrom(Object paramObject) throws IOException {
        // The test is > 0, so a null result here can mean end of stream or a skipped read. A loop
        // that stops on null ends at once in the second case.
        if (ViewCalls.getGuardValue() > 0)
            return ((BufferedReader)paramObject).readLine();
        return null;
    }

    public static void setButtonLayoutParams(Object paramObject1, Object paramObject2) {
        if (CodecUtils.guardValue() <= 0)
            ((Button)paramObject1).setLayoutParams((ViewGroup.LayoutParams)paramObject2);
    }

    public static float getViewAlpha(Object paramObject) {
        if (UiHelper.getUiState() < 0)
            return ((View)paramObject).getAlpha();
        return 0.0F;
    }

    public static int getBaseFlagValue() {
        // XOR with 0x2f4 undoes the mask on UiHelper.baseFlag; applying the same mask twice gives
        // back the stored value.
        return 0x2f4 ^ UiHelper.baseFlag;
    }

    public static String getLightGreyColorHex() {
        if (UiHelper.getUiState() <= 0)
            return "#D3D3D3";
        return null;
    }

    public static int indexOfFrom(Object paramObject1, Object paramObject2, int paramInt) {
        // Returns 0 when the guard fails, which looks like a match at index 0 rather than the -1
        // that String.indexOf reports for no match.
        if (UiHelper.getUiState() < 0)
            return ((String)paramObject1).indexOf((String)paramObject2, paramInt);
        return 0;
    }

    public static Class getIntClass() {
        if (UiHelper.getUiState() <= 0)
            return Integer.TYPE;
        return null;
    }

    public static String getDontShowDialogKey() {
        // The preference key is returned only when the guard value is positive. Readers and
        // writers of the dismiss flag must use this same key, or the setting will not persist.
        if (ViewCalls.getGuardValue() > 0)
            return "dont_show_dialog";
        return null;
    }

    public static boolean isActivityDestroyed(Object paramObject) {
        // Returns false on a failed guard, so a caller may go on to use an activity that is in
        // fact destroyed.
        if (ViewCalls.getGuardValue() > 0)
            return ((Activity)paramObject).isDestroyed();
        return false;
    }

    public static Dialog getDialogFromHolderA(Object paramObject) {
        if (UiHelper.getUiState() < 0)
            return ((UpdateDialogButtonClickListener)paramObject).dialog;
        return null;
    }

    public static void setStrokeWidthAndColor(Object paramObject, int paramInt1, int paramInt2) {
        if (ViewCalls.getGuardValue() > 0)
            ((GradientDrawable)paramObject).setStroke(paramInt1, paramInt2);
    }

    // Hex-decodes the input and XORs it with a randomly built digit key; the wait loop never ends.
    public static String decodeScrambled(String paramString) {
        // str1 collects the hex digits 0 to e, one per loop pass, and str2 collects the
        // per-position key digits; both are filled before decoding starts.
        String str1 = "";
        String str2 = "";
        for (int i = 0; ; i++) {
            if (i >= 15) {
                while (str1.length() > 0)
                    while (str1.length() > 0);
                // Every two input characters become one byte, so an odd-length input makes
                // charAt(j + 1) throw StringIndexOutOfBoundsException.
                ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(paramString.length() / 2);
                for (int j = 0; ; j += 2) {
                    if (j >= paramString.length()) {
                        byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
                        int k = arrayOfByte.length;
                        int m = str2.length();
                        for (int n = 0; ; n++) {
                            if (n >= k)
                                return new String(arrayOfByte);
                            // The key repeats every m characters. Because each str2 entry is i XOR
                            // a random digit, the key differs from call to call.
                            arrayOfByte[n] = ((byte)(arrayOfByte[n] ^ str2.charAt(n % m)));
                        }
                    }
                    // indexOf returns -1 for any character outside str1, including 'f' and
                    // upper-case letters; the shift and OR then set every bit of the byte written.
                    localByteArrayOutputStream.write(str1.indexOf(paramString.charAt(j)) << 4 | str1.indexOf(paramString.charAt(j + 1)));
                }
            }
            str1 = str1 + Integer.toHexString(i);
            // A key entry can be one or two characters long (for example 12 XOR 3 gives "15"), so
            // str2 length m varies between calls.
            str2 = str2 + (i ^ (int)(10.0D * Math.random()));
        }
    }

    public static void setViewClickable(Object paramObject, boolean paramBoolean) {
        if (ViewWrapper.getXorKey() <= 0)
            ((View)paramObject).setClickable(paramBoolean);
    }

    public static String greyColorHex() {
        if (UiHelper.getUiState() <= 0)
            return "#D0D0D0";
        return null;
    }

    public static void setViewScaleY(Object paramObject, float paramFloat) {
        if (ViewCalls.getGuardValue() >= 0)
            ((View)paramObject).setScaleY(paramFloat);
    }

    public static long parseLongValue(Object paramObject) {
        // Long.parseLong throws NumberFormatException on null, empty or non-numeric text; this
        // wrapper does not catch it.
        if (ViewCalls.getGuardValue() >= 0)
            return Long.parseLong((String)paramObject);
        return 0L;
    }

    public static LinearLayout getLinearLayoutFromHolder(Object paramObject) {
        if (ViewCalls.getGuardValue() > 0)
            return ((LayoutClickListener)paramObject).layout;
        return null;
    }

    public static void setViewTranslationX(Object paramObject, float paramFloat) {
        if (CodecUtils.guardValue() <= 0)
            ((View)paramObject).setTranslationX(paramFloat);
    }

    public static String getIconPath91() {
        if (UiHelper.getUiState() < 0)
            return "xicon/00000091.png";
        return null;
    }

    public static boolean postViewDelayed(Object paramObject1, Object paramObject2, long paramLong) {
        // The delay is in milliseconds. The return value is false both when the runnable could not
        // be queued and when the guard fails.
        if (CodecUtils.guardValue() <= 0)
            return ((View)paramObject1).postDelayed((Runnable)paramObject2, paramLong);
        return false;
    }

    public static void setAtomicFlag(Object paramObject, boolean paramBoolean) {
        if (ViewWrapper.getXorKey() <= 0)
            ((AtomicBoolean)paramObject).set(paramBoolean);
    }

    public static String getJsonExceptionMessage(Object paramObject) {
        if (ViewCalls.getGuardValue() > 0)
            return ((JSONException)paramObject).getMessage();
        return null;
    }

    public static void setImageScaleType(Object paramObject1, Object paramObject2) {
        if (ViewCalls.getGuardValue() >= 0)
            ((ImageView)paramObject1).setScaleType((ImageView.ScaleType)paramObject2);
    }

    public static GradientDrawable.Orientation getLeftRightOrientation() {
        if (ViewCalls.getGuardValue() > 0)
            return GradientDrawable.Orientation.LEFT_RIGHT;
        return null;
    }

    public static void setLayoutMargins(Object paramObject, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        if (CodecUtils.guardValue() < 0)
            ((LinearLayout.LayoutParams)paramObject).setMargins(paramInt1, paramInt2, paramInt3, paramInt4);
    }

    public static void closeInputStream(Object paramObject) throws IOException {
        if (CodecUtils.guardValue() < 0)
            ((InputStream)paramObject).close();
    }

    public static PackageInfo getPackageInfoFor(Object paramObject1, Object paramObject2, int paramInt) throws PackageManager.NameNotFoundException {
        if (ViewCalls.getGuardValue() > 0)
            return ((PackageManager)paramObject1).getPackageInfo((String)paramObject2, paramInt);
        return null;
    }

    public static SharedPreferences.Editor removeEditorKey(Object paramObject1, Object paramObject2) {
        if (ViewWrapper.getXorKey() < 0)
            return ((SharedPreferences.Editor)paramObject1).remove((String)paramObject2);
        return null;
    }

    public static void removeGlobalLayoutListener(Object paramObject1, Object paramObject2) {
        if (ViewWrapper.getXorKey() <= 0)
            ((ViewTreeObserver)paramObject1).removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)paramObject2);
    }

    public static AlertDialog.Builder setPositiveButtonOn(Object paramObject1, Object paramObject2, Object paramObject3) {
        if (CodecUtils.guardValue() <= 0)
            return ((AlertDialog.Builder)paramObject1).setPositiveButton((CharSequence)paramObject2, (DialogInterface.OnClickListener)paramObject3);
        return null;
    }

    public static int getScreenHeight(Object paramObject) {
        if (ViewCalls.getGuardValue() >= 0)
            return ((DisplayMetrics)paramObject).heightPixels;
        return 0;
    }

    public static File getCacheDirOf(Object paramObject) {
        if (CodecUtils.guardValue() <= 0)
            return ((Context)paramObject).getCacheDir();
        return null;
    }

    public static boolean isSwitchChecked(Object paramObject) {
        if (ViewCalls.getGuardValue() >= 0)
            return ((Switch)paramObject).isChecked();
        return false;
    }

    public static String getIconPath85() {
        if (UiHelper.getUiState() < 0)
            return "xicon/00000085.png";
        return null;
    }

    public static int getResponseCodeOf(Object paramObject) throws IOException {
        // getResponseCode may open the connection and throws IOException on network failure; 0
        // from a failed guard is not a valid HTTP status.
        if (ViewWrapper.getXorKey() < 0)
            return ((HttpURLConnection)paramObject).getResponseCode();
        return 0;
    }

    /**
     * These asset paths use a different number of zero digits than the shorter icon names, so a
     * path must match its file name exactly.
     */
    public static String getIconPath103() {
        if (CodecUtils.guardValue() <= 0)
            return "xicon/000000103.png";
        return null;
    }

    public static byte[] getBytesWithCharset(Object paramObject1, Object paramObject2) throws UnsupportedEncodingException {
        if (ViewWrapper.getXorKey() <= 0)
            return ((String)paramObject1).getBytes((String)paramObject2);
        return null;
    }

    public static ViewPropertyAnimator translateYAnimator(Object paramObject, float paramFloat) {
        if (ViewWrapper.getXorKey() < 0)
            return ((ViewPropertyAnimator)paramObject).translationY(paramFloat);
        return null;
    }

    public static void setDateFormatLenient(Object paramObject, boolean paramBoolean) {
        if (ViewCalls.getGuardValue() > 0)
            ((DateFormat)paramObject).setLenient(paramBoolean);
    }

    public static String iconAssetPath101() {
        if (ViewCalls.getGuardValue() >= 0)
            return "xicon/000000101.png";
        return null;
    }

    public static void setCornerRadiusValue(Object paramObject, float paramFloat) {
        if (UiHelper.getUiState() < 0)
            ((GradientDrawable)paramObject).setCornerRadius(paramFloat);
    }

    public static void setLoadsImagesAutomatically2(Object paramObject, boolean paramBoolean) {
        if (UiHelper.getUiState() < 0)
            ((WebSettings)paramObject).setLoadsImagesAutomatically(paramBoolean);
    }

    public static Dialog getDialogFromHolderC(Object paramObject) {
        if (UiHelper.getUiState() <= 0)
            return ((UpdateButtonClickListener)paramObject).dialog;
        return null;
    }

    public static void requestLayoutOf(Object paramObject) {
        if (CodecUtils.guardValue() < 0)
            ((View)paramObject).requestLayout();
    }

    public static void startActivityWith(Object paramObject1, Object paramObject2) {
        if (UiHelper.getUiState() < 0)
            ((Activity)paramObject1).startActivity((Intent)paramObject2);
    }

    public static boolean[] getFlagArrayFromHolder(Object paramObject) {
        if (ViewWrapper.getXorKey() < 0)
            return ((LayoutClickListener2)paramObject).flags;
        return null;
    }

    public static Drawable getApplicationIconFor(Object paramObject1, Object paramObject2) throws PackageManager.NameNotFoundException {
        if (UiHelper.getUiState() <= 0)
            return ((PackageManager)paramObject1).getApplicationIcon((String)paramObject2);
        return null;
    }

    public static void setLinearLayoutBackground(Object paramObject1, Object paramObject2) {
        if (CodecUtils.guardValue() <= 0)
            ((LinearLayout)paramObject1).setBackground((Drawable)paramObject2);
    }

    public static ViewParent getButtonParent(Object paramObject) {
        if (UiHelper.getUiState() <= 0)
            return ((Button)paramObject).getParent();
        return null;
    }

    public static void setButtonBackground(Object paramObject1, Object paramObject2) {
        if (UiHelper.getUiState() <= 0)
            ((Button)paramObject1).setBackground((Drawable)paramObject2);
    }

    public static boolean postTextView(Object paramObject1, Object paramObject2) {
        if (CodecUtils.guardValue() <= 0)
            return ((TextView)paramObject1).post((Runnable)paramObject2);
        return false;
    }

    public static void setLinearOrientation(Object paramObject, int paramInt) {
        if (ViewWrapper.getXorKey() <= 0)
            ((LinearLayout)paramObject).setOrientation(paramInt);
    }

    public static String getUriString(Object paramObject) {
        if (ViewWrapper.getXorKey() < 0)
            return ((Uri)paramObject).toString();
        return null;
    }

    public static void setButtonClickListener(Object paramObject1, Object paramObject2) {
        if (ViewWrapper.getXorKey() < 0)
            ((Button)paramObject1).setOnClickListener((View.OnClickListener)paramObject2);
    }

    public static void dismissDialog(Object paramObject) {
        if (CodecUtils.guardValue() < 0)
            ((Dialog)paramObject).dismiss();
    }

    public static String getIconPath96() {
        if (UiHelper.getUiState() < 0)
            return "xicon/00000096.png";
        return null;
    }

    public static void setTextLayoutParams(Object paramObject1, Object paramObject2) {
        if (ViewWrapper.getXorKey() <= 0)
            ((TextView)paramObject1).setLayoutParams((ViewGroup.LayoutParams)paramObject2);
    }

    public static String getIconPath93() {
        if (ViewCalls.getGuardValue() >= 0)
            return "xicon/00000093.png";
        return null;
    }

    /**
     * copyFrom returns a bit mask of the fields it changed, and 0 on a failed guard reads as
     * "nothing changed".
     */
    public static int copyLayoutParams(Object paramObject1, Object paramObject2) {
        if (ViewCalls.getGuardValue() >= 0)
            return ((WindowManager.LayoutParams)paramObject1).copyFrom((WindowManager.LayoutParams)paramObject2);
        return 0;
    }

    public static TextPaint getTextPaint(Object paramObject) {
        if (CodecUtils.guardValue() < 0)
            return ((TextView)paramObject).getPaint();
        return null;
    }

    public static String getAppCardTag(Object paramObject) {
        if (CodecUtils.guardValue() < 0)
            return ((AppCardClickListener)paramObject).tag;
        return null;
    }

    public static Spanned fromHtmlString(Object paramObject) {
        if (UiHelper.getUiState() < 0)
            return Html.fromHtml((String)paramObject);
        return null;
    }

    public static TextUtils.TruncateAt getTruncateEnd() {
        if (ViewCalls.getGuardValue() >= 0)
            return TextUtils.TruncateAt.END;
        return null;
    }

    public static void setUseWideViewPort2(Object paramObject, boolean paramBoolean) {
        if (ViewCalls.getGuardValue() > 0)
            ((WebSettings)paramObject).setUseWideViewPort(paramBoolean);
    }

    public static String base64Encode(Object paramObject, int paramInt) {
        if (UiHelper.getUiState() <= 0)
            return Base64.encodeToString((byte[])paramObject, paramInt);
        return null;
    }

    public static void setTextSizeWithUnit(Object paramObject, int paramInt, float paramFloat) {
        if (ViewCalls.getGuardValue() >= 0)
            ((TextView)paramObject).setTextSize(paramInt, paramFloat);
    }

    public static WebSettings getWebViewSettings(Object paramObject) {
        if (ViewCalls.getGuardValue() > 0)
            return ((WebView)paramObject).getSettings();
        return null;
    }

    public static Display getDefaultDisplayOf(Object paramObject) {
        if (ViewCalls.getGuardValue() > 0)
            return ((WindowManager)paramObject).getDefaultDisplay();
        return null;
    }

    public static char charAtIndex(Object paramObject, int paramInt) {
        if (CodecUtils.guardValue() < 0)
            return ((String)paramObject).charAt(paramInt);
        return '\000';
    }

    public static void setOverviewMode(Object paramObject, boolean paramBoolean) {
        if (ViewWrapper.getXorKey() <= 0)
            ((WebSettings)paramObject).setLoadWithOverviewMode(paramBoolean);
    }

    public static void setLineSpacing2(Object paramObject, float paramFloat1, float paramFloat2) {
        if (ViewWrapper.getXorKey() < 0)
            ((TextView)paramObject).setLineSpacing(paramFloat1, paramFloat2);
    }

    public static int getChildCount2(Object paramObject) {
        if (UiHelper.getUiState() <= 0)
            return ((ViewGroup)paramObject).getChildCount();
        return 0;
    }

    public static String getBlackColorHex() {
        if (ViewCalls.getGuardValue() > 0)
            return "#000000";
        return null;
    }

    public static String getPremiumApkUrl() {
        if (UiHelper.getUiState() < 0)
            return "https://downloads.example/sleep-cycle-premium-apk";
        return null;
    }

    public static int getHashCode(Object paramObject) {
        // This call has no guard, so a null argument always throws NullPointerException.
        return paramObject.hashCode();
    }

    public static void addSuppressedThrowable(Object paramObject1, Object paramObject2) {
        if (ViewWrapper.getXorKey() <= 0)
            ((Throwable)paramObject1).addSuppressed((Throwable)paramObject2);
    }

    public static void setRequestHeader(Object paramObject1, Object paramObject2, Object paramObject3) {
        if (CodecUtils.guardValue() < 0)
            ((HttpURLConnection)paramObject1).setRequestProperty((String)paramObject2, (String)paramObject3);
    }

    public static float measureTextWidth(Object paramObject1, Object paramObject2) {
        if (CodecUtils.guardValue() < 0)
            return ((TextPaint)paramObject1).measureText((String)paramObject2);
        return 0.0F;
    }

    public static String iconAssetPath92() {
        if (ViewCalls.getGuardValue() >= 0)
            return "xicon/00000092.png";
        return null;
    }

    public static int parseColorHex(Object paramObject) {
        if (ViewWrapper.getXorKey() <= 0)
            return Color.parseColor((String)paramObject);
        return 0;
    }

    public static String toLowerCaseOf(Object paramObject) {
        if (ViewWrapper.getXorKey() <= 0)
            return ((String)paramObject).toLowerCase();
        return null;
    }

    public static String gameTitleBallPool() {
        if (CodecUtils.guardValue() < 0)
            return "8 Ball Pool";
        return null;
    }

    public static InputStream getInputStreamOf(Object paramObject) throws IOException {
        if (ViewCalls.getGuardValue() > 0)
            return ((HttpURLConnection)paramObject).getInputStream();
        return null;
    }

    public static Activity getActivityFromHolderB(Object paramObject) {
        if (UiHelper.getUiState() <= 0)
            return ((AppCardClickListener)paramObject).activity;
        return null;
    }

    public static String iconAssetPath66() {
        if (CodecUtils.guardValue() < 0)
            return "xicon/00000066.png";
        return null;
    }

    public static int getViewHeight(Object paramObject) {
        if (ViewWrapper.getXorKey() <= 0)
            return ((View)paramObject).getHeight();
        return 0;
    }

    public static void setDomStorageEnabled2(Object paramObject, boolean paramBoolean) {
        if (ViewWrapper.getXorKey() <= 0)
            ((WebSettings)paramObject).setDomStorageEnabled(paramBoolean);
    }

    public static int roundFloat(float paramFloat) {
        // Math.round rounds half up, so 2.5F gives 3 and -2.5F gives -2.
        if (UiHelper.getUiState() < 0)
            return Math.round(paramFloat);
        return 0;
    }

    public static void drawCircleOn(Object paramObject1, float paramFloat1, float paramFloat2, float paramFloat3, Object paramObject2) {
        if (ViewCalls.getGuardValue() > 0)
            ((Canvas)paramObject1).drawCircle(paramFloat1, paramFloat2, paramFloat3, (Paint)paramObject2);
    }

    public static void disconnectConnection(Object paramObject) {
        if (ViewWrapper.getXorKey() <= 0)
            ((HttpURLConnection)paramObject).disconnect();
    }

    public static int getViewVisibility(Object paramObject) {
        if (CodecUtils.guardValue() < 0)
            return ((View)paramObject).getVisibility();
        return 0;
    }

    public static void closeOutputStream(Object paramObject) throws IOException {
        if (CodecUtils.guardValue() < 0)
            ((OutputStream)paramObject).close();
    }

    public static int getVideoWidthOf(Object paramObject) {
        if (ViewWrapper.getXorKey() < 0)
            return ((MediaPlayer)paramObject).getVideoWidth();
        return 0;
    }

    public static String getAppVersionName(Object paramObject) {
        if (ViewWrapper.getXorKey() <= 0)
            return VersionInfo.getCurrentVersionName((Context)paramObject);
        return null;
    }

    public static Resources getViewResources(Object paramObject) {
        if (UiHelper.getUiState() <= 0)
            return ((View)paramObject).getResources();
        return null;
    }

    public static void closeReader(Object paramObject) throws IOException {
        if (ViewWrapper.getXorKey() < 0)
            ((BufferedReader)paramObject).close();
    }

    public static Dialog getDialogFromDismissTask(Object paramObject) {
        if (UiHelper.getUiState() <= 0)
            return ((DismissDialogTask)paramObject).dialog;
        return null;
    }

    public static LinearLayout getLayoutFromSwitchTask(Object paramObject) {
        if (UiHelper.getUiState() < 0)
            return ((SwitchClickListener)paramObject).layout;
        return null;
    }

    public static Object invokeMethod(Object paramObject1, Object paramObject2, Object paramObject3) throws IllegalAccessException, InvocationTargetException {
        // The third argument must be an Object[] of method arguments. Exceptions thrown by the
        // target method arrive wrapped in InvocationTargetException.
        if (UiHelper.getUiState() < 0)
            return ((Method)paramObject1).invoke(paramObject2, (Object[])paramObject3);
        return null;
    }

    public static String getGreyHex2() {
        if (CodecUtils.guardValue() < 0)
            return "#BDBDBD";
        return null;
    }

    public static void setViewMinimumWidth(Object paramObject, int paramInt) {
        if (ViewCalls.getGuardValue() >= 0)
            ((View)paramObject).setMinimumWidth(paramInt);
    }

    public static void setTypeface2(Object paramObject1, Object paramObject2) {
        if (ViewCalls.getGuardValue() >= 0)
            ((TextView)paramObject1).setTypeface((Typeface)paramObject2);
    }

    public static String getSniperGameName() {
        if (ViewCalls.getGuardValue() > 0)
            return "Sniper 3D Assassin";
        return null;
    }

    public static View getScrollChildAt(Object paramObject, int paramInt) {
        if (CodecUtils.guardValue() <= 0)
            return ((ScrollView)paramObject).getChildAt(paramInt);
        return null;
    }

    public static Activity getActivityFromHolderC(Object paramObject) {
        if (ViewCalls.getGuardValue() >= 0)
            return ((DialogRunnable)paramObject).activity;
        return null;
    }

    public static Context getContextFromHolder(Object paramObject) {
        if (UiHelper.getUiState() <= 0)
            return ((UpdateDialogButtonClickListener)paramObject).context;
        return null;
    }
}
