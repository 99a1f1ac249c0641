/*
 * Captures the generic type HashMap<Long, String> at runtime so Gson can parse maps with Long
 * keys.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class LongStringMapTypeToken extends TypeToken<HashMap<Long, String>> {
    public LongStringMapTypeToken() {
    }
}
