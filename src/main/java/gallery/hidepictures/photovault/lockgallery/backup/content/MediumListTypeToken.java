/*
 * Subclassing Gson's TypeToken keeps the generic type List<? extends Medium> available at runtime.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class MediumListTypeToken extends TypeToken<List<? extends Medium>> {
}
