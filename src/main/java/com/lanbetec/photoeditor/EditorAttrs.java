/*
 * Holds a one-element int array of styleable attribute IDs.
 */
package com.lanbetec.photoeditor;

public final class EditorAttrs {

    /**
     * Styleable attribute IDs.
     */
    public static final int[] ids = {
            2130968942
    };
}
