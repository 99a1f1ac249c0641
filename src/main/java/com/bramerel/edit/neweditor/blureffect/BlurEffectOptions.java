/*
 * Contract for one blur effect's settings: level, strength and visibility can be read and written,
 * and name and blur type are read-only.
 */
package com.bramerel.edit.neweditor.blureffect;

import com.lanbetec.photoeditor.blur.BlurEffectType;

public interface BlurEffectOptions {
    int getLevel();
    void setLevel(int level);
    boolean isVisible();
    void setVisible(boolean visible);
    int getStrength();
    void setStrength(int strength);
    String getName();
    BlurEffectType getType();
}
