package gallery.hidepictures.photovault.lockgallery.backup.content;

import java.util.List;

import model.PrivateFolder;
import reflect.GenericType;

/**
 * Type token for List of PrivateFolder, the same as ItemListTypeToken.
 */
public final class ItemListTypeTokenAlt extends GenericType<List<? extends PrivateFolder>> {
}
