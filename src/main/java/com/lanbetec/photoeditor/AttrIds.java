/*
 * Exposes one shared single-element array of fixed integer identifiers.
 */
package com.lanbetec.photoeditor;

public final class AttrIds {
    public static final int[] ids = new int[]{2130968964};
}
