/*
 * Animates the binding's firstImage back to zero rotation, starting from whatever rotation it
 * currently has, and returns Unit so it can serve as a Kotlin no-argument callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RotateArrowAction implements Function0 {
    public final FolderSelectFragment fragment;

    public RotateArrowAction(FolderSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ((FragmentFolderSelectBinding) this.fragment.requireViewBinding()).firstImage.animate().rotation(0.0f).start();
        return Unit.INSTANCE;
    }
}
