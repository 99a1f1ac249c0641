/*
 * When run, publishes a new CropState to the held view's state flow, taking visibility from the
 * view's transform status, then launches a coroutine on a fresh main scope with a closure over the
 * same view.
 */
package com.lanbetec.photoeditor.croprotateperspective;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import launcher.CoroutineLauncher;

public final class CropViewRefresher implements Runnable {
    public final CropView cropView;

    public CropViewRefresher(CropView cropView) {
        this.cropView = cropView;
    }

    @Override
    public final void run() {
        CropView cropView = this.cropView;
        MutableStateFlow<CropState> mutableStateFlow = cropView.getCropState();
        // With no flow the state update is skipped, but the coroutine below is still launched.
        if (mutableStateFlow != null) {
            // Mask 2 leaves bit 0 clear, so visible follows isTransformed() and isTouchDown is
            // false.
            mutableStateFlow.setValue(new CropState(cropView.isTransformed(), 2));
        }
        // Each run creates a new MainScope rather than reusing one.
        CoroutineLauncher.launch(CoroutineScopeKt.MainScope(), null, null, new CropViewAspectRatioChangedNewClosure2x1(cropView), 3);
    }
}
