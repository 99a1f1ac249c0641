/*
 * Immutable description of a single path: a name, an integer index, an AnimatablePathValue and a
 * hidden flag. createContent hands it to a new PathContent for the given host and layer.
 */
package app.shape;

import app.animatable.AnimatablePathValue;
import app.content.Content;
import app.content.PathContent;
import app.player.PlayerBundleHelper;
import app.render.AnimationHost;

import com.airbnb.lottie.model.layer.BaseLayer;

public final class ShapePath implements ShapeContent {
    public final String name;
    public final int index;
    public final AnimatablePathValue shapePath;
    public final boolean hidden;

    public ShapePath(String name, int index, AnimatablePathValue shapePath, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapePath = shapePath;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(AnimationHost lottieDrawable, BaseLayer layer) {
        return new PathContent(lottieDrawable, layer, this);
    }

    @Override
    public final String toString() {
        // Builds a prefix holding the name and the index label. It then passes that builder, the
        // index and a closing brace to PlayerBundleHelper to finish the string.
        return PlayerBundleHelper.appendIntAndChar(new StringBuilder("ShapePath{name=").append(this.name).append(", index="), this.index, '}');
    }
}
