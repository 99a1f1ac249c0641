/*
 * Describes one blur choice: its type and name, an active flag, and integer intensity and progress
 * values that callers can read and set.
 */
package com.bramerel.edit.neweditor.blureffect;

import com.lanbetec.photoeditor.blur.BlurEffectType;

import org.jetbrains.annotations.NotNull;

public interface BlurOption {
    int getIntensity();

    int getProgress();

    boolean isActive();

    @NotNull
    String getName();

    void setActive(boolean active);

    void setIntensity(int intensity);

    void setProgress(int progress);

    @NotNull
    BlurEffectType getType();
}
