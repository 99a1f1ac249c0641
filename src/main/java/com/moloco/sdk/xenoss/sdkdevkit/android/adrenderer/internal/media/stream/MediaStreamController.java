/*
 * Tracks a media stream's current status, starting from an Initial value, and passes each Update
 * written through setState to an optional callback. stateFlow is built at construction from a
 * MediaStreamStateProducer bound to this controller.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import com.moloco.sdk.publisher.AdEventListener;

import app.story2.FolderComparator;

import kotlinx.coroutines.flow.CallbackFlowBuilder;
import kotlinx.coroutines.flow.f_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.dispatch4.ImageStoryLambda;

public final class MediaStreamController implements MediaStreamSource {
    @Nullable
    public AdEventListener adEventListener;
    @NotNull
    public MediaStreamStatus mediaState;
    @NotNull
    public final CallbackFlowBuilder stateFlow = f_2.c(new MediaStreamStateProducer(this, null));
    @Nullable
    public ImageStoryLambda session;
    @Nullable
    public FolderComparator stateChangeCallback;

    public MediaStreamController(@NotNull MediaStreamStatus.Initial initialState) {
        this.mediaState = initialState;
    }

    public final void setState(@NotNull MediaStreamStatus.Update newState) {
        // The field is written before the callback runs, so a callback that reads mediaState sees
        // the new value. With no callback set, the update is only stored.
        this.mediaState = newState;
        FolderComparator folderComparator = this.stateChangeCallback;
        if (folderComparator != null) {
            folderComparator.invoke(newState);
        }
    }
}
