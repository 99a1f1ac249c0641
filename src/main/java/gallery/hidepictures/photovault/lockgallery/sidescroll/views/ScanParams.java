/*
 * Bundles an integer value with a CLeanModel as one immutable pair.
 */
package gallery.hidepictures.photovault.lockgallery.sidescroll.views;

public final class ScanParams {
    public final CLeanModel model;
    public final int value;

    public ScanParams(int value, CLeanModel cLeanModel) {
        this.value = value;
        this.model = cLeanModel;
    }
}
