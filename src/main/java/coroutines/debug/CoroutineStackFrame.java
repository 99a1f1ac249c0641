/*
 * A coroutine frame that can name its caller's frame, or return null.
 */
package coroutines.debug;

import org.jetbrains.annotations.Nullable;

public interface CoroutineStackFrame {

    @Nullable
    CoroutineStackFrame getCallerFrame();
}
