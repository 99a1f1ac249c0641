/*
 * An immutable value that holds one visibility flag, with value equality and a hash equal to
 * Boolean.hashCode(visible): 1231 for true and 1237 for false.
 */
package com.lanbetec.photoeditor.croprotateperspective;

public final class CropHistory {
    public final boolean visible;
    public CropHistory(boolean visible) {
        this.visible = visible;
    }
    /**
     * Defaults to not visible.
     */
    public CropHistory() {
        this(false);
    }
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CropHistory) && this.visible == ((CropHistory) obj).visible;
        }
        return true;
    }
    public final int hashCode() {
        return this.visible ? 1231 : 1237;
    }
    public final String toString() {
        return "CropHistory(visible=" + this.visible + ")";
    }
}
