/*
 * Interface giving a string value both directly and as a Task, plus a refresh call.
 */
package app.source;

import com.google.android.gms.tasks.Task;

public interface ValueSource {
    String getValue();
    Task<String> getValueStream();
    void refresh();
}
