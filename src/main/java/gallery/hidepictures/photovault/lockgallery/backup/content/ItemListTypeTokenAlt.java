/*
 * Gives Gson the same List<? extends PrivateFolder> type as ItemListTypeToken, as a separate
 * subclass.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import java.util.List;

import app.gallery.model.PrivateFolder;
import com.google.gson.reflect.TypeToken;

public final class ItemListTypeTokenAlt extends TypeToken<List<? extends PrivateFolder>> {
}
