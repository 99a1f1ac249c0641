/*
 * Forwards a start position and item count to the main activity's media adapter as a range-changed
 * notification, so only those rows rebind.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import functions.BiFunction;

public final class AdapterRangeChangedHandler implements BiFunction {
    public final MainActivity activity;

    public AdapterRangeChangedHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object count) {
        int intValue = ((Integer) obj).intValue();
        int itemCount = ((Integer) count).intValue();
        MainActivity mainActivity = this.activity;
        RecyclerView.Adapter adapter = mainActivity.mediaAdapter;
        if (adapter != null) {
            adapter.notifyItemRangeChanged(intValue, itemCount);
        }
        return Unit.INSTANCE;
    }
}
