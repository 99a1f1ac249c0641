/*
 * Plain holder for a key, a value and a cancelable flag, with no behaviour.
 */
package app.dialog;

public final class DialogInfo {
    public String key;

    public boolean cancelable;

    public String value;
}
