/*
 * Returns true for a pending vault op only when its target file exists with a nonzero size and its
 * source file no longer exists, using DocumentFileUtils checks.
 */
package app.journal;

import android.content.Context;

import app.gallery.model.VaultPendingOp;
import app.helpers.DocumentFileUtils;

import org.jetbrains.annotations.NotNull;

public final class BatchEligibility {

    public static boolean isEligible(
            @NotNull VaultPendingOp op,
            @NotNull Object params,
            @NotNull RecoveryContext ctx
    ) {
        Context context = ctx.getContext();
        String targetPath = op.targetPath;

        boolean targetExists = DocumentFileUtils.fileExists(context, targetPath);
        boolean sourceExists = DocumentFileUtils.fileExists(context, op.sourcePath);
        // Size is only read for an existing target; a missing target gets 0, which fails the final
        // check anyway.
        long targetSize = targetExists
                ? DocumentFileUtils.getFileSize(context, targetPath)
                : 0L;

        return targetExists && !sourceExists && targetSize > 0L;
    }
}
