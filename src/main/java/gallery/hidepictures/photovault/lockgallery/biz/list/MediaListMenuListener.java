/*
 * Routes a pick from the media list's top menu to its action. The chosen id selects one branch,
 * which usually first logs a click event grouped by the kind of folder shown and then runs the
 * action. Longer work goes to CoroutineLauncher on the activity's lifecycle scope, sometimes on
 * the IO dispatcher. Dialogs, pin toggling and the slideshow launch run directly on the calling
 * thread. The activity's MediaListParams, read once before the branches, supply the directory for
 * both the logging and the actions.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import android.content.Intent;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import ads.loader.AdHelper;
import app.deferred.MediaDatabase;
import folders.FolderEvents;
import functions.OneArgFunction;
import launcher.CoroutineLauncher;
import logging.Logger2;
import app.dialogs.PdfScannerLauncher;
import scheduling.IoDispatcher;
import app.stats.AppSession;
import app.intent.ToastUtils;
import analytics.EventLogger;
import app.events.Analytics;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeColumnsDialog;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SortDialog;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeViewTypeDialog;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog;
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Handles a pick from the top "more" menu of the media list. The argument is the title resource id
 * of the chosen entry, and each branch below matches one id. Every branch returns
 * Unit.INSTANCE.
 */
public final class MediaListMenuListener implements OneArgFunction {
    /**
     * Activity whose state, view model, content fragment and lifecycle scope every branch uses.
     */
    public final MediaListActivity activity;

    public MediaListMenuListener(MediaListActivity activity) {
        this.activity = activity;
    }

    /**
     * Compares the id against fixed values in turn; an id that matches none of them does nothing
     * beyond returning Unit.
     */
    @Override
    public final Object invoke(Object select) {
        // the selected value is the title resource id of the chosen menu entry
        int intValue = (Integer) select;
        int instanceCount = MediaListActivity.companionMarker;
        MediaListActivity activity = this.activity;
        // This id is tested before the state is read, so the recycle-bin closure is launched even
        // when the activity has no params.
        if (intValue == 2131886466) {
            CoroutineLauncher.launchDefault(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                    new MediaListActivityEmptyRecycleBinClosure(activity), 3);
        } else {
            // Can be null; most branches wrap their event logging in a null check.
            MediaListParams params = activity.getState();
            if (intValue == 2131887332) {
                MediaListViewModel model = activity.getViewModel();
                if (params != null) {
                    boolean recycleBin = Logger2.isRecycleBinPath(params.getDirectory());
                    Logger2.isFavoritesPath(params.getDirectory());
                    boolean specialFolder = Logger2.isSpecialFolderPath(params.getDirectory());
                    // The event group follows the folder kind, tested in the order recycle bin,
                    // special folder, regular list page. A recycle-bin path is therefore logged
                    // only as file_more2, and a page of none of these kinds logs nothing.
                    if (recycleBin) {
                        EventLogger.logEvent("file_more2", "action", "file_more2_select_click");
                    } else if (specialFolder) {
                        EventLogger.logEvent("file_more3", "action", "file_more3_select_click");
                    } else if (model.isRegularListPage()) {
                        EventLogger.logEvent("file_more1", "action", "file_more1_select_click");
                    }
                }
                // Select mode is entered only if a content fragment is attached; otherwise the
                // click is only logged.
                ContentFragment fragment = activity.getContentFragment();
                if (fragment != null) {
                    fragment.enterSelectMode();
                }
            } else if (intValue == 2131887257) {
                activity.getViewModel();
                if (params != null) {
                    boolean recycleBin = Logger2.isRecycleBinPath(params.getDirectory());
                    Logger2.isFavoritesPath(params.getDirectory());
                    // The restore-all click is logged only inside the recycle bin; other folders
                    // log nothing before the collection starts.
                    if (recycleBin) {
                        EventLogger.logEvent("file_more2", "action", "file_more2_restoreall_click");
                    }
                }
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                // The file collection runs on the IO dispatcher, and TopMoreMenuFilesCollector
                // receives the coroutine's continuation.
                CoroutineLauncher.launchDefault(lifecycleScope, IoDispatcher.INSTANCE, null, (scope, c) -> new TopMoreMenuFilesCollector(activity).collect(c), 2);
            } else if (intValue == 2131887408) {
                MediaListViewModel model = activity.getViewModel();
                if (params != null) {
                    boolean recycleBin = Logger2.isRecycleBinPath(params.getDirectory());
                    Logger2.isFavoritesPath(params.getDirectory());
                    boolean specialFolder = Logger2.isSpecialFolderPath(params.getDirectory());
                    if (recycleBin) {
                        EventLogger.logEvent("file_more2", "action", "file_more2_sort_click");
                    } else if (specialFolder) {
                        EventLogger.logEvent("file_more3", "action", "file_more3_sort_click");
                    } else if (model.isRegularListPage()) {
                        EventLogger.logEvent("file_more1", "action", "file_more1_sort_click");
                    }
                }
                // The dialog gets the current directory and a MediaListTask, built from the
                // activity and 1, as its callback.
                new SortDialog(activity, false, true, params.getDirectory(), false, 2, new MediaListTask(activity, 1));
            } else if (intValue == 2131887393) {
                MediaListViewModel model = activity.getViewModel();
                if (params != null) {
                    boolean recycleBin = Logger2.isRecycleBinPath(params.getDirectory());
                    Logger2.isFavoritesPath(params.getDirectory());
                    boolean specialFolder = Logger2.isSpecialFolderPath(params.getDirectory());
                    if (recycleBin) {
                        EventLogger.logEvent("file_more2", "action", "file_more2_slide_click");
                    } else if (specialFolder) {
                        EventLogger.logEvent("file_more3", "action", "file_more3_slide_click");
                    } else if (model.isRegularListPage()) {
                        EventLogger.logEvent("file_more1", "action", "file_more1_slide_click");
                    }
                }
                ContentFragment fragment = activity.getContentFragment();
                if (fragment != null) {
                    // Keeps only the MediaItem2 entries of the fragment's current items, drops
                    // every other entry type, and maps each kept entry to its Medium in order.
                    List<Object> list = fragment.currentItems();

                    if (list != null) {
                        Iterable<Object> iterable = list;
                        ArrayList<MediaItem2> mediaItems = new ArrayList<>();
                        for (Object element : iterable) {
                            if (element instanceof MediaItem2) {
                                mediaItems.add((MediaItem2) element);
                            }
                        }
                        // collectionSizeOrDefault presizes the list from the filtered item count,
                        // so three items give capacity 3.
                        ArrayList<Medium> media = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mediaItems, 10));
                        for (MediaItem2 item : mediaItems) {
                            media.add(item.getMedia());
                        }
                        // No activity starts when the list has no MediaItem2 entries, for example
                        // when the fragment only holds other entry types.
                        if (!media.isEmpty()) {
                            Intent intent = new Intent(activity, ViewPagerActivity.class);
                            // The path extra names the first medium. The whole list goes through
                            // ObjectCache under the key dataList rather than through the intent
                            // extras, and slideshow_start_on_enter is set to true.
                            intent.putExtra("path", ((Medium) CollectionsKt.first(media)).getPath());
                            intent.putExtra("show_all", false);
                            intent.putExtra("recent_enter_detail", activity.isRecentPage());
                            intent.putExtra("show_recycle_bin", activity.isRecycleBin());
                            intent.putExtra("show_favorites", activity.isFavorites());
                            intent.putExtra("slideshow_start_on_enter", true);
                            ObjectCache.getInstance().put(media, "dataList");
                            activity.startActivity(intent);
                        }
                    }
                }
            } else if (intValue == 2131887141 || intValue == 2131887142) {
                String directory = params.getDirectory();
                if (MediaDatabase.getInstance(activity).getPinnedFolders().contains(directory)) {
                    MediaDatabase.getInstance(activity).removePinnedFolders(ArraysKt.toSet(new String[]{directory}));
                    activity.getViewModel().sendPinClickAnalytics(false, params);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FolderEvents.MediaSelectionEvent(false));
                } else {
                    MediaDatabase.getInstance(activity).addPinnedFolders(ArraysKt.toHashSet(new String[]{directory}));
                    activity.getViewModel().sendPinClickAnalytics(true, params);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FolderEvents.MediaSelectionEvent(true));
                }
                // The same toast is shown for pinning and unpinning. The options menu is then
                // invalidated so it is rebuilt against the new pin state.
                ToastUtils.showToast(activity, 2131887095, 0, false, 18);
                activity.invalidateOptionsMenu();
            } else if (intValue == 2131886869) {
                // Writes a log line and a debug-only line tagged with the activity tag. Special
                // folders log file_more3 and regular pages log file_more1, but the recycle bin
                // logs no event.
                Analytics.trackDailyUsage();
                Logger2.log(activity, activity.getTag() + "-->Move to private\u70b9\u51fb");
                DebugLog.logIfDebug(activity.getTag() + " move_to_private_folder");
                MediaListViewModel model = activity.getViewModel();
                if (params != null) {
                    boolean recycleBin = Logger2.isRecycleBinPath(params.getDirectory());
                    Logger2.isFavoritesPath(params.getDirectory());
                    boolean specialFolder = Logger2.isSpecialFolderPath(params.getDirectory());
                    if (!recycleBin) {
                        if (specialFolder) {
                            EventLogger.logEvent("file_more3", "action", "file_more3_private_click");
                        } else if (model.isRegularListPage()) {
                            EventLogger.logEvent("file_more1", "action", "file_more1_private_click");
                        }
                    }
                }
                // TopMoreMenuListRunner receives the coroutine continuation and runs inside the
                // lifecycle scope.
                CoroutineLauncher.launchDefault(LifecycleOwnerKt.getLifecycleScope(activity), null, null, (scope, c) -> new TopMoreMenuListRunner(activity).run(c), 3);
            } else if (intValue == 2131887244) {
                MediaListViewModel model = activity.getViewModel();
                if (params != null) {
                    boolean recycleBin = Logger2.isRecycleBinPath(params.getDirectory());
                    Logger2.isFavoritesPath(params.getDirectory());
                    boolean specialFolder = Logger2.isSpecialFolderPath(params.getDirectory());
                    // The rename click is logged only on a regular list page that is neither the
                    // recycle bin nor a special folder.
                    if (!recycleBin && !specialFolder && model.isRegularListPage()) {
                        EventLogger.logEvent("file_more1", "action", "file_more1_rename_click");
                    }
                }
                // The lambda returns Unit itself as the coroutine result, because the rename
                // call's result is not used.
                CoroutineLauncher.launchDefault(LifecycleOwnerKt.getLifecycleScope(activity), null, null, (scope, c) -> { new RenameDirectoryAction(activity).rename(); return kotlin.Unit.INSTANCE; }, 3);
            } else if (intValue == 2131886356) {
                activity.getViewModel();
                if (params != null) {
                    Logger2.isRecycleBinPath(params.getDirectory());
                    Logger2.isFavoritesPath(params.getDirectory());
                    // The shortcut click is logged only for special folders; the closure then runs
                    // on the IO dispatcher for every folder kind.
                    if (Logger2.isSpecialFolderPath(params.getDirectory())) {
                        EventLogger.logEvent("file_more3", "action", "file_more3_shortcut_click");
                    }
                }
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                CoroutineLauncher.launchDefault(lifecycleScope, IoDispatcher.INSTANCE, null, new MediaListActivityShowTopMoreMenuClosure1x4(activity), 2);
            } else if (intValue == 2131886343) {
                // Opens the PDF scanner or prompts for it, with no click logging.
                PdfScannerLauncher.openPdfScannerOrPrompt(activity);
            } else if (intValue == 2131886417) {
                AppSession.getInstance();
                // The columns click is logged twice: once through AdHelper with the app session,
                // and once in the group for the folder kind.
                AdHelper.logSimpleEvent(AppSession.getInstance(), "columns", "action", "columns_show_home2");
                AppSession.getInstance();
                MediaListViewModel model = activity.getViewModel();
                if (params != null) {
                    boolean recycleBin = Logger2.isRecycleBinPath(params.getDirectory());
                    Logger2.isFavoritesPath(params.getDirectory());
                    boolean specialFolder = Logger2.isSpecialFolderPath(params.getDirectory());
                    if (recycleBin) {
                        EventLogger.logEvent("file_more2", "action", "file_more2_columns_click");
                    } else if (specialFolder) {
                        EventLogger.logEvent("file_more3", "action", "file_more3_columns_click");
                    } else if (model.isRegularListPage()) {
                        EventLogger.logEvent("file_more1", "action", "file_more1_columns_click");
                    }
                }
                // The dialog is seeded with the column count stored in MediaDatabase, and
                // MediaListCallback receives the new choice.
                new ChangeColumnsDialog(activity, MediaDatabase.getInstance(activity).getMediaColumnCount(), new MediaListCallback(activity, 0));
            } else if (intValue == 2131886256) {
                // The view-type dialog starts from the activity's current view mode and logs
                // nothing.
                new ChangeViewTypeDialog(activity, activity.getViewMode(), new MediaListCallback2(activity, 0));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
