/*
 * Mutable holder for a single boolean flag, which starts false unless one is given.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

public class FlagHolder {
    public boolean enabled;

    public FlagHolder() {
        this(false);
    }

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
