/*
 * Works out once per process which vendor ROM the device runs and which version it has. getRomInfo
 * lowercases Build.BRAND and Build.MANUFACTURER, finds the first constant in ALL that lists either
 * one, and reads that ROM's version property through reflection. It caches the result in romInfo.
 * The isX checks compare the cached name with a constant's first entry.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Tells which vendor ROM the device runs, from Build.BRAND / Build.MANUFACTURER and the vendor's
 * version system property. Each constant lists the ROM's name first, then the brand names it
 * ships under.
 */
public final class RomUtils {

    public static final String[] HUAWEI = {"huawei"};
    public static final String[] HONOR = {"honor"};
    public static final String[] VIVO = {"vivo"};
    public static final String[] XIAOMI = {"xiaomi"};
    public static final String[] MIUI = {"miui", "xiaomi", "redmi", "poco"};
    public static final String[] OPPO = {"oppo", "realme", "oneplus"};
    public static final String[] SAMSUNG = {"samsung"};
    public static final String[] MEIZU = {"meizu"};
    public static final String[] LENOVO = {"lenovo"};
    public static final String[] MOTOROLA = {"motorola"};
    public static final String[] GOOGLE = {"google"};
    public static final String[] NUBIA = {"nubia"};
    public static final String[] ZTE = {"zte"};
    public static final String[] ASUS = {"asus"};
    public static final String[] SONY = {"sony"};
    public static final String[] LG = {"lg", "lge"};

    private static final String UNKNOWN = "unknown";

    /**
     * Order matters: the first matching constant wins. Position i also picks the version property
     * at VERSION_PROPERTIES[i].
     */
    private static final String[][] ALL = {
            HUAWEI, HONOR, VIVO, MIUI, OPPO, SAMSUNG, MEIZU, LENOVO, MOTOROLA, GOOGLE, NUBIA, ZTE,
            ASUS, SONY, LG
    };

    /**
     * Runs parallel to ALL, 15 entries each. A ROM added to ALL needs its property at the same
     * index, or every later ROM reads the wrong key.
     */
    private static final String[] VERSION_PROPERTIES = {
            "ro.build.version.emui", "ro.build.version.emui", "ro.vivo.os.build.display.id",
            "ro.miui.ui.version.name", "ro.build.version.opporom", "ro.build.version.incremental",
            "ro.build.display.id", "ro.build.version.incremental", "ro.build.version.incremental",
            "ro.build.version.incremental", "ro.build.rom.id", "ro.build.MiFavor_version",
            "ro.build.version.incremental", "ro.build.version.incremental", "ro.build.version.incremental"
    };

    /**
     * Null until the first getRomInfo call. It is then set once under the class lock and reused by
     * every later call.
     */
    private static RomInfo romInfo;

    private RomUtils() {
    }

    /** The ROM's name (the first entry of one of the constants above) and its version. */
    public static final class RomInfo {
        public String name;
        public String version;

        @Override
        public String toString() {
            return "RomInfo{name=" + name + ", version=" + version + "}";
        }
    }

    public static boolean isHuawei() {
        // Honor devices get the name "honor" from their own constant, so both names count as
        // Huawei here.
        return HUAWEI[0].equals(getRomInfo().name) || HONOR[0].equals(getRomInfo().name);
    }

    public static boolean isXiaomi() {
        // Xiaomi, Redmi and Poco devices all match MIUI and are named "miui". Comparing with
        // XIAOMI[0] would never be true, because XIAOMI is not in ALL.
        return MIUI[0].equals(getRomInfo().name);
    }

    public static boolean isVivo() {
        return VIVO[0].equals(getRomInfo().name);
    }

    public static boolean isOppo() {
        return OPPO[0].equals(getRomInfo().name);
    }

    public static boolean isSamsung() {
        return SAMSUNG[0].equals(getRomInfo().name);
    }

    /**
     * True for ROMs that keep AOSP's stock gallery (com.android.gallery3d) as the wallpaper
     * picker: Google, Motorola, Lenovo, Nubia, ZTE, Asus and Sony devices.
     */
    public static boolean isStockGalleryRom() {
        String name = getRomInfo().name;
        return GOOGLE[0].equals(name) || MOTOROLA[0].equals(name) || LENOVO[0].equals(name)
                || NUBIA[0].equals(name) || ZTE[0].equals(name) || ASUS[0].equals(name)
                || SONY[0].equals(name);
    }

    public static synchronized RomInfo getRomInfo() {
        if (romInfo != null) {
            return romInfo;
        }
        RomInfo info = new RomInfo();
        String brand = lower(Build.BRAND);
        String manufacturer = lower(Build.MANUFACTURER);
        info.name = UNKNOWN;
        info.version = "";
        // Example: BRAND "Redmi" lowers to "redmi" and first matches MIUI at index 3. The name
        // becomes "miui" and the version comes from ro.miui.ui.version.name.
        for (int i = 0; i < ALL.length; i++) {
            if (matches(brand, manufacturer, ALL[i])) {
                info.name = ALL[i][0];
                info.version = getSystemProperty(VERSION_PROPERTIES[i]);
                break;
            }
        }
        // With no constant matched, the lowercased manufacturer becomes the name, or "unknown"
        // when it is empty. The version then comes from ro.build.version.incremental.
        if (UNKNOWN.equals(info.name)) {
            info.name = manufacturer.isEmpty() ? UNKNOWN : manufacturer;
            info.version = getSystemProperty("ro.build.version.incremental");
        }
        romInfo = info;
        return info;
    }

    private static boolean matches(String brand, String manufacturer, String[] names) {
        for (String name : names) {
            if (name.equals(brand) || name.equals(manufacturer)) {
                return true;
            }
        }
        return false;
    }

    private static String lower(String s) {
        // Locale.ROOT keeps the lowercasing independent of the user's language, so "I" always
        // becomes "i". Null or empty input gives "".
        return TextUtils.isEmpty(s) ? "" : s.toLowerCase(Locale.ROOT);
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            // "" is the default for a missing key. Any failure of the reflective call also yields
            // "", so a version is never null.
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable t) {
            return "";
        }
    }
}
