package results;

import kotlin.Unit;

/**
 * Kotlin's Unit under the name the decompiled Java callers use: what a function returns when it has
 * nothing to return ({@code return NoValue.INSTANCE;}).
 */
public final class NoValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private NoValue() {
    }
}
