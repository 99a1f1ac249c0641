/*
 * Stateless class with a shared INSTANCE; its public constructor allows others.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

public final class DefaultSortHolder {
    public static final DefaultSortHolder INSTANCE = new DefaultSortHolder();

    public DefaultSortHolder() {
    }
}
