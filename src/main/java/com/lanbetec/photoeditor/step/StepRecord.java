/*
 * Wraps one crop state snapshot, which may be null, in a final field and makes copies through a
 * public clone.
 */
package com.lanbetec.photoeditor.step;

import com.lanbetec.photoeditor.croprotateperspective.CropState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StepRecord implements Cloneable {
    @Nullable
    public final CropState snapshot;

    public StepRecord(@Nullable CropState snapshot) {
        this.snapshot = snapshot;
    }

    @Override // java.lang.Object
    @NotNull
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the copy shares the same CropState reference;
        // it succeeds because the class implements Cloneable.
        return super.clone();
    }
}
