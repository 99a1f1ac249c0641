/*
 * Handles a tap on one row of the music list. Taps on the row that is already selected, or on a
 * row whose bean is still downloading, do nothing. A remote track is only fetched when the network
 * is up and enough storage is free; otherwise a toast 40 dp from its anchor explains why. A fetch
 * marks the bean as downloading, starts a closure on the activity's lifecycle scope with the main
 * dispatcher, and redraws the row, while a local track starts a different closure straight away.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemAdapter;

import com.ga.editor.basecommon.baseUtil.NetworkUtils;

import launcher.CoroutineLauncher;
import androidx.lifecycle.LifecycleOwnerKt;
import storage.StorageUtils;
import toast.ToastUtils;
import utils.DensityUtils;
import res.ResUtils;

public final class MusicItemClickListener implements View.OnClickListener {

    public final StorySelectMusicActivity activity;

    public final ItemAdapter.AdapterBinding holder;

    public MusicItemClickListener(StorySelectMusicActivity activity, ItemAdapter.AdapterBinding holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // reading a static field makes sure the activity class is initialized
        int initMarker = StorySelectMusicActivity.INIT_MARKER;
        StorySelectMusicActivity activity = this.activity;
        ItemAdapter.AdapterBinding holder = this.holder;
        // The same model position is compared with the activity's selection and then handed to
        // both closures and to notifyItemChanged, so one index drives both selection and redraw.
        int modelPosition = holder.getModelPosition();
        if (modelPosition != activity.getSelectedPosition()) {
            StoryMusicBean model = (StoryMusicBean) holder.getModel();
            if (!model.getDownloading()) {
                if (!model.getLocal()) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        String message = ResUtils.getString(2131886262);
                        ToastUtils.showAtOffset((int) DensityUtils.dpToPx(40.0F), message);
                    } else if (StorageUtils.getAvailableBytes() < 10485760L) { // less than 10 MB
                        String message = ResUtils.getString(2131887048);
                        ToastUtils.showAtOffset((int) DensityUtils.dpToPx(40.0F), message);
                    } else {
                        // The flag is set before the coroutine starts, so a second tap on this row
                        // while the fetch runs stops at the getDownloading check above.
                        model.setDownloading(true);
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                        if (scope != null) {
                            kotlinx.coroutines.CoroutineDispatcher scheduler = kotlinx.coroutines.Dispatchers.getDefault();
                            // Mask 2 leaves only the start mode at its default, while the main
                            // dispatcher is passed in as the context.
                            CoroutineLauncher.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), null,
                                    new StorySelectMusicActivityOnMusicClickClosure(activity, model, modelPosition, null), 2);
                        }
                        // Redraws just this row so it reflects the new downloading flag; with a
                        // null adapter the redraw is skipped, but the download has already been
                        // launched.
                        RecyclerView.Adapter musicAdapter = activity.getAdapter();
                        if (musicAdapter != null) {
                            musicAdapter.notifyItemChanged(modelPosition);
                        }
                    }
                } else {
                    // A local track skips the network and storage checks and leaves the
                    // downloading flag untouched.
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                    if (scope != null) {
                        kotlinx.coroutines.CoroutineDispatcher scheduler = kotlinx.coroutines.Dispatchers.getDefault();
                        CoroutineLauncher.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), null,
                                new StorySelectMusicActivityOnMusicClickClosure2(activity, modelPosition, model, null), 2);
                    }
                }
            }
        }
    }
}
