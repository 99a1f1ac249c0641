/*
 * Stateless class with a shared INSTANCE; its public constructor still allows others.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

public final class DefaultFilterHolder {
    public static final DefaultFilterHolder INSTANCE = new DefaultFilterHolder();

    public DefaultFilterHolder() {
    }
}
