/*
 * Creates one shared instance in the static field instance when the class is first initialised.
 * The class has no other fields or methods.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

public final class OrganizeSingleton {

    public final static OrganizeSingleton instance;

    static {
        OrganizeSingleton organizeSingleton = new OrganizeSingleton();
        instance = organizeSingleton;
    }

    public OrganizeSingleton() {
    }
}
