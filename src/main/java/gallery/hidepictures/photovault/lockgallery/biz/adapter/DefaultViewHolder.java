/*
 * Stateless class with a shared INSTANCE; its public constructor allows others.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

public final class DefaultViewHolder {
    public static final DefaultViewHolder INSTANCE = new DefaultViewHolder();

    public DefaultViewHolder() {
    }
}
