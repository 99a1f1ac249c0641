/*
 * Hides an area fragment: it fires the fragment's onHide callback, marks it inactive, then fades
 * out its mask view if one is attached.
 */
package com.bramerel.edit.neweditor.blureffect;

import app.obvitia.RotatableMaskView;

public final class AreaHideRunnable implements java.lang.Runnable {
    public final AreaFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        AreaFragment areaFragment = this.fragment;
        areaFragment.onHide.invoke();
        areaFragment.setActive(false);
        RotatableMaskView cropView = areaFragment.maskView;
        if (cropView != null) {
            // The visibility callback gets false only once the mask view has been laid out, but
            // alpha is cleared either way.
            if (cropView.isLaidOut()) {
                cropView.getVisibleCallback().invoke(Boolean.FALSE);
            }
            cropView.setAlpha(0.0F);
        }
    }

    public AreaHideRunnable(AreaFragment areaFragment) {
        this.fragment = areaFragment;
    }
}
