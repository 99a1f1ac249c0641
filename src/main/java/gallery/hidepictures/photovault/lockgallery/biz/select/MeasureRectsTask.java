/*
 * Measures two on-screen rectangles for the folder-select fragment and writes them into Rect
 * objects the fragment owns. visibleRect comes from a view found in the host activity and is then
 * trimmed to a square. boundsRect comes from the binding's container.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding;

import np.NPFog;

public final class MeasureRectsTask implements Runnable {
    public final FolderSelectFragment fragment;

    public MeasureRectsTask(FolderSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppCompatActivity baseMvpActivity = this.fragment.getCallbacks();
        View findViewById = baseMvpActivity != null ? baseMvpActivity.findViewById(NPFog.d(2124665141)) : null;
        Rect rect = this.fragment.getVisibleRect();
        // If the host activity or the view is missing, the rect keeps whatever it held before and
        // is still squared below. For example, (10, 20, 110, 60) has height 40 and becomes (10,
        // 20, 50, 60).
        if (findViewById != null) {
            findViewById.getGlobalVisibleRect(rect);
        }
        // The rect becomes the square of the rect's height at its left edge.
        rect.set(rect.left, rect.top, rect.left + rect.height(), rect.bottom);
        ((FragmentFolderSelectBinding) this.fragment.requireViewBinding()).container.getGlobalVisibleRect(this.fragment.getBoundsRect());
    }
}
