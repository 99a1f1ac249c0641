package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.Toast;

/**
 * Each invoke shows a short "点击了 Retry" toast built from fragment.requireContext().
 */
public final class RetryToastAction implements kotlin.jvm.functions.Function0 {
    public final DebugUIFragment fragment;

    public RetryToastAction(DebugUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Toast.makeText(this.fragment.requireContext(), "点击了 Retry", Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
