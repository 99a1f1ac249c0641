package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.Toast;

/**
 * Each invoke shows a short "点击了 Retry" toast built from fragment.y0().
 */
public final class RetryToastAction implements of.a_2 {
    public final DebugUIFragment fragment;

    public RetryToastAction(DebugUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Toast.makeText(this.fragment.y0(), "点击了 Retry", Toast.LENGTH_SHORT).show();
        return bf.o_2.a;
    }
}
