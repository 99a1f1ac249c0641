/*
 * Maps a LocalShape to its shapeKey as a primitive long; as a raw ToLongFunction it casts its
 * input, so an input that is not a LocalShape throws ClassCastException.
 */
package com.lanbetec.photoeditor.adjust.localAdjust;

import java.util.function.ToLongFunction;

public final class ShapeKeyExtractor implements ToLongFunction {

    @Override
    public final long applyAsLong(Object obj) {
        LocalShape shape = (LocalShape) obj;
        return shape.shapeKey;
    }
}
