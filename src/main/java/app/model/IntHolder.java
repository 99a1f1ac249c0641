/*
 * Mutable box holding one public int, so code can share and update an int through a reference.
 */
package app.model;

public final class IntHolder {

    public int value;
}
