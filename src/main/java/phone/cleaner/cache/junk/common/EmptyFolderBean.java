/*
 * File bean subclass whose no-argument constructor passes zero to the FileBean constructor.
 */
package phone.cleaner.cache.junk.common;

public final class EmptyFolderBean extends FileBean {
   public EmptyFolderBean() {
      super(0);
   }
}
