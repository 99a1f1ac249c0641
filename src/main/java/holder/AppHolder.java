package holder;

/**
 * Looks up an entry point on a component. A component holder (the application, an activity, a
 * component manager) is asked for its component first, until the component itself is reached; the
 * component must implement the entry point.
 */
public final class AppHolder {

    public static Object entryPoint(Class entryPoint, Object component) {
        Object current = component;
        while (current instanceof dagger.hilt.internal.GeneratedComponentManager) {
            Object inner = ((dagger.hilt.internal.GeneratedComponentManager<?>) current).generatedComponent();
            if (inner == current) {
                break;
            }
            current = inner;
        }
        if (!entryPoint.isInstance(current)) {
            throw new IllegalStateException("Given component holder " + component.getClass()
                    + " does not supply " + entryPoint);
        }
        return entryPoint.cast(current);
    }
}
