/*
 * Mutable record of a file's name, path and size, with a readable toString.
 */
package phone.cleaner.cache.junk.common;

public class FileBean {

    public String name = "";

    public String path = "";
    public long size;

    /**
     * Ignores its argument; this and the no-arg constructor build identical objects with empty
     * name and path and size 0.
     */
    public FileBean(int i) {
    }

    public FileBean() {
    }

    @Override
    public final String toString() {
        return "FileBean(name='" + this.name + "', path='" + this.path + "', size=" + this.size + ')';
    }
}
