/*
 * Holds two fixed int arrays of styleable attribute IDs: seven in cropAttrIds and six in
 * rotateAttrIds.
 */
package com.lanbetec.photoeditor.croprotateperspective;

/**
 * Styleable attribute ID arrays.
 */
public final class CropAttrs {
    /**
     * First set of styleable attribute IDs.
     */
    public static final int[] cropAttrIds = {
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968984,
            2130968985
    };

    /**
     * Second set; valid indices into it run from 0 to 5.
     */
    public static final int[] rotateAttrIds = {
            2130969237,
            2130969238,
            2130969239,
            2130969240,
            2130969241,
            2130969242
    };
}
