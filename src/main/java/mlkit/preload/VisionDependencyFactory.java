/*
 * Shared Firebase component factory. Each create call asks the ComponentContainer for the set of
 * a_2.b_2 components and builds a new a_2 from that set.
 */
package mlkit.preload;

import java.util.Set;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class VisionDependencyFactory implements ComponentFactory {
    public static final VisionDependencyFactory INSTANCE = new VisionDependencyFactory();

    public VisionDependencyFactory() {
    }

    @Override // components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        Set set = componentContainer.setOf(com.google.mlkit.vision.common.internal.a_2.b_2.class);
        return new com.google.mlkit.vision.common.internal.a_2(set);
    }
}
