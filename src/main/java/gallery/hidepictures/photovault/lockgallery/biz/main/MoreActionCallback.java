/*
 * Handles a selection from the content fragment's "more" menu, given as a menu item id. Most
 * branches first log an analytics event chosen from the list's path and mode, then act. Copy and
 * move go straight to handleMoveOrCopyTo, while rename, properties, privacy, set-as, copy-URL and
 * delete each launch a closure on the fragment's lifecycle scope. The favorites branch works out
 * whether the selection should be favorited or unfavorited. When every item of the favorites page
 * is affected, it finishes the activity and runs the change on the process-wide scope. An id
 * matching no branch does nothing, and Unit is always returned.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import android.app.Activity;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.codec.ModuleAdapter;
import app.dialogs.PdfScannerLauncher;
import app.events.Analytics;
import app.player.PlayerBundleHelper;
import launcher.CoroutineLauncher;
import scheduling.IoDispatcher;
import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.FlagHolder;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2;
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams;
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListViewModel;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import logging.Logger2;
import app.strings.StringHelper;
import analytics.EventSender;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class MoreActionCallback implements Function1 {
    public final ContentFragment fragment;
    public final BaseSimpleActivity activity;

    public MoreActionCallback(ContentFragment contentFragment, BaseSimpleActivity baseSimpleActivity) {
        this.fragment = contentFragment;
        this.activity = baseSimpleActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be an Integer menu id. It is compared against R.id values below, so an
        // id outside them changes nothing.
        int intValue = ((Integer)obj).intValue();
        ContentFragment contentFragment = this.fragment;
        if (intValue == R.id.more_item_copy) {
            // The same event pattern repeats in each logging branch. The list parameters come from
            // the main view, and when the view or its adapter is missing no event is sent, but the
            // action still runs. A recycle bin path wins over everything. Otherwise the files
            // event is sent only outside pick mode, off the vault path, and when the view model
            // says the list came from the files page.
            MediaListViewModel mediaViewModel = contentFragment.getMediaListViewModel();
            MediaListView listHost = contentFragment.getMainView();
            MediaListParams listParams = listHost != null ? listHost.getListAdapter() : null;
            if (listParams != null) {
                boolean isVaultPath = Logger2.isVaultPath(listParams.getPath());
                boolean isPickMode = listParams.isPickMode();
                if (Logger2.isRecycleBinPath(listParams.getPath())) {
                    PlayerBundleHelper.logAndSend("restore_select", "action", "restore_more_copy_click");
                } else if (!isPickMode && !isVaultPath && mediaViewModel.isFromFilesPage()) {
                    PlayerBundleHelper.logAndSend("file_select_more", "action", "files_more_copy_click");
                }
            }
            // true selects copy; the move branch below passes false to the same method.
            contentFragment.handleMoveOrCopyTo(true);
        } else if (intValue == R.id.more_item_move) {
            MediaListViewModel mediaViewModel2 = contentFragment.getMediaListViewModel();
            MediaListView listHost2 = contentFragment.getMainView();
            MediaListParams listParams2 = listHost2 != null ? listHost2.getListAdapter() : null;
            if (listParams2 != null) {
                boolean isVaultPath = Logger2.isVaultPath(listParams2.getPath());
                boolean isPickMode = listParams2.isPickMode();
                if (Logger2.isRecycleBinPath(listParams2.getPath())) {
                    PlayerBundleHelper.logAndSend("restore_select", "action", "restore_more_move_click");
                } else if (!isPickMode && !isVaultPath && mediaViewModel2.isFromFilesPage()) {
                    PlayerBundleHelper.logAndSend("file_select_more", "action", "files_more_move_click");
                }
            }
            contentFragment.handleMoveOrCopyTo(false);
        } else {
            // The activity is only needed by the rename, properties and copy-URL closures.
            BaseSimpleActivity baseSimpleActivity = this.activity;
            if (intValue == R.id.more_item_rename) {
                MediaListViewModel mediaViewModel3 = contentFragment.getMediaListViewModel();
                MediaListView listHost3 = contentFragment.getMainView();
                MediaListParams listParams3 = listHost3 != null ? listHost3.getListAdapter() : null;
                if (listParams3 != null) {
                    boolean isVaultPath = Logger2.isVaultPath(listParams3.getPath());
                    boolean isPickMode = listParams3.isPickMode();
                    if (Logger2.isRecycleBinPath(listParams3.getPath())) {
                        PlayerBundleHelper.logAndSend("restore_select", "action", "restore_more_rename_click");
                    } else if (!isPickMode && !isVaultPath && mediaViewModel3.isFromFilesPage()) {
                        PlayerBundleHelper.logAndSend("file_select_more", "action", "files_more_rename_click");
                    }
                }
                // Rename is not done in this call; it runs in a closure launched on the fragment's
                // lifecycle scope, so it is bound to the fragment's lifecycle.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(contentFragment), null, null, new ContentFragmentHandleMoreActionClosure1x1(contentFragment, baseSimpleActivity, null), 3);
            } else if (intValue == R.id.more_item_properties) {
                MediaListViewModel mediaViewModel4 = contentFragment.getMediaListViewModel();
                MediaListView listHost4 = contentFragment.getMainView();
                MediaListParams listParams4 = listHost4 != null ? listHost4.getListAdapter() : null;
                if (listParams4 != null) {
                    boolean isVaultPath = Logger2.isVaultPath(listParams4.getPath());
                    boolean isPickMode = listParams4.isPickMode();
                    if (Logger2.isRecycleBinPath(listParams4.getPath())) {
                        PlayerBundleHelper.logAndSend("restore_select", "action", "restore_more_porp_click");
                    } else if (!isPickMode && !isVaultPath && mediaViewModel4.isFromFilesPage()) {
                        PlayerBundleHelper.logAndSend("file_select_more", "action", "files_more_porp_click");
                    }
                }
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(contentFragment), null, null, new ContentFragmentHandleMoreActionClosure1x2(contentFragment, baseSimpleActivity, null), 3);
            } else if (intValue == R.id.more_item_add_to_pdf) {
                // Add-to-PDF, privacy, copy-URL and delete send no event from here.
                PdfScannerLauncher.openPdfScannerOrPrompt(contentFragment.requireActivity());
            } else if (intValue == R.id.more_item_toggle_privacy) {
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(contentFragment), null, null, new ContentFragmentHandleMoreActionClosure1x3(contentFragment, null), 3);
            } else if (intValue == R.id.more_item_favoriter) {
                MediaBindingAdapter mediaAdapter = contentFragment.mediaAdapter;
                // Favorites act only in select mode with a non-null selection; otherwise the click
                // is ignored.
                if (mediaAdapter != null && mediaAdapter.isSelectMode()) {
                    MediaBindingAdapter mediaAdapter2 = contentFragment.mediaAdapter;
                    List<?> selectedItems = mediaAdapter2 != null ? mediaAdapter2.getSelectedItems() : null;
                    if (selectedItems != null) {
                        // The list is preallocated from the selection size. Each selected element
                        // is cast to MediaItem2 to take its media, so any other element type
                        // throws.
                        ArrayList<Medium> selectedMedia = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                        for (Object item : selectedItems) {
                            selectedMedia.add(((MediaItem2)item).getMedia());
                        }
                        // Favoriting is offered only when nothing is in the recycle bin and something is not yet a favorite
                        boolean anyInRecycleBin = false;
                        // Example: with three selected, none in the bin and one not yet a
                        // favorite, favoritesShow is true. With all three already favorites, it is
                        // false. A single item in the bin forces false regardless of the rest.
                        for (Medium medium : selectedMedia) {
                            if (medium.getIsInRecycleBin()) {
                                anyInRecycleBin = true;
                                break;
                            }
                        }
                        boolean favoritesShow = false;
                        if (!anyInRecycleBin) {
                            for (Medium medium : selectedMedia) {
                                if (!medium.isFavorite()) {
                                    favoritesShow = true;
                                    break;
                                }
                            }
                        }
                        Logger2.logDebug("favoritesShow: " + favoritesShow);
                        // A core tool use (the twin MoreActionHandler counts the daily usage here).
                        Analytics.trackDailyUsage();
                        MediaListViewModel mediaViewModel6 = contentFragment.getMediaListViewModel();
                        MediaListView listHost6 = contentFragment.getMainView();
                        MediaListParams listParams6 = listHost6 != null ? listHost6.getListAdapter() : null;
                        if (listParams6 != null) {
                            boolean isVaultPath = Logger2.isVaultPath(listParams6.getPath());
                            boolean isPickMode = listParams6.isPickMode();
                            boolean isRecycleBinPath = Logger2.isRecycleBinPath(listParams6.getPath());
                            // The label suffix is "1" when favoritesShow is true and "2"
                            // otherwise. The recycle bin branch uses the matching click1/click2
                            // names directly.
                            String value = favoritesShow ? "1" : "2";
                            if (isRecycleBinPath) {
                                PlayerBundleHelper.logAndSend("restore_select", "action", favoritesShow ? "restore_more_fav_click1" : "restore_more_fav_click2");
                            } else if (!isPickMode && !isVaultPath && mediaViewModel6.isFromFilesPage()) {
                                // The files label is built by StringHelper.concat and sent through
                                // EventSender instead of logAndSend.
                                String label = StringHelper.concat("files_more_fav_click", value, "value");
                                EventSender.send("file_select_more", "action", label, "SendGA: file_select_more -> ", label);
                            }
                        }
                        MediaListView listHost7 = contentFragment.getMainView();
                        MediaListParams listParams7;
                        String path;
                        // Short-circuits to false when the view, its parameters or the path is
                        // null.
                        boolean isFavoritesPath = listHost7 != null && (listParams7 = listHost7.getListAdapter()) != null && (path = listParams7.getPath()) != null && Logger2.isFavoritesPath(path);
                        MediaBindingAdapter countAdapter = contentFragment.mediaAdapter;
                        List<?> countItems;
                        // itemCount counts only MediaItem2 entries among the adapter items; if the
                        // count wraps negative, throwCountOverflow throws instead of returning a
                        // wrong total.
                        int itemCount = 0;
                        if (countAdapter != null && (countItems = countAdapter.getItems()) != null && !countItems.isEmpty()) {
                            for (Object item : countItems) {
                                if (item instanceof MediaItem2 && ++itemCount < 0) {
                                    CollectionsKt.throwCountOverflow();
                                }
                            }
                        }
                        // selectedCount counts MediaItem2 entries whose enabled flag is set.
                        // holder is null for other item types, so they are skipped.
                        int selectedCount = 0;
                        MediaBindingAdapter selectedAdapter = contentFragment.mediaAdapter;
                        if (selectedAdapter != null) {
                            List<?> adapterItems = selectedAdapter.getItems();
                            if (adapterItems != null && !adapterItems.isEmpty()) {
                                for (Object item : adapterItems) {
                                    FlagHolder holder = item instanceof MediaItem2 ? (MediaItem2)item : null;
                                    if (holder != null && holder.enabled && ++selectedCount < 0) {
                                        CollectionsKt.throwCountOverflow();
                                    }
                                }
                            }
                        }
                        // Removing every item from the favorites page closes it and finishes the work outside its lifecycle
                        if (!favoritesShow && isFavoritesPath && itemCount > 0 && selectedCount >= itemCount) {
                            // Example: a favorites page of 5 media items, with all 5 flagged and
                            // all already favorites, takes this path. With only 4 of 5 flagged, it
                            // takes the else branch instead.
                            MediaBindingAdapter listAdapter = contentFragment.mediaAdapter;
                            List<?> listItems;
                            List unfavoriteMedia;
                            // Collects the media of flagged items in adapter order; without an
                            // adapter or items the list is empty.
                            if (listAdapter != null && (listItems = listAdapter.getItems()) != null) {
                                ArrayList<Medium> chosenMedia = new ArrayList<>();
                                unfavoriteMedia = chosenMedia;
                                for (Object item : listItems) {
                                    MediaItem2 mediaItem = item instanceof MediaItem2 ? (MediaItem2)item : null;
                                    Medium medium = null;
                                    if (mediaItem != null && mediaItem.enabled) {
                                        medium = mediaItem.getMedia();
                                    }
                                    if (medium != null) {
                                        chosenMedia.add(medium);
                                    }
                                }
                            } else {
                                unfavoriteMedia = EmptyList.INSTANCE;
                            }
                            Activity hostActivity = contentFragment.getActivity();
                            if (hostActivity != null) {
                                hostActivity.finish();
                            }
                            // Finishing the activity ends the fragment's lifecycle, which cancels
                            // its lifecycle scope. For that reason the unfavorite work runs on the
                            // process lifecycle scope, on the IO dispatcher.
                            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get());
                            CoroutineLauncher.launch(lifecycleScope, IoDispatcher.INSTANCE, null, new ContentFragmentToggleFavoritesClosure2(unfavoriteMedia, null), 2);
                        } else {
                            // Otherwise the toggle stays on the fragment's scope, and its closure
                            // receives favoritesShow.
                            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(contentFragment), null, null, new ContentFragmentToggleFavoritesClosure4(contentFragment, favoritesShow, null), 3);
                        }
                    }
                }
            } else if (intValue == R.id.more_item_setas) {
                MediaListViewModel mediaViewModel5 = contentFragment.getMediaListViewModel();
                MediaListView listHost5 = contentFragment.getMainView();
                MediaListParams listParams5 = listHost5 != null ? listHost5.getListAdapter() : null;
                if (listParams5 != null) {
                    boolean isVaultPath = Logger2.isVaultPath(listParams5.getPath());
                    boolean isPickMode = listParams5.isPickMode();
                    if (Logger2.isRecycleBinPath(listParams5.getPath())) {
                        PlayerBundleHelper.logAndSend("restore_select", "action", "restore_more_setas_click");
                    } else if (!isPickMode && !isVaultPath && mediaViewModel5.isFromFilesPage()) {
                        PlayerBundleHelper.logAndSend("file_select_more", "action", "files_more_setas_click");
                    }
                }
                // Set-as logs like the branches above, then runs its closure on the fragment's
                // scope.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(contentFragment), null, null, new ContentFragmentHandleSetAsClosure(contentFragment, null), 3);
            } else if (intValue == R.id.more_item_copy_media_image_url) {
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(contentFragment), null, null, new ContentFragmentHandleMoreActionClosure1x4(contentFragment, baseSimpleActivity, null), 3);
            } else if (intValue == R.id.more_item_delete) {
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(contentFragment), null, null, new ContentFragmentHandleMoreActionClosure1x5(contentFragment, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
