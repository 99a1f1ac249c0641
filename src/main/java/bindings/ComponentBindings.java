package bindings;

import com.google.common.collect.ImmutableMap;

/**
 * What an activity component gives its view model factory: the map of view model keys it can
 * build, and the builder state the view models are created from.
 */
public final class ComponentBindings {
    public final ImmutableMap viewModelKeys;
    public final Object builder;

    public ComponentBindings(ImmutableMap viewModelKeys, Object builder) {
        this.viewModelKeys = viewModelKeys;
        this.builder = builder;
    }
}
