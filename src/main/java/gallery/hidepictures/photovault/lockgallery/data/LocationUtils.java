/*
 * Turns coordinates into a short place name using one lazily created Geocoder shared by both
 * lookups. getCityName caches results per language and whole-degree cell. getLocationName queries
 * every time and adds a street fallback. Both try locality, then sub-admin area, then admin area,
 * capitalize the first letter, and return an empty string instead of throwing.
 */
package gallery.hidepictures.photovault.lockgallery.data;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Log;

import gallery.hidepictures.photovault.lockgallery.App;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class LocationUtils {

    /**
     * volatile so that the double-checked creation in getGeocoder hands a fully built Geocoder to
     * other threads.
     */
    public static volatile Geocoder geocoder;
    /**
     * Keyed by language, integer latitude and integer longitude, so reads and writes from several
     * threads are allowed.
     */
    public static final ConcurrentHashMap<String, String> cache;
    /**
     * Guards only the creation of the geocoder, not the lookups.
     */
    public static final Object lock;

    static {
        lock = new Object();
        cache = new ConcurrentHashMap<>();
    }

    public static String getCityName(double latitude, double longitude) {
        String city = "";
        List<Address> list = null;
        try {
            String language = Locale.getDefault().getLanguage();
            StringBuilder append = new StringBuilder().append(language).append('_');
            String strValueOf = String.valueOf((int) latitude);
            // Latitude and longitude go into the key, each truncated toward zero. For example,
            // 48.86, 2.35 gives "en_48_2", and other positions in that cell reuse the same city.
            String key = append.append(strValueOf).append('_').append((int) longitude).toString();

            String cacheCity = cache.get(key);

            // An empty cached value counts as a miss, though this method stores only non-empty
            // names.
            if (cacheCity != null) {
                if (!cacheCity.isEmpty()) {
                    return cacheCity;
                }
            }

            try {
                // Geocoder.isPresent is false when the platform has no geocoding service, and then
                // list stays null and "" is returned. Any exception from getFromLocation, such as
                // an I/O failure, is swallowed the same way.
                if (Geocoder.isPresent()) {
                    Geocoder geocoder = getGeocoder();
                    // Asks for at most one address, and only the first result's fields are used
                    // below.
                    list = geocoder.getFromLocation(latitude, longitude, 1);
                    Log.e("syy_address", "addresses:" + list);
                }
            } catch (Exception exception) {
            }

            if (list == null || list.isEmpty()) {
                return "";
            }

            // The fallback chain tries locality, then sub-admin area, then admin area, each only
            // while the previous value is null or empty.
            city = list.get(0).getLocality();

            if (city == null || city.length() == 0) {
                city = list.get(0).getSubAdminArea();
            }

            if (city == null || city.length() == 0) {
                try {
                    city = list.get(0).getAdminArea();
                } catch (Throwable th) {
                }
            }


            try {
                // Upper-cases only the first character, so "paris" becomes "Paris". A null or
                // empty city throws inside substring and is left unchanged.
                String substring = city.substring(0, 1);
                String strValueOf2 = substring.toUpperCase();
                String str = city.substring(1);
                city = strValueOf2 + str;
            } catch (Exception exception) {
            }

            // Only non-empty names are cached, so a failed lookup is retried on the next call for
            // the same cell.
            if (!TextUtils.isEmpty(city)) {
                cache.put(key, city);
            }


        } catch (Throwable throwable) {
            throwable.toString();
        }

        // city is still null when every address field was null, and it is mapped to "" so callers
        // never receive null.
        return city != null ? city : "";
    }

    /**
     * Same lookup as getCityName but without the cache, so every call goes to the geocoder.
     */
    public static String getLocationName(double latitude, double longitude) {
        String location = "";
        try {
            List<Address> addressList = null;
            try {
                if (Geocoder.isPresent()) {
                    addressList = getGeocoder().getFromLocation(latitude, longitude, 1);
                }
            } catch (Exception exception) {
            }

            if (addressList == null || addressList.isEmpty()) {
                return "";
            }

            String locality = addressList.get(0).getLocality();
            // Each field is mapped from null to "", so the length checks below cannot throw.
            location = locality == null ? "" : locality;

            if (location.length() == 0) {
                String subAdminArea = addressList.get(0).getSubAdminArea();
                location = subAdminArea == null ? "" : subAdminArea;
            }

            if (location.length() == 0) {
                try {
                    String adminArea = addressList.get(0).getAdminArea();
                    if (adminArea != null) {
                        location = adminArea;
                    }
                } catch (Throwable th) {
                }
            }


            try {
                // The thoroughfare fallback sits inside the capitalization try. If it is also
                // missing, substring(0, 1) on "" throws and the method returns "".
                if (location.length() == 0) {
                    String thoroughfare = addressList.get(0).getThoroughfare();
                    if (thoroughfare != null) {
                        location = thoroughfare;
                    }
                }
                String strSubstring = location.substring(0, 1);
                String strValueOf = strSubstring.toUpperCase();
                String str = location.substring(1);
                location = strValueOf + str;

            } catch (Exception exception) {
            }


        } catch (Throwable throwable) {
            throwable.toString();
        }


        return location;
    }

    /**
     * Double-checked locking: the unlocked read serves the common case. The second read inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static Geocoder getGeocoder() {
        Geocoder geocoder2 = geocoder;

        if (geocoder2 == null) {
            Object lock2 = lock;
            synchronized (lock2) {
                Geocoder currentGeocoder = geocoder;
                if (currentGeocoder == null) {
                    App app = App.instance;
                    // The application context is used, so the long-lived static instance holds no
                    // activity.
                    Context context = App.Companion.getAppContext();
                    // The locale is fixed when the instance is created. A later change of device
                    // language alters the cache key in getCityName, but not the language of the
                    // geocoder's results.
                    Geocoder geocoder = new Geocoder(context, getGeocoderLocale());
                    currentGeocoder = geocoder;
                    LocationUtils.geocoder = geocoder;
                }

                return currentGeocoder;
            }
        }

        return geocoder2;
    }

    public static Locale getGeocoderLocale() {
        String language = Locale.getDefault().getLanguage();

        Locale geocoderLocale = Locale.getDefault();

        // Maps the device language to a locale with a fixed region for the geocoder. Languages not
        // listed keep the full default locale, region included.
        switch (language) {
            case "en":
                geocoderLocale = new Locale("en", "GB");
                break;
            case "in":
                geocoderLocale = new Locale("in", "ID");
                break;
            case "es":
                geocoderLocale = new Locale("es");
                break;
            case "ko":
                geocoderLocale = new Locale("ko", "KR");
                break;
            case "pt":
                geocoderLocale = new Locale("pt", "BR");
                break;
            case "tr":
                geocoderLocale = new Locale("tr", "TR");
                break;
            case "ru":
                geocoderLocale = new Locale("ru", "RU");
                break;
            case "it":
                geocoderLocale = new Locale("it", "IT");
                break;
            case "cs":
                geocoderLocale = new Locale("cs");
                break;
            case "de":
                geocoderLocale = new Locale("de");
                break;
            case "zh":
                // Chinese keeps Taiwan only when the default country is TW. Any other region, Hong
                // Kong included, becomes zh_CN.
                if (TextUtils.equals(geocoderLocale.getCountry(), "TW")) {
                    geocoderLocale = new Locale("zh", "TW");
                    break;
                } else {
                    geocoderLocale = new Locale("zh", "CN");
                    break;
                }
            case "fr":
                geocoderLocale = new Locale("fr");
                break;
            case "ja":
                geocoderLocale = new Locale("ja", "JP");
                break;
            case "ms":
                geocoderLocale = new Locale("ms", "BN");
                break;
            case "hi":
                geocoderLocale = new Locale("hi", "IN");
                break;
            case "th":
                geocoderLocale = new Locale("th", "TH");
                break;
            case "vi":
                geocoderLocale = new Locale("vi", "VN");
                break;
            case "ar":
                geocoderLocale = new Locale("ar", "DZ");
                break;
        }

        return geocoderLocale;
    }
}
