/*
 * Contract per op type: canProcess decides whether a pending vault op with its params can be
 * handled, and process handles it for a Medium.
 */
package app.journal;

import app.gallery.model.VaultPendingOp;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import org.jetbrains.annotations.NotNull;

public interface BatchOperator<P> {
    void process(@NotNull VaultPendingOp op, @NotNull Medium media, @NotNull P params, @NotNull RecoveryContext ctx);

    boolean canProcess(@NotNull VaultPendingOp op, @NotNull P params, @NotNull RecoveryContext ctx);
}
