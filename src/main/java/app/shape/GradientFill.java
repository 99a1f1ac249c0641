/*
 * Immutable gradient fill description: a GradientType, a Path.FillType winding rule, an animatable
 * gradient color value, an opacity value, two endpoint values, a name and a hidden flag.
 * createContent passes this object, with the host and layer, to a new GradientFillContent, which
 * reads the values for drawing.
 */
package app.shape;

import app.animatable.AnimatableColorValue;
import app.animatable.AnimatableGradientColorValue;
import app.animatable.AnimatablePointValue;
import app.content.Content;
import app.content.GradientFillContent;
import app.render.AnimationHost;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class GradientFill implements ShapeContent {
    public final GradientType gradientType;
    public final Path.FillType fillType;
    public final AnimatableGradientColorValue gradientColor;
    public final AnimatablePointValue opacity;
    public final AnimatableColorValue startPoint;
    public final AnimatableColorValue endPoint;
    public final String name;
    public final boolean hidden;

    /**
     * Stores each argument by reference with no validation. The name is the first parameter even
     * though it is the seventh field declared, so callers must match this parameter order.
     */
    public GradientFill(String name, GradientType gradientType, Path.FillType fillType, AnimatableGradientColorValue gradientColor, AnimatablePointValue opacity, AnimatableColorValue startPoint, AnimatableColorValue endPoint, boolean hidden) {
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.name = name;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(AnimationHost lottieDrawable, BaseLayer layer) {
        return new GradientFillContent(lottieDrawable, layer, this);
    }
}
