package bindings;

import java.util.Map;

/**
 * What an activity component gives its view model factory: the map of view model keys it can
 * build, and the builder state the view models are created from.
 */
public final class ComponentBindings {
    public final Map<Object, Object> viewModelKeys;
    public final Object builder;

    public ComponentBindings(Map<Object, Object> viewModelKeys, Object builder) {
        this.viewModelKeys = viewModelKeys;
        this.builder = builder;
    }
}
