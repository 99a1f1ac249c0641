/*
 * Holds reflected Method handles for coroutine debug probes. ProbeMethods bundles three optional
 * methods, any of which may be null. emptyProbes is the all-null instance, and installedProbes
 * starts out null.
 */
package coroutines.debug;

import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DebugProbesRegistry {

    public static final class ProbeMethods {

        @Nullable
        public final Method callerFrameMethod;

        @Nullable
        public final Method sanitizeMethod;

        @Nullable
        public final Method stackTraceMethod;

        /**
         * Parameters run caller frame, stack trace, sanitize, which differs from the field order,
         * so arguments must follow this list.
         */
        public ProbeMethods(@Nullable Method callerFrameMethod, @Nullable Method stackTraceMethod, @Nullable Method sanitizeMethod) {
            super();
            this.callerFrameMethod = callerFrameMethod;
            this.stackTraceMethod = stackTraceMethod;
            this.sanitizeMethod = sanitizeMethod;
        }
    }

    @NotNull
    public static final DebugProbesRegistry.ProbeMethods emptyProbes = new DebugProbesRegistry.ProbeMethods(null, null, null);

    @Nullable
    public static DebugProbesRegistry.ProbeMethods installedProbes;

}
