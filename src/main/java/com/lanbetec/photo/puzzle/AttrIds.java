/*
 * Holds ten fixed integer ids, in the order listed, in one public static array that all callers
 * share.
 */
package com.lanbetec.photo.puzzle;

public final class AttrIds {
    public static final int[] styleableIds = new int[]{
        2130968632, 2130969001, 2130969215, 2130969410, 2130969411, 2130969564, 2130969565, 2130969611, 2130969640, 2130969749
    };
}
