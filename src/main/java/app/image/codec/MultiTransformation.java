/*
 * Chains several transformations into one. transform feeds each output into the next step in list
 * order. The digest, equality and hash all come from the ordered list. Replaced intermediate
 * results are recycled, but the caller's input and the final result are not recycled here.
 */
package app.image.codec;

import app.dispatch7.ResourceHolder;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation<T> implements Transformation<T> {

    /**
     * Fixed-size list view over the constructor array, kept in the given order.
     */
    public final List transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull Transformation<T>... transformations) {
        // An empty chain is rejected, so transform always runs at least one step.
        if (transformations.length < 1) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        } else {
            this.transformations = Arrays.asList(transformations);
        }
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Each step's digest is added in chain order, so the same steps in a different order give
        // a different key.
        Iterator iterator = transformations.iterator();
        while (iterator.hasNext()) {
            Transformation transformation = ((Transformation) iterator.next());
            transformation.updateDigest(messageDigest);
        }
    }

    @NonNull
    @Override
    public ResourceHolder<T> transform(@NonNull Context context, @NonNull ResourceHolder<T> resource, int outWidth, int outHeight) {
        ResourceHolder transformed = resource;
        Iterator iterator = transformations.iterator();
        while (iterator.hasNext()) {
            Transformation transformation = (Transformation)iterator.next();
            ResourceHolder<T> previous = transformed;
            transformed = (ResourceHolder<T>) transformation.transform(context, transformed, outWidth, outHeight);
            // Recycle the previous output only when it is neither the caller's input nor the new
            // output, since a step may return its input unchanged. Example: input A, step one
            // gives B, step two gives C, so B is recycled after step two; if step two returned B,
            // nothing is recycled.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
        }
        return transformed;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            MultiTransformation other = (MultiTransformation)obj;
            return transformations.equals(other.transformations);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
