/*
 * Base action type with one nested singleton subtype, Idle.
 */
package ui.event;

import org.jetbrains.annotations.NotNull;

public abstract class ActionBase {

    public static final class Idle extends ActionBase {
        @NotNull
        public static final Idle INSTANCE = new Idle();
    }
}
