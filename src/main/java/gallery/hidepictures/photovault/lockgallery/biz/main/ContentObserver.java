/*
 * LiveData observer whose target and handling depend on kind. Kind 0 expects a ContentFragment and
 * a Boolean, and any other kind expects a MainActivity and a StoryHomeState. A mismatched pairing
 * fails on the cast.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import androidx.lifecycle.Observer;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import app.player.PlayerBundleHelper;
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeState;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;

public final class ContentObserver implements Observer {
    public final int kind;
    public final Object function;

    public ContentObserver(Object obj, int kind) {
        this.kind = kind;
        this.function = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str;
        switch (this.kind) {
            case 0:
                // Only true scrolls the list to the first position; false leaves it where it is.
                if (((Boolean)obj).booleanValue()) {
                    ((FragmentContentBinding)((ContentFragment)this.function).requireViewBinding()).recyclerView.scrollToPosition(0);
                    return;
                }
                return;
            default:
                StoryHomeState storyHomeState = (StoryHomeState)obj;
                MainActivity activity = (MainActivity)this.function;
                // Data is refreshed on every state change, before the logging checks below and
                // whatever they decide.
                MainActivity.refreshData(activity, false, false, 25);
                if (activity.isHomeTabSelected()) {
                    // Logging happens only on the home tab. zeroToOne is checked first, so if both
                    // flags are set, story_show_2 is logged. With neither flag set, nothing is
                    // sent.
                    if (storyHomeState.zeroToOne) {
                        str = "story_show_2";
                    } else {
                        if (!storyHomeState.oneToZero) {
                            return;
                        }
                        str = "story_show_1";
                    }
                    PlayerBundleHelper.logAndSend("home", "action", str);
                    return;
                }
                return;
        }
    }
}
