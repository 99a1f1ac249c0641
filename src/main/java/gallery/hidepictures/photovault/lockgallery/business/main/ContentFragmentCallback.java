/*
 * Handles two fragment events, selected by actionKind. Kind 0 reacts to an Integer by setting the
 * sticky view's bottom margin to 13dp and removing the recycler view's bottom padding. Any other
 * kind receives the Boolean result of a rename dialog. It reports a save event for true and a
 * cancel event for false, through SwitchingCallback.reportError. A report is sent only when the
 * main view supplies list parameters and the conditions in the existing comment all hold.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.App;
import logging.Logger2;
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams;
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListViewModel;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;

import app.callbacks.SwitchingCallback;
import utils.DensityUtils;
import kotlin.Unit;
import functions.FilterPredicate;

public final class ContentFragmentCallback implements FilterPredicate {
    public final int actionKind;
    public final ContentFragment fragment;

    public ContentFragmentCallback(ContentFragment contentFragment, int i) {
        this.actionKind = i;
        this.fragment = contentFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        final ContentFragment contentFragment = this.fragment;
        switch (this.actionKind) {
            case 0:
                ((Integer) obj).getClass();
                // The margin depends on screen density: 13dp becomes 39px at density 3.0, or 26px
                // at density 2.0.
                int dpToPx = DensityUtils.dpToPx(App.AppUtils.getAppContext(), 13.0f);
                ((FragmentContentBinding) contentFragment.requireViewBinding()).stickView.setBottomMargin(dpToPx);
                View contentRoot = ((FragmentContentBinding) contentFragment.requireViewBinding()).recyclerView;
                // Keeps the left, top and right padding as they are and sets only the bottom to 0.
                contentRoot.setPadding(contentRoot.getPaddingLeft(), contentRoot.getPaddingTop(), contentRoot.getPaddingRight(), 0);
                return Unit.INSTANCE;
            default:
                // true means the rename was saved and false means it was cancelled. Only the event
                // name differs between the two branches.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (booleanValue) {
                    MediaListViewModel viewModel = contentFragment.getMediaListViewModel();
                    gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView mainView = contentFragment.getMainView();
                    // Without a main view, listAdapter stays null and the null check below skips
                    // the report.
                    MediaListParams listAdapter = mainView != null ? mainView.getListAdapter() : null;
                    // Throws NullPointerException if the fragment has no view model, before any
                    // report check runs.
                    viewModel.getClass();
                    if (listAdapter != null) {
                        boolean isRecycleBinPath = Logger2.isRecycleBinPath(listAdapter.getDirectory());
                        // Reports only outside the video activity, outside the recycle bin, and on
                        // a list or recent page (MoreActionHandler's rename click has the same test).
                        if (!listAdapter.isFromVideoActivity() && !isRecycleBinPath && viewModel.isListOrRecentNotRecycle()) {
                            SwitchingCallback.reportError("file_select_more", "action", "files_more_rename_save");
                        }
                    }
                } else {
                    // Uses the same lookup and checks as the true branch, so the save and cancel
                    // events are filtered the same way.
                    MediaListViewModel viewModel2 = contentFragment.getMediaListViewModel();
                    gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView mainView2 = contentFragment.getMainView();
                    MediaListParams listAdapter2 = mainView2 != null ? mainView2.getListAdapter() : null;
                    viewModel2.getClass();
                    if (listAdapter2 != null) {
                        boolean isRecycleBinPath2 = Logger2.isRecycleBinPath(listAdapter2.getDirectory());
                        if (!listAdapter2.isFromVideoActivity() && !isRecycleBinPath2 && viewModel2.isListOrRecentNotRecycle()) {
                            // Sent only under the same three conditions as the save event.
                            SwitchingCallback.reportError("file_select_more", "action", "files_more_rename_cancel");
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
