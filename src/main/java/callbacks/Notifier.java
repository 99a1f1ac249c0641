/*
 * Parameterless notification callback that receives no arguments and returns nothing.
 */
package callbacks;

public interface Notifier {
    void onNotify();
}
