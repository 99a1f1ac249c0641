/*
 * Copies the pager's selected page into the view model's index state flow, so anything collecting
 * getIndexState sees the current position.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

import androidx.viewpager2.widget.ViewPager2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ImagePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ImgSelectActivity activity;

    public ImagePageChangeCallback(ImgSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        int i = ImgSelectActivity.INITIAL_PAGE;
        MutableStateFlow stateSource = this.activity.getVm().getIndexState();
        // StateFlow drops a value equal to its current one, so selecting the same page again emits
        // nothing new.
        stateSource.setValue(Integer.valueOf(position));
    }
}
