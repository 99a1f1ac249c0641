package app.playerutil;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners of a player component; {@link #forEach} tells one event to each listener in the
 * order they were added. Adding or removing while an event goes out is safe: the event reaches the
 * listeners present when it started.
 */
public final class PlayerListenerList<T> {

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

    public int size() {
        return listeners.size();
    }

    public void forEach(Event<T> event) {
        for (T listener : listeners) {
            event.invoke(listener);
        }
    }
}
