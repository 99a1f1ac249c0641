/*
 * Reads a ShapeState's id as a long key; any other object fails the cast.
 */
package com.lanbetec.photoeditor.adjust.localAdjust;

import java.util.function.ToLongFunction;

public final class LayerIdExtractor implements ToLongFunction {
    @Override
    public final long applyAsLong(Object obj) {
        return ((ShapeState) obj).id;
    }
}
