package gallery.hidepictures.photovault.lockgallery;

/**
 * Hands dagger's application component manager (managers.ApplicationComponentManager) the application its singleton
 * component is built for: ApplicationComponentManager builds the component on outer, and get() builds the same component
 * for callers that ask the supplier directly.
 */
public abstract class ComponentSupplier {

    public final BaseApplication outer;

    protected ComponentSupplier(BaseApplication outer) {
        this.outer = outer;
    }

    public abstract Object get();
}
