/*
 * Keeps the app's language choice as static state and applies it to Android resource
 * configurations. init must run first: it fills the display names and locales from the supplied
 * LanguageFunction, which also stores the chosen index. The other methods read this state and
 * throw NullPointerException before init. Reads resolve the saved index through getLocale and fall
 * back to the context's locale when the index is out of range. The change methods write the locale
 * into a Configuration, and some of them also set the JVM default locale that isCN and isJieke
 * read.
 */
package com.velbetec.basecommon.language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;

import gallery.hidepictures.photovault.lockgallery.R;

import java.util.Locale;

import compat.LocaleCompat;

import appcontext.AppContextHelper;

import items.LanguageItem;

import apptag.AppTag;

import langfunction.LanguageFunction;

@Keep
public class LanguageUtils {
	/**
	 * Display names read by index; init fills both this array and locales from the same
	 * LanguageFunction.
	 */
	public static String[] lang_list;
	/**
	 * Set by getPhoneLocale from the device locale and left unchanged once it is non-empty.
	 */
	public static String localeStr;
	/**
	 * Icon and label pairs built in init; entry 0 takes its label from a string resource, read in
	 * the app context's locale at init time.
	 */
	public static LanguageItem[] language;

	private static Locale[] locales;
	private static LanguageFunction languageFunction;

	public static String getCurrentLanguage()
	{
		// Index 0 shows the device language name, and 1 up to locales.length minus one shows the
		// name at that index. Anything else, such as -1, falls back to lang_list[1].
		int index = languageFunction.getLanguageIndex();
		if(index == 0)
		{
			return getDefaultLanguageText();
		}
		else if(index > 0 && index < locales.length)
		{
			return lang_list[index];
		}
		else
		{
			return lang_list[1];
		}
	}

	/**
	 * 获取当前手机默认Locale 的显示文字
	 * @return
	 */
	public static  String getDefaultLanguageText()
	{
		Locale defLocale =getDeviceLocale();
		// Builds a language_COUNTRY key; a device set to zh_TW gives "zh_TW", which
		// isLanguageSupport then checks by language only.
		StringBuilder langBuilder = new StringBuilder();
		langBuilder.append(defLocale.getLanguage().toLowerCase());
		langBuilder.append("_");
		langBuilder.append(defLocale.getCountry());
		if(isLanguageSupport(langBuilder.toString()))
		{
			// Hong Kong and Taiwan keys map to the traditional label, and any other zh_ key maps
			// to the simplified label.
			if(TextUtils.equals("zh_HK",langBuilder.toString()) ||
					TextUtils.equals("zh_TW",langBuilder.toString())

			)
			{
				return "繁體中文";
			}else if(langBuilder.toString().contains("zh_")) {
				return "简体中文";
			}
			else
			{
				// The name is rendered in the device locale itself, so the lookup below does not
				// depend on a default that changeLanguage may have replaced.
				String language = defLocale.getDisplayLanguage(defLocale);
				// This one name is mapped straight to a fixed index instead of going through the
				// loop below.
				if(TextUtils.equals(language,"українська"))
				{
					return lang_list[15];
				}
				// Matching is case-insensitive, so a device name "français" would find an entry
				// "Français"; with no match the result is lang_list[1].
				for(int i = 0; i < lang_list.length; i++)
				{
					if(language.toLowerCase().equals(lang_list[i].toLowerCase()))
					{
						return lang_list[i];
					}
				}

				return lang_list[1];
			}
		}
		else
		{
			return lang_list[1];
		}
	}

	public static String getLanguageText(Context context)
	{
		int index = languageFunction.getLanguageIndex();
		// Only -1 and indices past the end use the numbered string resource; here the upper bound
		// is checked against lang_list, not locales.
		if(index == -1 || index >= lang_list.length)
		{
			return context.getResources().getString(2131886296);
		}
		else
		{
			return lang_list[index];
		}
	}

	public static Locale getLanguageLocale(Context context)
	{
		int index = languageFunction.getLanguageIndex();
		// Follows the same rule as getLanguageText but is bounded by locales, and it returns the
		// context's current locale when no index is set.
		if(index == -1 || index >= locales.length)
		{
			return getDefaultLocale(context);
		}
		else
		{
			return locales[index];
		}
	}

	public static String getCurrentLocalLanguage(Context context) {
		Locale locale = getLocale(context);
		if (locale == null) {
			return "en";
		}
		String language = "";
		try {
			language = locale.getLanguage();
			// Only four languages get a suffix: "in" becomes "in_id", "pt" becomes "pt_br", and
			// "zh" adds the country, e.g. "zh_CN". Others, such as "fr", are returned bare, and a
			// null locale gives "en".
			if (TextUtils.equals("zh", language) || TextUtils.equals("in", language) || TextUtils.equals("tl", language)
					|| TextUtils.equals("pt", language)) {
				if (TextUtils.equals("in", language)) {
					language = language + "_id";
				} else if (TextUtils.equals("pt", language)) {
					language = language + "_br";
				} else {
					language = language + "_" + locale.getCountry();
				}
			}
		} catch (Exception e) {
		}

		return language;
	}

	public static Locale changeLanguage(Context context) {
		if (context == null) {
			return null;
		}
		// getLocale sits outside the try, so calling this before init throws instead of printing.
		// The locale becomes both the JVM default and the resources' locale, and the layout
		// direction follows it.
		Locale locale = getLocale(context);
		locale.getLanguage();
		try {
			Locale.setDefault(locale);
			Configuration config = context.getResources().getConfiguration();
			config.setLocale(locale);
			config.setLayoutDirection(locale);
			context.getResources().updateConfiguration(config, null);
			//非Activity的context同时绑定为应用context
			if (!(context instanceof Activity)) {
				AppContextHelper.instance.bindContext(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return locale;
	}

	public static Locale changeLanguageCommit(Context context , int languageIndex) {
		Locale locale = getLocale(context,languageIndex);
		try {
			Configuration config = context.getResources().getConfiguration();
			config.setLocale(locale);
			config.setLayoutDirection(locale);
			// The index is stored through commitLanguageIndex before the resources are updated, so
			// it is kept even if updateConfiguration throws.
			languageFunction.commitLanguageIndex(languageIndex);
			context.getResources().updateConfiguration(config, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return locale;
	}

	public static Locale changeLanguage(Context context , int languageIndex) {
		Locale locale = getLocale(context,languageIndex);
		try {
			Configuration config = context.getResources().getConfiguration();
			config.setLocale(locale);
			config.setLayoutDirection(locale);
			// Unlike the overload without an index, this one leaves Locale.getDefault unchanged,
			// so isCN and isJieke still report the earlier default; the index is stored through
			// saveLanguageIndex.
			languageFunction.saveLanguageIndex(languageIndex);
			context.getResources().updateConfiguration(config, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return locale;
	}

	/**
	 * 按保存的语言返回新配置的Context
	 * @param context
	 * @return
	 */
	public static Context changeLanguageWithContext(Context context) {
		try {
			// Records the device locale in localeStr the first time only, before the saved choice
			// is applied.
			getPhoneLocale();
			Locale locale = getLocale(context);
			Locale.setDefault(locale);
			Configuration configuration = context.getResources().getConfiguration();
			configuration.setLocale(locale);
			configuration.setLayoutDirection(locale);
			// From API 24 a new context carrying the configuration is returned, so callers must
			// use the return value; on older versions the same context comes back with its
			// resources updated in place.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				context = context.createConfigurationContext(configuration);
			}
			context.getResources().updateConfiguration(configuration, null);

			//非Activity的context同时绑定为应用context
			if (!(context instanceof Activity)) {
				AppContextHelper.instance.bindContext(context);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return context;
	}

	/**
	 * 切换到指定索引的语言并返回新配置的Context
	 * @param contetx
	 * @return
	 */
	public static Context changeLanguageWithContext(Context contetx ,int languageIndex) {
		try {
			Locale locale = getLocale(contetx,languageIndex);
			Configuration configuration = contetx.getResources().getConfiguration();
			configuration.setLocale(locale);
			configuration.setLayoutDirection(locale);
			// Follows the same API split as the overload above, but neither sets the JVM default
			// nor binds the result as the app context.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				contetx = contetx.createConfigurationContext(configuration);
			}
			contetx.getResources().updateConfiguration(configuration, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contetx;
	}

	/**
	 * 获取系统Locale
	 */
	public static void getPhoneLocale(){
		try{
			Locale locale = getDeviceLocale();
			String language = locale.getLanguage();
			String country = locale.getCountry();
			String localeString = language + " _ " + country;
			// The first value recorded is kept, so later changes to the device locale are not
			// picked up.
			if(TextUtils.isEmpty(localeStr)){
				localeStr = localeString;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化数据
	 * @param mApplication
	 */
	public static void init(Application mApplication,LanguageFunction languageFunction)
	{
		// languageFunction must be assigned first because both arrays are read from it;
		// getCurrentLanguage and getLanguageText index lang_list with the same saved index that
		// selects from locales.
		LanguageUtils.languageFunction = languageFunction;
		LanguageUtils.lang_list = LanguageUtils.languageFunction.getLangList();
		LanguageUtils.locales = LanguageUtils.languageFunction.getLocales();

		// AppContextHelper must already hold an app context, because entry 0 reads its label from
		// there.
		language = new LanguageItem[]{
				new LanguageItem<>(R.drawable.ic_setting_language,
						AppContextHelper.instance.getAppContext().getString(2131886296)),

				new LanguageItem<>(R.drawable.ic_laguage_english, "English"),
				new LanguageItem<>(R.drawable.ic_laguage_brazil, "Portugu\u00eas"),
				new LanguageItem<>(R.drawable.ic_laguage_spain, "Espa\u00f1ol"),
				new LanguageItem<>(R.drawable.ic_laguage_french, "Fran\u00e7ais"),
				new LanguageItem<>(R.drawable.ic_laguage_russian, "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"),
				new LanguageItem<>(R.drawable.ic_laguage_arabic, "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"),
				new LanguageItem<>(R.drawable.ic_laguage_hindi, "\u0939\u093f\u0902\u0926\u0940"),
				new LanguageItem<>(R.drawable.ic_laguage_japanese, "\u65e5\u672c\u8a9e"),
				//印尼
				new LanguageItem<>(R.drawable.ic_laguage_indonesia, "Indonesia"),
				//伊朗
				new LanguageItem<>(R.drawable.ic_laguage_farsi, "\u0641\u0627\u0631\u0633\u06cc"),
				//土耳其
				new LanguageItem<>(R.drawable.ic_laguage_turkish, "T\u00fcrk\u00e7e"),
				//韩语
				new LanguageItem<>(R.drawable.ic_laguage_korean, "\ud55c\uad6d\uc5b4"),
				//德语
				new LanguageItem<>(R.drawable.ic_laguage_german, "Deutsch"),
				//意大利语
				new LanguageItem<>(R.drawable.ic_laguage_italian, "Italiano"),
				//乌克兰语
				new LanguageItem<>(R.drawable.ic_laguage_ukrainian, "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0438\u0439"),
				//荷兰语
				new LanguageItem<>(R.drawable.ic_laguage_dutch, "Nederlands"),
				//简体中文
				new LanguageItem<>(R.drawable.ic_laguage_chinese, "\u7b80\u4f53\u4e2d\u6587"),
				//繁体中文
				new LanguageItem<>(R.drawable.ic_laguage_chinese, "\u7e41\u9ad4\u4e2d\u6587"),

				//捷克
				new LanguageItem<>(R.drawable.ic_laguage_czech, "\u010ce\u0161tina"),

		};


	}

	public static Locale getLocale(Context context)
	{
		int saveLanguage = languageFunction.getLanguageIndex();
		return getLocale(context,saveLanguage);
	}

	public static Locale getLocale(Context context,int saveLanguage) {
		// ensureReady runs on every lookup, before locales is read.
		languageFunction.ensureReady();
		AppTag appTag = AppTag.GALLERY1;
		Locale locale = null;
		boolean isLocale = false;
		// An in-range index picks a fixed locale; -1 or any other out-of-range index follows the
		// context's locale.
		if(saveLanguage >= 0 && saveLanguage < locales.length)
		{
			locale = locales[saveLanguage];
		}
		else
		{
			// When the context locale's language appears in the list, the context locale itself is
			// kept rather than the matching entry. For example, de_AT stays de_AT if some entry
			// has the language "de". An unlisted language or a null locale falls back to
			// locales[0].
			locale = getDefaultLocale(context);
			if(locale != null)
			{
				for (int i = 0; i < locales.length; i++) {
					if(locales[i].getLanguage().equals(locale.getLanguage()))
					{
						isLocale = true;
						break;
					}
				}
			}

			if(!isLocale)
			{
				locale = locales[0];
			}
		}

		return locale;
	}

	public static Locale getDefaultLocale(Context context) {
		Locale phoneLocale = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// Reads the context's configuration, which changeLanguage may already have
				// overridden; any exception yields Locale.ENGLISH.
				LocaleList list = context.getResources().getConfiguration().getLocales();
				phoneLocale = LocaleCompat.getFirst(list);
			} else {
				phoneLocale = context.getResources().getConfiguration().locale;
			}
		} catch (Exception e) {
			phoneLocale = Locale.ENGLISH;
		}
		return phoneLocale;
	}

	public static Locale getDeviceLocale() {
		Locale deviceLocale = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// Uses Resources.getSystem, so the result reflects the system setting rather than
				// the app's override; any Throwable, not only an Exception, falls back to
				// Locale.ENGLISH.
				LocaleList list = Resources.getSystem().getConfiguration().getLocales();
				deviceLocale = LocaleCompat.getFirst(list);
			} else {
				deviceLocale = Resources.getSystem().getConfiguration().locale;
			}
		} catch (Throwable thr) {
			thr.printStackTrace();
			deviceLocale = Locale.ENGLISH;
		}
		return deviceLocale;
	}

	public static boolean isRightToLeft(Context context)
	{
		try
		{
			Configuration config = context.getResources().getConfiguration();
			// Reflects the configuration the context holds now, which can differ from the saved
			// index until a change method runs; isRtl reads the saved index instead.
			return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
		}
		catch(Exception e)
		{

		}
		return false;
	}

	public static boolean isCN() {
		// Reads the JVM default, which only changeLanguage(Context) and
		// changeLanguageWithContext(Context) set here.
		String language = Locale.getDefault().getLanguage().toLowerCase();
		return TextUtils.equals(language, "zh");
	}

	public static boolean isJieke(Context context) {
		// The context argument is not used; the result depends only on the JVM default language.
		String language = Locale.getDefault().getLanguage().toLowerCase();
		return TextUtils.equals(language, "cs");
	}

	public static boolean isRtl(Context context) {
		languageFunction.ensureReady();
		AppTag appTag = AppTag.GALLERY1;
		String language = getLocale(context,languageFunction.getLanguageIndex()).getLanguage().toLowerCase();
		// Decides from the saved choice's language code, so for index -1 it follows the context's
		// locale through getLocale.
		return language.equals("ar") || language.equals("iw") || language.equals("fa") || language.equals("ur");
	}
	/**
	 * 验证是否是支持的语言环境
	 *
	 * @param local
	 * @return
	 */
	public static boolean isLanguageSupport(String local) {
		// An underscore is required, so "en" alone returns false while "en_" passes.
		if (local == null || !local.contains("_")) {
			return false;
		}
		Locale findLocal = null;

		try {
			// split drops trailing empty parts, so "en_" gives one part and a language-only
			// locale, and "en_US" gives two. Three or more parts leave findLocal null, and the
			// result is false.
			String[] array = local.split("_");
			String language = "";
			String country = "";

			if (array.length == 1) {
				language = array[0];
				findLocal = new Locale(language);
			} else if (array.length == 2) {
				language = array[0];
				country = array[1];
				findLocal = new Locale(language, country);
			}

			if (findLocal == null) {
				return false;
			} else {
				String deviceLanguage;
				String deviceCountry;

				for (Locale item : locales) {
					deviceLanguage = item.getLanguage();
					deviceCountry = item.getCountry();

					// Both branches compare only the language, so the country never matters:
					// "pt_PT" counts as supported whenever any locale has the language "pt". An
					// empty language, as from "_US", matches nothing.
					if (!TextUtils.isEmpty(deviceLanguage) && !TextUtils.isEmpty(deviceCountry)) {
						if (TextUtils.equals(language, deviceLanguage)) {
							return true;
						}
					} else {
						if (!TextUtils.isEmpty(deviceLanguage) && TextUtils.equals(language, deviceLanguage)) {
							return true;
						}
					}
				}

				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
}
