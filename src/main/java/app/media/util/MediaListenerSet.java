package app.media.util;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners of a media source or renderer; {@link #send} tells one event to each listener in
 * the order they were added, to the listeners present when the event started.
 */
public final class MediaListenerSet<T> {

    /** One event, told to one listener at a time. */
    public interface Event<T> {
        void invoke(T listener);
    }

    private final CopyOnWriteArraySet<T> listeners = new CopyOnWriteArraySet<>();

    public void add(T listener) {
        listeners.add(listener);
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void send(Event<T> event) {
        for (T listener : listeners) {
            event.invoke(listener);
        }
    }
}
