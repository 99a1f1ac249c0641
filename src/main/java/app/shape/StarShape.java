/*
 * Immutable star description holding a name, two AnimatableIntegerValue fields, an
 * AnimatableRotationValue and a hidden flag. createContent wraps it in a new StarContent for the
 * host and layer.
 */
package app.shape;

import app.animatable.AnimatableIntegerValue;
import app.animatable.AnimatableRotationValue;
import app.content.Content;
import app.content.StarContent;
import app.render.AnimationHost;

import com.airbnb.lottie.model.layer.BaseLayer;

public final class StarShape implements ShapeContent {
    public final String name;
    public final AnimatableIntegerValue innerRadius;
    public final AnimatableIntegerValue outerRadius;
    public final AnimatableRotationValue rotation;
    public final boolean hidden;

    /**
     * Arguments are kept as given with no checks, so nothing here enforces any relation between
     * innerRadius and outerRadius.
     */
    public StarShape(String name, AnimatableIntegerValue innerRadius, AnimatableIntegerValue outerRadius, AnimatableRotationValue rotation, boolean hidden) {
        this.name = name;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.rotation = rotation;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(AnimationHost lottieDrawable, BaseLayer layer) {
        return new StarContent(lottieDrawable, layer, this);
    }
}
