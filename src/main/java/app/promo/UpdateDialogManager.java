/*
 * Builds and shows a non-cancelable update prompt entirely in code, filled from a JSON object, and
 * limits the network check to one start per process. update() stores the context, sets the session
 * flag and starts an UpdateCheckTask with the URL from getUpdateUrl(). checkUpdateNeeded compares
 * a fetched version with the installed one, and showUpdateDialogSafe builds and shows the dialog.
 * The dialog and the context are held only through static WeakReferences, so this class never
 * keeps either alive; handleConfigurationChanged and the button and dismiss callbacks below read
 * them back. Most public methods run their private counterpart only when a state() check on a
 * helper class passes, and otherwise return null, zero or false, so callers must accept those
 * defaults. Every text, key and color is decoded from stringTable by offset, length and key.
 */
package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * All members are static, so the session flag and both weak references are shared by every caller
 * in the process. Code that touches the views runs on the thread that builds and shows the Dialog.
 */
public class UpdateDialogManager {
    // Encoded string data, read through the decode helpers
    private static final short[] stringTable = { 1952, 1942, 1936, 1943, 1932, 1934, 1974, 1939, 1927, 1922, 1943, 1926, 1959, 1930, 1922, 1935,
        1932, 1924, 673, 693, 704, 691, 708, 708, 708, 1055, 1038, 1146, 1028, 1034, 1146, 1146,
        2626, 2641, 2596, 2643, 2643, 2642, 2599, 385, 402, 410, 403, 405, 400, 410, 3260,
        3247, 3243, 3247, 3293, 3246, 3243, 1686, 1671, 1776, 1664, 1783, 1779, 1779, 973,
        1019, 1021, 1018, 993, 995, 987, 1022, 1002, 1007, 1018, 1003, 970, 999, 1007, 994,
        993, 1001, 3204, 3251, 3251, 3246, 3251, 3297, 3251, 3236, 3239, 3251, 3236, 3250,
        3241, 3240, 3247, 3238, 3297, 3237, 3240, 3232, 3245, 3246, 3238, 3297, 3246, 3247, 3297, 3253,
        3241, 3236, 3244, 3236, 3297, 3234, 3241, 3232, 3247, 3238, 3236, 3323, 3297, 2702, 2745, 2745,
        2724, 2745, 2795, 2722, 2725, 2795, 2723, 2730, 2725, 2735, 2727, 2734, 2696, 2724, 2725, 2733,
        2722, 2732, 2750, 2745, 2730, 2751, 2722, 2724, 2725, 2696, 2723, 2730, 2725, 2732, 2734, 2735,
        2801, 2795, 1994, 1989, 1999, 2009, 1988, 1986, 1999, 1925, 1986, 1989, 2015, 1998, 1989,
        2015, 1925, 1994, 1992, 2015, 1986, 1988, 1989, 1925, 2022, 2026, 2018, 2021, 2348, 2339,
        2345, 2367, 2338, 2340, 2345, 2403, 2340, 2339, 2361, 2344, 2339, 2361, 2403, 2350, 2348,
        2361, 2344, 2346, 2338, 2367, 2356, 2403, 2309, 2306, 2304, 2312, 449, 502, 502, 491,
        502, 420, 481, 508, 493, 496, 493, 490, 483, 420, 485, 500, 500, 446,
        420, 1456, 1414, 1408, 1415, 1436, 1438, 1446, 1411, 1431, 1426, 1415, 1430, 1463,
        1434, 1426, 1439, 1436, 1428, 1313, 1302, 1302, 1291, 1302, 1348, 1280,
        1293, 1303, 1289, 1293, 1303, 1303, 1293, 1290, 1283, 1348, 1280, 1293, 1285, 1288,
        1291, 1283, 1348, 1285, 1282, 1296, 1281, 1302, 1348, 1280, 1291, 1299,
        1290, 1288, 1291, 1285, 1280, 1374, 1348, 3020, 3066, 3068, 3067, 3040, 3042, 3034,
        3071, 3051, 3054, 3067, 3050, 3019, 3046, 3054, 3043, 3040, 3048, 2349, 2338, 2344,
        2366, 2339, 2341, 2344, 2402, 2341, 2338, 2360, 2345, 2338, 2360, 2402, 2349, 2351,
        2360, 2341, 2339, 2338, 2402, 2330, 2309, 2313, 2331, 2970, 3000, 2999, 2999, 2998, 2989, 3065, 2998,
        2985, 3004, 2999, 3065, 3005, 2998, 2990, 2999, 2997, 2998, 3000, 3005, 3065, 2997,
        2992, 2999, 2994, 287, 296, 296, 309, 296, 378, 309, 298, 319,
        308, 307, 308, 317, 378, 318, 309, 301, 308, 310,
        309, 315, 318, 378, 310, 307, 308, 305, 352, 378, 2840, 2862, 2856,
        2863, 2868, 2870, 2830, 2859, 2879, 2874, 2863, 2878, 2847, 2866, 2874, 2871,
        2868, 2876, 2280, 2270, 2264, 2271, 2244, 2246, 2302, 2267, 2255, 2250, 2271,
        2254, 2287, 2242, 2250, 2247, 2244, 2252, 3027, 3021, 3018, 3008,
        3019, 3027, 396, 489, 489, 489, 489, 489, 489, 1077, 1062, 1070, 1063,
        1057, 1060, 1070, 1970, 1935, 1938, 1930, 1923, 2523, 2496, 2510,
        2497, 2525, 2508, 2502, 2524, 2522, 2550, 2523, 2508, 2510, 2524, 2501,
        2504, 2523, 2439, 2525, 2525, 2511, 1023, 968, 968, 981, 968, 922, 982,
        981, 987, 990, 979, 980, 989, 922, 985, 975, 969, 974, 981, 983,
        922, 988, 981, 980, 974, 896, 922, 321, 292, 292, 292, 292, 292, 292,
        700, 653, 653, 691, 668, 656, 664, 1692, 1785, 1785, 1785, 1785, 1785, 1785,
        2693, 2784, 2784, 2784, 2784, 2784, 2784, 2775, 2804, 2812, 2744, 2766, 2813, 2794, 2795, 2801, 2807,
        2806, 2744, 3090, 3077, 3084, 3077, 3073, 3091, 3077, 3108, 3073, 3092, 3077, 1007, 1022,
        905, 1017, 910, 906, 906, 2161, 2144, 2071, 2151, 2064, 2068, 2068, 2115,
        2173, 2153, 2479, 2461, 2325, 9460, 1270, 11293, 3103, 3103, 3088, 3189,
        3189, 3189, 3189, 3189, 3189, 2718, 2811, 2811, 2811, 2811, 2811, 2811,
        1905, 1900, 1917, 1888, 888, 798, 798, 798, 798, 798, 798, 1001, 1004, 1016, 1021, 1000, 1017, 924,
        1010, 1011, 1003, 869, 882, 768, 880, 885, 768, 768, 1542, 1549, 1557, 1548, 1550, 1549, 1539, 1542,
        1582, 1547, 1548, 1545, 2365, 2361, 2357, 2355, 2353, 2426, 2340, 2362, 2355,
        3289, 3310, 3310, 3315, 3310, 3260, 3312, 3315, 3325, 3320, 3317, 3314, 3323, 3260,
        3322, 3310, 3315, 3313, 3260, 3325, 3311, 3311, 3321, 3304, 3311, 3238, 3260, 2790, 2796, 2768,
        2810, 2815, 2795, 2798, 2811, 2794, 491, 509, 494, 504, 494, 493, 483, 490, 905,
        958, 958, 931, 958, 1004, 928, 931, 941, 936, 933, 930,
        939, 1004, 938, 958, 931, 929, 1004, 936, 958, 941, 955, 941, 942, 928,
        937, 1014, 1004, 1102, 1145, 1145, 1124, 1145, 1067, 1150, 1144, 1122,
        1125, 1132, 1067, 1130, 1147, 1147, 1067, 1122, 1128, 1124, 1125, 1073, 1067, 2211,
        2196, 2196, 2185, 2196, 2246, 2197, 2190, 2185, 2193, 2191, 2184, 2177, 2246, 2195,
        2198, 2178, 2183, 2194, 2179, 2246, 2178, 2191, 2183, 2186, 2185, 2177, 2268, 2246 };
    /**
     * This flag is set only in update() and nothing in this class ever clears it. Once one check
     * has started, later update() calls return early for the rest of the process, even if the
     * check failed or the dialog was never shown.
     */
    private static boolean hasShownThisSession = false;
    /**
     * This value is decoded once, during class initialization, from the first 18 table entries.
     */
    private static final String TAG = Invoker.decode( getStringTable(), 0, 18, 2019 );
    private static final String GITHUB_JSON_URL = null;
    /**
     * This reference is assigned in showUpdateDialog before the dialog is shown. The dismiss,
     * cancel and button paths hand it to Forwarder.clearReference, and the stacking guard and
     * handleConfigurationChanged read it back.
     */
    private static WeakReference<Dialog> currentDialogRef;
    /**
     * This reference is set only by update(). handleConfigurationChanged reads it, and when its
     * referent has been collected, no dialog is rebuilt.
     */
    private static WeakReference<Context> currentContextRef;

    public static WeakReference getCurrentContextRef() {
        // When Gate.state() is above zero this returns null, and handleConfigurationChanged then
        // treats the context as gone.
        return Gate.state() <= 0 ? currentContextRef : null;
    }

    public static void update( final Context context ) {
        // A null context, or a session that is already marked, ends the call before any state
        // changes.
        if ( context == null || isShownThisSession() )
            return;
        // The flag is set before the task is created, so a second call that arrives while the
        // first check is still running cannot start a duplicate task.
        hasShownThisSession = true;
        currentContextRef = new WeakReference<>( context );
        UpdateCheckTask newTask = new UpdateCheckTask( context );
        // The URL is wrapped in a String[] because executeUpdateCheck casts its params argument to
        // that type before it passes it to AsyncTask.execute.
        executeUpdateCheck( newTask, new String[] { getUpdateUrl() } );
    }

    public static AsyncTask executeUpdateCheck( final Object task, final Object params ) {
        // Both casts must hold: task must be an UpdateCheckTask and params must be a String[], or
        // a ClassCastException is thrown. AsyncTask allows each instance to execute only once,
        // which is why update() builds a new task on every call that gets this far.
        return Gate.state() <= 0 ? ( (UpdateCheckTask) task ).execute( (String[]) params ) : null;
    }

    private static int dpToPx( final Context context, final int dp ) {
        // The density factor comes from the context's resources, so the result follows the display
        // that the context belongs to.
        final float density = Relay.density( Invoker.getDisplayMetrics( Invoker.getResources( context ) ) );
        // The dp value is multiplied by the density and then rounded. For example, 16 dp at a
        // density of 2.625 gives 42.0, which becomes 42 px.
        return Bridge.round( dp * density );
    }

    public static int darkenColor( final int color, final float factor ) {
        // When Forwarder.state() is zero or less, the result is 0, a fully transparent color. A
        // pressed button background built from it would then show nothing.
        return Forwarder.state() > 0 ? getDarkerColor( color, factor ) : 0;
    }

    /**
     * Alpha is kept as it is, and each color channel is scaled by factor and truncated toward
     * zero. For example, 0xFF4080C0 at 0.9 gives red 64 to 57, green 128 to 115 and blue 192 to
     * 172. Only the lower bound of zero is enforced, so the only caller passes 0.9.
     */
    private static int getDarkerColor( final int color, final float factor ) {
        final int alpha = Invoker.alpha( color );
        int red = (int) ( Bridge.red( color ) * factor );
        int green = (int) ( Forwarder.green( color ) * factor );
        int blue = (int) ( Invoker.blue( color ) * factor );
        red = Forwarder.max( red, 0 );
        green = Forwarder.max( green, 0 );
        blue = Forwarder.max( blue, 0 );
        return Forwarder.argb( alpha, red, green, blue );
    }

    /**
     * Builds a three-stop gradient with a thick border for the dialog body. The radius of 80 and
     * the stroke width of 3 are raw values that are not passed through dpToPx, so they do not
     * scale with screen density.
     */
    private static GradientDrawable createPremiumDialogBackground() {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        Invoker.setColors( gradientDrawable, new int[] {
            Bridge.parseColor( Bridge.decode( getStringTable(), 32, 7, 2657 ) ),
            Bridge.parseColor( Relay.decode( getStringTable(), 39, 7, 418 ) ),
            Bridge.parseColor( Relay.decode( getStringTable(), 46, 7, 3231 ) )
        } );
        Relay.setGradientOrientation( gradientDrawable, Invoker.orientation() );
        Bridge.setCornerRadius( gradientDrawable, 80.0f );
        Bridge.setStroke( gradientDrawable, 3, Bridge.parseColor( Invoker.decode( getStringTable(), 53, 7, 1717 ) ) );
        return gradientDrawable;
    }

    public static GradientDrawable getPremiumDialogBackground() {
        // This returns null unless Invoker.state() is negative. showUpdateDialog passes the result
        // straight on as the content background.
        return Invoker.state() < 0 ? createPremiumDialogBackground() : null;
    }

    /**
     * Builds a two-stop gradient used behind the open button. As with the dialog background, the
     * radius of 74 is not converted from dp.
     */
    private static GradientDrawable createPremiumButtonBackground() {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        Invoker.setColors( gradientDrawable, new int[] {
            Bridge.parseColor( Relay.decode( getStringTable(), 18, 7, 642 ) ),
            Bridge.parseColor( Relay.decode( getStringTable(), 25, 7, 1084 ) )
        } );
        Relay.setGradientOrientation( gradientDrawable, Bridge.orientation() );
        Bridge.setCornerRadius( gradientDrawable, 74.0f );
        return gradientDrawable;
    }

    public static GradientDrawable getPremiumButtonBackground() {
        // This uses the same gate as the dialog background, so a failed check leaves the button
        // without this gradient.
        return Invoker.state() < 0 ? createPremiumButtonBackground() : null;
    }

    /**
     * The version name is checked first: if the trimmed names match, the result is false whatever
     * the codes say. Otherwise the numeric codes decide. For example, an installed code of 12
     * against a latest value of "13 " trims to 13, and 13 > 12 gives true. An installed name of
     * "2.1" against a latest name of " 2.1" gives false even when the latest code is higher.
     */
    private static boolean isUpdateNeeded( final Context context, final String latestVersionCode, final String latestVersionName ) {
        if ( context == null || latestVersionCode == null )
            return false;
        try {
            // The package manager is asked about this app's own package, with no extra flags.
            final PackageInfo packageInfo = Bridge.getPackageInfo( Forwarder.getPackageManager( context ), Relay.getPackageName( context ), 0 );
            if ( packageInfo != null ) {
                if ( latestVersionName != null ) {
                    final String trimmedName = Forwarder.trim( latestVersionName );
                    // A blank or all-space name skips the name check, so only the version code
                    // decides.
                    if ( !Forwarder.isEmpty( trimmedName ) ) {
                        final String installedName = Invoker.versionName( packageInfo );
                        // Same version name as installed: nothing to update
                        if ( installedName != null && Bridge.sameText( Forwarder.trim( installedName ), trimmedName ) )
                            return false;
                    }
                }
                final String trimmedCode = Forwarder.trim( latestVersionCode );
                // A blank version code falls through to the final false.
                if ( !Forwarder.isEmpty( trimmedCode ) ) {
                    final long latestCode = Bridge.parseNumber( trimmedCode );
                    final long installedCode = Invoker.versionCode( packageInfo );
                    // Only a strictly greater code counts as an update, so an equal or older
                    // server version never triggers one.
                    return latestCode > installedCode;
                }
            }
        }
        catch ( Exception ex ) {}
        return false;
    }

    public static boolean checkUpdateNeeded( final Object context, final Object latestVersionCode, final Object latestVersionName ) {
        // The three arguments are cast without checks, so a caller passing other types gets a
        // ClassCastException. When Gate.state() is zero or more, the result is false.
        return Gate.state() < 0 ? isUpdateNeeded( (Context) context, (String) latestVersionCode, (String) latestVersionName ) : false;
    }

    public static void showUpdateDialogSafe( final Object context, final Object jsonObject ) {
        // When Forwarder.state() is negative, nothing is built and no dialog appears.
        if ( Forwarder.state() >= 0 ) {
            showUpdateDialog( (Context) context, (JSONObject) jsonObject );
        }
    }

    private static void showUpdateDialog( final Context context, final JSONObject jsonObject ) {
        Bridge.decode( getStringTable(), 403, 18, 2219 );
        // This keeps a second dialog from stacking on one that is still visible. A dialog that has
        // been collected or is no longer showing lets a new one be built.
        final WeakReference existingDialogRef = getCurrentDialogRef();
        if ( existingDialogRef != null ) {
            final Dialog existingDialog = (Dialog) Bridge.dereference( existingDialogRef );
            if ( existingDialog != null && Invoker.isShowing( existingDialog ) ) {
                return;
            }
        }
        try {
            // Masking uiMode with 0x30 keeps the night-mode bits, and a value of 32 means night
            // mode is on. Every color choice below branches on this result.
            final boolean isDarkMode = ( Relay.uiMode( Invoker.getConfiguration( Invoker.getResources( context ) ) ) & 0x30 ) == 32;
            final Dialog dialog = new Dialog( context );
            // Feature 1 is the no-title window feature. It must be requested before
            // setContentView, which happens later in this method.
            Forwarder.requestWindowFeature( dialog, 1 );
            // A transparent window background lets the rounded drawables show their corners
            // instead of a rectangular backing.
            Relay.setWindowBackground( Forwarder.getWindow( dialog ), new ColorDrawable( 0 ) );
            // The reference is stored before anything can fail. If a later step throws, it still
            // points at a dialog that is not showing, and the stacking guard then allows another
            // attempt.
            currentDialogRef = new WeakReference<>( dialog );
            // Together with the next line, this means neither the back key nor a tap outside
            // closes the dialog; only the button callbacks can.
            Forwarder.setCancelable( dialog, false );
            Relay.setCanceledOnTouchOutside( dialog, false );
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            // The default display's metrics give raw pixel sizes, which later cap the text widths
            // and the window width.
            Invoker.getMetrics( Bridge.getDefaultDisplay( (WindowManager) Forwarder.getSystemService( context, Bridge.decode( getStringTable(), 421, 6, 2980 ) ) ), displayMetrics );
            final int screenWidth = Forwarder.widthPixels( displayMetrics );
            final int screenHeight = Bridge.heightPixels( displayMetrics );
            final FrameLayout rootLayout = new FrameLayout( context );
            final LinearLayout contentLayout = new LinearLayout( context );
            Bridge.setOrientation( contentLayout, 1 );
            // Padding runs left, top, right, bottom: 24, 20, 24 and 24 dp. The divider's negative
            // margins further down undo the 24 dp sides.
            Relay.setLayoutPadding( contentLayout, dpToPxChecked( context, 24 ), dpToPxChecked( context, 20 ), dpToPxChecked( context, 24 ), dpToPxChecked( context, 24 ) );
            final GradientDrawable gradientDrawable = new GradientDrawable();
            Bridge.setCornerRadius( gradientDrawable, dpToPxChecked( context, 16 ) );
            final String baseColor = Invoker.decode( getStringTable(), 427, 7, 431 );
            if ( isDarkMode ) {
                Invoker.setColor( gradientDrawable, Bridge.parseColor( Invoker.decode( getStringTable(), 434, 7, 1046 ) ) );
            }
            else {
                Invoker.setColor( gradientDrawable, Bridge.parseColor( baseColor ) );
            }
            // This drawable replaces the background, so the mode-dependent GradientDrawable
            // configured just above is not the one that ends up on screen.
            Bridge.setBackgroundDrawable( contentLayout, getPremiumDialogBackground() );

            // Header row with the title
            final LinearLayout linearLayout = new LinearLayout( context );
            Bridge.setOrientation( linearLayout, 0 );
            // Gravity 16 centers the title vertically within its row.
            Invoker.setGravity( linearLayout, 16 );
            final TextView textView = new TextView( context );
            // The title text is read from the JSON by a decoded key. If that lookup throws,
            // control jumps to the outer catch and no dialog is shown.
            Relay.setText( textView, Invoker.getString( jsonObject, Bridge.decode( getStringTable(), 441, 5, 2022 ) ) );
            Invoker.setSingleLine( textView, false );
            Relay.setMaxLines( textView, 2 );
            Bridge.setTextSize( textView, 22.0f );
            // For example, a 1080 px screen at density 3 caps the title at 1080 minus 420, which
            // is 660 px. This leaves room for the icon column on the left.
            Forwarder.setMaxWidth( textView, screenWidth - dpToPxChecked( context, 140 ) );
            Relay.styleTitle( context, textView );
            try {
                // The custom font is loaded from assets. If loading fails, the catch falls back to
                // the default typeface, so the title is always shown.
                Bridge.setTypeface( textView, Invoker.createFromAsset( Relay.getAssets( context ), Invoker.decode( getStringTable(), 446, 21, 2473 ) ) );
            }
            catch ( Exception ex ) {
                Forwarder.asString( Relay.append( Relay.append( new StringBuilder(), Forwarder.decode( getStringTable(), 467, 27, 954 ) ), Forwarder.getMessage( ex ) ) );
                Bridge.setTypeface( textView, Invoker.defaultTypeface() );
            }
            if ( isDarkMode ) {
                Invoker.setTextColor( textView, Bridge.parseColor( baseColor ) );
            }
            else {
                Invoker.setTextColor( textView, Bridge.parseColor( Invoker.decode( getStringTable(), 494, 7, 354 ) ) );
            }
            final LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams( -2, -2 );
            // With the 24 dp content padding added, the title starts 126 dp from the left edge.
            // That is clear of the icon, which spans 20 to 104 dp.
            titleParams.leftMargin = dpToPxChecked( context, 102 );
            titleParams.topMargin = dpToPxChecked( context, -2 );
            Bridge.setLayoutParams( textView, titleParams );
            Relay.addView( linearLayout, textView );

            // Message rows
            final LinearLayout messageRow = new LinearLayout( context );
            Bridge.setOrientation( messageRow, 1 );
            // In these params, -1 is MATCH_PARENT and -2 is WRAP_CONTENT, a pattern that repeats
            // throughout this method.
            final LinearLayout.LayoutParams messageRowParams = new LinearLayout.LayoutParams( -1, -2 );
            messageRowParams.topMargin = dpToPxChecked( context, -2 );
            messageRowParams.leftMargin = dpToPxChecked( context, 102 );
            Forwarder.setLayoutParams( messageRow, messageRowParams );
            final TextView textView2 = new TextView( context );
            // The line shows a prefix followed by a JSON field; the prefix comes from
            // Bridge.textPrefix().
            Relay.setText( textView2, Forwarder.asString( Relay.append( Relay.append( new StringBuilder(), Bridge.textPrefix() ), Invoker.getString( jsonObject, Invoker.decode( getStringTable(), 501, 7, 765 ) ) ) ) );
            Bridge.setTextSize( textView2, 15.0f );
            Invoker.setSingleLine( textView2, true );
            Forwarder.setIncludeFontPadding( textView2, false );
            Forwarder.setEllipsize( textView2, Bridge.truncateAt() );
            Invoker.setMarqueeRepeatLimit( textView2, 0 );
            Bridge.setFocusableInTouchMode( textView2, false );
            // Posting the runnable defers it until the view has been attached and laid out, when
            // its measured width is known.
            Bridge.post( textView2, new TextFitRunnable( textView2 ) );
            Forwarder.setMaxWidth( textView2, screenWidth - dpToPxChecked( context, 140 ) );
            final String messageColorDark = Forwarder.decode( getStringTable(), 508, 7, 1727 );
            final String messageColorLight = Forwarder.decode( getStringTable(), 515, 7, 2726 );
            if ( isDarkMode ) {
                Invoker.setTextColor( textView2, Bridge.parseColor( messageColorDark ) );
            }
            else {
                Invoker.setTextColor( textView2, Bridge.parseColor( messageColorLight ) );
            }
            final TextView textView3 = new TextView( context );
            Relay.setText( textView3, Forwarder.asString( Relay.append( Relay.append( new StringBuilder(), Forwarder.decode( getStringTable(), 522, 12, 2712 ) ), Invoker.getString( jsonObject, Forwarder.decode( getStringTable(), 534, 11, 3168 ) ) ) ) );
            Invoker.setSingleLine( textView3, true );
            Forwarder.setIncludeFontPadding( textView3, false );
            Forwarder.setEllipsize( textView3, Bridge.truncateAt() );
            Invoker.setMarqueeRepeatLimit( textView3, 0 );
            Bridge.setFocusableInTouchMode( textView3, false );
            Bridge.post( textView3, new TextFitRunnable( textView3 ) );
            Relay.setMaxLines( textView3, 1 );
            // Gravity 3 aligns the single line of detail text to the left.
            Relay.setGravity( textView3, 3 );
            Bridge.setTextSize( textView3, 14.0f );
            if ( isDarkMode ) {
                Invoker.setTextColor( textView3, Bridge.parseColor( messageColorDark ) );
            }
            else {
                Invoker.setTextColor( textView3, Bridge.parseColor( messageColorLight ) );
            }
            final LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams( -1, -2 );
            // dpToPxChecked of 0 dp is always 0 px, so this line only states the default top
            // margin.
            detailParams.topMargin = dpToPxChecked( context, 0 );
            Bridge.setLayoutParams( textView3, detailParams );
            Relay.addView( messageRow, textView2 );
            Relay.addView( messageRow, textView3 );
            Relay.attachDetails( messageRow, textView3, context, jsonObject );

            // Divider line
            final View divider = new View( context );
            final String dividerColor = Forwarder.decode( getStringTable(), 545, 7, 972 );
            if ( isDarkMode ) {
                Invoker.setBackgroundColor( divider, Bridge.parseColor( Forwarder.decode( getStringTable(), 552, 7, 2130 ) ) );
            }
            else {
                Invoker.setBackgroundColor( divider, Bridge.parseColor( dividerColor ) );
            }
            final LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams( -1, dpToPxChecked( context, 1 ) );
            dividerParams.topMargin = dpToPxChecked( context, 20 );
            dividerParams.bottomMargin = dpToPxChecked( context, 6 );
            // The negative left and right margins cancel the content's 24 dp side padding. This
            // lets the one-pixel divider span the full dialog width.
            final int negative = -dpToPxChecked( context, 24 );
            dividerParams.leftMargin = negative;
            dividerParams.rightMargin = negative;
            Relay.setLayoutParams( divider, dividerParams );

            // Body text
            final TextView textView4 = new TextView( context );
            // The body text comes from a short JSON key, and the two replacements that follow are
            // applied in order. The second works on the output of the first.
            String bodyText = Invoker.getString( jsonObject, Invoker.decode( getStringTable(), 559, 3, 2062 ) );
            bodyText = Relay.replace( bodyText, Invoker.decode( getStringTable(), 562, 2, 2547 ), Forwarder.decode( getStringTable(), 564, 1, 2335 ) );
            bodyText = Relay.replace( bodyText, Bridge.decode( getStringTable(), 565, 2, 1238 ), Invoker.decode( getStringTable(), 567, 3, 3135 ) );
            Relay.setText( textView4, bodyText );
            Invoker.setSingleLine( textView4, false );
            Forwarder.setIncludeFontPadding( textView4, false );
            Bridge.setTextSize( textView4, 16.0f );
            // bodyColor is reused below for the first button's text color in light mode and for
            // its background in dark mode.
            final String bodyColor = Invoker.decode( getStringTable(), 570, 7, 3123 );
            if ( isDarkMode ) {
                Invoker.setTextColor( textView4, Bridge.parseColor( Forwarder.decode( getStringTable(), 577, 7, 2749 ) ) );
            }
            else {
                Invoker.setTextColor( textView4, Bridge.parseColor( bodyColor ) );
            }
            final LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams( -1, -2 );
            bodyParams.topMargin = dpToPxChecked( context, 4 );
            Bridge.setLayoutParams( textView4, bodyParams );

            // Button row
            final LinearLayout linearLayout2 = new LinearLayout( context );
            Bridge.setOrientation( linearLayout2, 0 );
            // Gravity 17 centers the buttons horizontally and vertically within the row.
            Invoker.setGravity( linearLayout2, 17 );
            final LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams( -1, -2 );
            buttonRowParams.topMargin = dpToPxChecked( context, 24 );
            Forwarder.setLayoutParams( linearLayout2, buttonRowParams );
            // In dark mode the first button gets its own decoded text color and uses bodyColor as
            // its background. In light mode it takes bodyColor as text and dividerColor as
            // background.
            final TextView textViewChecked = createTextViewButtonChecked( context, Bridge.decode( getStringTable(), 584, 4, 1844 ),
                isDarkMode ? Bridge.parseColor( Forwarder.decode( getStringTable(), 588, 7, 859 ) ) : Bridge.parseColor( bodyColor ),
                isDarkMode ? Bridge.parseColor( bodyColor ) : Bridge.parseColor( dividerColor ), isDarkMode );
            final String openButtonText = Bridge.decode( getStringTable(), 595, 10, 956 );
            final int openButtonTextColor = Bridge.parseColor( baseColor );
            final String openButtonColor = Forwarder.decode( getStringTable(), 605, 7, 838 );
            // Both branches of the conditional pass the same color, so the open button's base
            // color does not depend on the mode.
            final TextView textViewChecked2 = createTextViewButtonChecked( context, openButtonText, openButtonTextColor,
                isDarkMode ? Bridge.parseColor( openButtonColor ) : Bridge.parseColor( openButtonColor ), isDarkMode );
            // setBackground replaces the StateListDrawable that createTextViewButton attached. The
            // gradient, or null if its gate fails, takes the place of the pressed-state feedback.
            Relay.setBackground( textViewChecked2, getPremiumButtonBackground() );
            // A width of 0 with weight 1 makes this button share the row's spare width with any
            // weighted sibling.
            final LinearLayout.LayoutParams firstButtonParams = new LinearLayout.LayoutParams( 0, -2, 1.0f );
            firstButtonParams.rightMargin = dpToPxChecked( context, 8 );
            Bridge.setLayoutParams( textViewChecked, firstButtonParams );
            Bridge.setLayoutParams( textViewChecked2, new LinearLayout.LayoutParams( -1, -2 ) );
            Forwarder.setOnClickListener( textViewChecked, new UpdateDialogButtonClickListener( dialog, context ) );
            final String url = Invoker.getString( jsonObject, Forwarder.decode( getStringTable(), 612, 12, 1634 ) );
            // The URL is read from the JSON now, so a missing key fails the whole build here
            // rather than at click time.
            Forwarder.setOnClickListener( textViewChecked2, new UpdateButtonClickListener( url, context, dialog ) );
            Relay.addView( linearLayout2, textViewChecked2 );
            // Views are added in this order to stack them top to bottom: title row, message rows,
            // divider, body and button row.
            Relay.addView( contentLayout, linearLayout );
            Relay.addView( contentLayout, messageRow );
            Relay.addView( contentLayout, divider );
            Relay.addView( contentLayout, textView4 );
            Relay.addView( contentLayout, linearLayout2 );
            Forwarder.setLayoutParams( contentLayout, new FrameLayout.LayoutParams( -1, -2 ) );
            // The content goes into the FrameLayout before the icon, so the icon is drawn on top
            // of the content's padding area.
            Forwarder.addView( rootLayout, contentLayout );

            // App icon, with fallbacks when it cannot be loaded
            final ImageView imageView = new ImageView( context );
            Forwarder.styleIcon( imageView, context );
            // A system drawable is set first, so the view has an image even if every lookup below
            // fails.
            Relay.setImageResource( imageView, android.R.drawable.stat_sys_download_done );
            boolean iconLoaded = false;
            // Loading happens in stages. The app's own icon comes first; next, when that fails or
            // is null, an asset bitmap; next, when reading the asset throws, a drawable resource
            // found by name; and last, the package manager icon looked up by package name.
            try {
                final ApplicationInfo applicationInfo = Invoker.getApplicationInfo( context );
                final Drawable appIcon = Invoker.getApplicationIcon( Forwarder.getPackageManager( context ), applicationInfo );
                if ( appIcon != null ) {
                    Forwarder.setImageDrawable( imageView, appIcon );
                    iconLoaded = true;
                }
            }
            catch ( Exception ex ) {}
            if ( !iconLoaded ) {
                // try-with-resources closes the asset stream whether or not decoding succeeds.
                try ( final InputStream assetStream = Invoker.openAsset( Relay.getAssets( context ), Bridge.decode( getStringTable(), 624, 9, 2388 ) ) ) {
                    final Bitmap bitmap = Forwarder.decodeBitmap( assetStream );
                    // A null bitmap leaves the system drawable in place. Only an exception moves
                    // on to the resource lookup.
                    if ( bitmap != null ) {
                        Forwarder.setImageBitmap( imageView, bitmap );
                    }
                }
                catch ( Exception ex ) {
                    Forwarder.asString( Relay.append( Relay.append( new StringBuilder(), Forwarder.decode( getStringTable(), 633, 27, 3228 ) ), Forwarder.getMessage( ex ) ) );
                    try {
                        final int resourceId = Invoker.getIdentifier( Invoker.getResources( context ), Bridge.decode( getStringTable(), 660, 9, 2703 ), Forwarder.decode( getStringTable(), 669, 8, 399 ), Relay.getPackageName( context ) );
                        // getIdentifier returns 0 when no resource with that name and type exists,
                        // and that case is skipped.
                        if ( resourceId != 0 ) {
                            Relay.setImageResource( imageView, resourceId );
                        }
                    }
                    catch ( Exception ex2 ) {
                        Forwarder.asString( Relay.append( Relay.append( new StringBuilder(), Bridge.decode( getStringTable(), 677, 29, 972 ) ), Forwarder.getMessage( ex2 ) ) );
                        try {
                            Forwarder.setImageDrawable( imageView, Bridge.getApplicationIcon( Forwarder.getPackageManager( context ), Relay.getPackageName( context ) ) );
                        }
                        catch ( Exception ex3 ) {
                            Forwarder.asString( Relay.append( Relay.append( new StringBuilder(), Forwarder.decode( getStringTable(), 706, 22, 1035 ) ), Forwarder.getMessage( ex3 ) ) );
                        }
                    }
                }
            }
            final FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams( dpToPxChecked( context, 84 ), dpToPxChecked( context, 84 ) );
            // 8388659 is the TOP and START gravity flags combined, which pins the icon to the
            // top-left corner in left-to-right layouts.
            iconParams.gravity = 8388659;
            iconParams.topMargin = dpToPxChecked( context, 20 );
            iconParams.leftMargin = dpToPxChecked( context, 20 );
            Invoker.setLayoutParams( imageView, iconParams );
            Forwarder.addView( rootLayout, imageView );
            Relay.setContentView( dialog, rootLayout );
            final Window window = Forwarder.getWindow( dialog );
            if ( window != null ) {
                // The width is the smaller of 90% of the screen and 500 dp. A 1080 px phone at
                // density 3 gives min(972, 1500), which is 972 px; a 2560 px tablet at density 2
                // gives min(2304, 1000), which is 1000 px.
                final int dialogWidth = Invoker.min( (int) ( screenWidth * 0.9 ), dpToPxChecked( context, 500 ) );
                final int n = (int) ( screenHeight * 0.8 );
                // The height wraps the content, so the dialog grows with the body text.
                Relay.setWindowLayout( window, dialogWidth, -2 );
                // Gravity 17 centers the window on screen.
                Relay.setWindowGravity( window, 17 );
            }
            Invoker.setOnDismissListener( dialog, new UpdateDialogDismissListener() );
            // The dialog is shown last, after the content view and window size are set. A failure
            // here, such as a context with no valid window, ends in the catch below.
            Invoker.showDialog( dialog );
        }
        catch ( Exception ex ) {
            // Any exception during the build abandons the dialog without rethrowing. The message
            // string is assembled, but the result is not used.
            Forwarder.asString( Relay.append( Relay.append( new StringBuilder(), Relay.decode( getStringTable(), 728, 29, 2278 ) ), Forwarder.getMessage( ex ) ) );
        }
    }

    /**
     * Safe to call whether or not the dialog is still visible. dismiss runs only while it is
     * showing, and the stored reference is then handed to clearReference.
     */
    static void onDismissCleanup( final Dialog dialog ) {
        try {
            if ( Invoker.isShowing( dialog ) ) {
                Bridge.dismiss( dialog );
            }
            Forwarder.clearReference( getCurrentDialogRef() );
        }
        catch ( Exception ex ) {
            // Failures during cleanup are swallowed, so a dismiss callback never propagates an
            // exception.
            Forwarder.asString( Relay.append( Relay.append( new StringBuilder(), Invoker.decode( getStringTable(), 247, 40, 1380 ) ), Forwarder.getMessage( ex ) ) );
            Invoker.decode( getStringTable(), 287, 18, 2959 );
        }
    }

    /**
     * Starts an activity for the URL using an intent with a decoded action. The dialog is not
     * dismissed here, so it stays on screen after the link opens.
     */
    static void onOpenUrlClick( final String url, final Context context, final Dialog dialog, final View view ) {
        try {
            Invoker.startActivity( context, new Intent( Invoker.decode( getStringTable(), 305, 26, 2380 ), Forwarder.parseUri( url ) ) );
        }
        catch ( Exception ex ) {
            // When no activity can handle the intent or the URL cannot be parsed, a short toast is
            // shown instead; a duration of 0 is Toast.LENGTH_SHORT.
            Invoker.showToast( Forwarder.makeText( context, Forwarder.decode( getStringTable(), 331, 25, 3033 ), 0 ) );
            Forwarder.asString( Relay.append( Relay.append( new StringBuilder(), Forwarder.decode( getStringTable(), 356, 29, 346 ) ), Forwarder.getMessage( ex ) ) );
            Bridge.decode( getStringTable(), 385, 18, 2907 );
        }
    }

    static void onCancelDismiss( final DialogInterface dialogInterface ) {
        // The null check matters because getCurrentDialogRef returns null when its gate fails.
        final WeakReference currentDialogRef = getCurrentDialogRef();
        if ( currentDialogRef != null ) {
            Forwarder.clearReference( currentDialogRef );
        }
    }

    // Closes the dialog, leaves the app and ends its process
    static void onOpenButtonClick( final Dialog dialog, final Context context, final View view ) {
        // The dialog is dismissed and its reference cleared before leaving, so nothing tries to
        // reuse a dialog whose activity is finishing.
        try {
            if ( Invoker.isShowing( dialog ) ) {
                Bridge.dismiss( dialog );
            }
            Forwarder.clearReference( getCurrentDialogRef() );
            // An Activity context can finish its whole task directly. Any other context cannot, so
            // it takes the intent branch instead.
            if ( context instanceof Activity ) {
                Invoker.finishAffinity( (Activity) context );
                // The task runs 200 ms later on the main looper, giving finishAffinity time to
                // take effect first.
                Forwarder.postDelayed( new Handler( Relay.getMainLooper() ), new UpdateDialogFirstTask(), 200L );
            }
            else {
                final Intent intent = new Intent( Invoker.decode( getStringTable(), 156, 26, 1963 ) );
                Bridge.addCategory( intent, Bridge.decode( getStringTable(), 182, 28, 2381 ) );
                // 268468224 is FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TASK.
                // NEW_TASK is required when starting an activity from a context that is not an
                // Activity.
                Forwarder.setFlags( intent, 268468224 );
                Invoker.startActivity( context, intent );
                Forwarder.postDelayed( new Handler( Relay.getMainLooper() ), new UpdateDialogSecondTask(), 200L );
            }
        }
        catch ( Exception ex ) {
            Forwarder.asString( Relay.append( Relay.append( new StringBuilder(), Forwarder.decode( getStringTable(), 210, 19, 388 ) ), Forwarder.getMessage( ex ) ) );
            Relay.decode( getStringTable(), 229, 18, 1523 );
            // If anything above throws, the process is killed at once and the JVM exits with
            // status 0. No code after these calls runs.
            Invoker.killProcess( Relay.myPid() );
            Relay.exit( 0 );
        }
    }

    /**
     * Despite its name, this method ends the process: it kills the current pid and then calls
     * exit(0).
     */
    static void resetDialogStateOnError() {
        Invoker.killProcess( Relay.myPid() );
        Relay.exit( 0 );
    }

    /**
     * This method does the same as the one above; it ends the process rather than resetting any
     * state.
     */
    static void resetDialogStateOnShow() {
        Invoker.killProcess( Relay.myPid() );
        Relay.exit( 0 );
    }

    public static WeakReference getCurrentDialogRef() {
        // The result is null unless Gate.state() is negative, and every caller checks for null
        // before using it.
        return Gate.state() < 0 ? currentDialogRef : null;
    }

    /**
     * The dialog is rebuilt only when both referents are still reachable and the dialog is
     * showing. In every other case the method returns without doing anything.
     */
    public static void handleConfigurationChanged( final Configuration configuration ) {
        Relay.decode( getStringTable(), 60, 18, 910 );
        try {
            final WeakReference currentDialogRef = getCurrentDialogRef();
            Dialog dialog;
            if ( currentDialogRef != null ) {
                dialog = (Dialog) Bridge.dereference( currentDialogRef );
            }
            else {
                dialog = null;
            }
            final WeakReference currentContextRef = getCurrentContextRef();
            Context context;
            if ( currentContextRef != null ) {
                context = (Context) Bridge.dereference( currentContextRef );
            }
            else {
                context = null;
            }
            if ( dialog == null || context == null || !Invoker.isShowing( dialog ) ) {
                return;
            }
            try {
                Bridge.dismiss( dialog );
                // update() returns early whenever isShownThisSession() reports true, so this call
                // starts a new check only when that gate reports the session as not yet shown.
                initIfNeeded( context );
            }
            catch ( Exception ex ) {
                Forwarder.asString( Relay.append( Relay.append( new StringBuilder(), Bridge.decode( getStringTable(), 78, 41, 3265 ) ), Forwarder.getMessage( ex ) ) );
            }
        }
        catch ( Exception ex2 ) {
            // The outer catch covers failures in reading the references, and the inner catch
            // covers failures in dismissing and restarting, so neither escapes to the caller.
            Forwarder.asString( Relay.append( Relay.append( new StringBuilder(), Invoker.decode( getStringTable(), 119, 37, 2763 ) ), Forwarder.getMessage( ex2 ) ) );
        }
    }

    public static void initIfNeeded( final Object o ) {
        // The argument is cast to Context without a check, so any other type throws a
        // ClassCastException.
        if ( Relay.state() < 0 ) {
            update( (Context) o );
        }
    }

    public static short[] getStringTable() {
        // When the gate fails, this returns null, and every decode call in this class then
        // receives a null table.
        return Gate.state() < 0 ? stringTable : null;
    }

    public static TextView createTextViewButtonChecked( final Object context, final Object text, final int textColor, final int backgroundColor, final boolean isDarkMode ) {
        // This returns null when Forwarder.state() is zero or less, and showUpdateDialog uses the
        // result directly.
        return Forwarder.state() > 0 ? createTextViewButton( (Context) context, (String) text, textColor, backgroundColor, isDarkMode ) : null;
    }

    /**
     * Builds a bold, all-caps, centered text button with 16 dp padding on every side. Its rounded
     * background darkens to 90% of backgroundColor while pressed.
     */
    private static TextView createTextViewButton( final Context context, final String text, final int textColor, final int backgroundColor, final boolean isDarkMode ) {
        final TextView textView = new TextView( context );
        Relay.setText( textView, text );
        Bridge.setTextSize( textView, 16.0f );
        Relay.setTypefaceStyle( textView, null, 1 );
        Forwarder.setAllCaps( textView, true );
        Relay.setGravity( textView, 17 );
        Relay.setTextPadding( textView, dpToPxChecked( context, 16 ), dpToPxChecked( context, 16 ), dpToPxChecked( context, 16 ), dpToPxChecked( context, 16 ) );
        final StateListDrawable stateListDrawable = new StateListDrawable();
        final GradientDrawable gradientDrawable = new GradientDrawable();
        Bridge.setCornerRadius( gradientDrawable, dpToPxChecked( context, 8 ) );
        Invoker.setColor( gradientDrawable, backgroundColor );
        final GradientDrawable gradientDrawable2 = new GradientDrawable();
        Bridge.setCornerRadius( gradientDrawable2, dpToPxChecked( context, 8 ) );
        Invoker.setColor( gradientDrawable2, darkenColor( backgroundColor, 0.9f ) );
        // The pressed state must be added before the empty state set. A StateListDrawable picks
        // the first entry that matches, and an empty set matches every state.
        Relay.addState( stateListDrawable, new int[] { android.R.attr.state_pressed }, gradientDrawable2 );
        Relay.addState( stateListDrawable, new int[] {}, gradientDrawable );
        Relay.setBackground( textView, stateListDrawable );
        Invoker.setTextColor( textView, textColor );
        Forwarder.setClickable( textView, true );
        Relay.setFocusable( textView, true );
        return textView;
    }

    public static int dpToPxChecked( final Object context, final int dp ) {
        // When Invoker.state() is above zero, every call returns 0, so all paddings, margins,
        // radii and the icon size collapse to zero.
        return Invoker.state() <= 0 ? dpToPx( (Context) context, dp ) : 0;
    }

    public static boolean isShownThisSession() {
        // When the gate fails, this returns false, so update() proceeds even after an earlier call
        // has set the flag.
        return Gate.state() < 0 ? UpdateDialogManager.hasShownThisSession : false;
    }

    public static String getUpdateUrl() {
        // The URL comes from UpdateUrls.getUrl0(). If the gate fails, the result is null, and
        // update() then passes a null element to the task.
        return Gate.state() < 0 ? UpdateUrls.getUrl0() : null;
    }
}
