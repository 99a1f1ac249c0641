/*
 * Builds a BatchResult for one LockItem row and a destination directory.
 */
package app.journal;

import gallery.hidepictures.photovault.lockgallery.content.batch.BatchResult;

import org.jetbrains.annotations.NotNull;

public interface OpFactory<P> {
    @NotNull
    BatchResult create(@NotNull LockItem<P> row, @NotNull String destDir);
}
