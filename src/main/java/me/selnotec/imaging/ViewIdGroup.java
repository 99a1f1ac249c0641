/*
 * Holds one shared array of two fixed int values.
 */
package me.selnotec.imaging;

public final class ViewIdGroup {

    public static final int[] viewIds = new int[]{2130969299, 2130969303};
}
