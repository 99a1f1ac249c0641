/*
 * Immutable named group of child ShapeContent items plus a hidden flag. createContent turns the
 * whole group into a single GroupContent for the host and layer.
 */
package app.shape;

import app.content.Content;
import app.content.GroupContent;
import app.render.AnimationHost;

import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ShapeContent {
    public final String name;
    public final List<ShapeContent> shapes;
    public final boolean hidden;

    public ShapeGroup(String name, List<ShapeContent> shapes, boolean hidden) {
        this.name = name;
        // Keeps the caller's list itself, so later changes to that list show through here.
        this.shapes = shapes;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(AnimationHost lottieDrawable, BaseLayer layer) {
        return new GroupContent(lottieDrawable, layer, this);
    }

    @Override
    public final String toString() {
        // Converts the children to an array so Arrays.toString prints each child through its own
        // toString.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
    }
}
