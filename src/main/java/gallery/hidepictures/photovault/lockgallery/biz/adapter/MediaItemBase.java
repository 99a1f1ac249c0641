/*
 * Holds a mutable selection flag; the no-argument constructor starts an item unselected.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

public class MediaItemBase {
    public boolean selected;
    public MediaItemBase() {
        this(false);
    }
    public MediaItemBase(boolean selected) {
        this.selected = selected;
    }
}
