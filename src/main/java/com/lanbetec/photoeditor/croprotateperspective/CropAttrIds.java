/*
 * Exposes two fixed integer arrays, seven crop identifiers and six perspective identifiers, as
 * shared constants.
 */
package com.lanbetec.photoeditor.croprotateperspective;

public final class CropAttrIds {
    public static final int[] cropIds = {2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007};
    public static final int[] perspectiveIds = {2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278};
}
