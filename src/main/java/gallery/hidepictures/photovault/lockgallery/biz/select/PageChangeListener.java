/*
 * Publishes each selected ViewPager2 page index into the view model's index state flow, so
 * collectors of that flow follow both swipes and programmatic page changes.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

import androidx.viewpager2.widget.ViewPager2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ImgSelectActivity activity;

    public PageChangeListener(ImgSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int i) {
        int index = ImgSelectActivity.DEFAULT_INDEX;
        ImgSelectActivity imgSelectActivity = this.activity;
        MutableStateFlow stateFlowImpl = imgSelectActivity.getVm().getIndexState();
        Integer valueOf = Integer.valueOf(i);
        // getClass() throws NullPointerException if the flow is null. Setting the current value
        // again emits nothing, because StateFlow conflates equal values.
        stateFlowImpl.getClass();
        stateFlowImpl.setValue(valueOf);
    }
}
