/*
 * A Function that chooses its mapping by kind: 0 returns a FixRangeProperty's update time, and any
 * other kind copies a Multimap into an ImmutableSetMultimap.
 */
package com.lanbetec.photoeditor.util;

import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Multimap;

import java.util.function.Function;

import jp.co.cyberagent.android.gpuimage.entity.FixRangeProperty;

public final class PropertyMapper implements Function {

    public final int kind;

    public PropertyMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ((FixRangeProperty) obj).getUpdateTime();
            // Every kind other than 0 reaches this branch, so its input must be a Multimap or the
            // cast throws.
            default:
                return ImmutableSetMultimap.copyOf((Multimap) obj);
        }
    }
}
