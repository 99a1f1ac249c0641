package app.source;

import app.task.Task;

/**
 * Source of a single string value, readable directly or as a task, and able to reload it.
 */
public interface ValueSource {
    String getValue();
    Task<String> getValueStream();
    void refresh();
}
