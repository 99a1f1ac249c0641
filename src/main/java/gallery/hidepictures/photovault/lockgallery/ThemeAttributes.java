package gallery.hidepictures.photovault.lockgallery;

public final class ThemeAttributes {
    /**
     * Order matters: code that reads these attributes uses their index in this array.
     */
    public static final int[] attrs = {2130968699, 2130968701, 2130970161, 2130970162};
}
