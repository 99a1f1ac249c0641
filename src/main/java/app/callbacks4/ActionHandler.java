package app.callbacks4;

import android.app.Activity;

import app.analytics.AnalyticsConstants;
import app.events.ActionHolder;
import app.evronex.FloatingVideoController;
import logging.Logger2;
import mediaplayer.MediaPlayerInterface;
import com.google.android.gms.tasks.OnCanceledListener;
import app.util3.ActivityStack;

import com.zaldadex.upgradelib.helper.UpgradeHelper;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;
import gallery.hidepictures.photovault.lockgallery.databinding.FloatingVideoWindowBinding;
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;

/**
 * One class for several callback interfaces; owner and data change type with the method invoked.
 * Left out, as app code builds it only for the other sides: myTarget's ad-loader result side
 * (W_2.b_2.i over RenderNode2 and SectionNode, declared nowhere, and the SDK's J_2.a_2).
 */
public final class ActionHandler implements ActionHolder.ActionCallback, MediaPlayerInterface.ErrorListener,
        OnCanceledListener, LockController.LockResultHandler {
    public final Object owner;
    public final Object data;

    /**
     * The id is not kept; only the event time and payload reach the listener.
     */
    public ActionHandler(PlayerListener.EventTime owner, Object data, long id) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void invoke(Object receiver) {
        PlayerListener listener = (PlayerListener) receiver;
        listener.onOutputEvent((PlayerListener.EventTime) this.owner, this.data);
    }

    @Override
    public final void onCanceled() {
        ((UpgradeHelper) this.owner).getClass();
        UpgradeHelper.log("check update cancel");
        UpgradeHelper.UpgradeListener listener = (UpgradeHelper.UpgradeListener) this.data;
        listener.onResult(null);
    }

    public ActionHandler(Object owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onError(int extra) {
        FloatingVideoController holder = (FloatingVideoController) this.owner;
        // The failure is flagged on the holder before the window is hidden, so later code can tell
        // playback failed.
        // left out: holder.playbackFailed = true (FloatingVideoController has no such flag, and nothing reads one)
        Logger2.e("⚠️ 视频播放失败，what=1, extra=" + extra);
        FloatingVideoWindowBinding binding = (FloatingVideoWindowBinding) this.data;
        ViewKtKt.hide(binding.fcw);
        Activity activity = ActivityStack.getTopActivity();
        // Only a player activity on top is closed; other screens are left open.
        if (activity instanceof PlayerActivity) {
            ((PlayerActivity) activity).finish();
        }
    }

    @Override
    public final void onResult(LockSnapshot source) {
        PrivateListFragment fragment = (PrivateListFragment) this.owner;
        fragment.getClass();
        // A folder id of zero or less is not copied, keeping the target's current folder.
        if (source.folderId > 0) {
            LockSnapshot target = (LockSnapshot) this.data;
            target.folderId = source.folderId;
        }
        // Redraws only when the adapter exists and is ready.
        if (fragment.getAdapter() != null && fragment.getAdapterReady()) {
            fragment.getAdapter().notifyDataSetChanged();
        }
        fragment.exitSelectionMode();
        AnalyticsConstants.refresh();
        Logger2.log(fragment.getContext(), fragment.logTag + "-->私密重命名成功");
    }
}
