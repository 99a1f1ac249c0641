/*
 * Contract for something that reports how many tabs it has and can refresh them.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

public interface TabCallback {
    int getTabCount();

    void refreshTabs();
}
