/*
 * File bean subclass whose no-argument constructor passes zero to the FileBean constructor.
 */
package phone.cleaner.cache.junk.common;

public final class AppFileBean extends FileBean {
   public AppFileBean() {
      super(0);
   }
}
