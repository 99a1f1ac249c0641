/*
 * Stateless singleton reached only through its shared instance field.
 */
package coroutine;

import org.jetbrains.annotations.NotNull;

public final class NoArgs {

    @NotNull
    public static final NoArgs instance = new NoArgs();
}
