/*
 * Declares an empty interface that adds no methods to any type that implements it.
 */
package app.context;

public interface Marker {
}
