/*
 * An immutable value of crop UI state holding a visible flag and a touch-down flag, with equality
 * and hashing over both fields and an extra mask-based constructor.
 */
package com.lanbetec.photoeditor.croprotateperspective;

public final class CropState {
    public final boolean visible;
    public final boolean isTouchDown;
    public CropState(boolean visible, boolean isTouchDown) {
        this.visible = visible;
        this.isTouchDown = isTouchDown;
    }
    public CropState() {
        // Mask 3 has bit 0 set, so this yields visible=false and isTouchDown=false.
        this(false, 3);
    }
    // Bit 0 of the mask selects the default for visible; isTouchDown is always false.
    public CropState(boolean visible, int mask) {
        // Example: mask 2 (binary 10) keeps the given visible, while mask 1 or 3 replaces it with
        // false; higher bits have no effect.
        this((mask & 1) != 0 ? false : visible, false);
    }
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CropState)) {
                return false;
            }
            CropState cropState = (CropState) obj;
            if (this.visible != cropState.visible || this.isTouchDown != cropState.isTouchDown) {
                return false;
            }
        }
        return true;
    }
    public final int hashCode() {
        // Example: visible true and isTouchDown false give 1231 * 31 + 1237 = 38161 + 1237 =
        // 39398.
        return (this.visible ? 1231 : 1237) * 31 + (this.isTouchDown ? 1231 : 1237);
    }
    public final String toString() {
        return "CropState(visible=" + this.visible + ", isTouchDown=" + this.isTouchDown + ")";
    }
}
