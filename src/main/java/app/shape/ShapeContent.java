/*
 * Contract for shape models that build a Content for a given host and layer.
 */
package app.shape;

import app.content.Content;
import app.render.AnimationHost;

import com.airbnb.lottie.model.layer.BaseLayer;

public interface ShapeContent {
    Content createContent(AnimationHost lottieDrawable, BaseLayer layer);
}
