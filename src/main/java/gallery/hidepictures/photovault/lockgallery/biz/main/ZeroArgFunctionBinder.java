/*
 * Zero-argument function whose action depends on kind. Any kind but 0 treats its target as the
 * main activity binding and animates the left icon back to zero rotation.
 */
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

public final class ZeroArgFunctionBinder implements Function0 {
    public final int kind;
    public final Object function;

    public ZeroArgFunctionBinder(Object obj, int kind) {
        this.kind = kind;
        this.function = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // left out: the grid pages' spaced item decoration (README)
                return Unit.INSTANCE;
            // The cast assumes the stored object is an ActivityMainBinding. The rotation animates
            // from the icon's current angle to 0 degrees, undoing any earlier turn, and start runs
            // it right away.
            default:
                ((ActivityMainBinding)this.function).leftIcon.animate().rotation(0.0f).start();
                return Unit.INSTANCE;
        }
    }
}
