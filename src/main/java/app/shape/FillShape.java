/*
 * Immutable fill description carrying a name, an enabled flag, a Path.FillType, two animatable
 * values and a hidden flag. createContent wraps it in a new FillContent tied to the given host and
 * layer.
 */
package app.shape;

import app.animatable.AnimatableFloatValue;
import app.animatable.AnimatablePointValue;
import app.content.Content;
import app.content.FillContent;
import app.render.AnimationHost;

import android.graphics.Path;

import com.airbnb.lottie.model.layer.BaseLayer;

public final class FillShape implements ShapeContent {
    public final String name;
    public final boolean fillEnabled;
    /**
     * The Path.FillType winding rule decides which regions of an overlapping or self-crossing path
     * count as inside when filled.
     */
    public final Path.FillType fillType;
    public final AnimatableFloatValue color;
    public final AnimatablePointValue opacity;
    public final boolean hidden;

    public FillShape(String name, boolean fillEnabled, Path.FillType fillType, AnimatableFloatValue color, AnimatablePointValue opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(AnimationHost lottieDrawable, BaseLayer layer) {
        return new FillContent(lottieDrawable, layer, this);
    }

    @Override
    public final String toString() {
        // Prints only fillEnabled, and the color label is followed by nothing.
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}
