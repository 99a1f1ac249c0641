/*
 * Gives Gson the full generic type List<? extends PrivateFolder> at runtime, for reading folder
 * lists.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import java.util.List;

import app.gallery.model.PrivateFolder;
import com.google.gson.reflect.TypeToken;

public final class ItemListTypeToken extends TypeToken<List<? extends PrivateFolder>> {
}
