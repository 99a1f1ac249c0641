/*
 * Single no-argument callback signalling that an action has run.
 */
package app.utils;

public interface ActionCallback {
    void onAction();
}
