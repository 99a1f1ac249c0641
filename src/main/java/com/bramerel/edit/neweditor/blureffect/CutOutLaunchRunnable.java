package com.bramerel.edit.neweditor.blureffect;

public final class CutOutLaunchRunnable implements java.lang.Runnable {
    public final BlurEffectHelper helper;

    @Override // java.lang.Runnable
    public final void run() {
        BlurEffectHelper blurEffectHelper = this.helper;
        // Height comes from the measured root, so it is zero if the root has not been measured
        // yet.
        blurEffectHelper.fragment.showBottomPanel(blurEffectHelper.binding.root.getMeasuredHeight(), 1, new CutOutCallback(blurEffectHelper));
    }

    public CutOutLaunchRunnable(BlurEffectHelper blurEffectHelper) {
        this.helper = blurEffectHelper;
    }
}
