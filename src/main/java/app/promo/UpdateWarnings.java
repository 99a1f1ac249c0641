/*
 * Checks the app's signing certificate and blocks the app when it does not match. check either
 * hashes the signing certificates itself (below API 28) or asks the package manager through a
 * reflective call (API 28 and later), and stores the outcome in the static state field. signature
 * reads that state and, on failure, replaces the activity content with a black overlay and
 * requests a warning dialog once, shown directly on the main thread or posted otherwise. An
 * instance serves both as the dialog's button listener, which may start an intent and then ends
 * the process, and as the Runnable that delivers a posted warning.
 */
package app.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.MessageDigest;

/**
 * Verifies the app's signing certificate; on failure blocks the activity
 * and shows a warning dialog.
 */
public final class UpdateWarnings implements DialogInterface.OnClickListener, Runnable {

    // 0 = not checked, 1 = in progress, 2 = authorized, 3 = denied
    private static volatile int state = 0;

    // 0 = idle, 1 = pending, 2 = showing, 3 = done
    private static volatile int warningState = 0;

    // Id of the activity whose content was last replaced by the blocking overlay
    private static volatile int blockedActivityId = 0;

    /**
     * Activity used by onClick and run; read back through getActivityOf, which yields null when
     * ViewCalls.getStaticGuard() is zero or negative.
     */
    private final Activity activity;

    private UpdateWarnings(Activity a) { this.activity = a; }

    /**
     * This and the following Object-taking wrappers each test one guard value and then either
     * return a neutral result (null, 0, false or nothing) or return the field or call the private
     * method with the argument cast; the guard direction differs between wrappers.
     */
    public static Activity getActivityOf(Object obj) {
        if (ViewCalls.getStaticGuard() <= 0) return null;
        return ((UpdateWarnings) obj).activity;
    }

    /**
     * Turns the 64-character hex slice into the expected digest; a positive
     * GuardState.getStaticGuard() gives null, which makes check end in state 3.
     */
    public static byte[] decodeSignature(Object obj) {
        if (GuardState.getStaticGuard() > 0) return null;
        return hexToBytes((String) obj);
    }
    public static byte[] getExpectedSignature() {
        if (UiHelper.getStaticGuard() > 0) return null;
        return expectedSignature;
    }
    public static GradientDrawable getPanelBackground() {
        if (UiHelper.getStaticGuard() > 0) return null;
        return createPanelBackground();
    }
    public static GradientDrawable getPrimaryButtonBackground() {
        if (ViewWrapper.getXorKey() > 0) return null;
        return createPrimaryButton();
    }
    public static int getState() {
        if (ViewCalls.getStaticGuard() < 0) return 0;
        return state;
    }
    public static void scheduleWarningFor(Object obj) {
        if (UiHelper.getStaticGuard() > 0) return;
        scheduleWarning((Context) obj);
    }
    public static short[] getSignatureTable() {
        if (UiHelper.getStaticGuard() > 0) return null;
        return encodedSignatureTable;
    }
    public static int getWarningState() {
        if (UiHelper.getStaticGuard() > 0) return 0;
        return warningState;
    }
    public static void styleDialogFor(Object obj) {
        if (ViewCalls.getStaticGuard() < 0) return;
        styleDialog((AlertDialog) obj);
    }
    public static int getBlockedActivityId() {
        if (ViewWrapper.getXorKey() >= 0) return 0;
        return blockedActivityId;
    }
    public static void deliverWarning(Object obj) {
        if (GuardState.getStaticGuard() > 0) return;
        deliverScheduledWarning((Context) obj);
    }
    public static boolean showWarningFor(Object obj) {
        if (ViewCalls.getStaticGuard() <= 0) return false;
        return showWarning((Context) obj);
    }
    public static void prepareWindowFor(Object obj) {
        if (GuardState.getStaticGuard() >= 0) return;
        prepareBlockedWindow((Context) obj);
    }
    public static void requestWarningOnceFor(Object obj) {
        if (ViewCalls.getStaticGuard() < 0) return;
        requestWarningOnce((Context) obj);
    }

    // Compares the signing certificate digest with expectedSignature; retries once on error.
    public static void check(Context c) {
        // States 1, 2 and 3 all return at once, so only a caller that finds state 0 runs the
        // check; one arriving while another holds state 1 returns without waiting for the result.
        final int cur = getState();
        if (cur == 2) return;
        if (cur == 3) return;
        if (cur == 1) return;

        state = 1;
        boolean retried = false;
        // Runs at most twice: the first Throwable sets retried and restarts from the top with
        // target reset to c, the second sets state 3. Past the assignment of 1, every exit sets
        // state to 2 or 3.
        while (true) {
            Context target = c;
            try {
                if (c != null) {
                    final byte[] expected = getExpectedSignature();
                    // A null digest or one of any length other than 32 bytes falls through to the
                    // state-3 assignment at the end of the try.
                    if (expected != null && expected.length == 32) {
                        final Context app = UiHelper.getApplicationContextOf(c);
                        // Falls back to c itself when getApplicationContextOf gives null.
                        if (app != null) target = app;

                        final PackageManager pm = ViewCalls.getPackageManagerOf(target);
                        if (pm != null) {
                            final String pkg = UiHelper.getPackageNameOf(target);
                            if (pkg != null && UiHelper.stringLength(pkg) > 0) {
                                // Below API 28 the certificates are hashed here and this branch
                                // always returns; from 28 on the comparison is delegated to the
                                // package manager below.
                                if (ViewCalls.getSdkVersion() < 28) {
                                    final PackageInfo info = DialogHelper.getPackageInfoOf(pm, pkg, PackageManager.GET_SIGNATURES);
                                    if (info != null) {
                                        final Signature[] sigs = UiHelper.getSignaturesOf(info);
                                        if (sigs != null && sigs.length > 0) {
                                            final MessageDigest md = ViewWrapper.getMessageDigest(
                                                    ViewWrapper.decodeSlice(getSignatureTable(), 85, 7, 1878));
                                            // Any one matching certificate authorizes; null
                                            // signatures or null byte arrays are skipped, and if
                                            // none matches, or info or sigs is missing, the state
                                            // becomes 3.
                                            for (Signature sig : sigs) {
                                                if (sig == null) continue;
                                                final byte[] cert = UiHelper.getSignatureBytes(sig);
                                                if (cert == null) continue;
                                                // Clears any leftover input before hashing the next
                                                // certificate, so each digest covers exactly one
                                                // certificate.
                                                ViewWrapper.resetDigest(md);
                                                if (ViewCalls.bytesEqual(expected, UiHelper.digestBytes(md, cert))) {
                                                    state = 2;
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    state = 3;
                                    return;
                                }

                                // API 28+: reflective call on the package manager
                                final Class pmClass = UiHelper.getClassOf(pm);
                                // Signature of the looked-up method: String, byte[] and the int
                                // type from DialogHelper.getIntType; its name is a 21-entry table
                                // slice.
                                final Class[] params = {String.class, byte[].class, DialogHelper.getIntType()};
                                final Object result = DialogHelper.invokeMethod(
                                        ViewWrapper.findMethod(pmClass, ViewCalls.decodeSlice(getSignatureTable(), 64, 21, 3002), params),
                                        pm, new Object[]{pkg, expected, ViewCalls.boxInt(1)});
                                // Called with the package name, the expected digest and 1; only a
                                // Boolean true authorizes, while null, another type or false
                                // denies.
                                if (!(result instanceof Boolean) || !ViewCalls.unboxBoolean((Boolean) result)) {
                                    state = 3;
                                    return;
                                }
                                state = 2;
                                return;
                            }
                        }
                    }
                }
                // Reached when c, the digest, the package manager or the package name is missing
                // or empty.
                state = 3;
                return;
            } catch (Throwable t) {
                // Any Throwable, including one from the reflective call, gets exactly one retry; a
                // second failure denies.
                if (!retried) {
                    retried = true;
                    continue;
                }
                state = 3;
                return;
            }
        }
    }

    /**
     * Returns true only for state 2, re-reading the state after UiHelper.verifyContext unless it
     * is already 3. Example: with state 3 set, the verify step is skipped, the overlay and warning
     * request run, and the caller gets false.
     */
    public static boolean signature(Context c) {
        int cur = getState();
        if (cur == 2) return true;     // authorized

        if (cur != 3) {
            UiHelper.verifyContext(c);
            if (getState() == 2) return true;
        }

        // Both steps run on every failing call; each keeps its own record (blockedActivityId,
        // warningState) so repeated calls do not redo its work.
        prepareWindowFor(c);
        requestWarningOnceFor(c);

        return false;
    }

    private static void prepareBlockedWindow(Context c) {
        if (!(c instanceof Activity)) return;
        // Compares looper ids so setContentView only ever runs on the UI thread; other threads
        // return without blocking.
        if (UiHelper.getCurrentLooperId() != UiHelper.getMainLooper()) return; // main thread only

        final Activity a = (Activity) c;
        if (ViewWrapper.isActivityDead(a)) return;
        // isDestroyed exists only from API 17, hence the version test before calling it.
        if (ViewCalls.getSdkVersion() >= 17 && DialogHelper.isActivityDestroyed(a)) return;

        // The stored value is the task id, so any later activity in the same task returns here
        // without a new overlay.
        final int taskId = ViewCalls.getActivityTaskId(a);
        if (taskId == getBlockedActivityId()) return; // already prepared

        // Clickable and focusable so the overlay consumes touches and takes key focus.
        final FrameLayout overlay = new FrameLayout(a);
        ViewCalls.setFrameBackgroundColor(overlay, Color.BLACK);
        ViewCalls.setFrameClickable(overlay, true);
        ViewWrapper.setFrameFocusable(overlay, true);
        ViewWrapper.setFrameFocusableInTouch(overlay, true);

        ViewCalls.setActivityContentView(a, overlay);
        UiHelper.attachLayout(overlay);
        // Recorded only after the content has been replaced, so an exception before this leaves
        // the next call free to try again.
        blockedActivityId = taskId;
    }

    private static void requestWarningOnce(Context c) {
        // warningState moves 0, 1, 2, 3 when posted or 0, 2, 3 on the main thread; any nonzero
        // value stops a second request, so the dialog is requested at most once.
        if (getWarningState() != 0) return;
        if (!(c instanceof Activity)) return;

        final Activity a = (Activity) c;
        if (ViewWrapper.isActivityDead(a)) return;
        if (ViewCalls.getSdkVersion() >= 17 && DialogHelper.isActivityDestroyed(a)) return;

        // A false result from showWarning still sets 3, so no later attempt follows.
        if (UiHelper.getCurrentLooperId() == UiHelper.getMainLooper()) {
            warningState = 2;
            showWarningFor(c);
            warningState = 3;
            return;
        }

        // Set before posting because deliverScheduledWarning only acts on 1.
        warningState = 1;
        scheduleWarningFor(c);
    }

    private static void scheduleWarning(Context c) {
        if (!(c instanceof Activity)) return;

        final Activity a = (Activity) c;
        if (ViewWrapper.isActivityDead(a)) return;
        if (ViewCalls.getSdkVersion() >= 17 && DialogHelper.isActivityDestroyed(a)) return;

        // A new instance holding the activity is the Runnable; its run passes that activity to
        // deliverWarning.
        final Runnable r = new UpdateWarnings(a);

        final Window w = ViewCalls.getActivityWindow(a);
        if (w != null) {
            final View dv = ViewCalls.getDecorView(w);
            // Posts to the decor view with an 80 ms delay; a missing window or decor view, or a
            // false from postViewDelayed, falls back to ViewWrapper.runOnActivityUi.
            if (dv != null && DialogHelper.postViewDelayed(dv, r, 80L)) return;
        }

        ViewWrapper.runOnActivityUi(a, r);
    }

    private static void deliverScheduledWarning(Context c) {
        // Acts only on state 1, so a stale or duplicate post after the warning has been shown does
        // nothing.
        if (getWarningState() != 1) return;
        warningState = 2;
        showWarningFor(c);
        warningState = 3;
    }

    /**
     * Builds the dialog from a centered white TextView of size 21, a decoded message and one
     * positive button whose listener is a new instance of this class, then shows it and styles it;
     * returns false without a dialog when c is not a live activity.
     */
    private static boolean showWarning(Context c) {
        if (!(c instanceof Activity)) return false;

        final Activity a = (Activity) c;
        if (ViewWrapper.isActivityDead(a)) return false;
        if (ViewCalls.getSdkVersion() >= 17 && DialogHelper.isActivityDestroyed(a)) return false;

        final UpdateWarnings listener = new UpdateWarnings(a);

        final TextView msg = new TextView(a);
        UiHelper.setText(msg, UiHelper.decodeSlice(getSignatureTable(), 92, 20, 1783));
        ViewWrapper.setTextColor(msg, Color.WHITE);
        DialogHelper.setTextViewSize(msg, 21.0f);
        DialogHelper.setTypeface2(msg, ViewWrapper.getDefaultTypeface());
        UiHelper.setTextGravity(msg, Gravity.CENTER);
        UiHelper.setTextPadding(msg, 32, 36, 32, 18);

        final AlertDialog.Builder b = new AlertDialog.Builder(a);
        ViewWrapper.setBuilderView(b, msg);
        ViewWrapper.setBuilderMessage(b, ViewWrapper.decodeSlice(getSignatureTable(), 112, 195, 663));
        ViewWrapper.setDialogCancelable(b, false);
        DialogHelper.setPositiveButtonOn(b, UiHelper.decodeSlice(getSignatureTable(), 307, 22, 1572), listener);

        final AlertDialog d = ViewCalls.createDialog(b);
        UiHelper.setDialogCanceledOnTouchOutside(d, false);
        ViewCalls.showAlertDialog(d);

        styleDialogFor(d);
        return true;
    }

    /**
     * Top-to-bottom gradient from dark navy to near-black with radius 64 and a 3-wide blue stroke;
     * getPanelBackground builds a new drawable on each call.
     */
    private static GradientDrawable createPanelBackground() {
        final int[] cs = {Color.rgb(11, 32, 58), Color.rgb(2, 8, 18)};
        final GradientDrawable bg = new GradientDrawable(ViewWrapper.getTopBottomOrientation(), cs);
        DialogHelper.setCornerRadius(bg, 64.0f);
        DialogHelper.setStrokeWidthAndColor(bg, 3, Color.rgb(46, 124, 255));
        return bg;
    }

    /**
     * Purple-to-blue gradient with radius 75, used as the positive button background.
     */
    private static GradientDrawable createPrimaryButton() {
        final int[] cs = {Color.rgb(122, 0, 230), Color.rgb(40, 120, 255)};
        final GradientDrawable bg = new GradientDrawable(DialogHelper.getButtonGradientOrientation(), cs);
        DialogHelper.setCornerRadius(bg, 75.0f);
        return bg;
    }

    /**
     * Flat dark grey fill with radius 24 and a 2-wide grey stroke.
     */
    private static GradientDrawable createSecondaryButton() {
        final GradientDrawable bg = new GradientDrawable();
        ViewWrapper.setGradientColor(bg, Color.rgb(36, 38, 45));
        DialogHelper.setCornerRadius(bg, 24.0f);
        DialogHelper.setStrokeWidthAndColor(bg, 2, Color.rgb(111, 115, 123));
        return bg;
    }

    /**
     * All steps share one try, so a Throwable stops styling at that point and leaves the already
     * shown dialog as far as it got; a null dialog is a no-op.
     */
    private static void styleDialog(AlertDialog d) {
        try {
            if (d == null) return;

            final Window w = ViewWrapper.getDialogWindow(d);
            if (w != null) {
                UiHelper.setWindowBackground(w, getPanelBackground());
                ViewCalls.addWindowFlags(w, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ViewCalls.setWindowDimAmount(w, 0.60f);

                final Resources r = ViewWrapper.getContextResources(ViewCalls.getAlertContext(d));
                final int sw = ViewCalls.getDisplayWidth(ViewWrapper.getDisplayMetrics(r));

                // Width is 86% of the display: a 1080 px wide screen gives (int)(1080 × 0.86) =
                // 928 px, while height wraps the content.
                UiHelper.setWindowLayout(w, (int) (sw * 0.86f), WindowManager.LayoutParams.WRAP_CONTENT);

                final View dv = ViewCalls.getDecorView(w);
                // Zero decor padding lets the rounded panel background reach the window edges.
                ViewCalls.setDecorPadding(dv, 0, 0, 0, 0);
            }

            // android.R.id.message is the standard AlertDialog message view; its text is centered
            // and capped at 4 lines.
            final View mv = ViewWrapper.findDialogView(d, android.R.id.message);
            if (mv instanceof TextView) {
                final TextView tv = (TextView) mv;
                ViewWrapper.setTextColor(tv, Color.rgb(215, 223, 236));
                DialogHelper.setTextViewSize(tv, 15.0f);
                UiHelper.setTextGravity(tv, Gravity.CENTER);
                ViewWrapper.setMaxLines(tv, 4);
                DialogHelper.setLineSpacing2(tv, 8.0f, 1.0f);
                UiHelper.setTextPadding(tv, 48, 10, 48, 10);
            }

            // AlertDialog.getButton returns null until the dialog is created, which is why styling
            // runs after it has been shown.
            final Button b = DialogHelper.getDialogButton(d, DialogInterface.BUTTON_POSITIVE);
            if (b != null) {
                ViewWrapper.setButtonEnabled(b, false);
                ViewCalls.setButtonTextColor(b, Color.WHITE);
                DialogHelper.setButtonBackground(b, getPrimaryButtonBackground());
                UiHelper.setButtonPadding(b, 24, 4, 24, 4);
                ViewWrapper.setButtonMinHeight(b, 36);
                ViewCalls.setButtonTextSize(b, 14.0f);
                ViewWrapper.setButtonTypeface(b, ViewWrapper.getDefaultTypeface());

                final ViewParent p = DialogHelper.getButtonParent(b);
                // Stacks the button bar vertically and stretches the button to full width with
                // zero margins.
                if (p instanceof LinearLayout) {
                    final LinearLayout l = (LinearLayout) p;
                    DialogHelper.setLinearOrientation(l, LinearLayout.VERTICAL);
                    ViewWrapper.setLinearGravity(l, Gravity.CENTER);
                    UiHelper.setLayoutPadding(l, 53, 0, 53, 53);

                    final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    DialogHelper.setLayoutMargins(lp, 0, 0, 0, 0);
                    DialogHelper.setButtonLayoutParams(b, lp);
                }
            }
        } catch (Throwable ignored) {
            // styling failures are ignored
        }
    }

    /**
     * On the positive button, starts an intent whose action and data URI are decoded table slices;
     * for any button it then calls finishActivityAffinity on the activity and exitProcess with the
     * current process id.
     */
    @Override public void onClick(DialogInterface dialog, int which) {
        if (which == AlertDialog.BUTTON_POSITIVE) {
            try {
                final Intent i = new Intent(
                        ViewWrapper.decodeSlice(getSignatureTable(), 329, 26, 340),
                        ViewCalls.parseUri(UiHelper.decodeSlice(getSignatureTable(), 355, 20, 2479))
                );
                // A failure to start the intent is swallowed so the shutdown below still runs.
                DialogHelper.startActivityOf(getActivityOf(this), i);
            } catch (Throwable ignored) {
                // ignore if the activity cannot be started
            }
        }

        final Activity a = getActivityOf(this);
        if (a != null) ViewWrapper.finishActivityAffinity(a);

        // end the process
        ViewWrapper.exitProcess(UiHelper.getProcessId());
    }

    /**
     * Posted by scheduleWarning; hands the captured activity to deliverWarning, which shows the
     * dialog only while warningState is 1.
     */
    @Override public void run() { deliverWarning(getActivityOf(this)); }

    /**
     * Must stay above expectedSignature, whose initializer reads it; static fields initialize in
     * text order.
     */
    private static final short[] encodedSignatureTable = {
            1915, 1836, 1914, 1915, 1912, 1836, 1909, 1832, 1913, 1912, 1833, 1836, 1839,
            1915, 1839, 1913, 1909, 1836, 1836, 1912, 1839, 1835, 1838, 1913, 1832, 1909, 1832, 1914, 1917, 1915, 1912,
            1908, 1839, 1918, 1913, 1914, 1914, 1909, 1916, 1833, 1832, 1915, 1913, 1838, 1918, 1835, 1835, 1912, 1918,
            1917, 1835, 1919, 1914, 1833, 1838, 1913, 1918, 1835, 1916, 1839, 1832, 1908, 1836, 1913, 3026, 3035, 3017,
            3049, 3027, 3037, 3028, 3027, 3028, 3037, 3065, 3039, 3016, 3022, 3027, 3036, 3027, 3033, 3035, 3022, 3039,
            1797, 1822, 1815, 1915, 1892, 1891, 1888, 1789, 8279, -1800, 1751, 1700, 1714, 1716, 1698, 1701, 1726, 1699,
            1710, 1751, 1696, 1718, 1701, 1721, 1726, 1721, 1712, 721, 758, 764, 754, 695, 708, 760, 753, 739, 736, 758,
            741, 754, 695, 723, 754, 739, 754, 756, 739, 754, 755, 669, 669, 707, 767, 766, 740, 695, 737, 754, 741,
            740, 766, 760, 761, 695, 760, 753, 695, 739, 767, 754, 695, 758, 743, 743, 695, 766, 740, 695, 738, 761,
            758, 738, 739, 767, 760, 741, 766, 749, 754, 755, 695, 758, 761, 755, 695, 762, 758, 750, 695, 757, 754,
            695, 738, 761, 740, 758, 753, 754, 695, 739, 760, 695, 738, 740, 754, 697, 695, 707, 760, 695, 743, 741,
            760, 739, 754, 756, 739, 695, 750, 760, 738, 741, 695, 755, 754, 737, 766, 756, 754, 695, 758, 761, 755,
            695, 755, 758, 739, 758, 699, 695, 743, 763, 754, 758, 740, 754, 695, 755, 760, 736, 761, 763, 760, 758,
            755, 695, 739, 767, 754, 695, 752, 754, 761, 738, 766, 761, 754, 695, 737, 754, 741, 740, 766, 760, 761,
            695, 755, 766, 741, 754, 756, 739, 763, 750, 695, 753, 741, 760, 762, 695, 760, 738, 741, 695, 760, 753,
            753, 766, 756, 766, 758, 763, 695, 736, 754, 757, 740, 766, 739, 754, 697, 669, 1650, 1613, 1623, 1613,
            1616, 1540, 1643, 1602, 1602, 1613, 1607, 1613, 1605, 1608, 1540, 1651, 1601, 1606, 1623, 1613, 1616, 1601,
            309, 314, 304, 294, 315, 317, 304, 378, 317, 314, 288, 305, 314, 288, 378, 309, 311, 288, 317, 315, 314,
            378, 258, 285, 273, 259, 2503, 2523, 2523, 2527, 2524, 2453, 2432, 2432, 2504, 2506, 2523, 2498, 2496, 2507,
            2527, 2508, 2433, 2508, 2496, 2498
    };

    // Expected signing certificate digest, decoded from hex.
    private static final byte[] expectedSignature =
            decodeSignature(ViewWrapper.decodeSlice(getSignatureTable(), 0, 64, 1869));

    /**
     * Accepts exactly 64 hex digits and packs each pair into one byte, high digit first: "a5"
     * gives (10 << 4) | 5 = 165, stored as byte -91. A null or wrong-length string, or any non-hex
     * character, returns null.
     */
    private static byte[] hexToBytes(String s) {
        if (s == null) return null;
        final int len = UiHelper.stringLength(s);
        if (len != 64) return null; // 32 bytes as hex

        final byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            final int hi = ViewWrapper.getDigitValue(DialogHelper.charAtIndex(s, i), 16);
            if (hi < 0) return null;
            final int lo = ViewWrapper.getDigitValue(DialogHelper.charAtIndex(s, i + 1), 16);
            if (lo < 0) return null;
            out[i / 2] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
