/*
 * Adds nothing to FileBean; super(0) hits a constructor ignoring its argument.
 */
package phone.cleaner.cache.junk.common;

public final class ResidualFileBean extends FileBean {

    public ResidualFileBean() {
        super(0);
    }

}
