/*
 * Declares an empty interface in the sticker package, with no methods.
 */
package app.sticker;

public interface StickMoveCallback {

}
