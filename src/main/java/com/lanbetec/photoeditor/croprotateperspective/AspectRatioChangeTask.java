/*
 * When run, publishes a new CropState into the CropView's state flow and then launches
 * CropViewAspectRatioChangedNewClosure2x1 on a MainScope coroutine scope.
 */
package com.lanbetec.photoeditor.croprotateperspective;

import launcher.CoroutineLauncher;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AspectRatioChangeTask implements Runnable {
    public final CropView cropView;
    public AspectRatioChangeTask(CropView cropView) {
        this.cropView = cropView;
    }
    public final void run() {
        MutableStateFlow<CropState> cropStateFlow = this.cropView.getCropState();
        if (cropStateFlow != null) {
            // Mask 2 leaves bit 0 clear, so visible takes isTransformed() and isTouchDown is
            // false; a null flow skips only this update, not the launch below.
            cropStateFlow.setValue(new CropState(this.cropView.isTransformed(), 2));
        }
        CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.MainScope(), null, null, new CropViewAspectRatioChangedNewClosure2x1(this.cropView), 3);
    }
}
