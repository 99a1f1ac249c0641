package gallery.hidepictures.photovault.lockgallery.backup.content;


import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel;
/**
 * Supplies the display title and subtitle for a MediumParcel.
 */
public interface LabelProvider {
    String getTitle(MediumParcel lockedMedium);

    String getSubtitle(MediumParcel lockedMedium);
}
