/*
 * Singleton marker value whose toString gives the same text as Kotlin's own Unit.
 */
package coroutine;

import org.jetbrains.annotations.NotNull;

public final class Unit {

    @NotNull
    public static final Unit instance = new Unit();

    @NotNull
    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
