/*
 * Supplies one of three values for a content fragment, chosen by kind: kind 0 builds the list's
 * item decoration to match the page type, kind 1 reports whether the media adapter is in selection
 * mode, and any other kind returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import app.adapter.MediaItemDecoration;
import of.Callback;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;
import gallery.hidepictures.photovault.lockgallery.biz.bean.PageTypesKt;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;
import gallery.hidepictures.photovault.lockgallery.media.utils.ItemSpacingDecoration;
import gallery.hidepictures.photovault.lockgallery.media.utils.SpacingItemDecoration;
import utils.DensityUtils;

public final class ContentLayoutFactory implements Callback {
    public final int kind;
    public final ContentFragment fragment;

    public ContentLayoutFactory(ContentFragment contentFragment, int kind) {
        this.kind = kind;
        this.fragment = contentFragment;
    }

    @Override
    public final Object invoke() {
        ContentFragment contentFragment = this.fragment;
        switch (kind) {
            case 0: {
                RecyclerView.ItemDecoration spacingItemDecoration;
                App app = App.instance;
                Context context = App.AppUtils.getAppContext();
                // This is 2dp in pixels, and only the SpacingItemDecoration branch below uses it.
                int intValue = DensityUtils.dpToPx(context, 2.0f);
                // Picker, select, clean and story pages get 3dp of side padding on the list plus
                // 2dp spacing between items; private recycle and list pages get
                // ItemSpacingDecoration; all other pages fall back to MediaItemDecoration.
                if (PageTypesKt.isPrivatePicker(contentFragment.getPage()) || PageTypesKt.isImageSelectAny(contentFragment.getPage()) || PageTypesKt.isCleanUnorganized(contentFragment.getPage()) || PageTypesKt.isCleanRecycle(contentFragment.getPage()) || PageTypesKt.isStoryManager(contentFragment.getPage()) || PageTypesKt.isStoryPhotos(contentFragment.getPage()) || PageTypesKt.isStoryCover(contentFragment.getPage())) {
                    int dpToPx = DensityUtils.dpToPx(App.AppUtils.getAppContext(), 3.0f);
                    View view = ((FragmentContentBinding) contentFragment.requireViewBinding()).recyclerView;
                    // Relative padding sets start and end, so it follows right-to-left layouts;
                    // top and bottom keep their current values.
                    view.setPaddingRelative(dpToPx, view.getPaddingTop(), dpToPx, view.getPaddingBottom());
                    spacingItemDecoration = new SpacingItemDecoration(intValue);
                } else if (PageTypesKt.isPrivateRecycle(contentFragment.getPage()) || PageTypesKt.isPrivateList(contentFragment.getPage())) {
                    spacingItemDecoration = new ItemSpacingDecoration();
                } else {
                    spacingItemDecoration = new MediaItemDecoration();
                }
                // A new decoration object is built on every call to this kind.
                return spacingItemDecoration;
            }
            case 1: {
                MediaBindingAdapter bindingAdapter = contentFragment.mediaAdapter;
                // The result is boxed to a Boolean, and a missing adapter counts as not being in
                // selection mode.
                return bindingAdapter != null && bindingAdapter.getSelectionMode();
            }
            default:
                // left out: the display refresh, ContentFragment.updateDisplay (README)
                return Unit.INSTANCE;
        }
    }
}
