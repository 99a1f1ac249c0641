/*
 * FileBean subtype adding no members, built via FileBean's int constructor.
 */
package phone.cleaner.cache.junk.common;

public final class AdFileBean extends FileBean {

    public AdFileBean() {
        super(0);
    }

}
