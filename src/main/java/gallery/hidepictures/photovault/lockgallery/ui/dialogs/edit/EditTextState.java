/*
 * Holds a single static text value shared across the process, starting as null.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit;

public final class EditTextState {
    public static String pendingText;
}
