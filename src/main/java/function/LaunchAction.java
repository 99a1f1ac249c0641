package function;

import kotlin.jvm.functions.Function0;

/**
 * An action of no arguments that starts work (usually launches a coroutine) and returns at once.
 */
public interface LaunchAction extends Function0<Object> {
}
