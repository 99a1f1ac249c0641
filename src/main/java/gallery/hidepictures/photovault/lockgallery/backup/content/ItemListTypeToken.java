package gallery.hidepictures.photovault.lockgallery.backup.content;

import java.util.List;

import model.PrivateFolder;
import reflect.GenericType;

/**
 * Type token that keeps the generic type List of PrivateFolder.
 */
public final class ItemListTypeToken extends GenericType<List<? extends PrivateFolder>> {
}
