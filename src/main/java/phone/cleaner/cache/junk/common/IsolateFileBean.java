/*
 * File bean subclass whose no-argument constructor passes zero to the FileBean constructor.
 */
package phone.cleaner.cache.junk.common;

public final class IsolateFileBean extends FileBean {
   public IsolateFileBean() {
      super(0);
   }
}
