/*
 * Member-less FileBean subtype; the 0 handed to super is discarded.
 */
package phone.cleaner.cache.junk.common;

public final class ThumbnailFileBean extends FileBean {

    public ThumbnailFileBean() {
        super(0);
    }

}
