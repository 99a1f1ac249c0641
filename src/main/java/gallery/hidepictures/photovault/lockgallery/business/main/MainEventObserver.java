/*
 * Observes two activity events chosen by kind. Kind 0 receives a StoryHomeState: if zeroToOne or
 * oneToZero is set, home data is fully reloaded; otherwise only the first MediaListItem2 in
 * selectedItems is swapped for one carrying today's story, and only that adapter row is redrawn.
 * It then reports the story transition. Any other kind receives a Boolean and, on true, may show
 * the collage toast before posting false on event_collage_result_toast.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import eventbus.EventBus;

import app.callbacks.SwitchingCallback;

import com.selvovan.room.bean.story.ImageStory;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaGroupItem;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem2;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaSectionItem;
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryFeatureManager;
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeState;

import java.util.ArrayList;
import java.util.Iterator;

public final class MainEventObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public MainEventObserver(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                StoryHomeState storyHomeState = (StoryHomeState) obj;
                boolean z = storyHomeState.zeroToOne;
                boolean z2 = storyHomeState.oneToZero;
                // Either transition flag triggers a full reload; a single row is patched in place
                // only when both are false.
                if (z || z2) {
                    MainActivity.refreshData(mainActivity, false, false, 25);
                } else {
                    ArrayList<Object> arrayList = mainActivity.selectedItems;
                    StoryFeatureManager.INSTANCE.getClass();
                    // Today's story may be null, and then nothing is replaced.
                    ImageStory imageStory = StoryFeatureManager.INSTANCE.getTodayStory();
                    // position of the first story item in the home list
                    int indexOfFirst = -1;
                    if (arrayList != null) {
                        int index = 0;
                        Iterator<Object> iterator = arrayList.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next() instanceof MediaListItem2) {
                                indexOfFirst = index;
                                break;
                            }
                            index++;
                        }
                    }
                    // All three must hold. An empty list, or one without a MediaListItem2, leaves
                    // indexOfFirst at -1 and skips the update.
                    if (arrayList != null && imageStory != null && indexOfFirst >= 0) {
                        Object obj2 = arrayList.get(indexOfFirst);
                        // The new item keeps the old item's index. A MediaListItem2 that is
                        // neither a group nor a section item yields null and is left as is.
                        MediaListItem2 mediaGroupItem = obj2 instanceof MediaGroupItem ? new MediaGroupItem(imageStory, ((MediaGroupItem) obj2).index) : obj2 instanceof MediaSectionItem ? new MediaSectionItem(imageStory, ((MediaSectionItem) obj2).index) : null;
                        // Example: if the first MediaListItem2 sits at list position 2 and is a
                        // MediaGroupItem with index 5, position 2 gets a new MediaGroupItem with
                        // today's story and index 5, and notifyItemChanged(2) redraws only that
                        // row.
                        if (mediaGroupItem != null) {
                            arrayList.set(indexOfFirst, mediaGroupItem);
                            // With no adapter, the list is still changed, but no row is notified.
                            RecyclerView.Adapter adapter = mainActivity.mediaAdapter;
                            if (adapter != null) {
                                adapter.notifyItemChanged(indexOfFirst);
                            }
                        }
                    }
                }
                // Reporting follows either branch, but only when shouldShowStory is true.
                // zeroToOne is checked first, so when both flags are set only story_show_2 is
                // reported; when neither is set, nothing is reported.
                if (mainActivity.shouldShowStory()) {
                    if (storyHomeState.zeroToOne) {
                        SwitchingCallback.reportError("home", "action", "story_show_2");
                        return;
                    } else {
                        if (z2) {
                            SwitchingCallback.reportError("home", "action", "story_show_1");
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                Boolean bool = (Boolean) obj;
                // A false value does nothing.
                if (bool.booleanValue()) {
                    MediaBindingAdapter mediaBindingAdapter = mainActivity.mediaAdapter;
                    // The toast needs an adapter whose top items are files, but the false post
                    // below runs for every true value, even when no toast was shown.
                    if (mediaBindingAdapter != null && mediaBindingAdapter.areTopItemsFiles()) {
                        mainActivity.showCollageToast(true);
                    }
                    EventBus.getInstance().with("event_collage_result_toast").post(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
