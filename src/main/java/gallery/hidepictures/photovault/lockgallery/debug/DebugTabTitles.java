/*
 * Holds the pager tab titles in page order: features, ads, UI, languages and files.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

public final class DebugTabTitles {

    public static final String[] tabTitles = {
        "功能",
        "广告",
        "UI",
        "多语言",
        "文件"
    };
}
