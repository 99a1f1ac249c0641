/*
 * Marker subtype of RefreshComponent that adds no methods, identifying header components.
 */
package app.refresh.api;

public interface RefreshHeader extends RefreshComponent {
}
