package ads.events;

/**
 * Marker interface.
 */
public interface EventListener {
}
