/*
 * Handles the result of a delete request from the media pager. Mode 0 first clears the temporary
 * skip-confirmation flag. It then either passes the result to deleteCurrentFile or, for a private
 * item whose delete did not succeed, drops the current medium from the shown list, moves it in the
 * background, notifies listeners and logs analytics. Any other mode only reports the boolean
 * result through trackTrashDeleteResult.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import analytics.AnalyticsConstants;
import app.dispatch7.AppDatabases;
import app.favorite.FolderRefreshEvent;
import app.settings.PinnedFolders;
import gallery.hidepictures.photovault.lockgallery.biz.ClearActivityRunnable;
import gallery.hidepictures.photovault.lockgallery.biz.LifecycleRegistrar;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRepository;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import app.actions.MultiTaskRunnable;

public final class DeleteResultCallback implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final ViewPagerActivity activity;

    public DeleteResultCallback(ViewPagerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        switch (mode) {
            case 0:
                boolean success = (Boolean) result;
                ViewPagerActivity activity = this.activity;
                int i = ViewPagerActivity.defaultIndex;
                AppDatabases.getPreferences(activity);
                // This flag is reset on every mode 0 result, success or not, before any branching.
                PinnedFolders.putBoolean("temp_skip_delete_confirmation", false);

                // Only a private-folder item with a false result takes this branch; every other
                // case, including a private item with success, goes to deleteCurrentFile.
                if (activity.isPrivate && !success) {
                    Medium current = activity.getCurrentMedium();
                    // With no current medium nothing more happens here, not even analytics.
                    if (current != null) {
                        String path = current.getPath();
                        final ArrayList<String> hpl = activity.hiddenPaths;
                        // The path is added to hiddenPaths only for the filter below and is
                        // removed again further down; for mediaList [a, b, c] with b current, the
                        // pager gets [a, c] and hiddenPaths ends as it started.
                        hpl.add(path);

                        // Keep only the media whose paths are not hidden
                        Iterable mediaList = activity.mediaList;
                        ArrayList filtered = new ArrayList<>();
                        for (Object item : mediaList) {
                            if (!hpl.contains(((Medium) item).getPath())) {
                                filtered.add(item);
                            }
                        }
                        ViewPagerActivity.handleGotMedia(activity, filtered, false, 28);

                        final HashMap<Long, String> pfm = activity.folderNames;
                        String privateFolderName = activity.privateFolderName;
                        File privateDir = PrivateFolderManager.getPrivateDirectory();

                        // The file work runs on the repository thread pool, so it may still be
                        // running when this method returns.
                        // Kind 3 stamps the medium deleted and saves it under its folder name (the private
                        // bin move ViewPagerActionHandler's delete confirmation queues the same way).
                        MultiTaskRunnable task = new MultiTaskRunnable(current, 3, pfm, privateFolderName);
                        MediaRepository.threadPool.execute(task);

                        // Folder names are saved right after the move is queued; then listeners
                        // get a FolderRefreshEvent naming this one path, and dataChanged is set to
                        // TRUE.
                        PrivateFolderManager.persistFolderNamesInBackground(pfm);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new FolderRefreshEvent(kotlin.collections.CollectionsKt.listOf(path)));
                        LifecycleRegistrar.dataChanged = Boolean.TRUE;

                        ThreadUtils.mainHandler.post(new ClearActivityRunnable(0));
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;

                        activity.logVideoDetailEvent("video_detail_detete_ok");
                        activity.logPrivateVideoEvent("privideo_detail_detete_ok");

                        // This restores hiddenPaths; ArrayList.remove drops only the first match,
                        // so if the path was already listed before this call, one copy of it
                        // remains.
                        hpl.remove(path);

                        if (activity.isPrivate) {
                            AnalyticsConstants.trackPrivateDelete();
                        } else {
                            AnalyticsConstants.trackDelete();
                        }
                    }
                } else {
                    activity.deleteCurrentFile(success, false);
                }
                return kotlin.Unit.INSTANCE;
        }
        // Every mode other than 0 lands here and passes the boolean result straight to
        // trackTrashDeleteResult.
        boolean success = ((Boolean) result).booleanValue();
        int i = ViewPagerActivity.defaultIndex;
        if (success) {
            this.activity.trackTrashDeleteResult(true);

        } else {
            this.activity.trackTrashDeleteResult(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
