/*
 * Single-method callback reporting whether some feature is currently enabled.
 */
package callbacks;

public interface Checker {
    boolean isEnabled();
}
