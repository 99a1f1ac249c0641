/*
 * Builds the form-encoded body for a forgot-password request. A JSON object carrying the target,
 * the credential, an optional language tag and the lock type is encrypted with ReminderCipher and
 * URL-encoded as the "data" field. That field sits next to fixed mode, package and version fields,
 * and the steps are logged under a request id. bytesToHex turns bytes into lowercase hex.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.text.TextUtils;

import app.callbacks.SqlStrings;
import app.callbacks.Strings;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.notification.ReminderCipher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ForgotRequestUtils {

	public static String buildQueryString(String requestId, String authCodeId, String email, Locale locale) throws UnsupportedEncodingException, JSONException {
		JSONObject jSONObject = new JSONObject();
		jSONObject.put("to", authCodeId);
		jSONObject.put("credential", email);
		String language = locale.getLanguage();
		String country = locale.getCountry();
		// The language and country are joined as a tag, for example en and US become "en-US". With
		// no language the "lang" key is left out and the log shows "lang=null". A language without
		// a country is used alone.
		if (!TextUtils.isEmpty(language)) {
			if (!TextUtils.isEmpty(country)) {
				language = SqlStrings.concat3(language, "-", country);
			}
			jSONObject.put("lang", language);
		} else {
			language = null;
		}
		jSONObject.put("lock_type", "password");
		logForgot(requestId, "BuildParam", "lang=" + language + " lock_type=password");
		HashMap hashMap = new HashMap();
		hashMap.put("modetype", String.valueOf(1));
		hashMap.put("pkg", "gallery.hidepictures.photovault.lockgallery");
		hashMap.put("version", "2.1.9");
		App app = App.instance;
		// Only the encrypted payload is URL-encoded. The other values are constants that need no
		// escaping.
		hashMap.put("data", URLEncoder.encode(ReminderCipher.encrypt(App.AppUtils.getAppContext(), jSONObject.toString()), "UTF-8"));
		StringBuilder sb2 = new StringBuilder();
		// HashMap iteration order is not defined, so the order of the parameters in the form may
		// vary. Pairs are joined as key=value with "&" placed only between pairs.
		for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
			if (sb2.length() > 0) {
				sb2.append("&");
			}
			sb2.append((String) entry.getKey());
			sb2.append("=");
			sb2.append((String) entry.getValue());
		}
		String string = sb2.toString();
		logForgot(requestId, "BuildForm", "form=" + string);
		return string;
	}

	/**
	 * Each byte becomes two lowercase hex digits, high nibble first. For example, byte -1 (0xFF)
	 * gives "ff", and an empty array gives "".
	 */
	public static String bytesToHex(byte[] bArr) {
		char[] cArr = new char[bArr.length * 2];
		char[] cArr2 = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
		for (int i = 0; i < bArr.length; i++) {
			int i2 = i * 2;
			byte b = bArr[i];
			cArr[i2] = cArr2[(b & 240) >>> 4];
			cArr[i2 + 1] = cArr2[b & 15];
		}
		return new String(cArr);
	}

	public static void logForgot(String str, String str2, String str3) {
		// Produces lines shaped like "[Forgot][req=<id>][<step>] <message>".
		LogUtils.log(Strings.concat5("[Forgot][req=", str, "][", str2, "] ").append(str3).toString());
	}
}
