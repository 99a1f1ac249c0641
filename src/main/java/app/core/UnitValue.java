package app.core;

import kotlin.Unit;

/**
 * The value a Java-written Kotlin function returns when it has nothing to return: the same
 * object as Kotlin's Unit, so Kotlin callers that compare with Unit see it as such.
 */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
