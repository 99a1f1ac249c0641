/*
 * Deferred action posted as a Runnable, with kind choosing what is done to target. Kind 0 closes a
 * LoadingDialog if it is still showing, 1 clears a pager adapter's posted flag and dispatches its
 * update, 2 calls b() on a client while holding its h lock, 3 sets a shader colour uniform, 4
 * clears a service field and calls K(), and 5 notifies a mode observer and deactivates the host.
 * Any other kind re-enables clicks on a bottom action layout. Each branch casts target, so pairing
 * the wrong kind and target throws ClassCastException.
 */
package app.update;

import app.tasks4.PrivateMedium;

import android.opengl.GLES20;

import com.google.android.gms.ads.internal.client.zzeu;
import com.google.android.gms.measurement.internal.zzkx;
import com.google.android.gms.measurement.internal.zzlw;

import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout;

import modes.ModeHost;

import observer.ModeChangeObserver;

import pager.BaseFragmentPagerAdapter;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    // Each kind runs a different deferred action on its target
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LoadingDialog dialog = (LoadingDialog) target;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            case 1: {
                BaseFragmentPagerAdapter adapter = (BaseFragmentPagerAdapter) target;
                adapter.posted = false;
                adapter.dispatchUpdate();
                return;
            }
            case 2: {
                zzeu client = (zzeu) target;
                // Holding client.h keeps b() from running at the same time as other code that
                // locks the same object.
                synchronized (client.h) {
                    client.b();
                    return;
                }
            }
            case 3: {
                // All three components are 0/255, so the colour is black (0, 0, 0); the program
                // owning colorLocation must be current on the calling GL thread.
                GLES20.glUniform3f(((PrivateMedium) target).colorLocation, 0 / 255.0f, 0 / 255.0f, 0 / 255.0f);
                return;
            }
            case 4: {
                zzkx service = ((zzlw) target).c;
                service.e = null;
                service.K();
                return;
            }
            case 5: {
                ModeHost host = (ModeHost) target;
                ModeChangeObserver modeChangeObserver = host.modeObserver;
                if (modeChangeObserver != null) {
                    // The observer is optional, but setActive(false) runs whether or not one is
                    // set.
                    modeChangeObserver.onModeChanged(2);
                }
                host.setActive(false);
                return;
            }
            default: {
                ((NormalBottomActionsLayout) target).setClickEnabled(true);
            }
        }
    }

    public TaskRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
