/*
 * Holds one mutable boolean flag that starts false until set.
 */
package photoeditor;

public final class ToggleState {

    public boolean enabled;
}
