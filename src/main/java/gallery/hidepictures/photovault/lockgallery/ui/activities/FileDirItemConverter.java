package gallery.hidepictures.photovault.lockgallery.ui.activities;

/**
 * The viewer's move and trash handlers hold the models FileDirItem that the copy/move conflict
 * step hands them, while the one-item move (ActivityUtilsKt.moveOrCopyOne) takes the commons twin
 * of the same class; this copies one into the other, field for field.
 */
public final class FileDirItemConverter {
    private FileDirItemConverter() {
    }

    public static gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem toCommons(models.FileDirItem item) {
        return new gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem(item.getPath(), item.getName(),
                item.isDirectory(), item.getChildren(), item.getSize(), item.getModified(), item.getMediaStoreId());
    }
}
