/*
 * Reacts to a boolean LiveData value in one of two ways, chosen by kind: kind 0 scrolls a content
 * fragment's list back to the top, and any other kind reloads the main activity's data. A false
 * value does nothing in either case.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import androidx.lifecycle.Observer;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;

public final class BooleanObserver implements Observer {
    public final int kind;
    public final Object target;

    /**
     * The target must match the kind, a ContentFragment for 0 and a MainActivity otherwise, or the
     * cast in onChanged fails.
     */
    public BooleanObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        Object owner = this.target;
        int i = kind;
        boolean isTrue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                if (isTrue) {
                    ((ContentFragment) owner).requireViewBinding().recyclerView.scrollToPosition(0);
                }
                break;
            default:
                int requestCode = MainActivity.REQUEST_CODE;
                if (isTrue) {
                    MainActivity.refreshData((MainActivity) owner, false, false, 27);
                }
                break;
        }
    }
}
