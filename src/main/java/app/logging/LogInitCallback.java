/*
 * Callback that receives a LogEvent through onInit.
 */
package app.logging;

import app.dispatch6.LogEvent;

public interface LogInitCallback {
    void onInit(LogEvent event);
}
