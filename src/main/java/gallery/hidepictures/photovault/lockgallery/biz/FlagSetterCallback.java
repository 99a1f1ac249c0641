/*
 * Runs an optional wrapped callback, then stores flag in the shared LifecycleRegistrar.flagState
 * and posts a mode-zero ClearActivityRunnable to the ThreadUtils handler.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;

public final class FlagSetterCallback implements of.Callback {
    public final boolean flag;
    public final of.Callback callback;

    public FlagSetterCallback(of.Callback callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        if (this.callback != null) {
            this.callback.invoke();
        }

        // Stored before the post, so the value is already in place when the posted runnable runs.
        LifecycleRegistrar.flagState = this.flag;
        ThreadUtils.handler.post(new ClearActivityRunnable(0));
        return Unit.INSTANCE;
    }

}
