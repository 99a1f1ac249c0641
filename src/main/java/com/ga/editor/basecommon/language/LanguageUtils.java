/*
 * Works out which locale the app should show and applies it to a Context's resources. It draws on
 * a stored language index from a LanguageCallback, the device's system locale and a table of
 * supported locales. init must run first, because it stores the callback and fills lang_list,
 * locales and language, which almost every other method reads. Index 0 means "follow the device".
 * getLocale turns an index into a Locale using rules that differ by AppType, and the
 * changeLanguage variants write that Locale into the Configuration. The Geocoder is cached lazily
 * and cleared by changeLanguage(Context).
 */
package com.ga.editor.basecommon.language;

import util.Pair;

import compat.LocaleListHelper;

import helper.LocaleListReader;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;

import com.ga.editor.basecommon.AppType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import options.LanguageCallback;

import np.NPFog;

import app.AppContextHolder;

@Keep
public class LanguageUtils {

    /**
     * Pairs an integer with a display label. The first label comes from a string resource and the
     * rest are fixed native-language names.
     */
    public static final List<Pair<Integer, String>> language = new ArrayList<>();
    /**
     * Built lazily by getGeo and reset to null by changeLanguage(Context), so the next getGeo call
     * rebuilds it for the current default locale.
     */
    private static Geocoder geo = null;
    private static LanguageCallback languageFunction = null;
    /**
     * Read with the same index as lang_list: getCurrentLanguage bounds-checks against
     * locales.length but then reads lang_list, so lang_list must be at least as long.
     */
    private static Locale[] locales = null;
    /**
     * Set only by getPhoneLocale, in the form "language _ country" with spaces around the
     * underscore, and only while it is still empty.
     */
    public static String localeStr;
    public static String[] lang_list = null;

    /**
     * The callback is stored first because the next two lines read from it. language is appended
     * to without being cleared, so it holds one full set of pairs per init call.
     */
    public static void init(Context context, LanguageCallback activity) {
        languageFunction = activity;
        lang_list = languageFunction.loadLanguageNames(context);
        locales = languageFunction.loadLocales();
        language.addAll(Arrays.asList(new Pair<>(2131231907, context.getString(NPFog.d(2126240047))),
                new Pair<>(2131231700, "English"),
                new Pair<>(2131231696, "Português"),
                new Pair<>(2131231710, "Español"),
                new Pair<>(2131231702, "Français"),
                new Pair<>(2131231709, "Русский"),
                new Pair<>(2131231695, "العربية"),
                new Pair<>(2131231704, "हिंदी"),
                new Pair<>(2131231707, "日本語"),
                new Pair<>(2131231705, "Indonesia"),
                new Pair<>(2131231701, "فارسی"),
                new Pair<>(2131231711, "Türkçe"),
                new Pair<>(2131231708, "한국어"),
                new Pair<>(2131231703, "Deutsch"),
                new Pair<>(2131231706, "Italiano"),
                new Pair<>(2131231712, "Український"),
                new Pair<>(2131231699, "Nederlands"),
                new Pair<>(2131231697, "简体中文"),
                new Pair<>(2131231697, "繁體中文"),
                new Pair<>(2131231698, "Čeština")
        ));
    }

    /**
     * Builds a "language_COUNTRY" key from the device locale and maps it to a lang_list name. For
     * example, zh-TW gives "zh_TW" and returns 繁體中文, while zh-CN gives "zh_CN" and falls to 简体中文.
     * Any other supported language is matched by its own-language display name, ignoring case.
     */
    public static String getDefaultLanguageText() {
        Locale deviceLocale = getDeviceLocale();
        StringBuilder stringBuilder = new StringBuilder(deviceLocale.getLanguage().toLowerCase());
        stringBuilder.append("_");
        stringBuilder.append(deviceLocale.getCountry());
        if (isLanguageSupport(stringBuilder.toString())) {
            if (TextUtils.equals("zh_HK", stringBuilder.toString()) || TextUtils.equals("zh_TW", stringBuilder.toString())) {
                return "繁體中文";
            } else if (stringBuilder.toString().contains("zh_")) {
                return "简体中文";
            } else {
                String displayLanguage = deviceLocale.getDisplayLanguage(deviceLocale);
                // Ukrainian returns entry 15 directly instead of going through the name search
                // below.
                if (TextUtils.equals(displayLanguage, "українська")) {
                    return lang_list[15];
                } else {
                    String[] names = lang_list;
                    for (int i = 0; i < names.length; i++) {
                        if (displayLanguage.toLowerCase().equals(names[i].toLowerCase())) {
                            return names[i];
                        }
                    }
                }
            }
        }
        // Reached when the device language is unsupported or no lang_list name matches; entry 1 is
        // the fallback.
        return lang_list[1];
    }

    /**
     * Only the language part is compared against locales; the country is ignored, so "pt_PT" is
     * supported whenever any entry has language "pt". The input "en_" splits to a single part and
     * builds Locale("en"). Three parts, as in "zh_Hant_TW", leave locale null and return false.
     * Any exception, including locales not yet set by init, also gives false.
     */
    public static boolean isLanguageSupport(String language) {
        if (language == null || !language.contains("_")) {
            return false;
        }
        try {
            Locale locale = null;
            String[] split = language.split("_");
            String languageCode = "";
            if (split.length == 1) {
                languageCode = split[0];
                locale = new Locale(languageCode);
            } else if (split.length == 2) {
                languageCode = split[0];
                String countryCode = split[1];
                locale = new Locale(languageCode, countryCode);
            }

            if (locale == null) {
                return false;
            }
            // Both branches test only the language code, so entries with or without a country
            // behave the same, and an entry with an empty language never matches.
            for (Locale supported : locales) {
                String supportedLanguage = supported.getLanguage();
                String country = supported.getCountry();
                if (!TextUtils.isEmpty(supportedLanguage) && !TextUtils.isEmpty(country)) {
                    if (TextUtils.equals(languageCode, supportedLanguage)) {
                        return true;
                    }
                } else if (!TextUtils.isEmpty(supportedLanguage) && TextUtils.equals(languageCode, supportedLanguage)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the JVM default locale, which changeLanguage and changeLanguageWithContext(Context)
     * overwrite, not the device setting.
     */
    public static boolean isCN() {
        return TextUtils.equals(Locale.getDefault().getLanguage().toLowerCase(), "zh");
    }

    /**
     * Only the JVM default language decides the result; it is true when that language is "cs".
     */
    public static boolean isJieke(Context context) {
        return TextUtils.equals(Locale.getDefault().getLanguage().toLowerCase(), "cs");
    }

    /**
     * Uses the layout direction already stored in the context's configuration; any exception is
     * treated as left-to-right.
     */
    public static boolean isRightToLeft(Context context) {
        boolean rtl = false;
        try {
            Configuration configuration = context.getResources().getConfiguration();
            if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                rtl = true;
            }
            return rtl;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * GALLERY1 checks the locale resolved from the stored index, and GALLERY2 checks the JVM
     * default language or else the configuration's direction. Every other app type is never RTL.
     * "iw" is the code Java's Locale reports for Hebrew.
     */
    public static boolean isRtl(Context context) {
        if (languageFunction.getAppType() == AppType.GALLERY1) {
            String language = getLocale(context, languageFunction.getLanguageIndex()).getLanguage();
            language = language.toLowerCase();
            return language.equals("ar") || language.equals("iw") || language.equals("fa") || language.equals("ur");
        } else if (languageFunction.getAppType() == AppType.GALLERY2) {
            String language = Locale.getDefault().getLanguage().toLowerCase();
            return TextUtils.equals(language, "ar") || TextUtils.equals(language, "iw") || TextUtils.equals(language, "fa") ||
                    TextUtils.equals(language, "ur") || isRightToLeft(context);
        } else {
            return false;
        }
    }

    /**
     * Returns the bare language code except for four languages. "in" becomes "in_id", "pt" becomes
     * "pt_br", and "zh" or "tl" get the locale's own country appended, as in "zh_CN". A null
     * locale, which getLocale gives for app types other than GALLERY1 and GALLERY2, returns "en".
     */
    public static String getCurrentLocalLanguage(Context context) {
        Locale locale = getLocale(context);
        String languageCode = "";
        if (locale == null) {
            return "en";
        }
        try {
            languageCode = locale.getLanguage();
            if (TextUtils.equals("zh", languageCode) || TextUtils.equals("in", languageCode) || TextUtils.equals("tl", languageCode) || TextUtils.equals("pt", languageCode)) {
                if (TextUtils.equals("in", languageCode)) {
                    languageCode = languageCode + "_id";
                } else if (TextUtils.equals("pt", languageCode)) {
                    languageCode = languageCode + "_br";
                } else {
                    languageCode = languageCode + "_" + locale.getCountry();
                }
            }
        } catch (Exception ignored) {
        }
        return languageCode;
    }

    /**
     * Index 0 is resolved from the device, an in-range positive index reads lang_list, and
     * anything else falls back to entry 1.
     */
    public static String getCurrentLanguage() {
        int languageIndex = languageFunction.getLanguageIndex();
        return languageIndex == 0 ? getDefaultLanguageText() : languageIndex > 0 && languageIndex < locales.length ? lang_list[languageIndex] : lang_list[1];
    }

    /**
     * -1 or an index past the end of lang_list shows the string-resource label; index 0 returns
     * lang_list[0] rather than a device-derived name.
     */
    public static String getLanguageText(Context context) {
        int languageIndex = languageFunction.getLanguageIndex();
        return (languageIndex == -1 || languageIndex >= lang_list.length) ? context.getResources().getString(NPFog.d(2126240047)) : lang_list[languageIndex];
    }

    /**
     * synchronized so concurrent first calls create one shared instance. Its locale is fixed at
     * creation from getLocaleLang and does not follow later default changes until
     * changeLanguage(Context) clears it.
     */
    public static synchronized Geocoder getGeo(Context context) {
        if (geo == null) {
            Locale localeLang = getLocaleLang();
            geo = new Geocoder(context, localeLang);
        }
        return geo;
    }

    /**
     * Reads the context's configuration, so it reflects any locale the app has already applied,
     * unlike getDeviceLocale. On API 24 and above it takes the first entry of the locale list; any
     * failure yields English.
     */
    public static Locale getDefaultLocale(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                Configuration config = context.getResources().getConfiguration();
                return LocaleListReader.first(LocaleListHelper.getLocales(config));
            } else {
                return context.getResources().getConfiguration().locale;
            }
        } catch (Exception e) {
            return Locale.ENGLISH;
        }
    }

    /**
     * Only the first successful call records the value; later calls leave localeStr untouched even
     * if the device locale has changed.
     */
    public static void getPhoneLocale() {
        try {
            Locale locale = getDeviceLocale();
            String text = locale.getLanguage() + " _ " + locale.getCountry();
            if (TextUtils.isEmpty(localeStr)) {
                localeStr = text;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resources.getSystem() is not affected by the app's own configuration updates, so this keeps
     * returning the device's locale after the app switches language. Any Throwable yields English.
     */
    public static Locale getDeviceLocale() {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                return LocaleListReader.first(LocaleListHelper.getLocales(Resources.getSystem().getConfiguration()));
            } else {
                return Resources.getSystem().getConfiguration().locale;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return Locale.ENGLISH;
        }
    }

    public static Locale getLocale(Context context) {
        return getLocale(context, languageFunction.getLanguageIndex());
    }

    /**
     * GALLERY1 returns locales[index] for any in-range index, including 0. Otherwise it returns
     * the context's locale if that language appears in the table, and locales[0] if not. GALLERY2
     * treats 0 as "follow the device", falling back to locales[1] if unsupported, and also uses
     * locales[1] for out-of-range indexes. Other app types get null.
     */
    public static Locale getLocale(Context context, int index) {
        Locale defaultLocale = null;
        if (languageFunction.getAppType() == AppType.GALLERY1) {
            if (index >= 0 && index < locales.length) {
                return locales[index];
            }
            defaultLocale = getDefaultLocale(context);
            if (defaultLocale != null) {
                for (Locale supported : locales) {
                    // Returns the context's own locale rather than the matched table entry, so its
                    // country is kept; for example, de-AT stays de-AT.
                    if (supported.getLanguage().equals(defaultLocale.getLanguage()))
                        return defaultLocale;
                }
            }
            return locales[0];
        } else if (languageFunction.getAppType() == AppType.GALLERY2) {
            if (index == 0) {
                defaultLocale = getDeviceLocale();
                // Only the device language is tested, so a device set to en-IN is kept as en-IN
                // whenever any table entry is English.
                if (!isLanguageSupport(new StringBuilder(defaultLocale.getLanguage().toLowerCase()).append("_").append(defaultLocale.getCountry()).toString())) {
                    defaultLocale = locales[1];
                }
            } else if (index > 0 && index < locales.length) {
                return locales[index];
            } else {
                return locales[1];
            }
            return defaultLocale;
        } else {
            return defaultLocale;
        }
    }

    /**
     * Applies the stored index's locale to the JVM default and to the context's configuration. On
     * API 24 and above a new context is created from that configuration, and the caller must use
     * the returned context for the change to take effect there. If anything throws, the context is
     * returned as it stood at that point.
     */
    public static Context changeLanguageWithContext(Context context) {
        try {
            getPhoneLocale();
            Locale locale = getLocale(context);
            Locale.setDefault(locale);
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            if (Build.VERSION.SDK_INT >= 24) {
                // Reassigned so the following updateConfiguration and the return both act on the
                // new configured context.
                context = context.createConfigurationContext(configuration);
            }
            context.getResources().updateConfiguration(configuration, null);
            // Activities are not stored in the shared holder; only non-Activity contexts replace
            // its context.
            if (!(context instanceof Activity)) {
                AppContextHolder.INSTANCE.setContext(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    /**
     * Applies an explicit index to this context only. Unlike the one-argument form, it leaves the
     * JVM default, localeStr, the shared holder and the stored index unchanged.
     */
    public static Context changeLanguageWithContext(Context context, int index) {
        try {
            Locale locale = getLocale(context, index);
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            if (Build.VERSION.SDK_INT >= 24) {
                context = context.createConfigurationContext(configuration);
            }
            context.getResources().updateConfiguration(configuration, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    public static Locale changeLanguage(Context context) {
        // Cleared before the null checks, so even a null context forces getGeo to build a new
        // Geocoder next time.
        geo = null;
        if (context == null) {
            return null;
        }
        Locale locale = getLocale(context);
        if (locale == null) {
            return null;
        }
        // Updates the given context's resources in place without creating a configuration context.
        // It returns null for a null context or when getLocale yields null for the current app
        // type.
        locale.getLanguage();

        try {
            Locale.setDefault(locale);

            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);

            context.getResources().updateConfiguration(configuration, null);

            if (!(context instanceof Activity)) {
                AppContextHolder.INSTANCE.setContext(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locale;
    }

    /**
     * Stores the index through setLanguageIndex before updating resources, so later
     * getLocale(Context) calls resolve to this language. The JVM default and the cached Geocoder
     * are not touched.
     */
    public static Locale changeLanguage(Context context, int index) {
        Locale locale = getLocale(context, index);
        try {
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            languageFunction.setLanguageIndex(index);
            context.getResources().updateConfiguration(configuration, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locale;
    }

    /**
     * Same steps as changeLanguage(Context, int), except the index is saved with
     * commitLanguageIndex instead of setLanguageIndex.
     */
    public static Locale changeLanguageCommit(Context context, int index) {
        Locale locale = getLocale(context, index);
        try {
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            languageFunction.commitLanguageIndex(index);
            context.getResources().updateConfiguration(configuration, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locale;
    }

    /**
     * Ignores AppType: index 0 returns locales[0] rather than a device-derived locale, and -1 or
     * an out-of-range index falls back to the context's locale.
     */
    public static Locale getLanguageLocale(Context context) {
        int languageIndex = languageFunction.getLanguageIndex();
        if (languageIndex != -1 && languageIndex < locales.length) {
            return locales[languageIndex];
        }
        return getDefaultLocale(context);
    }

    /**
     * Maps the JVM default language to a fixed locale for the Geocoder. For example, en-US becomes
     * en-GB, and zh-HK becomes zh-CN because only zh-TW keeps its region. Languages not listed
     * return the default unchanged.
     */
    public static Locale getLocaleLang() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        locale.toString();

        switch (language) {
            case "ar":
                return new Locale("ar", "DZ");
            case "cs":
                return new Locale("cs");
            case "de":
                return new Locale("de");
            case "en":
                return new Locale("en", "GB");
            case "es":
                return new Locale("es");
            case "fr":
                return new Locale("fr");
            case "hi":
                return new Locale("hi", "IN");
            case "in":
                return new Locale("in", "ID");
            case "it":
                return new Locale("it", "IT");
            case "ja":
                return new Locale("ja", "JP");
            case "ko":
                return new Locale("ko", "KR");
            case "ms":
                return new Locale("ms", "BN");
            case "pt":
                return new Locale("pt", "BR");
            case "ru":
                return new Locale("ru", "RU");
            case "th":
                return new Locale("th", "TH");
            case "tr":
                return new Locale("tr", "TR");
            case "vi":
                return new Locale("vi", "VN");
            case "zh":
                if (TextUtils.equals(locale.getCountry(), "TW")) {
                    return new Locale("zh", "TW");
                }
                return new Locale("zh", "CN");
            default:
                return Locale.getDefault();
        }
    }
}
