/*
 * Hides an area fragment: it fires the fragment's hide callback, marks it inactive, then tells its
 * mask view it is no longer visible and makes the mask fully transparent.
 */
package com.bramerel.edit.neweditor.blureffect;

import app.obvitia.RotatableMaskView;

public final class AreaFragmentRunnable implements Runnable {
    public final AreaFragment fragment;

    public AreaFragmentRunnable(AreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AreaFragment areaFragment = this.fragment;
        areaFragment.onHide.invoke();
        areaFragment.setActive(false);
        RotatableMaskView rotatableMaskView = areaFragment.maskView;
        if (rotatableMaskView != null) {
            // The visibility callback fires only for a mask that has been laid out, but alpha
            // still drops to 0, so a mask that is not laid out is hidden anyway.
            if (rotatableMaskView.isLaidOut()) {
                rotatableMaskView.getVisibleCallback().invoke(Boolean.FALSE);
            }
            rotatableMaskView.setAlpha(0.0f);
        }
    }
}
