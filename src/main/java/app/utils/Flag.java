/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package app.utils;

public interface Flag {
}
