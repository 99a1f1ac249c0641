package gallery.hidepictures.photovault.lockgallery;

public final class ThemeAttributes {
    /**
     * Order matters: code that reads these attributes uses their index in this array.
     */
    public static final int[] attrs = {2130968699, 2130968701, 2130970161, 2130970162};

    /**
     * RadiusCardView's corner radii as res/values/attrs.xml declares them: 0 bottom-left,
     * 1 bottom-right, 2 top-left, 3 top-right.
     */
    public static final int[] themeAttributeIds = R.styleable.RadiusCardView;
}
