/*
 * Reads the private directory once, when the class is first loaded, and keeps that File for every
 * later use.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers2;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;

import java.io.File;

public final class CacheDirHolder {
    public static final File cacheDir = PrivateFolderManager.getPrivateDirectory();
}
