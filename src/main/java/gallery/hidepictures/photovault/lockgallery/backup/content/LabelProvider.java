package gallery.hidepictures.photovault.lockgallery.backup.content;

/**
 * Supplies the display title and subtitle for a LockedMedium.
 */
public interface LabelProvider {
    String getTitle(LockedMedium lockedMedium);

    String getSubtitle(LockedMedium lockedMedium);
}
