package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.GridSpaceItemDecoration2;
import app.util3.DensityUtil;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.biz.bean.PageTypesKt;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;
import gallery.hidepictures.photovault.lockgallery.common.utils.SpacingItemDecoration;
import gallery.hidepictures.photovault.lockgallery.common.utils.SpacingItemDecoration2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Carries one of several zero-argument callbacks; kind picks the branch and fixes the runtime type
 * that function must have.
 */
public final class ZeroArgFunctionBinder implements Function0 {
    public final int kind;
    public final Object function;

    public ZeroArgFunctionBinder(Object obj, int kind) {
        this.kind = kind;
        this.function = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 expects a ContentFragment and returns an item decoration or layout manager; any
        // other kind expects an ActivityMainBinding.
        switch (this.kind) {
            case 0:
                int dpToPx = DensityUtil.dp2px(App.Companion.getAppContext(), 2.0f);
                ContentFragment fragment = (ContentFragment)this.function;
                // Media grid pages fall through to the spaced decoration below; every other page
                // gets a plain result.
                if (!PageTypesKt.isAllMediaPage(fragment.getPage()) && !PageTypesKt.isPhotosPage(fragment.getPage()) && !PageTypesKt.isVideosPage(fragment.getPage()) && !PageTypesKt.isFavoritesPage(fragment.getPage()) && !PageTypesKt.isRecentPage(fragment.getPage()) && !PageTypesKt.isScreenshotsPage(fragment.getPage()) && !PageTypesKt.isCameraPage(fragment.getPage())) {
                    // Recycle bin and private pages share the second decoration; any remaining
                    // page gets the linear layout manager.
                    if (PageTypesKt.isRecycleBinPage(fragment.getPage()) || PageTypesKt.isPrivatePage(fragment.getPage())) {
                        return new SpacingItemDecoration2();
                    }
                    return new GridSpaceItemDecoration2();
                }
                // Grid pages get extra side padding and spaced item decoration
                int dpToPx2 = DensityUtil.dp2px(App.Companion.getAppContext(), 3.0f);
                RecyclerView recyclerView = ((FragmentContentBinding)fragment.requireViewBinding()).recyclerView;
                // Only start and end padding change, by 3dp each, while top and bottom keep their
                // current values.
                recyclerView.setPaddingRelative(dpToPx2, recyclerView.getPaddingTop(), dpToPx2, recyclerView.getPaddingBottom());
                // Item gaps are 2dp, one dp less than the side padding applied above.
                return new SpacingItemDecoration(dpToPx);
            // Spins the left icon back to zero rotation.
            default:
                ((ActivityMainBinding)this.function).leftIcon.animate().rotation(0.0f).start();
                return Unit.INSTANCE;
        }
    }
}
