/*
 * Function0 with two behaviours chosen by kind. Kind 0 launches
 * MediaListActivityInitRecycleBinClosure1x1 in the activity's lifecycle scope. It then logs a
 * trash restore-click event when the state's directory passes isRecycleBinPath and the list was
 * not opened from the video activity. Any other kind just calls getData on the activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import launcher.CoroutineLauncher;

import logging.Logger2;

import app.player.PlayerBundleHelper;

public final class RecycleBinTask implements Function0 {
    public final int kind;
    public final MediaListActivity activity;

    public RecycleBinTask(MediaListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                MediaListActivity mediaListActivity = activity;
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(mediaListActivity), null, null, new MediaListActivityInitRecycleBinClosure1x1(mediaListActivity, null), 3);
                mediaListActivity.getListViewModel();
                MediaListParams mediaListState = mediaListActivity.getState();
                // With a null state the event is skipped, but the coroutine has already been
                // launched.
                if (mediaListState != null) {
                    boolean isRecycleBinEntity = Logger2.isRecycleBinPath(mediaListState.getDirectory());
                    // Both conditions must hold; for example, a recycle-bin directory reached from
                    // the video activity logs nothing.
                    if (!mediaListState.isFromVideoActivity()) {
                        if (isRecycleBinEntity) {
                            PlayerBundleHelper.logEvent("trash_select", "action", "trashs_restore_click");
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                activity.getData();
                return Unit.INSTANCE;
        }
    }
}
