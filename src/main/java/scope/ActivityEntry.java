package scope;

import bindings.ComponentBindings;

/**
 * Entry point of an activity component: it hands out the bindings that the activity's view model
 * factory is built from.
 */
public interface ActivityEntry {
    ComponentBindings createComponentBindings();
}
