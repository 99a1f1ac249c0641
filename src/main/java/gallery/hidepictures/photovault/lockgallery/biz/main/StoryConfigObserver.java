/*
 * Removes story content from the home list when the config_show_story preference is off. The
 * observed Boolean value itself is ignored.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

import prefs.PreferenceStore;
import functions.MediaQueryFunction;

public final class StoryConfigObserver implements Observer {
    public final MainActivity activity;

    public StoryConfigObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean is = (Boolean) obj;
        int i = MainActivity.stableFlag;
        // The preference defaults to true, so nothing happens while it is unset.
        boolean boolValue = PreferenceStore.getBoolean("config_show_story", true);
        if (!boolValue) {
            MainActivity activity = this.activity;
            ArrayList<Object> homeData = activity.homeData;
            // When homeData holds any item matching MediaQueryFunction kind 5, the removal closure
            // is launched in the lifecycle scope. Otherwise, including when the list is null, the
            // whole data set is reloaded.
            if (homeData != null && kotlin.collections.CollectionsKt.any(homeData, new MediaQueryFunction(5))) {
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MainActivityRemoveStoryFromHomeDataClosure(activity, null));
                // The flag is set right after the launch, without waiting for the coroutine to
                // finish.
                activity.storyRemovedFromHome = true;
            } else {
                MainActivity.refreshData(activity, false, false, 31);
            }
        }
    }
}
