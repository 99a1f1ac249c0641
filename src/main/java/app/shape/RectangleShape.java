/*
 * Immutable rectangle description holding a name, a LoveBrush2 of PointF values, a size value, a
 * roundedness value and a hidden flag. createContent wraps it in a new RectangleContent for the
 * given host and layer.
 */
package app.shape;

import app.animatable.AnimatableColorValue;
import app.animatable.AnimatableIntegerValue;
import app.animatable.LoveBrush2;
import app.content.Content;
import app.content.RectangleContent;
import app.render.AnimationHost;

import android.graphics.PointF;

import com.airbnb.lottie.model.layer.BaseLayer;

public final class RectangleShape implements ShapeContent {
    public final String name;
    public final LoveBrush2<PointF, PointF> position;
    public final AnimatableColorValue size;
    public final AnimatableIntegerValue roundedness;
    public final boolean hidden;

    /**
     * The position parameter is a raw LoveBrush2, so assigning it to the typed field is unchecked
     * and any element types are accepted at compile time.
     */
    public RectangleShape(String name, LoveBrush2 position, AnimatableColorValue size, AnimatableIntegerValue roundedness, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.roundedness = roundedness;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(AnimationHost lottieDrawable, BaseLayer layer) {
        return new RectangleContent(lottieDrawable, layer, this);
    }

    @Override
    public final String toString() {
        // Prints only position and size, using their own toString methods, and leaves out
        // roundedness, name and hidden.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
