/*
 * Reacts to a story-setting change. While the config_show_story preference (default true) is on,
 * nothing happens. When it is off and the home data still holds an item that matches the
 * MediaQueryAction(8) predicate, a MainActivityRemoveStoryFromHomeDataClosure coroutine is
 * launched in the activity's lifecycle scope and storyRemoved is set; otherwise home data is fully
 * reloaded.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;

import storage.FileWriter;

import app.media.query.MediaQueryAction;

public final class StoryConfigObserver implements Observer {
    public final MainActivity activity;

    public StoryConfigObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        // The delivered Boolean is ignored; only the stored preference decides.
        if (FileWriter.getBoolean("config_show_story", true)) {
            return;
        }
        MainActivity mainActivity = this.activity;
        ArrayList<Object> arrayList = mainActivity.selectedItems;
        if (arrayList != null && CollectionsKt.any(arrayList, (kotlin.jvm.functions.Function1) new MediaQueryAction(8))) {
            // storyRemoved is set right after the launch, possibly before the coroutine has run,
            // and the lifecycle scope cancels the coroutine if the activity is destroyed first.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MainActivityRemoveStoryFromHomeDataClosure(mainActivity, null));
            mainActivity.storyRemoved = true;
        } else {
            MainActivity.refreshData(mainActivity, false, false, 31);
        }
    }
}
