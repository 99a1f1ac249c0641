/*
 * Singleton InstanceFactory that builds an AdChoicesInfo from the Context found in the given
 * DependencyContainer. Each create call makes a new instance.
 */
package app.task.support;

import android.content.Context;

import app.components.DependencyContainer;
import app.components.InstanceFactory;

public final class ComponentFactory implements InstanceFactory {

    public static final ComponentFactory INSTANCE = new ComponentFactory();

    @Override // app.components.InstanceFactory
    public final Object create(DependencyContainer componentContainer) {
        return new AdChoicesInfo(componentContainer.get(Context.class));
    }
}
