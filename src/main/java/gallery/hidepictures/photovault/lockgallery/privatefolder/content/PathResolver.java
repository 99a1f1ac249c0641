/*
 * A contract that maps a MediumParcel to two path strings, an encrypted one and an original one;
 * either may be null.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PathResolver {
    @Nullable
    String resolveEncryptedPath(@NotNull MediumParcel medium);

    @Nullable
    String resolveOriginalPath(@NotNull MediumParcel medium);
}
