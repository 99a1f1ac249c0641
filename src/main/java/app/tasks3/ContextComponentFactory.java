/*
 * Builds a LoveBrush2 from the Context registered in the given component container. It keeps no
 * state, so the shared INSTANCE can serve every call.
 */
package app.tasks3;

import android.content.Context;

import app.components.ComponentContainer;
import app.components.ComponentFactory;

public final class ContextComponentFactory implements ComponentFactory {
    public static final ContextComponentFactory INSTANCE = new ContextComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new LoveBrush2(componentContainer.get(Context.class));
    }
}
