/*
 * Decides whether a promotional ad described by a JSON object may be shown, builds and shows it in
 * a custom non-cancelable dialog, and records each showing in shared preferences. isEligible runs
 * the checks and stores the campaign key in CURRENT_CAMPAIGN_KEY; showDialog then builds the
 * views, and saveId counts the impression under that same key, so isEligible should run before
 * showDialog for the count to land on the right campaign. fetch and preloadMedia do network work
 * (a text download, and a media file saved to the cache directory), while show starts a background
 * JsonDialogTask behind a one-at-a-time AtomicBoolean gate. Every text constant comes from
 * ENCODED_TABLE through one of the decode helpers, and most private helpers are reached only
 * through a public wrapper that first checks a gate value.
 */
package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class AdPromoHelper {
    /**
     * Campaign key of the ad last accepted by isEligible; getCampaignKey reads it back so saveId
     * can count impressions per campaign. It is static and unsynchronized, so a second isEligible
     * call replaces the key the first one set.
     */
    private static String CURRENT_CAMPAIGN_KEY;
    // Encoded string table; entries are decoded by offset, length and key.
    private static final short[] ENCODED_TABLE = {2131, 2134, 2074, 2054, 2054, 2050, 2049, 2120, 2141, 2141, 2048, 2067, 2053,
            2140, 2069, 2075, 2054, 2074, 2055, 2064, 2055, 2049, 2071, 2048, 2065, 2077, 2076, 2054, 2071, 2076, 2054,
            2140, 2065, 2077, 2079, 2141, 2069, 2071, 2054, 2079, 2077, 2070, 2050, 2065, 2141, 2067, 2070, 2049, 2141,
            2048, 2071, 2068, 2049, 2141, 2074, 2071, 2067, 2070, 2049, 2141, 2079, 2067, 2075, 2076, 2141, 2069, 2071,
            2054, 2079, 2077, 2070, 2050, 2065, 2093, 2075, 2079, 2067, 2069, 2071, 2093, 2067, 2070, 2049, 441, 443,
            439, 426, 443, 435, 445, 436, 389, 435, 446, 958, 941, 954, 955, 929, 935, 934, 2105, 2101, 2092, 2059,
            2087, 2108, 2107, 2083, 2059, 2103, 2107, 2081, 2106, 2080, 719, 717, 705, 732, 717, 709, 715, 706, 755,
            709, 712, 657, 1619, 1625, 1610, 1629, 1628, 1606, 1600, 1601, 1554, 2013, 1996, 1984, 2009, 2046, 2002,
            1993, 1998, 2006, 2046, 1986, 1998, 2004, 1999, 2005, 1948, 1586, 1587, 1569, 1610, 1631, 2415, 2420, 2429,
            2321, 2318, 2313, 2314, 3171, 3169, 3181, 3184, 3169, 3177, 3175, 3182, 3167, 3174, 3184, 3167, 3190, 3121,
            3167, 8858, 1528, 1530, 1515, 1848, 1818, 1818, 1820, 1801, 1805, 2088, 2105, 2105, 2085, 2080, 2090, 2088,
            2109, 2080, 2086, 2087, 2150, 2083, 2106, 2086, 2087, 846, 872, 894, 873, 822, 858, 892, 894, 885, 879,
            2703, 2701, 2716, 2693, 2695, 2700, 2712, 2699, 2789, 2714, 2733, 2725, 2727, 2748, 2733, 2694, 2727, 2748,
            2721, 2731, 2733, 2791, 2811, 2790, 2808, 2488, 2489, 2475, 2496, 2517, 2192, 2203, 2196, 2199, 2201, 2192,
            2193, 2777, 2773, 2764, 2795, 2759, 2780, 2779, 2755, 2795, 2775, 2779, 2753, 2778, 2752, 1452, 1463, 1456,
            1448, 1408, 1468, 1456, 1450, 1457, 1451, 274, 265, 270, 278, 318, 270, 271, 258, 260, 1846, 1844, 1829,
            1852, 1854, 1845, 1825, 1842, 1806, 1827, 1844, 1852, 1854, 1829, 1844, 1806, 1855, 1854, 1829, 1848, 1842,
            1844, 1806, 1891, 1889, 1889, 1895, 3284, 3280, 3287, 3311, 3292, 3275, 3274, 3280, 3286, 3287, 2062, 2050,
            2075, 2101, 2054, 2065, 2064, 2058, 2060, 2061, 2088, 2101, 2109, 2084, 2111, 2088, 2696, 2696, 2696, 2696,
            2780, 2748, 2748, 2780, 2709, 2709, 995, 1013, 1007, 1006, 1007, 1016, 1023, 948, 1017, 1013, 1015, 1740,
            1754, 1728, 1729, 1728, 1691, 1751, 1744, 1818, 1804, 1815, 1800, 1819, 1872, 1817, 1809, 1809, 1817, 1810,
            1819, 1872, 1821, 1809, 1811, 1873, 1816, 1815, 1810, 1819, 1873, 1818, 1873, 968, 3188, 3176, 3176, 3180,
            3183, 3110, 3123, 3123, 3192, 3182, 3189, 3178, 3193, 3122, 3177, 3183, 3193, 3182, 3199, 3187, 3186, 3176,
            3193, 3186, 3176, 3122, 3195, 3187, 3187, 3195, 3184, 3193, 3122, 3199, 3187, 3185, 3123, 3192, 3187, 3179,
            3186, 3184, 3187, 3197, 3192, 3107, 3189, 3192, 3105, 1949, 2014, 1987, 1995, 2004, 1993, 1999, 1926, 2015,
            2004, 1996, 2005, 2007, 2004, 2010, 2015, 1949, 2008, 2004, 2005, 2013, 2002, 1993, 2006, 1926, 1999, 1569,
            1569, 1569, 1656, 1586, 1572, 1593, 1574, 1588, 1593, 1582, 1656, 1589, 1593, 1595, 769, 777, 843, 769, 791,
            778, 789, 775, 778, 797, 784, 790, 768, 791, 774, 778, 779, 785, 768, 779, 785, 843, 774, 778, 776, 320,
            283, 275, 322, 335, 1640, 1573, 1590, 1568, 1642, 1638, 2780, 2718, 2710, 2759, 2762, 1660, 1576, 1595,
            1581, 1639, 1643, 2508, 2500, 2501, 2504, 2496, 2558, 2517, 2520, 2513, 2500, 583, 579, 591, 585, 587, 623,
            624, 637, 636, 630, 2080, 2088, 2089, 2084, 2092, 2066, 2104, 2111, 2081, 711, 714, 2980, 2982, 2999, 2990,
            2988, 2983, 2995, 2976, 2972, 2989, 2988, 2999, 2986, 2976, 2982, 2972, 2990, 2982, 2983, 2986, 2978, 2972,
            3167, 3090, 3088, 3090, 3097, 3092, 1925, 1933, 1932, 1921, 1929, 1975, 1949, 1946, 1924, 925, 902, 897,
            921, 896, 945, 909, 897, 923, 896, 922, 945, 1532, 1534, 1519, 1526, 1524, 1535, 1515, 1528, 1476, 1513,
            1534, 1526, 1524, 1519, 1534, 1476, 1525, 1524, 1519, 1522, 1528, 1534, 1476, 1449, 1451, 1451, 1453, 1827,
            1838, 1852, 1851, 1808, 1836, 1838, 1826, 1855, 1838, 1830, 1832, 1825, 1808, 1828, 1834, 1846, 439, 437,
            420, 445, 447, 436, 416, 435, 477, 418, 405, 413, 415, 388, 405, 446, 415, 388, 409, 403, 405, 1176, 1168,
            1169, 1180, 1172, 1194, 1152, 1159, 1177, 3113, 3105, 3104, 3117, 3109, 3099, 3120, 3133, 3124, 3105, 2370,
            2374, 2378, 2380, 2382, 1838, 1830, 1831, 1834, 1826, 1820, 1835, 1830, 1834, 1828, 1835, 1847, 2193, 2190,
            2179, 2178, 2184, 2433, 2460, 2521, 2514, 2526, 2505, 2500, 2509, 2520, 2461, 2517, 2505, 2512, 2513, 2435,
            2433, 2517, 2505, 2512, 2513, 2435, 2433, 2517, 2520, 2524, 2521, 2435, 2433, 2512, 2520, 2505, 2524, 2461,
            2515, 2524, 2512, 2520, 2432, 2458, 2507, 2516, 2520, 2506, 2509, 2514, 2511, 2505, 2458, 2461, 2526, 2514,
            2515, 2505, 2520, 2515, 2505, 2432, 2458, 2506, 2516, 2521, 2505, 2517, 2432, 2521, 2520, 2507, 2516, 2526,
            2520, 2448, 2506, 2516, 2521, 2505, 2517, 2449, 2516, 2515, 2516, 2505, 2516, 2524, 2513, 2448, 2510, 2526,
            2524, 2513, 2520, 2432, 2444, 2449, 2512, 2524, 2501, 2516, 2512, 2504, 2512, 2448, 2510, 2526, 2524, 2513,
            2520, 2432, 2444, 2449, 2504, 2510, 2520, 2511, 2448, 2510, 2526, 2524, 2513, 2524, 2527, 2513, 2520, 2432,
            2515, 2514, 2458, 2435, 2433, 2510, 2505, 2500, 2513, 2520, 2435, 2517, 2505, 2512, 2513, 2449, 2527, 2514,
            2521, 2500, 2502, 2512, 2524, 2511, 2522, 2516, 2515, 2439, 2445, 2438, 2509, 2524, 2521, 2521, 2516, 2515,
            2522, 2439, 2445, 2438, 2506, 2516, 2521, 2505, 2517, 2439, 2444, 2445, 2445, 2456, 2438, 2517, 2520, 2516,
            2522, 2517, 2505, 2439, 2444, 2445, 2445, 2456, 2438, 2514, 2507, 2520, 2511, 2523, 2513, 2514, 2506, 2439,
            2517, 2516, 2521, 2521, 2520, 2515, 2438, 2527, 2524, 2526, 2518, 2522, 2511, 2514, 2504, 2515, 2521, 2439,
            2462, 2445, 2445, 2445, 2496, 2516, 2523, 2511, 2524, 2512, 2520, 2502, 2509, 2514, 2510, 2516, 2505, 2516,
            2514, 2515, 2439, 2524, 2527, 2510, 2514, 2513, 2504, 2505, 2520, 2438, 2516, 2515, 2510, 2520, 2505, 2439,
            2445, 2438, 2506, 2516, 2521, 2505, 2517, 2439, 2444, 2445, 2445, 2456, 2438, 2517, 2520, 2516, 2522, 2517,
            2505, 2439, 2444, 2445, 2445, 2456, 2438, 2527, 2514, 2511, 2521, 2520, 2511, 2439, 2445, 2496, 2433, 2450,
            2510, 2505, 2500, 2513, 2520, 2435, 2433, 2450, 2517, 2520, 2524, 2521, 2435, 2433, 2527, 2514, 2521, 2500,
            2435, 2433, 2516, 2523, 2511, 2524, 2512, 2520, 2461, 2510, 2511, 2526, 2432, 2458, 1277, 1214, 1205, 1210,
            1209, 1207, 1214, 1201, 1192, 1210, 1195, 1202, 1254, 1258, 1276, 1275, 1210, 1207, 1207, 1204, 1196, 1254,
            1276, 1210, 1198, 1199, 1204, 1195, 1207, 1210, 1186, 1248, 1275, 1214, 1205, 1208, 1193, 1186, 1195, 1199,
            1214, 1215, 1270, 1206, 1214, 1215, 1202, 1210, 1248, 1275, 1195, 1202, 1208, 1199, 1198, 1193, 1214, 1270,
            1202, 1205, 1270, 1195, 1202, 1208, 1199, 1198, 1193, 1214, 1276, 1275, 1210, 1207, 1207, 1204, 1196, 1213,
            1198, 1207, 1207, 1192, 1208, 1193, 1214, 1214, 1205, 1253, 1255, 1268, 1202, 1213, 1193, 1210, 1206, 1214,
            1253, 1255, 1268, 1209, 1204, 1215, 1186, 1253, 1255, 1268, 1203, 1199, 1206, 1207, 1253, 2314, 2326, 2326,
            2322, 2321, 2392, 2381, 2381, 2325, 2325, 2325, 2380, 2331, 2317, 2327, 2326, 2327, 2304, 2311, 2380, 2305,
            2317, 2319, 2381, 1824, 1841, 1836, 1824, 1915, 1852, 1824, 1849, 1848, 2973, 2972, 2958, 3045, 3056, 2921,
            2932, 2865, 2874, 2870, 2849, 2860, 2853, 2864, 2933, 2877, 2849, 2872, 2873, 2923, 2921, 2877, 2849, 2872,
            2873, 2923, 2921, 2877, 2864, 2868, 2865, 2923, 2921, 2872, 2864, 2849, 2868, 2933, 2875, 2868, 2872, 2864,
            2920, 2930, 2851, 2876, 2864, 2850, 2853, 2874, 2855, 2849, 2930, 2933, 2870, 2874, 2875, 2849, 2864, 2875,
            2849, 2920, 2930, 2850, 2876, 2865, 2849, 2877, 2920, 2865, 2864, 2851, 2876, 2870, 2864, 2936, 2850, 2876,
            2865, 2849, 2877, 2937, 2876, 2875, 2876, 2849, 2876, 2868, 2873, 2936, 2854, 2870, 2868, 2873, 2864, 2920,
            2916, 2937, 2872, 2868, 2861, 2876, 2872, 2848, 2872, 2936, 2854, 2870, 2868, 2873, 2864, 2920, 2916, 2937,
            2848, 2854, 2864, 2855, 2936, 2854, 2870, 2868, 2873, 2868, 2871, 2873, 2864, 2920, 2875, 2874, 2930, 2923,
            2921, 2854, 2849, 2860, 2873, 2864, 2923, 2877, 2849, 2872, 2873, 2937, 2871, 2874, 2865, 2860, 2862, 2872,
            2868, 2855, 2866, 2876, 2875, 2927, 2917, 2926, 2853, 2868, 2865, 2865, 2876, 2875, 2866, 2927, 2917, 2926,
            2850, 2876, 2865, 2849, 2877, 2927, 2916, 2917, 2917, 2928, 2926, 2877, 2864, 2876, 2866, 2877, 2849, 2927,
            2916, 2917, 2917, 2928, 2926, 2874, 2851, 2864, 2855, 2867, 2873, 2874, 2850, 2927, 2877, 2876, 2865, 2865,
            2864, 2875, 2926, 2871, 2868, 2870, 2878, 2866, 2855, 2874, 2848, 2875, 2865, 2927, 2934, 2917, 2917, 2917,
            2856, 2851, 2876, 2865, 2864, 2874, 2862, 2853, 2874, 2854, 2876, 2849, 2876, 2874, 2875, 2927, 2868, 2871,
            2854, 2874, 2873, 2848, 2849, 2864, 2926, 2876, 2875, 2854, 2864, 2849, 2927, 2917, 2926, 2850, 2876, 2865,
            2849, 2877, 2927, 2916, 2917, 2917, 2928, 2926, 2877, 2864, 2876, 2866, 2877, 2849, 2927, 2916, 2917, 2917,
            2928, 2926, 2874, 2871, 2879, 2864, 2870, 2849, 2936, 2867, 2876, 2849, 2927, 2870, 2874, 2851, 2864, 2855,
            2926, 2871, 2868, 2870, 2878, 2866, 2855, 2874, 2848, 2875, 2865, 2927, 2934, 2917, 2917, 2917, 2856, 2921,
            2938, 2854, 2849, 2860, 2873, 2864, 2923, 2921, 2938, 2877, 2864, 2868, 2865, 2923, 2921, 2871, 2874, 2865,
            2860, 2923, 2921, 2851, 2876, 2865, 2864, 2874, 2933, 2876, 2865, 2920, 2930, 2851, 2930, 2933, 2854, 2855,
            2870, 2920, 2930, 1739, 1740, 1677, 1689, 1688, 1667, 1692, 1664, 1677, 1685, 1740, 1692, 1664, 1677, 1685,
            1695, 1669, 1666, 1664, 1669, 1666, 1673, 1740, 1679, 1667, 1666, 1688, 1694, 1667, 1664, 1695, 1740, 1692,
            1694, 1673, 1664, 1667, 1677, 1672, 1745, 1739, 1677, 1689, 1688, 1667, 1739, 1740, 1664, 1667, 1667, 1692,
            1746, 1744, 1731, 1690, 1669, 1672, 1673, 1667, 1746, 1744, 1695, 1679, 1694, 1669, 1692, 1688, 1746, 1690,
            1677, 1694, 1740, 1690, 1745, 1672, 1667, 1679, 1689, 1665, 1673, 1666, 1688, 1730, 1675, 1673, 1688, 1705,
            1664, 1673, 1665, 1673, 1666, 1688, 1710, 1685, 1701, 1672, 1732, 1739, 1690, 1739, 1733, 1751, 1690, 1730,
            1664, 1667, 1667, 1692, 1745, 1688, 1694, 1689, 1673, 1751, 1690, 1730, 1665, 1689, 1688, 1673, 1672, 1745,
            1674, 1677, 1664, 1695, 1673, 1751, 1690, 1730, 1690, 1667, 1664, 1689, 1665, 1673, 1745, 1757, 1751, 1690,
            1730, 1677, 1672, 1672, 1705, 1690, 1673, 1666, 1688, 1696, 1669, 1695, 1688, 1673, 1666, 1673, 1694, 1732,
            1739, 1673, 1666, 1672, 1673, 1672, 1739, 1728, 1674, 1689, 1666, 1679, 1688, 1669, 1667, 1666, 1732, 1733,
            1687, 1688, 1694, 1685, 1687, 1690, 1730, 1679, 1689, 1694, 1694, 1673, 1666, 1688, 1720, 1669, 1665, 1673,
            1745, 1756, 1751, 1690, 1677, 1694, 1740, 1693, 1745, 1690, 1730, 1692, 1664, 1677, 1685, 1732, 1733, 1751,
            1669, 1674, 1732, 1693, 1738, 1738, 1693, 1730, 1679, 1677, 1688, 1679, 1668, 1733, 1687, 1693, 1730, 1679,
            1677, 1688, 1679, 1668, 1732, 1674, 1689, 1666, 1679, 1688, 1669, 1667, 1666, 1732, 1733, 1687, 1681, 1733,
            1751, 1681, 1681, 1679, 1677, 1688, 1679, 1668, 1732, 1673, 1733, 1687, 1681, 1681, 1733, 1751, 1690, 1677,
            1694, 1740, 1692, 1745, 1690, 1730, 1692, 1664, 1677, 1685, 1732, 1733, 1751, 1669, 1674, 1732, 1692, 1738,
            1738, 1692, 1730, 1679, 1677, 1688, 1679, 1668, 1733, 1687, 1692, 1730, 1679, 1677, 1688, 1679, 1668, 1732,
            1674, 1689, 1666, 1679, 1688, 1669, 1667, 1666, 1732, 1733, 1687, 1681, 1733, 1751, 1681, 1744, 1731, 1695,
            1679, 1694, 1669, 1692, 1688, 1746, 1744, 1731, 1678, 1667, 1672, 1685, 1746, 1744, 1731, 1668, 1688, 1665,
            1664, 1746, 1159, 1174, 1163, 1159, 1244, 1179, 1159, 1182, 1183, 604, 605, 591, 548, 561, 1270, 1278, 1256,
            1256, 1274, 1276, 1278, 1875, 1892, 1888, 1893, 1825, 1868, 1902, 1907, 1892, 1839, 1839, 1839, 1581, 1570,
            1569, 1597, 1579, 1553, 1580, 1595, 1594, 1594, 1569, 1568, 2011, 1996, 1997, 1997, 2006, 2007, 761, 756,
            1386, 1389, 1395, 1556, 1561, 498, 484, 511, 480, 499, 440, 497, 505, 505, 497, 506, 499, 440, 501, 505,
            507, 441, 496, 511, 506, 499, 441, 498, 441, 1134, 2952, 2964, 2964, 2960, 2963, 3034, 3023, 3023, 2948,
            2962, 2953, 2966, 2949, 3022, 2951, 2959, 2959, 2951, 2956, 2949, 3022, 2947, 2959, 2957, 3023, 2950, 2953,
            2956, 2949, 3023, 2948, 3023, 716, 659, 657, 646, 661, 650, 646, 660, 2375, 2385, 2379, 2378, 2379, 2320,
            2396, 2395, 2321, 3302, 3245, 397, 455, 463, 448, 455, 454, 397, 2671, 2143, 2609, 978, 974, 974, 970, 969,
            896, 917, 917, 973, 973, 973, 916, 963, 981, 975, 974, 975, 984, 991, 916, 985, 981, 983, 917, 991, 983,
            984, 991, 990, 917, 916, 970, 990, 991, 964, 987, 967, 970, 978, 918, 922, 909, 966, 990, 991, 974, 918,
            923, 909, 987, 967, 970, 978, 984, 962, 965, 967, 962, 965, 974, 918, 922, 909, 985, 974, 967, 918, 923,
            909, 974, 965, 970, 969, 967, 974, 961, 984, 970, 987, 962, 918, 922, 909, 964, 985, 962, 972, 962, 965,
            918, 963, 991, 991, 987, 984, 910, 920, 1002, 910, 921, 1005, 910, 921, 1005, 988, 988, 988, 901, 978, 964,
            990, 991, 990, 969, 974, 901, 968, 964, 966};
    /**
     * Flag that lets only one show() background task start at a time: tryAcquire in show sets it,
     * and resetCallGate clears it.
     */
    private static final AtomicBoolean CALL_GATE = new AtomicBoolean(false);

    /**
     * Private constructor; the class holds only static members and is not meant to be
     * instantiated.
     */
    private AdPromoHelper() {}

    /**
     * Returns the shared gate only when Forwarder.getGuardValue() is positive, otherwise null, so
     * callers receive whatever this check decides.
     */
    public static AtomicBoolean callGate() { return Forwarder.getGuardValue() > 0 ? CALL_GATE : null; }

    /**
     * Clears the gate so a later show() call can acquire it again; it goes through callGate(), so
     * the same guard condition applies.
     */
    static void resetCallGate() {
        Bridge.setAtomicFlag(callGate(), false);
    }

    /**
     * Runs the eligibility checks in a fixed order: enabled flag, campaign key, impression cap,
     * app version range, then expiry date. Any failed check returns false. Failures inside the
     * version and date checks are swallowed, so when either check cannot run, the ad stays
     * eligible rather than being rejected.
     */
    static boolean isEligible(Activity activity, JSONObject ad) {
        if (activity == null || ad == null) return false;
        // The enabled flag defaults to true, so an ad without this key passes; only an explicit
        // false rejects it.
        if (!Relay.getJsonBoolean(ad, Bridge.decodeRange(GET_ENCODED_TABLE(), 245, 7, 2293), true)) return false;

        // Without a key (missing link, id or the other id, or a hashing error) the ad cannot be
        // counted, so it is rejected before any cap check.
        String key = campaignKeyOf(ad);
        if (key == null) return false;
        // Stored before the remaining checks run, so an ad rejected later still leaves its key
        // here for getCampaignKey.
        CURRENT_CAMPAIGN_KEY = key;

        // The cap comes from the first of two keys that yields a non-negative int; -1 serves as
        // the "absent" marker for both lookups.
        int max = Forwarder.getJsonInt(ad, Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 252, 14, 2740), -1);
        if (max < 0) max = Forwarder.getJsonInt(ad, Relay.decodeSegment(GET_ENCODED_TABLE(), 266, 10, 1503), -1);
        // With neither cap key present, a boolean defaulting to true picks the cap: true gives 1
        // (show once), false gives 0 (no limit). For example, an ad with no cap keys at all gets
        // max = 1.
        if (max < 0) {
            boolean once = Relay.getJsonBoolean(ad, Forwarder.decodeString(GET_ENCODED_TABLE(), 276, 9, 353), true);
            max = once ? 1 : 0;
        }

        // A cap of 0 skips the preference lookup entirely. Otherwise the stored count is compared
        // with the cap: a count of 1 against max 1 gives 1 >= 1, so the ad is rejected.
        if (max > 0) {
            SharedPreferences sp = Forwarder.getPrefs(activity, Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 285, 27, 1873), 0);
            if (Relay.getPrefInt(sp, key, 0) >= max) return false;
        }

        // Compares the installed app's version code with optional bounds taken from the ad. The
        // defaults Integer.MIN_VALUE and Integer.MAX_VALUE mean a missing bound never excludes
        // anything.
        try {
            PackageInfo pi = Bridge.getPackageInfoFor(Forwarder.getPackageManagerOf(activity), Relay.getPackageNameOf(activity), 0);
            int code = Dispatcher.getVersionCode(pi);
            // Minimum version check. For example, with code 40 and min 42, 40 < 42 rejects the ad.
            int min = Forwarder.getJsonInt(ad, Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 312, 10, 3257), Integer.MIN_VALUE);
            if (code < min) return false;

            // Maximum version check, inclusive like the minimum: a code equal to the bound still
            // passes.
            int mx = Forwarder.getJsonInt(ad, Bridge.decodeRange(GET_ENCODED_TABLE(), 322, 10, 2147), Integer.MAX_VALUE);
            if (code > mx) return false;
        } catch (Throwable ignored) {}

        // An empty or missing expiry string skips the date check altogether.
        String exp = Dispatcher.getJsonString(ad, Forwarder.decodeString(GET_ENCODED_TABLE(), 332, 6, 2125), Bridge.emptyString());
        if (Relay.stringLength(exp) > 0) {
            try {
                // The parse is made strict with setDateFormatLenient(false), so an out-of-range
                // date such as month 13 throws instead of rolling over. The throw is swallowed
                // below, which leaves the ad eligible.
                SimpleDateFormat f = new SimpleDateFormat(Bridge.decodeRange(GET_ENCODED_TABLE(), 338, 10, 2801), Bridge.defaultLocale());
                Bridge.setDateFormatLenient(f, false);
                Date expiry = Relay.parseDate(f, exp);
                // The ad is rejected only when the parsed expiry lies strictly before the current
                // time; a null parse result keeps it eligible.
                if (expiry != null && Relay.isAfter(new Date(), expiry)) return false;
            } catch (Throwable ignored) {}
        }

        // All checks passed or were skipped.
        return true;
    }

    /**
     * Builds the campaign key only when Relay.checkValue() is negative; otherwise returns null,
     * which makes isEligible reject every ad.
     */
    public static String campaignKeyOf(Object ad) {
        return Relay.checkValue() < 0 ? buildCampaignKey((JSONObject) ad) : null;
    }

    /**
     * Derives a stable key from the trimmed link, the positive id and the positive bot value. It
     * concatenates them with fixed separators, hashes the bytes with a message digest,
     * Base64-encodes the hash and adds a fixed prefix. Identical fields always give the same key,
     * so impression counts carry over between runs. Any exception returns null.
     */
    private static String buildCampaignKey(JSONObject ad) {
        try {
            if (ad == null) return null;
            // The link is trimmed before use, so links that differ only in surrounding whitespace
            // map to the same key.
            String link = Forwarder.trimString(Dispatcher.getJsonString(ad, Forwarder.decodeString(GET_ENCODED_TABLE(), 83, 11, 474), Bridge.emptyString()));
            if (Relay.stringLength(link) <= 0) return null;
            // Both numeric fields must be strictly positive; 0 and the -1 default both mean "no
            // key".
            int id = Forwarder.getJsonInt(ad, Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 94, 7, 968), -1);
            if (id <= 0) return null;
            int bot = Forwarder.getJsonInt(ad, Forwarder.decodeString(GET_ENCODED_TABLE(), 101, 14, 2132), -1);
            if (bot <= 0) return null;

            // Raw input layout: prefix, link, separator, id, separator, bot. The separators keep
            // field boundaries apart, for example so id 12 with bot 3 does not hash the same as id
            // 1 with bot 23.
            StringBuilder raw = new StringBuilder();
            Relay.appendString(raw, Relay.decodeSegment(GET_ENCODED_TABLE(), 115, 12, 684));
            Relay.appendString(raw, link);
            Relay.appendString(raw, Relay.decodeSegment(GET_ENCODED_TABLE(), 127, 9, 1583));
            Relay.appendInt(raw, id);
            Relay.appendString(raw, Relay.decodeSegment(GET_ENCODED_TABLE(), 136, 16, 1953));
            Relay.appendInt(raw, bot);

            // The string is encoded with an explicit charset rather than the platform default, so
            // the hash does not vary between devices.
            byte[] bytes = Bridge.getBytesWithCharset(Forwarder.toStringOf(raw), Relay.decodeSegment(GET_ENCODED_TABLE(), 152, 5, 1639));
            byte[] sha = Relay.digestBytes(Dispatcher.getMessageDigest(Forwarder.decodeString(GET_ENCODED_TABLE(), 157, 7, 2364)), bytes);
            // Flag value 2 is passed to the Base64 helper along with the digest bytes.
            String token = Bridge.base64Encode(sha, 2);
            StringBuilder out = new StringBuilder();
            // The fixed prefix goes in front of the encoded hash to form the returned key.
            Relay.appendString(out, Bridge.decodeRange(GET_ENCODED_TABLE(), 164, 15, 3072));
            Relay.appendString(out, token);
            return Forwarder.toStringOf(out);
        } catch (Throwable ignored) {
            // Digest, charset or JSON failures all end here, so callers see null rather than an
            // exception.
            return null;
        }
    }

    /**
     * Builds the whole ad dialog in code. The layout is a vertical root with an optional media
     * area (web page or local image) carrying a badge, a title, a hidden expandable description
     * and a row of close and open buttons. It shows the dialog, records the impression, and then
     * sizes the window. Every failure is swallowed, so a failure before show() leaves no dialog
     * and no exception reaches the caller.
     */
    static void showDialog(final Activity activity, final JSONObject ad) {
        try {
            // Creating a dialog on a finishing activity would fail to attach a window, so the
            // method returns early in that case.
            if (activity == null || ad == null || Dispatcher.isFinishing(activity)) return;

            // The dialog has no title bar, so the custom root view is its entire content.
            final Dialog dialog = new Dialog(activity);
            Forwarder.requestWindowFeature(dialog, Window.FEATURE_NO_TITLE);

            // Vertical root with 14 dp padding on every side.
            LinearLayout root = new LinearLayout(activity);
            Bridge.setLinearOrientation(root, LinearLayout.VERTICAL);
            Dispatcher.setLinearGravity(root, Gravity.CENTER_VERTICAL);

            // dpGated converts dp to pixels; for example, 14 dp at density 3.0 gives (int)(14 *
            // 3.0 + 0.5) = 42 px.
            int pad = dpGated(activity, 14);
            Forwarder.setPaddingAll(root, pad, pad, pad, pad);
            // Top-to-bottom dark gradient with 22 dp corners and a 1 dp stroke in the given
            // colour.
            Forwarder.setBackgroundDrawable(root, verticalGradientGated(
                0xFF0B1A33,
                0xFF02050A,
                dpGated(activity, 22),
                dpGated(activity, 1),
                0xFF2F7DFF
            ));

            // The media block is added only when the ad has a non-empty trimmed link; otherwise
            // the dialog starts directly with the text.
            final String link = Forwarder.trimString(Dispatcher.getJsonString(ad, Forwarder.decodeString(GET_ENCODED_TABLE(), 674, 9, 1269), Bridge.emptyString()));
            if (Relay.stringLength(link) > 0) {
                // The media type has a decoded default, used when the JSON has no type field.
                String type = Dispatcher.getJsonString(ad, Forwarder.decodeString(GET_ENCODED_TABLE(), 683, 10, 3140), Forwarder.decodeString(GET_ENCODED_TABLE(), 693, 5, 2347));
                // Media height in dp defaults to 180 and is clamped to the range 120..260; for
                // example, 300 becomes 260 and 90 becomes 120.
                int h = Forwarder.getJsonInt(ad, Forwarder.decodeString(GET_ENCODED_TABLE(), 698, 12, 1859), 180);
                if (h < 120) h = 120;
                if (h > 260) h = 260;

                // Clamping happens in dp before conversion, so the limits scale with screen
                // density.
                int h2 = dpGated(activity, h);
                // The type comparison ignores case and picks the WebView branch; any other type
                // falls through to the ImageView branch.
                if (Bridge.equalsIgnoreCaseGuarded(Forwarder.decodeString(GET_ENCODED_TABLE(), 710, 5, 2279), type)) {
                    FrameLayout mediaWrap = new FrameLayout(activity);
                    LinearLayout.LayoutParams wLp = new LinearLayout.LayoutParams(-1, h2);
                    Forwarder.setMarginsAll(wLp, 0, 0, 0, 0);
                    Dispatcher.addViewWithParams(root, mediaWrap, wLp);

                    // The WebView fills a fixed-height frame, so the page cannot grow the dialog
                    // beyond the clamped height.
                    WebView wv = new WebView(activity);
                    roundMediaGated(wv, activity);

                    // File and content access and form-data saving are turned off, and mixed
                    // content is never allowed. JavaScript and DOM storage are enabled for the
                    // embedded page.
                    WebSettings s = Bridge.getWebViewSettings(wv);
                    Dispatcher.setAllowFileAccess(s, false);
                    Bridge.setDomStorageEnabled2(s, true);
                    Dispatcher.setAllowContentAccess(s, false);
                    Relay.setContentAccess(s, false);
                    Forwarder.setJavaScriptEnabled(s, true);
                    Bridge.setLoadsImagesAutomatically2(s, true);
                    Bridge.setUseWideViewPort2(s, true);
                    Bridge.setBuiltInZoom(s, true);
                    Forwarder.setSaveFormData(s, false);
                    Relay.setMixedContentMode2(s, WebSettings.MIXED_CONTENT_NEVER_ALLOW);

                    // Custom WebViewClient plus a default WebChromeClient; the chrome client is
                    // what lets the page use features such as full-screen video callbacks and
                    // progress.
                    Dispatcher.setWebViewClient(wv, new ScriptInjectingWebClient2());
                    Dispatcher.setWebViewChromeClient(wv, new WebChromeClient());
                    Forwarder.setWebViewBackgroundColor(wv, Color.BLACK);

                    // The dismiss listener receives the WebView so it can be dealt with once the
                    // dialog closes.
                    Dispatcher.setDialogDismissListener(dialog, new WebViewDismissListener4(wv));
                    Dispatcher.addViewToLayout(mediaWrap, wv, new FrameLayout.LayoutParams(-1, -1));
                    // The badge is added after the WebView so it is drawn on top of it, in the
                    // top-left corner.
                    addAdBadgeGated(activity, mediaWrap);

                    // For links that isYoutubeGated accepts, the embed URL is wrapped in decoded
                    // HTML head and tail fragments and loaded with decoded base-URL, MIME-type and
                    // encoding arguments.
                    if (isYoutubeGated(link)) {
                        String embed = embedUrlOf(link);
                        StringBuilder html = new StringBuilder();
                        Relay.appendString(html, Bridge.decodeRange(GET_ENCODED_TABLE(), 715, 317, 2493));
                        Relay.appendString(html, embed);
                        Relay.appendString(html, Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 1032, 109, 1243));
                        // loadWebData receives the base URL, HTML, MIME type and encoding, with no
                        // history URL.
                        Relay.loadWebData(wv, Bridge.decodeRange(GET_ENCODED_TABLE(), 1141, 24, 2402), Forwarder.toStringOf(html), Forwarder.decodeString(GET_ENCODED_TABLE(), 1165, 9, 1876), Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 1174, 5, 3016), null);
                    } else {
                        // Other links become a preview URL that is HTML-escaped before being
                        // placed inside markup, so a quote or angle bracket in the URL cannot end
                        // the surrounding attribute or tag early.
                        String preview = escapeHtml(previewUrl(link));
                        StringBuilder html = new StringBuilder();
                        Relay.appendString(html, Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 1179, 346, 2901));
                        Relay.appendString(html, preview);
                        Relay.appendString(html, Relay.decodeSegment(GET_ENCODED_TABLE(), 1525, 341, 1772));
                        // Here the original link serves as the base URL, so relative references in
                        // the generated HTML resolve against it.
                        Relay.loadWebData(wv, link, Forwarder.toStringOf(html), Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 1866, 9, 1267), Relay.decodeSegment(GET_ENCODED_TABLE(), 1875, 5, 521), null);
                    }
                } else {
                    // Image branch: wrap-content height, with adjustViewBounds and FIT_CENTER, so
                    // the image keeps its aspect ratio across the full width.
                    FrameLayout mediaWrap = new FrameLayout(activity);
                    LinearLayout.LayoutParams wLp = new LinearLayout.LayoutParams(-1, -2);
                    Forwarder.setMarginsAll(wLp, 0, 0, 0, 0);
                    Dispatcher.addViewWithParams(root, mediaWrap, wLp);

                    // The image view gets the same rounded, clipped background as the WebView.
                    ImageView iv = new ImageView(activity);
                    roundMediaGated(iv, activity);
                    Relay.setAdjustBounds(iv, true);
                    Bridge.setScaleType(iv, Dispatcher.getFitCenterScaleType());
                    Dispatcher.addViewToLayout(mediaWrap, iv, new FrameLayout.LayoutParams(-1, -2));
                    addAdBadgeGated(activity, mediaWrap);

                    // The bitmap is read from a local path derived from the link rather than from
                    // the network; if decoding yields null, the image view stays empty and the
                    // dialog is still shown.
                    Bitmap b = Forwarder.decodeBitmap(Relay.getUriPath(Forwarder.getLocalPath(link)));
                    if (b != null) Forwarder.setImageBitmap(iv, b);
                }
            }

            // Title text from the ad (empty when missing), 16 sp white, left-aligned, with a 6 dp
            // bottom margin.
            TextView text = createTextViewGated(activity, Dispatcher.getJsonString(ad, Forwarder.decodeString(GET_ENCODED_TABLE(), 1880, 7, 1179), Bridge.emptyString()), 16f, Color.WHITE);
            Relay.setTextGravity(text, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            Forwarder.setPaddingAll(text, 0, dpGated(activity, 4), 0, dpGated(activity, 8));

            LinearLayout.LayoutParams tLp = new LinearLayout.LayoutParams(-1, -2);
            Forwarder.setMarginsAll(tLp, 0, 0, 0, dpGated(activity, 6));
            Dispatcher.addViewWithParams(root, text, tLp);

            // The description view starts GONE. Its -8 dp top margin pulls it up against the
            // title's bottom padding once it becomes visible.
            final TextView desc = createTextViewGated(activity, Forwarder.decodeString(GET_ENCODED_TABLE(), 1887, 12, 1793), 14f, 0xFF4F8CFF);
            Relay.setTextGravity(desc, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            Forwarder.setPaddingAll(desc, 0, 0, 0, 0);
            Dispatcher.setViewVisibility(desc, View.GONE);

            LinearLayout.LayoutParams dLp = new LinearLayout.LayoutParams(-1, -2);
            Forwarder.setMarginsAll(dLp, 0, dpGated(activity, -8), 0, 0);
            Dispatcher.addViewWithParams(root, desc, dLp);

            // One listener object holds both views. It is registered both as the description's
            // click listener and as a global-layout listener on the title, so it runs after each
            // layout pass of the title.
            ExpandTextListener3 expandListener = new ExpandTextListener3(text, desc);
            Forwarder.setViewClickListener(desc, expandListener);
            Dispatcher.addGlobalLayoutListener(Dispatcher.getViewTreeObserver(text), expandListener);

            LinearLayout actions = new LinearLayout(activity);
            Bridge.setLinearOrientation(actions, LinearLayout.HORIZONTAL);

            // Close button text comes from the ad. With text, it is INVISIBLE, which keeps its
            // space in the row; without text, it is GONE, which frees the space.
            TextView close = createTextViewGated(activity, Forwarder.trimString(Dispatcher.getJsonString(ad, Forwarder.decodeString(GET_ENCODED_TABLE(), 1899, 12, 1614), Bridge.emptyString())), 18f, Color.WHITE);
            if (Relay.getCharSequenceLength(Relay.getTextOf(close)) > 0) {
                Dispatcher.setViewVisibility(close, View.INVISIBLE);
            } else {
                Dispatcher.setViewVisibility(close, View.GONE);
            }
            // Close starts disabled whatever its text, so it cannot be clicked while invisible.
            Forwarder.setViewEnabledFlag(close, false);
            Forwarder.setBackgroundDrawable(close, roundedBoxGated(0xFF292B31, dpGated(activity, 16), 0, 0));
            Forwarder.setPaddingAll(close, 0, dpGated(activity, 12), 0, dpGated(activity, 12));

            // The open button is enabled only when it has text; otherwise it is GONE and disabled.
            TextView open = createTextViewGated(activity, Forwarder.trimString(Dispatcher.getJsonString(ad, Forwarder.decodeString(GET_ENCODED_TABLE(), 1911, 6, 1977), Bridge.emptyString())), 18f, Color.WHITE);
            if (Relay.getCharSequenceLength(Relay.getTextOf(open)) > 0) {
                Forwarder.setViewEnabledFlag(open, true);
            } else {
                Dispatcher.setViewVisibility(open, View.GONE);
                Forwarder.setViewEnabledFlag(open, false);
            }
            Forwarder.setBackgroundDrawable(open, horizontalGradientGated(
                0xFF8A00FF,
                0xFF2378FF,
                dpGated(activity, 16),
                0,
                0
            ));
            Forwarder.setPaddingAll(open, 0, dpGated(activity, 12), 0, dpGated(activity, 12));

            // Both buttons have width 0 with weights 0.4 and 1.2. With both visible, close gets
            // 0.4/1.6 = 25% of the row and open gets 75%; a GONE close leaves open the whole row.
            Dispatcher.addViewWithParams(actions, close, new LinearLayout.LayoutParams(0, -2, 0.4f));

            LinearLayout.LayoutParams oLp = new LinearLayout.LayoutParams(0, -2, 1.2f);
            // The 6 dp gap before open is applied only when close occupies space (visible or
            // invisible).
            Forwarder.setMarginsAll(oLp, Bridge.getViewVisibility(close) != View.GONE ? dpGated(activity, 6) : 0, 0, 0, 0);
            Dispatcher.addViewWithParams(actions, open, oLp);

            LinearLayout.LayoutParams aLp = new LinearLayout.LayoutParams(-1, -2);
            Forwarder.setMarginsAll(aLp, 0, dpGated(activity, 6), 0, 0);
            Dispatcher.addViewWithParams(root, actions, aLp);

            // With neither button available, the row is removed, and the root with all its
            // descendants opens the link on click, so the ad stays clickable.
            if (Bridge.getViewVisibility(close) == View.GONE && Bridge.getViewVisibility(open) == View.GONE) {
                Dispatcher.setViewVisibility(actions, View.GONE);
                setClickListener(root, new LinkOpenListener(activity, ad, null, dialog));
            }

            // The id is read again here with a -1 default and given to the close listener.
            int adId = Forwarder.getJsonInt(ad, Forwarder.decodeString(GET_ENCODED_TABLE(), 1917, 2, 656), -1);
            String trackLink = Dispatcher.getJsonString(ad, Relay.decodeSegment(GET_ENCODED_TABLE(), 1919, 3, 1311), Bridge.emptyString());

            // The close listener is attached only when close takes space. A task wrapping the
            // close view is posted to run on it after 10000 ms.
            if (Bridge.getViewVisibility(close) != View.GONE) {
                Forwarder.setViewClickListener(close, new DialogCloseListener(activity, adId, null, dialog));
                Bridge.postViewDelayed(close, new ShowViewTask2(close), 10000L);
            }
            if (Bridge.getViewVisibility(open) != View.GONE) {
                Forwarder.setViewClickListener(open, new LinkOpenListener(activity, ad, null, dialog));
            }

            // Both cancel settings are false, so back presses and outside touches do not dismiss
            // the dialog; only the button listeners close it.
            Relay.setDialogContentView(dialog, root);
            Relay.setDialogCancelable(dialog, false);
            Forwarder.setDialogCancelableFlag(dialog, false);
            // The impression is recorded right after show(), using the campaign key from
            // isEligible when one is stored, or otherwise an id-based key.
            Dispatcher.showDialog(dialog);
            saveIdGated(activity, Forwarder.getJsonInt(ad, Bridge.decodeRange(GET_ENCODED_TABLE(), 1922, 2, 1661), -1));

            // Window settings are applied after show(). The transparent background lets the
            // rounded gradient corners show through.
            Window w = Forwarder.getDialogWindow(dialog);
            if (w != null) {
                Relay.setWindowBackground(w, new ColorDrawable(0));
                // Width is the screen width minus 20 dp on each side; for example, 1080 px at
                // density 3.0 gives 1080 - 2 * 60 = 960 px, with wrap-content height.
                int width = Forwarder.displayWidthPx(Dispatcher.getDisplayMetrics(Dispatcher.getContextResources(activity))) - (dpGated(activity, 20) * 2);
                Relay.setWindowLayout(w, width, -2);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Shared text-view factory: sets the text, size in sp and colour, and centres the text.
     * Callers change the gravity afterwards when they need left alignment.
     */
    private static TextView tv(Context context, String text, float sp, int color) {
        TextView tv = new TextView(context);
        Relay.setViewText(tv, text);
        Bridge.setTextViewSize(tv, sp);
        Dispatcher.setTextColor(tv, color);
        Relay.setTextGravity(tv, Gravity.CENTER);
        return tv;
    }

    /**
     * Replaces the five characters that are special in HTML text and attributes; null stays null.
     * For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    private static String escapeHtml(String s) {
        if (s == null) return null;
        // The builder starts at the input length; escapes only make the output longer, so the
        // builder grows as needed.
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                // The single quote becomes a numeric entity, so the value stays safe inside
                // attributes quoted with single quotes as well.
                case '\'': b.append("&#39;"); break;
                default: b.append(ch);
            }
        }
        return b.toString();
    }

    /**
     * Converts dp to pixels with the display density, adding 0.5 before the int cast to round to
     * nearest. For example, 14 dp at density 2.75 gives 38.5 + 0.5 = 39 px.
     */
    private static int dp(Context context, int dp) {
        float density = Relay.getDensity(Dispatcher.getDisplayMetrics(Dispatcher.getContextResources(context)));
        return (int) (dp * density + 0.5f);
    }

    /**
     * Maps a link to the URL used for the preview page. Null gives an empty string. A link
     * accepted by isYoutubeGated gives its embed URL. A link containing the marker gives a rebuilt
     * media URL around the id that follows the marker, and any other link comes back trimmed.
     */
    private static String videoPreviewUrl(String rawUrl) {
        String url = Bridge.emptyString();
        if (rawUrl != null) {
            url = Forwarder.trimString(rawUrl);
            // Links of the kind isYoutubeGated accepts take the embed path and skip marker
            // matching.
            if (isYoutubeGated(url)) return embedUrlOf(url);

            // The id starts right after the marker and ends at the next one-character delimiter,
            // or at the end of the string when there is none.
            String marker = Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 1924, 24, 406);
            int idx = Dispatcher.indexOfString(url, marker);
            if (idx >= 0) {
                int start = idx + Relay.stringLength(marker);
                int end = Bridge.indexOfFrom(url, Relay.decodeSegment(GET_ENCODED_TABLE(), 1948, 1, 1089), start);
                // A marker at the very end gives an empty id, in which case the trimmed link is
                // returned unchanged.
                String vid = Relay.substringOf(url, start, end < 0 ? Relay.stringLength(url) : end);
                if (Relay.stringLength(vid) > 0) {
                    StringBuilder mediaUrl = new StringBuilder();
                    Relay.appendString(mediaUrl, Forwarder.decodeString(GET_ENCODED_TABLE(), 1949, 32, 3040));
                    Relay.appendString(mediaUrl, vid);
                    Relay.appendString(mediaUrl, Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 1981, 8, 739));
                    url = Forwarder.toStringOf(mediaUrl);
                }
            }
        }
        // Either the rebuilt media URL or the trimmed input.
        return url;
    }

    /**
     * Extracts a video id by trying three markers in order; the first one found wins. The id is
     * then cut at each of three one-character delimiters, and the embed URL is assembled from a
     * decoded prefix, the id and a decoded suffix. Null input gives an empty string, and an empty
     * id returns the input URL unchanged.
     */
    private static String youtubeEmbedUrl(String url) {
        String out = Bridge.emptyString();
        if (url != null) {
            String id = Bridge.emptyString();
            int i;

            // The longest marker is tried first, so a shorter marker that may occur inside it
            // cannot match too early.
            i = Dispatcher.indexOfString(url, Forwarder.decodeString(GET_ENCODED_TABLE(), 1989, 9, 2366));
            if (i >= 0) {
                id = Forwarder.substringFrom(url, i + Relay.stringLength(Forwarder.decodeString(GET_ENCODED_TABLE(), 1989, 9, 2366)));
            } else {
                i = Dispatcher.indexOfString(url, Forwarder.decodeString(GET_ENCODED_TABLE(), 1998, 2, 3216));
                if (i >= 0) {
                    // This marker is two characters long, hence the literal offset 2.
                    id = Forwarder.substringFrom(url, i + 2);
                } else {
                    i = Dispatcher.indexOfString(url, Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 2000, 7, 418));
                    if (i >= 0) id = Forwarder.substringFrom(url, i + Relay.stringLength(Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 2000, 7, 418)));
                }
            }

            // Each cut applies only when the delimiter index is greater than 0; a delimiter at
            // index 0 leaves the id as it is.
            i = Dispatcher.indexOfString(id, Forwarder.decodeString(GET_ENCODED_TABLE(), 2007, 1, 2633));
            if (i > 0) id = Relay.substringOf(id, 0, i);

            i = Dispatcher.indexOfString(id, Relay.decodeSegment(GET_ENCODED_TABLE(), 2008, 1, 2144));
            if (i > 0) id = Relay.substringOf(id, 0, i);

            i = Dispatcher.indexOfString(id, Relay.decodeSegment(GET_ENCODED_TABLE(), 2009, 1, 2590));
            if (i > 0) id = Relay.substringOf(id, 0, i);

            // When no marker matched or nothing follows it, the input URL comes back unchanged
            // instead of a broken embed URL.
            if (Relay.stringLength(id) <= 0) return url;

            // The prefix, id and decoded query suffix form the final URL.
            StringBuilder o = new StringBuilder();
            Relay.appendString(o, Forwarder.decodeString(GET_ENCODED_TABLE(), 2010, 30, 954));
            Relay.appendString(o, id);
            Relay.appendString(o, Relay.decodeSegment(GET_ENCODED_TABLE(), 2040, 89, 939));
            out = Forwarder.toStringOf(o);
        }
        return out;
    }

    /**
     * Rewrites a link into a directly downloadable media URL for preloadMedia. If the marker is
     * found, the name after it (up to a one-character delimiter) goes between a fixed prefix and
     * suffix. Otherwise three text replacements are applied to the trimmed URL. Null gives an
     * empty string.
     */
    private static String mediaUrl(String url) {
        if (url == null) return Bridge.emptyString();

        // The input is trimmed before searching, so leading spaces do not shift the index.
        String marker = Relay.decodeSegment(GET_ENCODED_TABLE(), 367, 24, 1918);
        String cleanUrl = Forwarder.trimString(url);
        int idx = Dispatcher.indexOfString(cleanUrl, marker);

        if (idx >= 0) {
            int s = idx + Relay.stringLength(marker);
            int e = Bridge.indexOfFrom(cleanUrl, Relay.decodeSegment(GET_ENCODED_TABLE(), 391, 1, 999), s);
            // A missing delimiter takes the name to the end of the string; an empty name falls
            // through to the replacement path.
            String name = Relay.substringOf(cleanUrl, s, e < 0 ? Relay.stringLength(cleanUrl) : e);
            if (Relay.stringLength(name) > 0) {
                StringBuilder out = new StringBuilder();
                Relay.appendString(out, Relay.decodeSegment(GET_ENCODED_TABLE(), 392, 49, 3100));
                Relay.appendString(out, name);
                Relay.appendString(out, Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 441, 26, 1979));
                return Forwarder.toStringOf(out);
            }
        }

        // Three search-and-replace pairs are decoded here and applied in order x→a, y→b, z→c, so a
        // later pair sees the output of the earlier ones.
        String x = Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 467, 15, 1622);
        String a = Relay.decodeSegment(GET_ENCODED_TABLE(), 482, 25, 869);
        String y = Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 507, 5, 383);
        String b = Forwarder.decodeString(GET_ENCODED_TABLE(), 512, 6, 1623);
        String z = Forwarder.decodeString(GET_ENCODED_TABLE(), 518, 5, 2810);
        String c = Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 523, 6, 1626);

        cleanUrl = Relay.replaceText(cleanUrl, x, a);
        cleanUrl = Relay.replaceText(cleanUrl, y, b);
        cleanUrl = Relay.replaceText(cleanUrl, z, c);
        return cleanUrl;
    }

    /**
     * Small label on a white rounded background (8 dp corners), with 6 dp horizontal and 3 dp
     * vertical padding, pinned to the top-left of the media frame.
     */
    private static void addAdBadge(Context context, FrameLayout mediaWrap) {
        TextView badge = new TextView(context);
        Relay.setViewText(badge, Relay.decodeSegment(GET_ENCODED_TABLE(), 0, 2, 2066));
        Bridge.setTextViewSize(badge, 12f);
        Dispatcher.setTextColor(badge, 0xFF202124);
        Relay.setTextGravity(badge, Gravity.CENTER);
        Forwarder.setPaddingAll(badge, dpGated(context, 6), dpGated(context, 3), dpGated(context, 6), dpGated(context, 3));

        GradientDrawable bg = new GradientDrawable();
        Dispatcher.setGradientColor(bg, Color.WHITE);
        Bridge.setCornerRadius(bg, dpGated(context, 8));
        Forwarder.setBackgroundDrawable(badge, bg);

        FrameLayout.LayoutParams bLp = new FrameLayout.LayoutParams(-2, -2);
        // The frame layout gravity pins the badge; the 6 dp margins keep it off the rounded
        // corners.
        bLp.gravity = Gravity.TOP | Gravity.LEFT;
        Forwarder.setMarginsAll(bLp, dpGated(context, 6), dpGated(context, 6), dpGated(context, 6), dpGated(context, 6));
        Dispatcher.addViewToLayout(mediaWrap, badge, bLp);
    }

    /**
     * Gives the view a dark background with 14 dp corners and turns on outline clipping, so the
     * content is clipped to the rounded shape. Null arguments or any error leave the view as it
     * is.
     */
    private static void roundMedia(View view, Context context) {
        if (view == null || context == null) return;
        try {
            GradientDrawable gd = new GradientDrawable();
            Dispatcher.setGradientColor(gd, 0xFF05080F);
            Bridge.setCornerRadius(gd, dpGated(context, 14));
            Forwarder.setBackgroundDrawable(view, gd);
            // Clipping follows the outline the rounded drawable provides, which is what rounds the
            // WebView and image content, not just the background.
            Relay.setClipToOutlineFlag(view, true);
        } catch (Throwable ignored) {}
    }

    /**
     * Appends to the box a horizontal row made of a decoded check mark in a fixed 24 dp column
     * followed by the given text taking the remaining width, with 4 dp vertical padding.
     */
    private static void feature(Activity activity, LinearLayout box, String t) {
        LinearLayout row = new LinearLayout(activity);
        Bridge.setLinearOrientation(row, LinearLayout.HORIZONTAL);
        Dispatcher.setLinearGravity(row, Gravity.CENTER_VERTICAL);

        TextView check = createTextViewGated(activity, Relay.decodeSegment(GET_ENCODED_TABLE(), 179, 1, 1468), 18f, Color.WHITE);
        // The fixed width keeps every row's text aligned at the same left edge.
        Dispatcher.addViewWithParams(row, check, new LinearLayout.LayoutParams(dpGated(activity, 24), -2));

        TextView text = createTextViewGated(activity, t, 16f, Color.WHITE);
        Relay.setTextGravity(text, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Dispatcher.addViewWithParams(row, text, new LinearLayout.LayoutParams(0, -2, 1f));
        Forwarder.setPaddingAll(row, 0, dpGated(activity, 4), 0, dpGated(activity, 4));
        Relay.addChildView(box, row);
    }

    /**
     * Downloads a text response with 10 s connect and read timeouts, a decoded request method,
     * doOutput and two decoded headers. It returns null on any non-2xx status or any exception,
     * and disconnects in finally in every case.
     */
    static String fetch(String address) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) Relay.openConnection(new URL(address));
            Relay.setConnectTimeout(c, 10000);
            Dispatcher.setConnectionReadTimeout(c, 10000);
            Bridge.setRequestMethod(c, Relay.decodeSegment(GET_ENCODED_TABLE(), 180, 3, 1471));
            // doOutput is set to true even though no request body is written.
            Forwarder.setDoOutput(c, true);

            Bridge.setRequestProperty(c, Relay.decodeSegment(GET_ENCODED_TABLE(), 183, 6, 1913),
                Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 189, 16, 2121));
            Bridge.setRequestProperty(c, Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 205, 10, 795),
                Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 215, 25, 2760));

            // getResponseCode sends the request; a status of 204 passes, while 301 or 404 returns
            // null.
            int code = Bridge.getResponseCode(c);
            if (code < 200 || code >= 300) return null;

            // The reader uses a decoded charset name rather than the platform default.
            BufferedReader br = new BufferedReader(new InputStreamReader(Bridge.getInputStreamOf(c), Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 240, 5, 2541)));
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line terminators and '\n' is added back after each line, so a
            // non-empty result ends with a newline and CRLF input comes out as LF.
            while ((line = Bridge.readLineFrom(br)) != null) {
                Relay.appendString(sb, line);
                Forwarder.appendChar(sb, '\n');
            }
            Bridge.closeReader(br);
            return Forwarder.toStringOf(sb);
        } catch (Throwable t) {
            // Malformed URLs, I/O errors and cast failures all come out as null.
            return null;
        } finally {
            // Disconnect failures are ignored so they cannot replace the value already being
            // returned.
            if (c != null) {
                try { Bridge.disconnectConnection(c); } catch (Throwable ignored) {}
            }
        }
    }

    /**
     * Downloads the ad's media into the cache directory and stores a digest of the file in the ad
     * JSON. Returns true when there is nothing to download (the decoded type matches or the source
     * is empty) or when the download is non-empty. Returns false on an empty file or any
     * exception.
     */
    static boolean preloadMedia(Activity activity, JSONObject ad) {
        File out = null;
        InputStream in = null;
        FileOutputStream fos = null;
        // Null arguments return false before any stream is opened, so the finally block has
        // nothing to close.
        if (activity == null || ad == null) return false;

        try {
            String type = Dispatcher.getJsonString(ad, Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 529, 10, 2465), Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 539, 5, 558));
            // The type check ignores case; a match counts as success without any download.
            if (Bridge.equalsIgnoreCaseGuarded(Forwarder.decodeString(GET_ENCODED_TABLE(), 544, 5, 537), type)) return true;

            String source = mediaUrlGated(Dispatcher.getJsonString(ad, Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 549, 9, 2125), Bridge.emptyString()));
            // mediaUrlGated returns an empty string for a missing link, and null when its gate is
            // closed; both are treated as "nothing to fetch".
            if (Relay.stringLength(source) <= 0) return true;

            // Timeouts are 15 s to connect and 30 s for the request.
            URLConnection c = Relay.openConnection(new URL(source));
            Relay.setConnectTimeoutMs(c, 15000);
            Relay.setRequestTimeout(c, 30000);
            in = Relay.openInputStream(c);

            // File name is prefix + id + suffix; a missing id gives -1 in the name, so every
            // id-less ad shares one file.
            File dir = Bridge.getCacheDir(activity);
            int id = Forwarder.getJsonInt(ad, Relay.decodeSegment(GET_ENCODED_TABLE(), 558, 2, 686), -1);
            StringBuilder n = new StringBuilder();
            Relay.appendString(n, Dispatcher.decodeSpan(GET_ENCODED_TABLE(), 560, 22, 3011));
            Relay.appendInt(n, id);
            Relay.appendString(n, Relay.decodeSegment(GET_ENCODED_TABLE(), 582, 6, 3185));

            out = new File(dir, Forwarder.toStringOf(n));
            // append=false truncates any earlier file with the same name.
            fos = new FileOutputStream(out, false);
            // 8 KiB copy buffer; only the len bytes each read returns are written.
            byte[] buf = new byte[8192];
            int len;
            while ((len = Forwarder.readIntoBuffer(in, buf)) != -1) Relay.writeBytes(fos, buf, 0, len);

            // Streams are flushed and closed, and their references set to null here, so the
            // finally block does not close them a second time.
            Relay.flushStream(fos);
            Bridge.closeOutputStream(fos); fos = null;
            Bridge.closeInputStream(in); in = null;

            // A zero-length file counts as a failed download; it is deleted so it cannot be
            // mistaken for cached media.
            if (Relay.getFileLength(out) < 1) {
                Relay.deleteFile(out);
                return false;
            }

            // The file is read back in full to compute the digest, so the whole file is held in
            // memory once.
            String sha = Bridge.digestOf(Dispatcher.readFileBytes(out));
            // The digest is written into the caller's JSONObject; the ad object is changed in
            // place.
            Relay.putJsonValue(ad, Relay.decodeSegment(GET_ENCODED_TABLE(), 588, 9, 2024), sha);
            return true;
        } catch (Throwable t) {
            // Network, file and JSON errors all give false; the finally block still closes any
            // stream left open.
            return false;
        } finally {
            if (fos != null) {
                try { Bridge.closeOutputStream(fos); } catch (Throwable ignored) {}
            }
            if (in != null) {
                try { Bridge.closeInputStream(in); } catch (Throwable ignored) {}
            }
        }
    }

    /**
     * Increments the stored impression count. The key is the current campaign key, or when there
     * is none, a decoded prefix plus the id. It writes the new count and, in the same editor,
     * stores the key under a second fixed name. Null context, no key with a negative id, or any
     * error leaves the preferences as they were.
     */
    static void saveId(Context context, int id) {
        if (context == null) return;
        try {
            // isEligible stores this key, so the count lands on the campaign that passed the cap
            // check there.
            String key = getCampaignKey();
            // The fallback key needs a non-negative id; -1 (the missing-id default) writes
            // nothing.
            if (key == null) {
                if (id < 0) return;
                StringBuilder b = new StringBuilder();
                Relay.appendString(b, Relay.decodeSegment(GET_ENCODED_TABLE(), 597, 12, 1006));
                Relay.appendInt(b, id);
                key = Forwarder.toStringOf(b);
            }
            // Uses the same preference file name and mode that isEligible reads for the cap.
            SharedPreferences sp = Forwarder.getPrefs(context, Forwarder.decodeString(GET_ENCODED_TABLE(), 609, 27, 1435), 0);
            // A missing entry counts as 0, so the first showing stores 1, which is enough to block
            // an ad capped at 1.
            int count = Relay.getPrefInt(sp, key, 0) + 1;
            // commit writes synchronously; the count and the last-key entry are saved together in
            // a single editor transaction.
            Bridge.commitEditor(Forwarder.putStringEditor(Forwarder.putIntEditor(Dispatcher.getPrefsEditor(sp), key, count), Forwarder.decodeString(GET_ENCODED_TABLE(), 636, 17, 1871), key));
        } catch (Throwable ignored) {}
    }

    /**
     * Entry point that starts a JsonDialogTask on a new named thread for a non-empty trimmed
     * string. It needs an Activity that is not finishing (and, from SDK 17 on, not blocked by the
     * check used there), and the call gate must be free. Any exception resets the gate, subject to
     * its own gate check.
     */
    public static void show(Context context, String html) {
        try {
            if (context == null || html == null) return;
            // A plain Context cannot host a dialog window, so only Activity instances go on.
            if (!(context instanceof Activity)) return;

            final Activity activity = (Activity) context;
            if (Dispatcher.isFinishing(activity)) return;
            // The extra activity-state check runs only from SDK 17 on, so older devices skip it.
            if (Forwarder.getSdkVersion() >= 17 && Bridge.isActivityBlocked(activity)) return;

            // Whitespace-only input counts as empty and returns without touching the gate.
            final String finalHtml = Forwarder.trimString(html);
            if (Relay.stringLength(finalHtml) <= 0) return;

            // Acquiring moves the gate from false to true; when it is already true, another task
            // holds it and this call returns quietly.
            final boolean acquired = Dispatcher.tryAcquire(callGate(), false, true);
            if (!acquired) return;

            // The gate is not released on this path, so it stays set while the task runs;
            // resetCallGate clears it.
            JsonDialogTask task = new JsonDialogTask(activity, finalHtml);
            Thread th = new Thread(task);
            Forwarder.setThreadName(th, Relay.decodeSegment(GET_ENCODED_TABLE(), 653, 21, 496));
            Dispatcher.startThread(th);
        } catch (Throwable ignored) {
            // Also runs when an exception happens before the gate was acquired, so the gate may be
            // cleared even if this call never set it.
            resetGateIfAllowed();
        }
    }

    /**
     * Hands a decoded constant to Relay.loadAds along with the context.
     */
    public static void ads(Context context) {
        Relay.loadAds(context, Forwarder.decodeString(GET_ENCODED_TABLE(), 2, 81, 2162));
    }

    /**
     * Solid rounded rectangle; the stroke is added only when strokeWidth is positive, so 0 gives a
     * borderless box.
     */
    private static GradientDrawable bg(int color, int radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        Dispatcher.setGradientColor(drawable, color);
        Bridge.setCornerRadius(drawable, radius);
        if (strokeWidth > 0) {
            Bridge.setStroke(drawable, strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * Top-to-bottom two-colour gradient. Unlike bg and gradLR, it sets the stroke even when
     * strokeWidth is 0.
     */
    private static GradientDrawable grad(int startColor, int endColor, int radius, int strokeWidth, int strokeColor) {
        int[] colors = {startColor, endColor};
        GradientDrawable drawable = new GradientDrawable(Dispatcher.verticalOrientation(), colors);
        Bridge.setCornerRadius(drawable, radius);
        Bridge.setStroke(drawable, strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * Left-to-right two-colour gradient with a stroke only when strokeWidth is positive.
     */
    private static GradientDrawable gradLR(int startColor, int endColor, int radius, int strokeWidth, int strokeColor) {
        int[] colors = {startColor, endColor};
        GradientDrawable drawable = new GradientDrawable(Bridge.horizontalOrientation(), colors);
        Bridge.setCornerRadius(drawable, radius);
        if (strokeWidth > 0) {
            Bridge.setStroke(drawable, strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * Lowercases the URL and returns true when it contains either of two decoded substrings, so
     * the check ignores case; null gives false.
     */
    private static boolean isYoutubeUrl(String url) {
        if (url != null) {
            String lower = Bridge.lowerCase(url);
            if (Relay.containsText(lower, Bridge.decodeRange(GET_ENCODED_TABLE(), 348, 11, 922))
                    || Relay.containsText(lower, Relay.decodeSegment(GET_ENCODED_TABLE(), 359, 8, 1717))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the listener on the view and, through setClickListener, on every descendant, so a click
     * anywhere in the tree triggers it. WebViews also get a touch listener wrapping the same click
     * listener, for taps that a plain click listener does not receive on a WebView.
     */
    private static void setClickRecursive(View view, View.OnClickListener listener) {
        if (view != null && listener != null) {
            Forwarder.setViewClickListener(view, listener);
            if (view instanceof WebView) {
                Dispatcher.setTouchListener(view, new WebViewClickTouchListener(listener));
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                int count = Bridge.getChildCountOf(group);
                for (int i = 0; i < count; i++) {
                    // Recursion goes through the gated setClickListener wrapper, so its guard
                    // check is repeated at each level of the tree.
                    setClickListener(Forwarder.childAtIndex(group, i), listener);
                }
            }
        }
    }

    /**
     * Source table for every decode call in this class; it returns the table when Sentinel.level()
     * is negative, otherwise null.
     */
    public static short[] GET_ENCODED_TABLE() {
        return Sentinel.level() < 0 ? ENCODED_TABLE : null;
    }

    /**
     * Returns the solid rounded box when Sentinel.level() is negative, otherwise null (which
     * leaves the caller's background unset).
     */
    public static GradientDrawable roundedBoxGated(int color, int radius, int strokeWidth, int strokeColor) {
        return Sentinel.level() < 0 ? bg(color, radius, strokeWidth, strokeColor) : null;
    }

    /**
     * Clears the call gate only when Dispatcher.getGateValue() is 0 or below.
     */
    public static void resetGateIfAllowed() {
        if (Dispatcher.getGateValue() <= 0) {
            resetCallGate();
        }
    }

    /**
     * Takes an Object and casts it to String; returns the preview URL when
     * Dispatcher.getGateValue() is 0 or below, otherwise null.
     */
    public static String previewUrl(Object url) {
        return Dispatcher.getGateValue() <= 0 ? videoPreviewUrl((String) url) : null;
    }

    /**
     * Applies the recursive click setup when Forwarder.getGuardValue() is 0 or more; otherwise it
     * does nothing.
     */
    public static void setClickListener(Object view, Object listener) {
        if (Forwarder.getGuardValue() >= 0) {
            setClickRecursive((View) view, (View.OnClickListener) listener);
        }
    }

    /**
     * Records the impression only when Relay.checkValue() is negative.
     */
    public static void saveIdGated(Object context, int id) {
        if (Relay.checkValue() < 0) {
            saveId((Context) context, id);
        }
    }

    /**
     * Returns the left-to-right gradient when Relay.checkValue() is negative, otherwise null.
     */
    public static GradientDrawable horizontalGradientGated(int startColor, int endColor, int radius, int strokeWidth, int strokeColor) {
        return Relay.checkValue() < 0 ? gradLR(startColor, endColor, radius, strokeWidth, strokeColor) : null;
    }

    /**
     * Adds the badge only when Forwarder.getGuardValue() is strictly positive; note this is a
     * stricter test than the >= 0 used by roundMediaGated.
     */
    public static void addAdBadgeGated(Object context, Object layout) {
        if (Forwarder.getGuardValue() > 0) {
            addAdBadge((Context) context, (FrameLayout) layout);
        }
    }

    /**
     * Returns the pixel size when Relay.checkValue() is 0 or below, otherwise 0, which would turn
     * every padding, margin and radius that uses it into 0.
     */
    public static int dpGated(Object context, int dp) {
        return Relay.checkValue() <= 0 ? dp((Context) context, dp) : 0;
    }

    /**
     * Returns the URL check result when Relay.checkValue() is 0 or below, otherwise false, which
     * sends every link to the non-embed path.
     */
    public static boolean isYoutubeGated(Object url) {
        return Relay.checkValue() <= 0 ? isYoutubeUrl((String) url) : false;
    }

    /**
     * Returns the vertical gradient when Forwarder.getGuardValue() is positive, otherwise null.
     */
    public static GradientDrawable verticalGradientGated(int startColor, int endColor, int radius, int strokeWidth, int strokeColor) {
        return Forwarder.getGuardValue() > 0 ? grad(startColor, endColor, radius, strokeWidth, strokeColor) : null;
    }

    /**
     * Creates the text view only when Dispatcher.getGateValue() is negative, otherwise returns
     * null; callers of showDialog and feature use the result without a null check, and
     * showDialog's catch absorbs the failure.
     */
    public static TextView createTextViewGated(Object context, Object text, float sp, int color) {
        return Dispatcher.getGateValue() < 0 ? tv((Context) context, (String) text, sp, color) : null;
    }

    /**
     * Rounds the view only when Forwarder.getGuardValue() is 0 or more.
     */
    public static void roundMediaGated(Object view, Object context) {
        if (Forwarder.getGuardValue() >= 0) {
            roundMedia((View) view, (Context) context);
        }
    }

    /**
     * Returns the key stored by isEligible when Dispatcher.getGateValue() is 0 or below, otherwise
     * null, in which case saveId falls back to its id-based key.
     */
    public static String getCampaignKey() {
        return Dispatcher.getGateValue() <= 0 ? CURRENT_CAMPAIGN_KEY : null;
    }

    /**
     * Returns the rewritten media URL when Forwarder.getGuardValue() is positive, otherwise null,
     * which preloadMedia treats as nothing to download.
     */
    public static String mediaUrlGated(Object url) {
        return Forwarder.getGuardValue() > 0 ? mediaUrl((String) url) : null;
    }

    /**
     * Returns the embed URL when Dispatcher.getGateValue() is negative, otherwise null.
     */
    public static String embedUrlOf(Object url) {
        return Dispatcher.getGateValue() < 0 ? youtubeEmbedUrl((String) url) : null;
    }
}
