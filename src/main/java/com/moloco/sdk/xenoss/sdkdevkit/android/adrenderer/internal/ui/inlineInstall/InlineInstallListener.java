/*
 * Callback contract for the start, completion and failure of an inline install. Only completion is
 * declared to receive a non-null package name.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InlineInstallListener {
    void onInstallCompleted(@NotNull String packageName);

    void onInstallFailed(@Nullable String packageName);

    void onInstallStarted(@Nullable String packageName);
}
