/*
 * Base type for page values; its one shown subclass, Unknown, is a single instance built in a
 * static block.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs;

import org.jetbrains.annotations.NotNull;

public abstract class PropertyTarget {

    public static final class Unknown extends PropertyTarget {
        @NotNull
        public static final Unknown INSTANCE;

        static {
            INSTANCE = new Unknown();
        }
    }

}
