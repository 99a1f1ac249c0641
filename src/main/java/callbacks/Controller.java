/*
 * Contract to start, stop, check readiness and fetch items, possibly null.
 */
package callbacks;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface Controller {
    boolean isReady();
    void start();
    void stop();
    @Nullable List<Object> getItems();
}
