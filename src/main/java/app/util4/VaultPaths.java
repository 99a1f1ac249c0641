/*
 * Reads the private folder directory once, when the class first loads, and keeps it for shared
 * use.
 */
package app.util4;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class VaultPaths {
    @NotNull
    public static final File vaultDirectory = PrivateFolderManager.getPrivateDirectory();
}
