/*
 * Immutable description of an ellipse shape: a name, a LoveBrush2 of PointF values, an
 * AnimatableColorValue, and reversed and hidden flags. On request it turns itself into a
 * renderable EllipseContent.
 */
package app.shape;

import app.animatable.AnimatableColorValue;
import app.animatable.LoveBrush2;
import app.content.Content;
import app.content.EllipseContent;
import app.render.AnimationHost;

import android.graphics.PointF;

import com.airbnb.lottie.model.layer.BaseLayer;

public final class EllipseShape implements ShapeContent {
    public final String name;
    public final LoveBrush2<PointF, PointF> position;
    public final AnimatableColorValue size;
    public final boolean reversed;
    public final boolean hidden;

    public EllipseShape(String name, LoveBrush2<PointF, PointF> position, AnimatableColorValue size, boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(AnimationHost lottieDrawable, BaseLayer layer) {
        // Builds a new EllipseContent on every call and passes it this shape object itself, along
        // with the host and layer unchanged.
        return new EllipseContent(lottieDrawable, layer, this);
    }
}
