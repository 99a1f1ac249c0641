/*
 * Builds and shows a one-time full-window dialog made of three card pages that swap in place: a
 * header page with a description, a checkbox and two buttons; an info page with the host app's
 * name and version, tap-to-copy donation addresses and support buttons; and a list of configured
 * apps. Callers pass an Activity and a Config to show(), which posts to the window's decor view
 * and then calls build(). build() has to run applyTheme and set the static scale factors and
 * motion flag before it creates any view, because the widget helpers and the Fog view read those
 * static fields. Page switching and the fade-out exit are closures that build() hands to the page
 * factories, and they share one pages array.
 */
package com.android.billingclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.InputStream;

/**
 * Stateless helpers plus static theme and scale state; everything runs on the main thread, where
 * show() posts its work.
 */
public class api_2 {
    /**
     * Same values as the platform MATCH_PARENT (-1) and WRAP_CONTENT (-2) layout constants.
     */
    private static final int MATCH = -1;
    private static final int WRAP = -2;
    /**
     * One duration shared by the dialog fade-in, the fade-out on exit and each page switch in
     * showPage.
     */
    private static final int FADE_MS = 150;
    /**
     * XOR-encoded text table; each string is a start..end slice that decode() turns back into
     * characters with its own key.
     */
    private static short[] encodedStrings = {10821, 10855, 10874, 10861, 22619, 22612, 22622, 22600, 22613, 22611, 22622, 22548, 22611, 22612, 22606, 22623, 22612, 22606, 22548, 22619, 22617, 22606, 22611, 22613, 22612, 22548, 22633, 22655, 22644, 22654, 22638, 22645, 19280, 19292, 19284, 19281, 19273, 19282, 19207, 15654, 15620, 15641, 15630, 15691, 15626, 15643, 15643, 15640, -25470, -25450, -25427, -25470, -25472, -25449, -25452, -25471, -26705, -26700, -26701, -26709, -26702, -19923, 19727, 19739, 19744, 19727, 19725, 19738, 19737, 19724, 18629, 18654, 18649, 18625, 18648, -16467, -16456, -16456, -29305, -29285, -29285, -29281, -29284, -29227, -29248, -29248, -28512, -28497, -28504, -28500, -28512, -28491, -28498, -28493, -28514, -28507, -28492, -28493, -28512, -28491, -28504, -28498, -28497, -28514, -28494, -28510, -28512, -28499, -28508, 14767, 14745, 14723, 14724, 14806, 14755, 14746, 14722, 14751, 14747, 14743, 14722, 14739, 14806, 14770, 14739, 14725, 14722, 14751, 14744, 14743, 14722, 14751, 14745, 14744, 14806, 14768, 14745, 14724, 14806, 14757, 14743, 14736, 14739, 14806, 14775, 14744, 14738, 14806, 14756, 14739, 14746, 14751, 14743, 14740, 14746, 14739, 14806, 14779, 14745, 14738, 14725, 14808, 14806, 14780, 14745, 14751, 14744, 14806, 14777, 14723, 14724, 14806, 14754, 14739, 14746, 14739, 14737, 14724, 14743, 14747, 14806, 14773, 14750, 14743, 14744, 14744, 14739, 14746, 14806, 14768, 14745, 14724, 14806, 14771, 14734, 14741, 14746, 14723, 14725, 14751, 14720, 14739, 14806, 14755, 14726, 14738, 14743, 14722, 14739, 14725, 14808, 14794, 14740, 14724, 14792, 14780, 14745, 14751, 14744, 14796, 14806, 14794, 14743, 14806, 14750, 14724, 14739, 14736, 14795, 14804, 14750, 14722, 14722, 14726, 14725, 14796, 14809, 14809, 14722, 14808, 14747, 14739, 14809, 14750, 14739, 14724, 14745, 14747, 14745, 14738, 14725, 14745, 14736, 14736, 14751, 14741, 14751, 14743, 14746, 14804, 14792, 14754, 14769, 14806, 14772, 14743, 14741, 14749, 14723, 14726, 14794, 14809, 14743, 14792, 14806, 6612, 14806, 14794, 14743, 14806, 14750, 14724, 14739, 14736, 14795, 14804, 14750, 14722, 14722, 14726, 14725, 14796, 14809, 14809, 14721, 14750, 14743, 14722, 14725, 14743, 14726, 14726, 14808, 14741, 14745, 14747, 14809, 14741, 14750, 14743, 14744, 14744, 14739, 14746, 14809, 14790, 14790, 14788, 14799, 14752, 14743, 14725, 14747, 14737, 14773, 14773, 14789, 14769, 14780, 14758, 14789, 14734, 14779, 14735, 14750, 14784, 14776, 14790, 14785, 14804, 14792, 14753, 14750, 14743, 14722, 14725, 14743, 14726, 14726, 14794, 14809, 14743, 14792, 10478, 10465, 10475, 10493, 10464, 10470, 10475, 10401, 10470, 10465, 10491, 10474, 10465, 10491, 10401, 10476, 10478, 10491, 10474, 10472, 10464, 10493, 10486, 10401, 10445, 10461, 10432, 10456, 10460, 10446, 10445, 10435, 10442, -13416, -13389, -13390, -13317, -13400, -13316, -13393, -13388, -13389, -13397, -13316, -13379, -13381, -13379, -13387, -13390, -7188, -7183, -7200, -7171, -4658, -4661, -4659, -4662, -4700, -4656, -4671, -4664, -4671, -4669, -4650, -4667, -4663, -13620, -7306, -12305, -12313, -2228, -5869, -5867, -5884, -5771, -5769, -8099, -8122, -8121, -4651, -4610, -4615, -4618, -4615, -4620, -4622, 14842, 15710, -7705, -7805, -7768, -7767, -7770, -7757, -7774, -7705, -7790, -7756, -7683, -7705, -1390, -1378, -1377, -1403, -1392, -1390, -1403, -1295, -1289, -1295, -1406, -1404, -1407, -1407, -1378, -1405, -1403, -5225, -5219, -5231, -5223, -5220, -12895, -12880, -12871, -12880, -12878, -12889, -12876, -12872, -4104, -4104, -12294, -4104, -4104, -12663, -12661, -12650, -12671, -12572, -12667, -12652, -12652, -12649, -7810, -7819, -7827, -7820, -7818, -7819, -7813, -7810, 23912, 23879, 23876, 23896, 23886, 18232, 1479, 1500, 1499, 1475, 1498, -24050, -24038, -24031, -24050, -24052, -24037, -24040, -24051};
    /**
     * Peak alpha for the fog blobs, set by applyTheme: 120 for the night palette and 90 for the
     * day palette.
     */
    private static int fogAlpha;
    /**
     * Layout factor set by build() from the screen's short side; it multiplies every scaled size
     * and text size.
     */
    private static float unitScale = 1;
    /**
     * System font scale clamped by build(); textView multiplies it into every text size.
     */
    private static float fontScale = 1;
    /**
     * Palette colors stay zero until applyTheme runs, so any view built before it would be
     * invisible.
     */
    private static int bgColor;
    private static int cBox;
    private static int cLine;
    private static int cText;
    private static int cSub;
    private static int sepColor;
    /**
     * Package-private so the nested drawing classes can read the current accent color.
     */
    static int accent;
    private static int onAccent;
    /**
     * Set to true right after the dialog first shows; show() then skips later calls in the same
     * process.
     */
    private static boolean sShown;
    /**
     * Result of motionOn(), stored before the pages are built; Fog.sync reads it to decide whether
     * to animate.
     */
    private static boolean sLive;
    private static String KEY_SHOWN = decode(511, 516, 1460), PREFS = decode(516, 524, -23938);

    // XOR-decodes a slice of encodedStrings.
    private static String decode(int start, int end, int key) {
        // Each output char is the table value XORed with the key and cut to 16 bits. The length is
        // end - start, so with start 511 and end 516 it yields 5 chars; end smaller than start
        // would throw on the array size.
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(cs);
    }

    /**
     * Pop-up configuration, filled through Builder; the field initializers
     * hold the defaults. Description, about text and donation note may
     * contain HTML; their links become clickable.
     */
    public static final class Config {
        /**
         * Config's own encoded table, read only by the nested decode below; it is separate from
         * the outer class's table.
         */
        private static short[] encodedStrings = {1825, 1836, 1851, 1830, 1828, 1830, 1837, 1850, 9068, 9072, 9072, 9076, 9079,
                9022, 9003, 9003, 9072, 9002, 9065, 9057, 9003, 9036, 9025, 9046, 9035, 9033, 9035, 9024, 9047, 9047,
                9003, 5458, 5459, 5454, 5465, 5446, 5442, 5401, 5466, 5465, 5457, 5465, 12459, 6040, 6126, 6141, 6122,
                6129, 6142, 6129, 6141, 6140, 6412, 6413, 6413, 6518, 6422, 6429, 6510, 6504, 6527, 6510, 5859, 5845,
                5839, 5832, 5786, 5871, 5846, 5838, 5843, 5847, 5851, 5838, 5855, 5786, 5886, 5855, 5833, 5838, 5843,
                5844, 5851, 5838, 5843, 5845, 5844, 5786, 5884, 5845, 5832, 5786, 5865, 5851, 5852, 5855, 5786, 5883,
                5844, 5854, 5786, 5864, 5855, 5846, 5843, 5851, 5848, 5846, 5855, 5786, 5879, 5845, 5854, 5833, 5780,
                5786, 5872, 5845, 5843, 5844, 5786, 5877, 5839, 5832, 5786, 5870, 5855, 5846, 5855, 5853, 5832, 5851,
                5847, 5786, 5881, 5842, 5851, 5844, 5844, 5855, 5846, 5786, 5884, 5845, 5832, 5786, 5887, 5826, 5849,
                5846, 5839, 5833, 5843, 5836, 5855, 5786, 5871, 5834, 5854, 5851, 5838, 5855, 5833, 5780, 5766, 5848,
                5832, 5764, 5872, 5845, 5843, 5844, 5760, 5786, 5766, 5851, 5786, 5842, 5832, 5855, 5852, 5767, 5784,
                5842, 5838, 5838, 5834, 5833, 5760, 5781, 5781, 5838, 5780, 5847, 5855, 5781, 5842, 5855, 5832, 5845,
                5847, 5845, 5854, 5833, 5845, 5852, 5852, 5843, 5849, 5843, 5851, 5846, 5784, 5764, 5870, 5885, 5786,
                5880, 5851, 5849, 5841, 5839, 5834, 5766, 5781, 5851, 5764, 5786, 13976, 5786, 5766, 5851, 5786, 5842,
                5832, 5855, 5852, 5767, 5784, 5842, 5838, 5838, 5834, 5833, 5760, 5781, 5781, 5837, 5842, 5851, 5838,
                5833, 5851, 5834, 5834, 5780, 5849, 5845, 5847, 5781, 5849, 5842, 5851, 5844, 5844, 5855, 5846, 5781,
                5770, 5770, 5768, 5763, 5868, 5851, 5833, 5847, 5853, 5881, 5881, 5769, 5885, 5872, 5866, 5769, 5826,
                5879, 5827, 5842, 5772, 5876, 5770, 5773, 5784, 5764, 5869, 5842, 5851, 5838, 5833, 5851, 5834, 5834,
                5766, 5781, 5851, 5764, 5085, 5057, 5057, 5061, 5062, 5007, 5018, 5018, 5057, 5019, 5080, 5072, 5018,
                5085, 5072, 5063, 5082, 5080, 5082, 5073, 5062, 5098, 5079, 5082, 5057, 9466, 9463, 9440, 9469, 9471,
                9469, 9462, 9441, 9404, 9441, 9447, 9442, 9442, 9469, 9440, 9446, 9426, 9461, 9471, 9459, 9467, 9470,
                9404, 9457, 9469, 9471, 5320, 5317, 5301, 5271, 5258, 5317, 5296, 5259, 5257, 5258, 5254, 5262, 5248,
                5249, 5317, 5322, 5317, 5284, 5249, 5270, 5317, 5283, 5271, 5248, 5248, 5317, 5288, 5258, 5249, 5337,
                5255, 5271, 5339, 5320, 5317, 5303, 5248, 5257, 5248, 5252, 5270, 5248, 5249, 5317, 5315, 5317, 5288,
                5258, 5249, 5249, 5248, 5249, 5317, 5255, 5276, 5317, 5293, 5248, 5271, 5258, 5288, 5258, 5249, 5270,
                5337, 5255, 5271, 5339, 5291, 5258, 5265, 5248, 5343, 5317, 5283, 5258, 5271, 5317, 5248, 5249, 5264,
                5254, 5252, 5265, 5260, 5258, 5259, 5252, 5257, 5317, 5264, 5270, 5248, 5317, 5258, 5259, 5257, 5276,
                5323, 5317, 5289, 5260, 5262, 5248, 5317, 5265, 5261, 5248, 5317, 5252, 5269, 5269, 5338, 5317, 5302,
                5264, 5269, 5269, 5258, 5271, 5265, 5317, 5265, 5261, 5248, 5317, 5249, 5248, 5267, 5317, 5255, 5276,
                5317, 5269, 5264, 5271, 5254, 5261, 5252, 5270, 5260, 5259, 5250, 5317, 5260, 5265, 5323, 7195, 7224,
                7201, 7218, 7287, 7224, 7202, 7205, 7287, 7200, 7224, 7205, 7228, 7272, 7287, 7188, 7224, 7225, 7204,
                7230, 7219, 7218, 7205, 7287, 7204, 7202, 7207, 7207, 7224, 7205, 7203, 7230, 7225, 7216, 7287, 7202,
                7204, 7289, 1197, 1197, 1195, 1194, 1188, 1194, 1188, 1192, 1194, 1198, 2197, 2183, 2212, 2188, 2193,
                2295, 2188, 2233, 2222, 2196, 2217, 2296, 2215, 2197, 2201, 2227, 2294, 2223, 2196, 2216, 2212, 2179,
                2176, 2226, 2295, 2182, 2224, 2229, 2186, 2296, 2186, 2212, 2187, 2297, 522, 526, 541, 618, 565, 535,
                569, 524, 522, 565, 567, 621, 559, 539, 568, 556, 519, 537, 528, 562, 549, 521, 560, 537, 615, 565, 618,
                620, 512, 553, 569, 518, 623, 549, 570, 555, 617, 566, 530, 621, 527, 525, 551, 565, 561, 570, 623, 533,
                5821, 5793, 5793, 5797, 5798, 5871, 5882, 5882, 5793, 5883, 5816, 5808, 5882, 5789, 5776, 5767, 5786,
                5784, 5786, 5777, 5766, 5766, 5882, 7790, 7768, 7746, 7779, 7746, 7765, 7762, 7703, 7761, 7768, 7749,
                7703, 7798, 7769, 7763, 7749, 7768, 7774, 7763, 7703, 7682, 7705, 7687, 7703, 7766, 7769, 7763, 7703,
                7778, 7751, 7703, 7744, 7774, 7747, 7775, 7703, 7766, 7771, 7771, 7703, 7783, 7749, 7768, 7703, 7761,
                7762, 7766, 7747, 7746, 7749, 7762, 7748, 2307, 2306, 2335, 2312, 2327, 2323, 2376, 2390, 2318, 2308,
                2312, 2313, 6946, 6932, 6926, 6959, 6926, 6937, 6942, 7003, 6967, 6930, 6927, 6942, 2691, 2734, 2734,
                2799, 2731, 2732, 2799, 2701, 2732, 2727, 2786, 2708, 2731, 2726, 2727, 2733, 2786, 2694, 2733, 2741,
                2732, 2734, 2733, 2723, 2726, 2727, 2736, 2786, 10976, 2786, 2691, 2726, 2799, 2692, 2736, 2727, 2727,
                2786, 2695, 2746, 2738, 2727, 2736, 2731, 2727, 2732, 2721, 2727, 3033, 3032, 3013, 3026, 3021, 3017,
                2962, 2959, 3028, 3038, 3026, 3027, 7621, 7640, 7639, 7622, 7618, 7619, 7636, 7635, 7606, 7622, 7652,
                7673, 2369, 2406, 2423, 2419, 2430, 2406, 2426, 2354, 2399, 2429, 2422, 2423, 2354, 10544, 2354, 2374,
                2407, 2400, 2416, 2429, 2354, 2369, 2402, 2423, 2423, 2422, 2354, 10544, 2354, 2387, 2428, 2406, 2427,
                2367, 2390, 2423, 2430, 2423, 2406, 2423, 2354, 10544, 2354, 2370, 2400, 2427, 2404, 2419, 2417, 2411,
                2361, 1957, 1956, 1977, 1966, 1969, 1973, 2030, 2034, 1960, 1954, 1966, 1967, 3238, 3223, 3230, 3223,
                3221, 3200, 3219, 3231, 3282, 3234, 3200, 3223, 3231, 3227, 3207, 3231, 6354, 6391, 6393, 6390, 6378,
                6377, 6395, 6391, 6393, 6390, 6378, 6334, 6343, 6385, 6379, 6346, 6379, 6396, 6395, 6334, 6365, 6386,
                6391, 6395, 6384, 6378, 6334, 14524, 6334, 6364, 6379, 6391, 6386, 6378, 6323, 6391, 6384, 6334, 6362,
                6385, 6377, 6384, 6386, 6385, 6399, 6394, 6381, 6334, 14524, 6334, 6349, 6387, 6385, 6385, 6378, 6390,
                6334, 6349, 6378, 6380, 6395, 6399, 6387, 6391, 6384, 6393, 2017, 2016, 2045, 2026, 2037, 2033, 1962,
                1969, 2028, 2022, 2026, 2027, 6435, 6422, 6401, 6401, 6410, 6448, 6417, 6406, 6401, 6422, 6468, 6452,
                6422, 6411};
        /**
         * Instance initializers decode the defaults anew for every Config, so a Builder that sets
         * nothing still yields fully filled fields.
         */
        String avatar = decode(31, 42, 5430), channelUrl = decode(8, 31, 8964), channelName = decode(0, 8, 1897);
        String badgeVerified = decode(42, 52, 6072), badgeSubs = decode(52, 62, 6461);
        String description = decode(62, 306, 5818);
        String supportUrl = decode(306, 331, 5045), supportEmail = decode(331, 357, 9362);
        String aboutText = decode(357, 504, 5349), donateNote = decode(504, 542, 7255);
        String binance = decode(542, 552, 1180), trc20 = decode(552, 586, 2241), ton = decode(586, 634, 607);
        String appsUrl = decode(634, 657, 5845);
        /**
         * Default app list of four entries, each built from three slices: name, description and
         * asset icon path.
         */
        App[] apps = new App[]{new App(decode(721, 733, 7035), decode(657, 709, 7735), decode(709, 721, 2407)), new App(decode(793, 805, 7574), decode(733, 781, 2754), decode(781, 793, 3005)), new App(decode(868, 884, 3314), decode(805, 856, 2322), decode(856, 868, 1985)), new App(decode(962, 976, 6500), decode(884, 950, 6302), decode(950, 962, 1925))};

        // XOR-decodes a slice of this class's encodedStrings.
        private static String decode(int start, int end, int key) {
            char[] cs = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                cs[i] = (char) (encodedStrings[start + i] ^ key);
            }
            return new String(cs);
        }

        /** Fluent factory. Chain only the calls you need, then call build(). */
        public static final class Builder {
            /**
             * Every setter mutates this one Config, and build() returns that same object, so calls
             * made after build() still change it.
             */
            private final Config c = new Config();

            /** Channel name for the header and the link opened by the accent button. */
            public Builder channel(String name, String url) {
                // A null or blank name becomes an empty string; the url goes through link(), which
                // adds a decoded prefix when a decoded marker is missing.
                c.channelName = api_2.trimOrEmpty(name);
                c.channelUrl = api_2.link(url);
                return this;
            }

            /** Optional badge chips under the title. */
            public Builder badges(String verified, String subs) {
                // page1 adds only the non-empty chips; when both are empty, no badge row is
                // created at all.
                c.badgeVerified = api_2.trimOrEmpty(verified);
                c.badgeSubs = api_2.trimOrEmpty(subs);
                return this;
            }

            /** Main text (supports HTML). Shown right above the checkbox. */
            public Builder description(String html) {
                // An empty description removes the quoted text block from the first page.
                c.description = api_2.trimOrEmpty(html);
                return this;
            }

            /** Support buttons on the second page: link and/or e-mail. */
            public Builder support(String url, String email) {
                // Each empty value hides its own button; when both are empty, page2 drops the
                // whole support section, including its divider label.
                c.supportUrl = api_2.link(url);
                c.supportEmail = api_2.trimOrEmpty(email);
                return this;
            }

            /** About text and donation note on the second page (both support HTML). */
            public Builder texts(String weSupport, String donateText) {
                // An empty about text removes that block; the donation box stays while the crypto
                // line or the note has content.
                c.aboutText = api_2.trimOrEmpty(weSupport);
                c.donateNote = api_2.trimOrEmpty(donateText);
                return this;
            }

            /** Crypto addresses, tap-to-copy. */
            public Builder crypto(String binance, String trc20, String ton) {
                // When all three are empty after trimming, page2 builds no crypto line.
                c.binance = api_2.trimOrEmpty(binance);
                c.trc20 = api_2.trimOrEmpty(trc20);
                c.ton = api_2.trimOrEmpty(ton);
                return this;
            }

            /** Avatar image path in assets. */
            public Builder avatar(String assetPath) {
                // An empty path makes page1 skip the avatar view entirely.
                c.avatar = api_2.trimOrEmpty(assetPath);
                return this;
            }

            /** Apps for the more-apps row and list; null entries are skipped. The url is opened by the list's buttons. */
            public Builder moreApps(String internalOpenUrl, App... list) {
                // Passing a null list, or only nulls, gives an empty array; page2 then hides the
                // apps row and page3 lists no rows.
                c.appsUrl = api_2.link(internalOpenUrl);
                java.util.ArrayList<App> r = new java.util.ArrayList<>();
                if (list != null)
                    for (App a : list) if (a != null) r.add(a);
                c.apps = r.toArray(new App[0]);
                return this;
            }

            public Config build() {
                // Returns the live instance rather than a copy.
                return c;
            }
        }
    }

    /** One entry of the apps list: name, one-line description and icon path in assets. */
    public static final class App {
        /**
         * Never null, because the constructor passes each value through trimOrEmpty.
         */
        final String name, desc, icon;

        public App(String name, String description, String iconPath) {
            this.name = api_2.trimOrEmpty(name);
            this.desc = api_2.trimOrEmpty(description);
            this.icon = api_2.trimOrEmpty(iconPath);
        }
    }

    /**
     * Shows the pop-up once the activity's window is ready, unless it was
     * already shown in this process, the activity is going away or the
     * stored flag says not to. A null config uses the defaults.
     */
    public static void show(android.app.Activity a, Config c) {
        // A null activity is ignored silently.
        if (a == null) return;
        // A null config falls back to a fresh default Config.
        if (c == null) c = new Config.Builder().build();
        Config cfg = c;
        final android.app.Activity activity = a;
        try {
            // Posting to the decor view defers the work until the window's current main-thread
            // work finishes; any error at this stage is swallowed.
            android.view.View root = activity.getWindow().getDecorView();
            root.post(() -> {
                try {
                    // The checks run inside the posted task because the activity may start
                    // finishing between the call and the run. sShown is read here on the main
                    // thread, after any earlier posted task has already set it.
                    if (sShown || activity.isFinishing())
                        return;
                    if (activity.isDestroyed())
                        return;
                    // Reads a boolean from a decoded private preferences file, defaulting to
                    // false; true skips the dialog.
                    boolean done = activity.getSharedPreferences(decode(48, 56, -25358), android.content.Context.MODE_PRIVATE)
                            .getBoolean(decode(56, 61, -26660), false);
                    if (done)
                        return;
                    // Errors thrown while building are swallowed by the catch below, so a failure
                    // leaves no dialog and sShown stays false.
                    build(activity, cfg);
                } catch (Throwable e) {
                }
            });
        } catch (Throwable e) {
        }
    }

    /** Shows the pop-up with the default configuration. */
    public static void purchase(android.app.Activity a) {
        // Shows the same dialog as show(a, null).
        show(a, null);
    }

    /**
     * Animated bottom overlay of each card: five accent blobs drift upward, swelling as they go,
     * on a shared 0..1 phase.
     */
    private static final class Fog extends android.view.View {
        // Each blob is a big soft radial dot; 2 of 5 move at double speed.
        static final float[]
                xPositions = {0.05f, 0.28f, 0.5f, 0.72f, 0.95f},
                OFF = {0f, 0.2f, 0.4f, 0.6f, 0.8f},
                speeds = {1f, 2f, 1f, 2f, 1f};
        /**
         * One paint holds the shader; onDraw only changes its alpha and the canvas transform for
         * each blob.
         */
        private final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        private android.animation.ValueAnimator animator;
        /**
         * Animated value in 0..1, fed by the animator and read by onDraw.
         */
        private float phase;

        Fog(Context c) {
            super(c);
            // Unit-circle gradient: accent at full alpha in the center, 102/255 (about 40%) at
            // half radius, transparent at the rim. It captures the accent once, at construction,
            // so applyTheme must already have run.
            paint.setShader(new android.graphics.RadialGradient(0, 0, 1, new int[]{api_2.withAlpha(api_2.accent, 255), api_2.withAlpha(api_2.accent, 102), api_2.withAlpha(api_2.accent, 0)}, new float[]{0f, 0.5f, 1f}, android.graphics.Shader.TileMode.CLAMP));
        }

        // Run the animation ONLY while on screen AND animations are enabled
        // system-wide; release it completely otherwise.
        private void sync() {
            // isShown() is false when any ancestor is GONE, so when showPage hides a page, that
            // page's fog stops and its animator is released.
            boolean run = sLive && isAttachedToWindow() && isShown() && getWindowVisibility() == android.view.View.VISIBLE;
            if (run && animator == null) {
                animator = android.animation.ValueAnimator.ofFloat(0, 1);
                // A 16-second loop; blobs with speed 2 complete their cycle every 8 seconds.
                animator.setDuration(16000);
                animator.setInterpolator(new android.view.animation.LinearInterpolator());
                animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
                animator.addUpdateListener(a -> {
                    // Every frame stores the new phase and requests a redraw; a restarted animator
                    // begins again at phase 0.
                    phase = (float) a.getAnimatedValue();
                    invalidate();
                });
                animator.start();
            } else if (!run && animator != null) {
                // Dropping the reference lets the next sync() build a fresh animator.
                animator.cancel();
                animator = null;
            }
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Each lifecycle callback simply re-runs sync(), which decides from the current state
            // whether to start or release the animator.
            sync();
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            sync();
        }

        @Override
        protected void onWindowVisibilityChanged(int v) {
            super.onWindowVisibilityChanged(v);
            sync();
        }

        @Override
        protected void onVisibilityChanged(android.view.View c, int v) {
            super.onVisibilityChanged(c, v);
            sync();
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            int w = getWidth(), h = getHeight();
            for (int i = 0; i < xPositions.length; i++) {
                // Example: phase 0.25 for blob 1 (speed 2, offset 0.2) gives p = (0.5 + 0.2) % 1 =
                // 0.7. x is (0.28 + sin(1.8π)·0.08)·w ≈ 0.233w, and y = (1.1 − 0.315)·h = 0.785h.
                float p = (phase * speeds[i] + OFF[i]) % 1f;
                // Each blob rises from below the bottom edge while it swells
                // and fades in and out.
                float x = (xPositions[i] + (float) Math.sin(2 * Math.PI * (OFF[i] + p)) * 0.08f) * w;
                float y = (1.1f - 0.45f * p) * h;
                // The sine is 0 at p = 0 and p = 1, so a blob fades to nothing just as it wraps.
                // At p = 0.7 with fogAlpha 120, alpha is 120·0.809 ≈ 97.
                paint.setAlpha((int) (fogAlpha * Math.sin(Math.PI * p)));
                canvas.save();
                canvas.translate(x, y);
                // At p = 0.7 the oval spans 0.384 of the width and 0.64 of the height in radius.
                // Scaling the canvas lets one unit-circle shader serve every size.
                canvas.scale(w * (0.30f + 0.12f * p), h * (0.50f + 0.20f * p));
                // Gradient is defined on the unit circle, so at scale 1 the
                // radius-1 circle exactly fills the scaled oval.
                canvas.drawCircle(0, 0, 1f, paint);
                // Restoring after each blob keeps the translate and scale from piling up across
                // the loop.
                canvas.restore();
            }
        }
    }

    // Blob centers and radii as width fractions (radius capped at the height).
    static final float[]
            BLOB_X = {0.12f, 0.50f, 0.86f},
            BLOB_RY = {0.45f, 0.55f, 0.40f};

    // Soft radial blobs centered on the bottom edge.
    private static final class Blobs extends android.view.View {
        /**
         * Draws three static half-circles of accent color, centered on the bottom edge at BLOB_X
         * fractions of the width.
         */
        private final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        private final android.graphics.Shader[] shaders = new android.graphics.Shader[BLOB_X.length];
        private final float[] centersX = new float[BLOB_X.length];
        private final float[] radii = new float[BLOB_X.length];
        /**
         * Starting at -1 forces a shader build on the first draw with a real size.
         */
        private int builtW = -1, builtH = -1;

        Blobs(Context c) {
            super(c);
        }

        // Shaders depend only on the size, so they are rebuilt only when it changes.
        private void buildShaders(int w, int h) {
            builtW = w;
            builtH = h;
            // The colors are read at build time, so the shaders keep the accent and fogAlpha that
            // were current at the last resize.
            int centerColor = api_2.withAlpha(api_2.accent, fogAlpha), edgeColor = api_2.withAlpha(api_2.accent, 0);
            for (int i = 0; i < BLOB_X.length; i++) {
                centersX[i] = BLOB_X[i] * w;
                // Example: w 300, h 110, i 0 gives center x 36 and radius min(0.45·300, 110) =
                // 110.
                radii[i] = Math.min(BLOB_RY[i] * w, h);
                shaders[i] = new android.graphics.RadialGradient(centersX[i], h, radii[i], centerColor, edgeColor, android.graphics.Shader.TileMode.CLAMP);
            }
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            int w = getWidth(), h = getHeight();
            // A zero size is skipped, since RadialGradient rejects a radius that is not positive.
            if (w <= 0 || h <= 0) return;
            if (w != builtW || h != builtH) buildShaders(w, h);
            for (int i = 0; i < BLOB_X.length; i++) {
                paint.setShader(shaders[i]);
                canvas.drawCircle(centersX[i], h, radii[i], paint);
            }
        }
    }

    // Clips its whole subtree (children included) to a rounded rect by path.
    private static final class Card extends android.widget.FrameLayout {
        /**
         * Rounded-corner clip applied to its children in dispatchDraw; it clips drawing only, not
         * touches.
         */
        private final float radius;
        private final android.graphics.Path clip = new android.graphics.Path();
        private final android.graphics.RectF rect = new android.graphics.RectF();

        Card(Context c, float radius) {
            super(c);
            this.radius = radius;
            setWillNotDraw(false);
        }

        @Override
        protected void onSizeChanged(int w, int h, int ow, int oh) {
            super.onSizeChanged(w, h, ow, oh);
            // The path is rebuilt on every resize, so it always matches the current bounds.
            clip.reset();
            rect.set(0, 0, w, h);
            clip.addRoundRect(rect, api_2.round(radius), android.graphics.Path.Direction.CW);
        }

        @Override
        protected void dispatchDraw(android.graphics.Canvas canvas) {
            canvas.save();
            // Clipping before super.dispatchDraw makes every child draw inside the rounded path.
            canvas.clipPath(clip);
            super.dispatchDraw(canvas);
            canvas.restore();
        }
    }

    // Ovals for CardDrawable: {left, top, right, bottom} as fractions of the
    // card width and of the blob band height.
    private static final float[][] BLOB_DUVS = {
        {
            0.00f,
            0.18f,
            0.58f,
            0.82f
        },
        {
            0.44f,
            -0.05f,
            0.56f,
            0.78f
        },
        {
            0.80f,
            0.25f,
            0.66f,
            0.95f
        },
    };

    // Rounded card: solid fill, colored ovals clipped to the card in a band
    // along its bottom, and a stroked border on top.
    private static final class CardDrawable extends Drawable {
        /**
         * Three paints: solid fill, stroked border, and one paint recolored for each oval.
         */
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG), edge = new Paint(Paint.ANTI_ALIAS_FLAG), blob = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final android.graphics.RectF box = new android.graphics.RectF(), inner = new android.graphics.RectF(), blobRect = new android.graphics.RectF();
        private final android.graphics.Path clip = new android.graphics.Path();
        private final float radius, strokePx, blobPx;
        private final int[] blobCol;

        CardDrawable(float radius, float stroke, float blobRadius, int fillColor, int strokeColor, int[] blobCol) {
            this.radius = radius;
            strokePx = stroke;
            blobPx = blobRadius;
            this.blobCol = blobCol;
            fill.setColor(fillColor);
            edge.setStyle(Paint.Style.STROKE);
            edge.setStrokeWidth(stroke);
            edge.setColor(strokeColor);
        }

        @Override
        protected void onBoundsChange(android.graphics.Rect bounds) {
            super.onBoundsChange(bounds);
            box.set(bounds);
            float half = strokePx / 2f;
            // Insetting by half the stroke keeps the whole border inside the bounds; a 2px stroke
            // moves each edge in by 1px.
            inner.set(box.left + half, box.top + half, box.right - half, box.bottom - half);
            clip.reset();
            clip.addRoundRect(box, radius, radius, android.graphics.Path.Direction.CW);
        }

        @Override
        public void draw(android.graphics.Canvas c) {
            c.drawRoundRect(box, radius, radius, fill);
            // The blob band is at most blobPx tall and sits on the bottom edge. Example: width 300
            // and band 100 place the first oval from x 0 to 174, and from 18 to 82 px down the
            // band.
            float w = box.width(), bh = Math.min(blobPx, box.height()), bottom = box.bottom - bh;
            c.save();
            // The ovals are clipped to the outer rounded rect, so they never cover the transparent
            // corners.
            c.clipPath(clip);
            for (int i = 0; i < BLOB_DUVS.length; i++) {
                float[] b = BLOB_DUVS[i];
                blob.setColor(blobCol[i]);
                blobRect.set(box.left + b[0] * w, bottom + b[1] * bh, box.left + b[2] * w, bottom + b[3] * bh);
                c.drawOval(blobRect, blob);
            }
            c.restore();
            // The corner radius shrinks by half the stroke so the stroke's outer edge follows the
            // fill's curve.
            c.drawRoundRect(inner, radius - strokePx / 2f, radius - strokePx / 2f, edge);
        }

        @Override
        public void setAlpha(int a) {
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter f) {
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the rounded corners leave pixels uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }

    // ───────────────────────── UI construction ─────────────────────────

    private static void build(Activity a, Config c) {
        // The palette has to be set first; badge, button and fog colors are read from it while the
        // pages are built.
        applyTheme(a);
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        // Example: 1080×2400 px at density 3 gives 360dp and a factor of 1.0. A 533dp short side
        // would give 1.48, which is clamped to 1.15.
        float shortDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
        // Scale every dp against a 360dp short side, clamped so big/small
        // screens don't run away.
        unitScale = api_2.clamp(shortDp / 360f, 0.85f, 1.15f);
        // Respect the system font-size setting too, but keep it bounded.
        fontScale = api_2.clamp(a.getResources().getConfiguration().fontScale, 0.90f, 1.20f);
        // Stored before the pages exist, so each Fog's first sync sees the final value.
        sLive = motionOn(a);
        // Card width: 90% of the screen, capped at 420dp. At 1080px and density 3 this is min(972,
        // 1260) = 972px.
        int W = Math.min((int) (dm.widthPixels * 0.90f), api_2.dpToPx(a, 420));
        // Page height cap: 92% of the screen height minus 2dp, but at least 160dp. A 2400px screen
        // at density 3 gives max(480, 2202) = 2202px.
        final int maxH = Math.max(api_2.dpToPx(a, 160), (int) (dm.heightPixels * 0.92f) - api_2.dpToPx(a, 2));
        // The lambdas below capture this array before it is filled; they run only on later taps,
        // when all three slots are set.
        final View[] pages = new View[3];
        final Dialog d = new Dialog(a) {
            @Override
            public void onBackPressed() { // back returns to the first page
                // Back on page 0 does nothing, because super is never called and the dialog is not
                // cancelable.
                if (pages[0] != null && pages[0].getVisibility() != View.VISIBLE) api_2.showPage(pages, 0);
            }
        };
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps do not close the dialog; the exit closure is the only path that dismisses
        // it.
        d.setCancelable(false);
        Window w = d.getWindow();
        if (w == null) return;
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window fills the screen with a transparent background and a 60% dim; the root then
        // centers the card.
        w.setLayout(MATCH, MATCH);
        w.setDimAmount(0.6f);

        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Close = fade the whole content out, then dismiss.
        final Runnable exit = () -> root.animate().alpha(0f).setDuration(FADE_MS).withEndAction(() -> api_2.safeDismiss(d)).start();
        // Wiring: the dots on page 0 open page 1, page 1's back returns to 0 and its apps row
        // opens page 2, and page 2's back returns to 0.
        pages[0] = page1(a, c, maxH, () -> showPage(pages, 1), exit);
        pages[1] = page2(a, c, maxH, W, () -> showPage(pages, 0), () -> showPage(pages, 2));
        pages[2] = page3(a, c, maxH, () -> showPage(pages, 0));
        // All pages share one host; only the first starts visible.
        FrameLayout host = new FrameLayout(a);
        for (int i = 0; i < pages.length; i++) {
            // Hidden pages are GONE rather than INVISIBLE, so the host wraps around the visible
            // page alone.
            if (i > 0) pages[i].setVisibility(View.GONE);
            host.addView(pages[i], new FrameLayout.LayoutParams(W, WRAP));
        }
        // Accent strip above the card, fading out from left to right.
        View seam = new View(a);
        // Left-to-right gradient from full accent through alpha 89 (about 35%) to transparent.
        seam.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{api_2.withAlpha(api_2.accent, 255), api_2.withAlpha(api_2.accent, 89), api_2.withAlpha(api_2.accent, 0)}));
        root.addView(seam, new LinearLayout.LayoutParams(MATCH, api_2.dpToPx(a, 2)));
        root.addView(host, new LinearLayout.LayoutParams(W, WRAP));
        d.setContentView(root, new ViewGroup.LayoutParams(MATCH, MATCH));
        // The root starts transparent and fades in after show(). sShown is set only once show()
        // returns, so a failure there leaves it false.
        root.setAlpha(0f);
        d.show();
        sShown = true;
        root.animate().alpha(1f).setDuration(FADE_MS).start();
    }

    private static void showPage(View[] pages, int i) {
        // Tapping toward the page that is already visible does nothing, so its fade does not
        // restart.
        if (pages[i].getVisibility() == View.VISIBLE) return;
        for (View p : pages) {
            p.animate().cancel(); // never inherit a stale fade's alpha/visibility
            p.setAlpha(1f);
            p.setVisibility(p == pages[i] ? View.VISIBLE : View.GONE);
        } // same fade as the dialog open/close
        // Only the target fades in; the other pages switch to GONE at once.
        pages[i].setAlpha(0f);
        pages[i].animate().alpha(1f).setDuration(FADE_MS).start();
    }

    private static View page1(Activity a, Config c, int maxH, Runnable toBack, Runnable exit) {
        // One-element arrays let the click lambdas read and change the flags.
        final boolean[] toggleOn = {false};
        final boolean[] done = {false}; // guards against leaving twice
        // Outer padding of 16 scaled units on every side of the first page.
        LinearLayout col = col(a, api_2.scale(a, 16));

        // Header: avatar + bold title + badge chips.
        LinearLayout header = row(a);
        // The 48dp end padding equals the width of the corner view that page() places top-right.
        header.setPadding(0, 0, api_2.dpToPx(a, 48), 0); // room for the dots button
        if (!c.avatar.isEmpty()) {
            int s = api_2.scale(a, 52);
            // Avatar of 52 scaled units, with a 12-unit gap before the title column.
            header.addView(api_2.avatar(a, c.avatar, s), api_2.lp(s, s, 0, 0, api_2.scale(a, 12), 0));
        }
        LinearLayout titleCol = col(a, 0);
        // Title at 20 units, bold, kept to one ellipsized line.
        titleCol.addView(api_2.oneLine(api_2.textView(a, c.channelName, cText, 20, true)));
        if (!c.badgeVerified.isEmpty() || !c.badgeSubs.isEmpty()) {
            LinearLayout b = row(a);
            if (!c.badgeVerified.isEmpty()) b.addView(api_2.badge(a, c.badgeVerified));
            if (!c.badgeSubs.isEmpty())
                b.addView(api_2.badge(a, c.badgeSubs), api_2.lp(-2, -2, b.getChildCount() == 0 ? 0 : api_2.scale(a, 6), 0, 0, 0));
            titleCol.addView(b, api_2.lp(-2, -2, 0, api_2.scale(a, 5), 0, 0));
        }
        // Zero width with weight 1 gives the title column the leftover width, which lets the
        // one-line title ellipsize instead of pushing past the padding.
        header.addView(titleCol, api_2.lp(0, -2, 0, 0, 0, 0, 1));
        col.addView(header);
        col.addView(api_2.separator(a));
        if (!c.description.isEmpty()) col.addView(api_2.quote(a, api_2.text(a, c.description, cSub, 11)), api_2.lp(MATCH, WRAP, 0, api_2.scale(a, 4), 0, 0));
        // Checkbox row with a decoded label; it flips toggleOn, which the buttons read at tap
        // time.
        col.addView(api_2.checkRow(a, decode(386, 402, -13348), toggleOn), api_2.lp(MATCH, WRAP, 0, api_2.scale(a, 10), 0, 0));

        // Two buttons: the neutral one only closes, the accent one also opens the channel link.
        TextView skip = api_2.btn(a, decode(402, 406, -7255), cText, api_2.neutral(a)), link = api_2.btn(a, decode(406, 419, -4732), onAccent, api_2.accent(a));
        // Both buttons go through leave(); the accent one also passes the channel url to open.
        skip.setOnClickListener(v -> api_2.leave(a, toggleOn[0], null, exit, done));
        link.setOnClickListener(v -> api_2.leave(a, toggleOn[0], c.channelUrl, exit, done));
        LinearLayout buttons = row(a);
        buttons.addView(skip, api_2.lp(0, WRAP, 0, 0, 0, 0, 1));
        // Weights 1 and 2 split the row so the accent button gets two thirds of the width left
        // after the 8-unit gap.
        buttons.addView(link, api_2.lp(0, WRAP, api_2.scale(a, 8), 0, 0, 0, 2));
        col.addView(buttons, api_2.lp(MATCH, WRAP, 0, api_2.scale(a, 12), 0, 0));

        // The dots view becomes page()'s top-right corner control and opens page 1.
        return api_2.page(a, col, maxH, api_2.dots(a, toBack));
    }

    private static View page2(Activity a, Config c, int maxH, int W, Runnable menu, Runnable openApps) {
        // Padding is kept in a variable because the apps row is given the width minus both
        // paddings.
        int pad = api_2.scale(a, 12);
        LinearLayout col = col(a, pad);

        // Header: app icon + name/version, with the back button on the right.
        LinearLayout head = row(a);
        // Fallbacks: the package name stands in for the label, and the version stays empty if the
        // package lookup fails.
        String appName = a.getPackageName(), ver = "";
        try {
            android.content.pm.PackageManager pm = a.getPackageManager();
            android.content.pm.PackageInfo pi = pm.getPackageInfo(a.getPackageName(), 0);
            appName = pm.getApplicationLabel(pm.getApplicationInfo(a.getPackageName(), 0)).toString();
            // From API 28 the long version code is used; older systems read the int field.
            long code = android.os.Build.VERSION.SDK_INT >= 28 ? pi.getLongVersionCode() : pi.versionCode;
            // The version text is assembled from decoded pieces around versionName, or a decoded
            // fallback when it is null, and the version code.
            ver = decode(419, 420, -13638) + (pi.versionName == null ? decode(420, 421, -7351) : pi.versionName) + decode(421, 423, -12337) + code + decode(423, 424, -2203);
            android.widget.ImageView ic = new android.widget.ImageView(a);
            ic.setImageDrawable(pm.getApplicationIcon(a.getPackageName()));
            ic.setPadding(api_2.scale(a, 3), api_2.scale(a, 3), api_2.scale(a, 3), api_2.scale(a, 3));
            ic.setBackground(api_2.shape(cBox, cLine, api_2.dpToPx(a, 1), api_2.round(api_2.scale(a, 10))));
            // Clipped to the same 10-unit radius as its bordered background, so the icon corners
            // match.
            api_2.clip(ic, api_2.scale(a, 10));
            // The icon is added only when the whole block succeeds; any exception leaves the
            // header without it.
            head.addView(ic, api_2.lp(api_2.scale(a, 32), api_2.scale(a, 32), 0, 0, api_2.scale(a, 10), 0));
        } catch (Throwable ignored) {
        }
        LinearLayout tc = col(a, 0);
        tc.addView(api_2.oneLine(api_2.textView(a, appName, cText, 13, true)));
        // The version line is skipped when the lookup failed.
        if (!ver.isEmpty()) tc.addView(api_2.textView(a, ver, cSub, 10, false));
        head.addView(tc);
        // topBar puts the back control at the row's end; tapping it runs menu, which returns to
        // page 0.
        col.addView(api_2.topBar(a, head, menu));
        col.addView(api_2.separator(a));

        if (!c.aboutText.isEmpty()) col.addView(api_2.text(a, c.aboutText, cSub, 11));

        // More-apps row, only when apps are configured.
        if (c.apps.length > 0)
            col.addView(api_2.moreApps(a, c, W - 2 * pad, openApps), api_2.lp(MATCH, WRAP, 0, api_2.scale(a, 10), 0, 0));

        // ── Donate + Support ──
        final TextView copied = api_2.textView(a, "", cSub, 10, false);
        copied.setVisibility(View.GONE);
        // Addresses in a fixed order (binance, trc20, ton), each only if set.
        final boolean crypto = !c.binance.isEmpty() || !c.trc20.isEmpty() || !c.ton.isEmpty();
        // Decoded labels matched by index with the three addresses.
        final String[] labels = new String[]{decode(432, 439, -4713), decode(424, 429, -5817), decode(429, 432, -8183)}, addrs = new String[]{c.binance, c.trc20, c.ton};
        android.text.SpannableStringBuilder sp = new android.text.SpannableStringBuilder();
        // A decoded heading opens the crypto line when at least one address is set.
        if (crypto) api_2.tint(sp, decode(439, 453, -7737), cText);
        boolean first = true;
        for (int i = 0; i < 3; i++)
            if (!addrs[i].isEmpty()) {
                // A decoded separator in cSub comes before every shown address except the first.
                // With only trc20 and ton set, the line reads heading, trc20 label, separator, ton
                // label.
                if (!first) api_2.tint(sp, decode(483, 488, -4136), cSub);
                int s = sp.length();
                sp.append(labels[i]);
                // The span covers only the label text, and tapping it copies the full address, not
                // the label.
                sp.setSpan(api_2.copy(a, labels[i], addrs[i], copied), s, sp.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                first = false;
            }
        // The quoted box is built when there is a note, addresses, or both.
        if (!c.donateNote.isEmpty() || crypto) {
            LinearLayout dbox = api_2.col(a, 0);
            if (!c.donateNote.isEmpty()) dbox.addView(api_2.text(a, c.donateNote, cSub, 10));
            if (crypto) {
                TextView cTv = api_2.textView(a, sp, cSub, 9, false);
                // LinkMovementMethod lets the ClickableSpans receive taps; the transparent
                // highlight removes the press tint.
                cTv.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
                cTv.setHighlightColor(Color.TRANSPARENT);
                // The top margin is added only when the note sits above the addresses.
                dbox.addView(cTv, api_2.lp(WRAP, WRAP, 0, c.donateNote.isEmpty() ? 0 : api_2.scale(a, 4), 0, 0));
                dbox.addView(copied, api_2.lp(WRAP, WRAP, 0, api_2.scale(a, 2), 0, 0));
            }
            LinearLayout dq = api_2.quote(a, dbox);
            // Replaces quote()'s default 10-unit padding with a tighter one.
            dq.setPadding(api_2.scale(a, 8), api_2.scale(a, 6), api_2.scale(a, 8), api_2.scale(a, 6));
            col.addView(dq, api_2.lp(MATCH, WRAP, 0, api_2.scale(a, 10), 0, 0));
        }

        // Support: divider label, then the buttons.
        boolean haveEmail = !c.supportEmail.isEmpty(), haveUrl = !c.supportUrl.isEmpty();
        if (haveEmail || haveUrl) {
            // Decoded divider label with rules on both sides and scaled margins above and below.
            col.addView(api_2.label(a, decode(453, 470, -1327)), api_2.lp(MATCH, WRAP, 0, api_2.scale(a, 10), 0, api_2.scale(a, 8)));
            LinearLayout r = row(a);
            if (haveEmail) {
                TextView em = api_2.btn(a, decode(470, 475, -5168), cText, api_2.neutral(a));
                em.setOnClickListener(v -> api_2.email(a, c.supportEmail));
                r.addView(em, api_2.lp(0, WRAP, 0, 0, 0, 0, 1));
            }
            if (haveUrl) {
                TextView su = api_2.btn(a, decode(475, 483, -12811), cText, api_2.neutral(a));
                su.setOnClickListener(v -> api_2.open(a, c.supportUrl));
                // Both buttons have weight 1, so they split the row equally; the gap appears only
                // when the email button precedes this one.
                r.addView(su, api_2.lp(0, WRAP, haveEmail ? api_2.scale(a, 8) : 0, 0, 0, 0, 1));
            }
            col.addView(r);
        }

        return api_2.page(a, col, maxH, null);
    }

    private static View page3(Activity a, Config c, int maxH, Runnable menu) {
        LinearLayout col = col(a, api_2.scale(a, 12));
        // Decoded title; the back control returns to page 0.
        col.addView(api_2.topBar(a, api_2.textView(a, decode(488, 497, -12604), cText, 13, true), menu));
        // One row per app: icon, name, description and an open button.
        int iconPx = api_2.scale(a, 34);
        for (App ap : c.apps) {
            // Each row is preceded by a separator, including the first one, under the title.
            col.addView(api_2.separator(a));
            LinearLayout r = row(a);
            r.addView(api_2.icon(a, ap.icon, iconPx, api_2.scale(a, 9)), api_2.lp(iconPx, iconPx, 0, 0, api_2.scale(a, 10), 0));
            LinearLayout t = col(a, 0);
            t.addView(api_2.oneLine(api_2.textView(a, ap.name, cText, 10, true)));
            if (!ap.desc.isEmpty()) t.addView(api_2.textView(a, ap.desc, cSub, 10, false));
            r.addView(t, api_2.lp(0, WRAP, 0, 0, 0, 0, 1));
            // Each row's button opens c.appsUrl, the same url for every row.
            TextView list = api_2.btn(a, decode(497, 505, -7878), onAccent, api_2.accent(a));
            // smaller text than the regular buttons
            list.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9 * unitScale * fontScale);
            list.setPadding(api_2.scale(a, 8), 0, api_2.scale(a, 8), 0);
            list.setOnClickListener(v -> api_2.open(a, c.appsUrl));
            // A fixed height of 26 scaled units, smaller than the 44dp minimum of the main
            // buttons.
            r.addView(list, api_2.lp(WRAP, api_2.scale(a, 26), api_2.scale(a, 8), 0, 0, 0));
            col.addView(r);
        }
        return api_2.page(a, col, maxH, null);
    }

    // Card with the page content and the fog at its bottom, inside a scroll
    // view whose height is capped at maxH. The corner view sits top-right.
    private static View page(Activity a, View content, int maxH, View corner) {
        // The corner radius is 22dp and is not multiplied by unitScale.
        float r = api_2.dpToPx(a, 22);
        FrameLayout card = new FrameLayout(a);
        card.setBackground(api_2.shape(bgColor, cLine, api_2.dpToPx(a, 1), api_2.round(r)));
        // The outline clip keeps the fog and content inside the rounded corners.
        api_2.clip(card, r);
        card.addView(content, new FrameLayout.LayoutParams(MATCH, WRAP));
        // Added after the content, so the fog draws over the bottom 110 scaled units of it.
        card.addView(new Fog(a), new FrameLayout.LayoutParams(MATCH, api_2.scale(a, 110), Gravity.BOTTOM));
        if (corner != null) {
            // The 48dp corner view is added last, so it draws above and takes touches before the
            // content beneath.
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(api_2.dpToPx(a, 48), api_2.dpToPx(a, 48), Gravity.TOP | Gravity.END);
            p.setMargins(0, api_2.dpToPx(a, 2), api_2.dpToPx(a, 2), 0);
            card.addView(corner, p);
        }
        ScrollView scroll = new ScrollView(a) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                // AT_MOST lets a short card keep its own height, while a taller card is held at
                // maxH and scrolls. With maxH 2202px, a 2500px card scrolls its last 298px.
                super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxH, View.MeasureSpec.AT_MOST));
            }
        };
        scroll.setVerticalScrollBarEnabled(false);
        scroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scroll.addView(card, new FrameLayout.LayoutParams(MATCH, WRAP));
        return scroll;
    }

    // ───────────────────────── widget helpers ─────────────────────────

    // Scales a base size by the global layout factor.
    private static int scale(Activity a, float dp) {
        // Example: scale(16) with unitScale 1.1 at density 3 gives 16·1.1·3 = 52.8, which rounds
        // to 53px.
        return api_2.dpToPx(a, dp * unitScale);
    }

    private static float clamp(float v, float lo, float hi) {
        // Example: clamp(1.48, 0.85, 1.15) gives 1.15.
        return Math.max(lo, Math.min(hi, v));
    }

    private static int withAlpha(int color, int alpha) {
        // Keeps the RGB bits and replaces the alpha byte. Example: 0xFF0A9ED0 with alpha 102 gives
        // 0x660A9ED0.
        return color & 0xffffff | alpha << 24;
    }

    private static boolean motionOn(android.content.Context c) {
        try {
            // Reads a decoded global float setting, defaulting to 1 when it is absent; any value
            // above 0 enables motion.
            return android.provider.Settings.Global.getFloat(c.getContentResolver(), decode(86, 109, -28479), 1f) > 0;
        } catch (Throwable e) {
            return true;
        }
    }

    // On Android 11+ a non-browser handler is tried first, then any handler.
    static void open(Activity a, String url) {
        // A null or empty url does nothing.
        if (url == null || url.isEmpty()) return;
        Uri uri = Uri.parse(url);
        try {
            // Decoded intent action used for both attempts below.
            String action = decode(109, 353, 14838);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                try {
                    // Adds a decoded category and FLAG_ACTIVITY_REQUIRE_NON_BROWSER; with only
                    // browsers matching, the start throws ActivityNotFoundException and falls
                    // through.
                    a.startActivity(new Intent(action, uri).addCategory(decode(353, 386, 10383)).addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER));
                    return;
                } catch (ActivityNotFoundException ignored) {
                }
            }
            // Plain start with the same action and uri; any failure here is swallowed by the outer
            // catch.
            a.startActivity(new Intent(action, uri));
        } catch (Throwable t) {
        }
    }

    // Dismisses only while showing; errors from a gone window are swallowed.
    private static void safeDismiss(Dialog d) {
        try {
            // Checking isShowing first avoids dismissing a dialog that is already gone.
            if (d.isShowing()) d.dismiss();
        } catch (Throwable ignored) {
        }
    }

    // Stores the checked flag if set, opens the link (if any), then closes.
    // The done flag ignores repeated taps.
    private static void leave(Activity a, boolean on, String url, Runnable exit, boolean[] done) {
        // The first call sets the flag, so a second tap during the fade-out returns here.
        if (done[0]) return;
        done[0] = true;
        if (on) {
            // Writes true under a decoded key in a decoded private preferences file; apply()
            // commits asynchronously.
            a.getSharedPreferences(decode(62, 70, 19839), Context.MODE_PRIVATE).edit().putBoolean(decode(70, 75, 18614), true).apply();
        }
        // The neutral button passes null and so opens nothing.
        if (url != null) open(a, url);
        // The exit fade starts after the link launch, so the dialog fades while the other activity
        // starts.
        exit.run();
    }

    private static String link(String in) {
        // A null input gives an empty string, and an empty result is returned without the prefix.
        String u = trimOrEmpty(in);
        if (!u.isEmpty() && !u.contains(decode(75, 78, -16489))) u = decode(78, 86, -29201) + u;
        return u;
    }

    private static String trimOrEmpty(String s) {
        // A null input becomes an empty string; anything else is trimmed.
        return s == null ? "" : s.trim();
    }

    private static LinearLayout col(Activity a, int padPx) {
        LinearLayout c = new LinearLayout(a);
        c.setOrientation(LinearLayout.VERTICAL);
        // The same padding goes on all four sides.
        c.setPadding(padPx, padPx, padPx, padPx);
        return c;
    }

    private static LinearLayout row(Activity a) {
        LinearLayout r = new LinearLayout(a);
        // LinearLayout defaults to horizontal, so this only centers children vertically.
        r.setGravity(Gravity.CENTER_VERTICAL);
        return r;
    }

    private static LinearLayout.LayoutParams lp(int w, int h, int left, int top, int right, int bottom) {
        // Weight 0: children keep their own measured size along the row.
        return lp(w, h, left, top, right, bottom, 0);
    }

    private static LinearLayout.LayoutParams lp(int w, int h, int left, int top, int right, int bottom, float weight) {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w, h, weight);
        // Start and end margins swap sides in right-to-left layouts.
        p.setMarginStart(left);
        p.topMargin = top;
        p.setMarginEnd(right);
        p.bottomMargin = bottom;
        return p;
    }

    private static int dpToPx(Activity a, float dp) {
        // Example: 1dp at density 2.625 is 2.625px, which rounds to 3.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, a.getResources().getDisplayMetrics()));
    }

    private static float[] round(float r) {
        // Eight values, an x and a y radius for each of the four corners.
        return new float[]{r, r, r, r, r, r, r, r};
    }

    // Decodes an asset image, subsampled by powers of two down to about twice maxPx.
    private static Bitmap asset(android.content.Context c, String path, int maxPx) {
        // An empty path returns null without touching the assets; a missing asset throws and is
        // caught below.
        if (path.isEmpty()) return null;
        try {
            BitmapFactory.Options bo = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            bo.inJustDecodeBounds = true;
            try (InputStream in = c.getAssets().open(path)) {
                BitmapFactory.decodeStream(in, null, bo);
            }
            // The target is twice the requested size, and at least 1 so maxPx 0 cannot stall the
            // loop. A source with no readable size returns null.
            int src = Math.max(bo.outWidth, bo.outHeight), target = Math.max(1, maxPx * 2);
            if (src <= 0) return null;
            bo.inJustDecodeBounds = false;
            bo.inSampleSize = 1;
            while (src / (bo.inSampleSize * 2) >= target) bo.inSampleSize *= 2;
            // The stream is reopened because the bounds pass already consumed the first one.
            try (InputStream in = c.getAssets().open(path)) {
                return BitmapFactory.decodeStream(in, null, bo);
            }
        } catch (Throwable t) {
            return null;
        }
    }

    private static LinearLayout quote(Activity a, View content) {
        // The corner radius is 14 scaled units, cast to float for the radii array.
        float r = api_2.scale(a, 14);
        LinearLayout c = new LinearLayout(a);
        c.setOrientation(LinearLayout.VERTICAL);
        c.setGravity(Gravity.CENTER_VERTICAL);
        int p = api_2.scale(a, 10);
        c.setPadding(p, p, p, p);
        c.setBackground(api_2.shape(cBox, cLine, api_2.dpToPx(a, 1), new float[]{0, 0, r, r, 0, 0, r, r})); // top-left and bottom-right corners stay square
        c.addView(content, api_2.lp(MATCH, WRAP, 0, 0, 0, 0));
        return c;
    }

    // Back button on the right of a header row; the round glyph is only decoration.
    private static View topBar(Activity a, View child, Runnable onClick) {
        // A 48dp touch target with a decoded content description; it runs onClick.
        FrameLayout body = new FrameLayout(a);
        body.setContentDescription(decode(505, 510, 23851));
        api_2.clickable(body, onClick);
        TextView close = api_2.textView(a, decode(510, 511, 24621), cSub, 13, true);
        close.setGravity(Gravity.CENTER);
        close.setBackground(api_2.shape(cBox, cLine, api_2.dpToPx(a, 1), api_2.round(api_2.scale(a, 15))));
        // The glyph is hidden from accessibility, so screen readers announce only the described
        // target.
        close.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        body.addView(close, new FrameLayout.LayoutParams(api_2.scale(a, 30), api_2.scale(a, 30), Gravity.CENTER));
        LinearLayout r = row(a);
        r.addView(child, api_2.lp(0, WRAP, 0, 0, 0, 0, 1));
        r.addView(body, api_2.lp(api_2.dpToPx(a, 48), api_2.dpToPx(a, 48), api_2.scale(a, 4), 0, 0, 0));
        return r;
    }

    private static TextView textView(Activity a, CharSequence s, int color, float sp, boolean bold) {
        TextView t = new TextView(a);
        t.setText(s);
        t.setTextColor(color);
        // The size is given in DIP times both factors. Example: 11 × 1.15 × 1.2 ≈ 15.2dp.
        t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp * unitScale * fontScale);
        // Every text in the dialog uses the monospace family.
        t.setTypeface(Typeface.MONOSPACE, bold ? Typeface.BOLD : Typeface.NORMAL);
        return t;
    }

    private static TextView oneLine(TextView t) {
        t.setSingleLine(true);
        // Long text is cut with an ellipsis at the end.
        t.setEllipsize(TextUtils.TruncateAt.END);
        return t;
    }

    // Small badge chip in the accent color.
    private static TextView badge(Activity a, String text) {
        // 8-unit bold text in the accent color.
        TextView b = textView(a, text, accent, 8, true);
        b.setSingleLine(true);
        b.setPadding(api_2.scale(a, 6), api_2.scale(a, 3), api_2.scale(a, 6), api_2.scale(a, 3));
        b.setBackground(api_2.shape(api_2.withAlpha(accent, 34), 0, 0, api_2.round(api_2.scale(a, 6)))); // 13% accent tint
        return b;
    }

    // Three vertical dots drawn on a canvas; the click opens the second page.
    private static View dots(Activity a, Runnable onClick) {
        View v = new View(a) {
            private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas c) {
                // u combines density and unitScale. At density 3 and factor 1, the dots sit 21px
                // apart with a 7.8px radius.
                float u = getResources().getDisplayMetrics().density * unitScale;
                p.setColor(accent);
                for (int i = -1; i <= 1; i++) // 3 dots, evenly spaced
                    c.drawCircle(getWidth() / 2f, getHeight() / 2f + i * 7 * u, 2.6f * u, p);
            }
        };
        // Decoded content description for the dots control.
        v.setContentDescription(decode(0, 4, 10760));
        clickable(v, onClick);
        return v;

    }

    private static TextView btn(Activity a, String text, int fg, GradientDrawable fill) {
        // 11-unit bold text; the caller's fill supplies the button shape.
        TextView b = textView(a, text, fg, 11, true);
        b.setSingleLine(true);
        b.setGravity(Gravity.CENTER);
        b.setPadding(api_2.scale(a, 8), 0, api_2.scale(a, 8), 0);
        // 44dp minimum height, not scaled by unitScale.
        b.setMinHeight(api_2.dpToPx(a, 44));
        // The ripple uses cText at alpha 46 (about 18%) over the given fill; with no mask, the
        // fill bounds the ripple.
        b.setBackground(new RippleDrawable(ColorStateList.valueOf(api_2.withAlpha(cText, 46)), fill, null));
        // Sets only the clickable and focusable flags; callers attach their own listener
        // afterwards.
        clickable(b, null);
        return b;
    }

    private static void clickable(View v, Runnable action) {
        // With a null action, the view becomes clickable and focusable but gets no listener.
        v.setClickable(true);
        v.setFocusable(true);
        if (action != null) {
            v.setOnClickListener(x -> action.run());
        }
    }

    private interface Accent {
        void apply(int px);
    }

    private static LinearLayout label(Activity a, String text) {
        LinearLayout r = row(a);
        // Both rules take weight 1, so they split the space on either side of the text equally.
        r.addView(api_2.rule(a), api_2.lp(0, api_2.dpToPx(a, 1), 0, 0, api_2.scale(a, 8), 0, 1));
        r.addView(api_2.textView(a, text, cSub, 10, true));
        r.addView(api_2.rule(a), api_2.lp(0, api_2.dpToPx(a, 1), api_2.scale(a, 8), 0, 0, 0, 1));
        return r;
    }

    private static View rule(Activity a) {
        View r = new View(a);
        // Uses the translucent separator color from the palette.
        r.setBackgroundColor(sepColor);
        return r;
    }

    private static View separator(Activity a) {
        View v = rule(a);
        // The params are stored on the view itself, so addView without params keeps the 10-unit
        // margins above and below.
        v.setLayoutParams(lp(MATCH, api_2.dpToPx(a, 1), 0, api_2.scale(a, 10), 0, api_2.scale(a, 10)));
        return v;
    }

    private static void tint(android.text.SpannableStringBuilder sb, String text, int color) {
        // Appends the text and colors just the new range.
        int s = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(color), s, sb.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Copies the value to the clipboard and briefly shows the result in the status view.
    private static ClickableSpan copy(Activity a, String what, String value, TextView badge) {
        return new ClickableSpan() {
            // This span's own encoded table; its decode shadows the outer class's decode.
            private final short[] encodedStrings = {-28386, -28399, -28396, -28403, -28385, -28398, -28388, -28401, -28391,
                    -27452, -27515, -27520, -27520, -27498, -27519, -27497, -27497, -27452, -27513, -27509, -27500,
                    -27507, -27519, -27520, -27784, -27820, -27826, -27817, -27809, -27877, -27819, -27820, -27825,
                    -27877, -27816, -27820, -27829, -27838};

            // XOR-decodes a slice of this span's encodedStrings.
            private String decode(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    cs[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(cs);
            }

            @Override
            public void onClick(View v) {
                String msg;
                try {
                    // Fetches the clipboard through a decoded service name and stores the value
                    // under the label.
                    ClipboardManager cm = (ClipboardManager) a.getSystemService(decode(0, 9, -28291));
                    cm.setPrimaryClip(ClipData.newPlainText(what, value));
                    // On success, the message is the label plus a decoded suffix; any failure
                    // shows a decoded error message instead.
                    msg = what + decode(9, 24, -27420);
                } catch (Throwable t) {
                    msg = decode(24, 38, -27845);
                }
                // The running fade is cancelled first, so repeated taps restart the timer.
                badge.animate().cancel();
                badge.setText(msg);
                badge.setAlpha(1f);
                badge.setVisibility(View.VISIBLE);
                // The message stays 1.5 seconds, fades over 0.3 seconds, and then becomes GONE.
                badge.animate().alpha(0f).setStartDelay(1500).setDuration(300).withEndAction(() -> badge.setVisibility(View.GONE)).start();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Address labels draw bold in the accent color without an underline.
                ds.setColor(accent);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        };
    }

    // Starts an intent for the support address; failures are ignored.
    private static void email(Activity a, String addr) {
        try {
            // Decoded action with a decoded scheme prefix joined straight to the address, which is
            // not encoded.
            a.startActivity(new Intent(decode(4, 32, 22586), Uri.parse(decode(32, 39, 19261) + addr)));
        } catch (Throwable t) {
        }
    }

    // Folder tile: up to 4 app icons in a 2x2 grid, more (at most 9) in a
    // 3x3 grid, inside a bordered rounded tile.
    private static View folder(Activity a, App[] apps, int sizePx, Runnable onClick) {
        // Example: 6 apps gives n 6 and 3 columns; 10 apps are capped at 9.
        int n = Math.min(apps.length, 9), gridCols = n <= 4 ? 2 : 3, inset = scale(a, 4), gap = scale(a, 2);
        // Example: size 100, inset 12 and gap 6 with 3 columns give (100 − 24 − 12) / 3 = 21px
        // cells. Very small tiles fall back to 1px.
        int cell = Math.max(1, (sizePx - 2 * inset - (gridCols - 1) * gap) / gridCols);
        LinearLayout g = col(a, 0);
        // With n 6 and 3 columns, rows 0 and 1 are built; row 2 stops because 6 < 6 fails.
        for (int rr = 0; rr * gridCols < n; rr++) {
            LinearLayout line = row(a);
            for (int cc = 0; cc < gridCols; cc++) {
                int idx = rr * gridCols + cc;
                if (idx >= n) break;
                // The first cell of each line gets no start margin, and later lines get a gap
                // above.
                line.addView(icon(a, apps[idx].icon, cell, scale(a, 4)), lp(cell, cell, cc == 0 ? 0 : gap, 0, 0, 0));
            }
            g.addView(line, lp(WRAP, WRAP, 0, rr == 0 ? 0 : gap, 0, 0));
        }
        FrameLayout folderBox = new FrameLayout(a);
        folderBox.setPadding(inset, inset, inset, inset);
        folderBox.setBackground(shape(cBox, cLine, dpToPx(a, 1), round(scale(a, 10))));
        clip(folderBox, scale(a, 10));
        folderBox.addView(g, new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.CENTER));
        // Decoded content description for the folder tile.
        folderBox.setContentDescription(decode(39, 48, 15723));
        clickable(folderBox, onClick);
        return folderBox;
    }

    // Icons row: up to 4 app icons, then the folder tile, all the same size.
    private static View moreApps(Activity a, Config c, int W, Runnable onClick) {
        int inner = W - 2 * scale(a, 10);
        // Example: W 900 at density 3 gives inner 840. With 4 icons and a 24px gap, (840 − 96) / 5
        // = 148, which the 34-unit cap (102px) lowers to 102.
        int show = Math.min(4, c.apps.length), gap = scale(a, 8);
        // One size for every icon so (show + 1) boxes fit the width; the
        // upper cap keeps a sparse row from turning oversized.
        int size = Math.max(1, Math.min(scale(a, 34), (inner - show * gap) / (show + 1)));
        LinearLayout row = row(a);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < show; i++) {
            ImageView ic = icon(a, c.apps[i].icon, size, scale(a, 9));
            // Each icon is described by its app name for screen readers.
            ic.setContentDescription(c.apps[i].name);
            clickable(ic, onClick);
            row.addView(ic, lp(size, size, 0, 0, gap, 0));
        }
        // The folder is appended after the icons at the same size and gets the full list, showing
        // up to 9 icons.
        row.addView(folder(a, c.apps, size, onClick), lp(size, size, 0, 0, 0, 0));
        LinearLayout q = quote(a, row);
        // The whole quoted row is tappable too, so taps between icons also open the list.
        clickable(q, onClick);
        return q;
    }

    // Rounded, bordered app icon tile.
    private static ImageView icon(Activity a, String path, int sizePx, float radius) {
        ImageView i = new ImageView(a);
        // The 1dp padding leaves the bordered background visible around the image.
        int p = api_2.dpToPx(a, 1);
        i.setPadding(p, p, p, p);
        i.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i.setBackground(api_2.shape(cBox, cLine, p, api_2.round(radius)));
        // Decoded near the tile size; a null bitmap leaves only the bordered tile.
        Bitmap bm = api_2.asset(a, path, sizePx);
        if (bm != null) i.setImageBitmap(bm);
        api_2.clip(i, radius);
        return i;
    }

    private static GradientDrawable neutral(Activity a) {
        // A new drawable each call, since every button's ripple wraps its own fill.
        return api_2.shape(cBox, cLine, api_2.dpToPx(a, 1), api_2.round(api_2.scale(a, 12)));
    }

    private static GradientDrawable accent(Activity a) {
        // Alpha 179 is about 70% of the accent, with no stroke.
        return api_2.shape(api_2.withAlpha(accent, 179), 0, 0, api_2.round(api_2.scale(a, 12)));
    }

    // Clips the view to a rounded rect with radius r.
    private static void clip(View v, float r) {
        // The outline is computed from the view's size at outline time, so it follows later layout
        // changes.
        v.setClipToOutline(true);
        v.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, android.graphics.Outline o) {
                o.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });
    }

    private static GradientDrawable shape(int fill, int strokeColor, int strokePx, float[] radii) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fill);
        gd.setCornerRadii(radii);
        // A strokePx of 0 skips the border entirely.
        if (strokePx > 0) gd.setStroke(strokePx, strokeColor);
        return gd;
    }

    private static View avatar(Activity a, String path, int sizePx) {
        FrameLayout fl = new FrameLayout(a);
        // A radius of half the size turns the square into a circle.
        float r = sizePx / 2f;
        ImageView bg = new ImageView(a);
        bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bg.setBackground(api_2.shape(cBox, 0, 0, api_2.round(r)));
        Bitmap bm = api_2.asset(a, path, sizePx);
        if (bm != null) bg.setImageBitmap(bm);
        api_2.clip(bg, r);
        fl.addView(bg, new FrameLayout.LayoutParams(MATCH, MATCH));
        // 2dp accent ring border
        View ring = new View(a);
        // A transparent fill with a 2dp accent stroke, drawn above the image as a second layer.
        ring.setBackground(api_2.shape(0, accent, api_2.dpToPx(a, 2), api_2.round(r)));
        fl.addView(ring, new FrameLayout.LayoutParams(MATCH, MATCH));
        return fl;
    }

    // Checkbox row: tapping anywhere flips the box and the flag;
    // accessibility reports the row as a checkable item.
    private static View checkRow(Activity a, String label, final boolean[] on) {
        // The box starts empty; a tap sets its decoded check glyph.
        TextView box = textView(a, "", onAccent, 11, true);
        box.setGravity(Gravity.CENTER);
        box.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Both backgrounds are made once and swapped on each tap.
        Drawable offBg = api_2.shape(cBox, cLine, api_2.dpToPx(a, 1), api_2.round(api_2.scale(a, 6))), onBg = api_2.shape(accent, 0, 0, api_2.round(api_2.scale(a, 6)));
        box.setBackground(offBg);
        LinearLayout q = row(a);
        // A 44dp minimum height keeps the row an easy touch target.
        q.setMinimumHeight(api_2.dpToPx(a, 44));
        q.addView(box, api_2.lp(api_2.scale(a, 20), api_2.scale(a, 20), 0, 0, api_2.scale(a, 10), 0));
        q.addView(textView(a, label, cText, 11, false), api_2.lp(0, WRAP, 0, 0, 0, 0, 1));
        api_2.clickable(q, () -> {
            on[0] = !on[0];
            // The glyph and the fill change together with the flag.
            box.setText(on[0] ? decode(61, 62, -27330) : "");
            box.setBackground(on[0] ? onBg : offBg);
            // Sends a click event so accessibility services notice the state change.
            q.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED);
        });
        q.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View v, android.view.accessibility.AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(v, info);
                info.setCheckable(true);
                // Reads the flag each time node info is built, so the reported state follows the
                // taps.
                info.setChecked(on[0]);
            }
        });
        LinearLayout qq = quote(a, q);
        // Vertical padding is set to zero; the row's minimum height gives the spacing.
        qq.setPadding(api_2.scale(a, 10), 0, api_2.scale(a, 10), 0);
        return qq;
    }

    // HTML text whose links open through open(); trailing newlines are trimmed.
    private static TextView text(Activity a, String html, int color, float sp) {
        // Compact mode parses the HTML, with fewer paragraph breaks than legacy mode.
        android.text.SpannableStringBuilder sb = new android.text.SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        // Each URLSpan is swapped for a ClickableSpan over the same range, so links go through
        // open() with its non-browser attempt.
        for (URLSpan s : sb.getSpans(0, sb.length(), URLSpan.class)) {
            int st = sb.getSpanStart(s), en = sb.getSpanEnd(s);
            sb.removeSpan(s);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    open(a, s.getURL());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(accent);
                    ds.setUnderlineText(true);
                }
            }, st, en, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        while (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') sb.delete(sb.length() - 1, sb.length());
        TextView t = textView(a, sb, color, sp, false);
        // Adds 3 scaled units of extra space between lines.
        t.setLineSpacing(api_2.scale(a, 3), 1f);
        t.setMovementMethod(LinkMovementMethod.getInstance());
        t.setHighlightColor(Color.TRANSPARENT);
        return t;
    }

    // Picks the dark or the light palette from the night-mode bits.
    private static void applyTheme(Activity a) {
        // Only the night-mode bits of uiMode are compared; any other value gets the light palette.
        boolean night = (a.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration
                .UI_MODE_NIGHT_YES;
        // Pure black or white card background, matching the mode.
        bgColor = night ? 0xFF000000 : 0xFFFFFFFF;
        cBox = night ? 0xFF111116 : 0xFFF1F8FB;
        cLine = night ? 0xFF2A2A33 : 0xFFD0E6EE;
        cText = night ? 0xFFF3F5F8 : 0xFF15263A;
        cSub = night ? 0xFF9BA4B0 : 0xFF5A6D80;
        sepColor = night ? 0x26FFFFFF : 0x1A15263A;
        // The accent feeds buttons, badges, ring, seam, fog and links.
        accent = night ? 0xFF3CC8F0 : 0xFF0A9ED0;
        onAccent = night ? 0xFF001018 : 0xFFFFFFFF;
        // Peak alpha for the fog blobs, higher on the dark palette.
        fogAlpha = night ? 120 : 90;
    }
}
