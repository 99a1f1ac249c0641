package app.dispatch7;

import androidx.annotation.NonNull;

/**
 * A decoded or transformed image resource, as the image pipeline passes it between decoders,
 * transformations, transcoders and encoders. Whoever holds the last reference calls recycle, after
 * which get must no longer be used.
 *
 * @param <Z> the type of the wrapped resource (Bitmap, Drawable, ...)
 */
public interface ResourceHolder<Z> {

    /** The class of the wrapped resource. */
    @NonNull
    Class<Z> getResourceClass();

    /** The wrapped resource; the same object on every call until recycle. */
    @NonNull
    Z get();

    /** The approximate memory the resource takes, in bytes, for cache accounting. */
    int getSize();

    /** Frees what the resource holds, or returns it to its pool. */
    void recycle();
}
