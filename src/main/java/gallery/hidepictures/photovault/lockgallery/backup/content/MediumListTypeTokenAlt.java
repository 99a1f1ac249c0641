/*
 * Captures the same List<? extends Medium> type as MediumListTypeToken, as a separate TypeToken
 * subclass.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class MediumListTypeTokenAlt extends TypeToken<List<? extends Medium>> {
}
