/*
 * Parameterless callback invoked when some event occurs, carrying no data.
 */
package callbacks;

public interface Listener {
    void onEvent();
}
