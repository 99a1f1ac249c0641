/*
 * Reverse-geocodes coordinates to a short place name. getAddresses hides the blocking and callback
 * platform APIs behind one call that returns null on any failure; getLocalityName and getPlaceName
 * take the most specific non-empty area from the first address, capitalize it, and share one
 * in-memory cache keyed by language and coordinates. One lazily built Geocoder, with a locale
 * mapped from the device language, serves every call.
 */
package gallery.hidepictures.photovault.lockgallery.data;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import gallery.hidepictures.photovault.lockgallery.App;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class GeocoderUtils {
    public static final Object lock = new Object();
    public static volatile Geocoder geocoder;
    public static final ConcurrentHashMap<String, String> addressCache = new ConcurrentHashMap<>();

    public static List<Address> getAddresses(double latitude, double longitude) {
        List<Address> addresses = null;
        try {
            // With no geocoder service on the device, addresses stays null.
            if (Geocoder.isPresent()) {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt < 33) {
                    // Before API 33 this call blocks the calling thread until the service answers.
                    addresses = getGeocoder().getFromLocation(latitude, longitude, 1);
                } else {
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    AtomicReference addressRef = new AtomicReference();
                    getGeocoder().getFromLocation(
                            latitude,
                            longitude,
                            1,
                            new GeocodeCallback(addressRef, countDownLatch)
                    );
                    // Waits at most 3 seconds; on timeout or error the reference is still unset
                    // and null is returned, and a later answer is written into a reference nobody
                    // reads.
                    countDownLatch.await(3000L, TimeUnit.MILLISECONDS);
                    addresses = (List<Address>) addressRef.get();
                }
            }
        } catch (Throwable throwable) {
            // Ignore errors, return null
        }
        return addresses;
    }

    public static String getLocalityName(double latitude, double longitude) {
        String locality = "";
        try {
            String language = Locale.getDefault().getLanguage();
            // Coordinates are truncated to whole degrees, so nearby points share one entry:
            // language en at 51.5, -0.12 gives en_51_0, and since the int cast rounds toward zero,
            // -0.9 and 0.9 both map to 0.
            String cacheKey = language + "_" + ((int) latitude) + "_" + ((int) longitude);
            ConcurrentHashMap<String, String> cache = addressCache;
            String cachedLocality = cache.get(cacheKey);
            if (cachedLocality != null && !cachedLocality.isEmpty()) {
                return cachedLocality;
            }
            List<Address> addresses = getAddresses(latitude, longitude);
            Log.e("geo_address", "addresses:" + addresses);
            if (addresses != null && !addresses.isEmpty()) {
                locality = ((Address) addresses.get(0)).getLocality();
                // Falls back from city to county-level area to state-level area, stopping at the
                // first non-empty value.
                if (TextUtils.isEmpty(locality)) {
                    locality = ((Address) addresses.get(0)).getSubAdminArea();
                }
                if (TextUtils.isEmpty(locality)) {
                    try {
                        locality = ((Address) addresses.get(0)).getAdminArea();
                    } catch (Throwable throwable) {
                    }
                }
                try {
                    // Upper-cases the first character only; a null or empty name throws here and
                    // the catch leaves it unchanged.
                    locality = locality.substring(0, 1).toUpperCase() + locality.substring(1);
                } catch (Exception e) {
                }
                // Failed or empty lookups are not cached, so the next call for the same key asks
                // the geocoder again.
                if (!TextUtils.isEmpty(locality)) {
                    cache.put(cacheKey, locality);
                }
            }
        } catch (Throwable throwable) {
            throwable.toString();
        }
        return locality != null ? locality : "";
    }

    public static String getPlaceName(double latitude, double longitude) {
        String language = Locale.getDefault().getLanguage();
        // Uses the full double values behind a one_ prefix, so entries are per exact point and
        // never collide with the whole-degree locality keys.
        String cacheKey = "one_" + language + "_" + latitude + "_" + longitude;
        ConcurrentHashMap<String, String> cache = addressCache;
        String result = (String) cache.get(cacheKey);
        if (result != null) {
            return result;
        }

        String locality = "";
        try {
            List<Address> addresses = getAddresses(latitude, longitude);
            if (addresses != null && !addresses.isEmpty()) {
                locality = ((Address) addresses.get(0)).getLocality();
                if (TextUtils.isEmpty(locality)) {
                    locality = ((Address) addresses.get(0)).getSubAdminArea();
                }
                if (TextUtils.isEmpty(locality)) {
                    try {
                        locality = ((Address) addresses.get(0)).getAdminArea();
                    } catch (Throwable throwable) {
                    }
                }
                try {
                    // Adds the street name as a last fallback after the three area levels.
                    if (TextUtils.isEmpty(locality) && !TextUtils.isEmpty(((Address) addresses.get(0)).getThoroughfare())) {
                        locality = ((Address) addresses.get(0)).getThoroughfare();
                    }

                    locality = locality.substring(0, 1).toUpperCase() + locality.substring(1);
                } catch (Exception e) {
                }
            }
        } catch (Throwable throwable) {
            throwable.toString();
        }

        result = locality != null ? locality : "";
        // Stores the result even when empty, so a failed lookup for this exact point is not
        // retried while the entry stays in the cache.
        cache.put(cacheKey, result);
        return result;
    }

    public static Geocoder getGeocoder() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second read under the lock keeps two threads from each creating one.
        Geocoder localGeocoder = geocoder;
        if (localGeocoder == null) {
            synchronized (lock) {
                localGeocoder = geocoder;
                if (localGeocoder == null) {
                    Context context = App.AppUtils.getAppContext();
                    // The locale is fixed when the instance is first built; later changes of the
                    // default language change the cache keys but not this geocoder's locale.
                    Locale geocoderLocale = getGeocoderLocale();
                    localGeocoder = new Geocoder(context, geocoderLocale);
                    geocoder = localGeocoder;
                }
            }
        }
        return localGeocoder;
    }

    public static Locale getGeocoderLocale() {
        Locale currentLocale = Locale.getDefault();
        String language = currentLocale.getLanguage();
        // Maps a language code to a locale with a chosen region, e.g. en gives en_GB and pt gives
        // pt_BR; zh picks TW only when the device country is TW and CN otherwise, and unlisted
        // languages keep the default locale.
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
                if (TextUtils.equals(currentLocale.getCountry(), "TW")) {
                    return new Locale("zh", "TW");
                }
                return new Locale("zh", "CN");
            default:
                return Locale.getDefault();
        }
    }
}
