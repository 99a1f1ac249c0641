/*
 * Base media action type with one nested singleton subtype, Default.
 */
package ui.event;

import org.jetbrains.annotations.NotNull;

public abstract class MediaAction {

    public static final class Default extends MediaAction {
        @NotNull
        public static final Default INSTANCE = new Default();
    }
}
