/*
 * Callback with two behaviours chosen by the index fixed at construction. Index 0 launches the
 * activity's recycle-bin init coroutine and may report a trashs_restore_click action under
 * trash_select. Any other index calls the activity's getData(), which is the path
 * MediaLoadCallback takes with index 1.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import logging.Logger2;
import app.callbacks.SwitchingCallback;
import of.Callback;

public final class RecycleBinRestoreAction implements Callback {
    public final int index;
    public final MediaListActivity activity;

    public RecycleBinRestoreAction(MediaListActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MediaListActivity bundle = activity;
        switch (index) {
            case 0: {
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bundle),
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new MediaListActivityInitRecycleBinClosure1x1(bundle)
                );

                bundle.getViewModel().getClass();
                MediaListParams args = bundle.getState();
                if (args != null) {
                    boolean isRecycleBin = Logger2.isRecycleBinPath(args.getDirectory());
                    // The report needs both checks to hold. A recycle-bin directory opened from
                    // the video activity sends nothing, and so does any other directory. A null
                    // state skips the check entirely.
                    if (!args.isFromVideoActivity() && isRecycleBin) {
                        String value = "trashs_restore_click";
                        SwitchingCallback.reportError("trash_select", "action", value);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                bundle.getData();
                return Unit.INSTANCE;
            }
        }
    }
}
