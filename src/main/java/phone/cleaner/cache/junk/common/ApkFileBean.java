/*
 * Empty FileBean subtype; its constructor passes 0, which FileBean(int) ignores.
 */
package phone.cleaner.cache.junk.common;

public final class ApkFileBean extends FileBean {

    public ApkFileBean() {
        super(0);
    }

}
