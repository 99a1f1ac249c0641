/*
 * Reacts to view layout changes for one of two targets, chosen by kind. For kind 0 it replaces the
 * viewability tracker's updateJob with a new one built from the new bounds. For other kinds it
 * calls the collage layout's gesture controller when the bounds really changed, unless the layout
 * is locked.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

import android.view.View;

import com.bramerel.edit.collage.collage.CollageLayout;

import kotlinx.coroutines.q0_2;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    /**
     * target must be a ViewabilityTracker when kind is 0 and a CollageLayout otherwise; otherwise
     * the cast in onLayoutChange throws ClassCastException.
     */
    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // kind 0 serves a viewability tracker, any other kind a collage layout
        switch (this.kind) {
            case 0:
                ViewabilityTracker viewabilityTracker = (ViewabilityTracker) this.target;
                q0_2 job = viewabilityTracker.updateJob;
                // The previous job is handled before updateJob is overwritten, because afterwards
                // no reference to it remains here.
                if (job != null) {
                    job.b(null);
                }
                viewabilityTracker.updateJob = kotlinx.coroutines.g_2.e(viewabilityTracker.scope, null, null, new LayoutChangeUpdate(viewabilityTracker, left, top, right, bottom, null), 3);
                return;
            default:
                int defaultMode = CollageLayout.DEFAULT_MODE;
                if (!(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)) {
                    CollageLayout collageLayout = (CollageLayout) this.target;
                    // A locked layout absorbs one bounds change: the flag is cleared and the
                    // controller is skipped. A later change reaches the controller unless the flag
                    // is set again.
                    if (collageLayout.isLocked) {
                        collageLayout.isLocked = false;
                        return;
                    } else {
                        collageLayout.binding.gestureView.getController().g();
                        return;
                    }
                }
                return;
        }
    }
}
