package Yb;

import com.google.common.collect.ImmutableMap;

/**
 * The parts of an activity's view-model factory: the classes of the view models its component
 * builds (the keys of a), and the builder of the component that builds them (b).
 */
public final class b_2 {
    public final ImmutableMap a;
    public final l8.b_2 b;

    public b_2(ImmutableMap viewModelKeys, l8.b_2 componentBuilder) {
        this.a = viewModelKeys;
        this.b = componentBuilder;
    }
}
