/*
 * Holds one mutable, process-wide label that stays null until some code assigns it.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit;

public final class EditDialogConstants {
    public static String label;
}
