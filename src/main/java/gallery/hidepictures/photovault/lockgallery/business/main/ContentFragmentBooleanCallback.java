/*
 * Receives a Boolean result and, depending on actionKind, posts one of two follow-up tasks for the
 * content fragment to the host activity's UI thread. Kind 0 passes the Boolean to a refresh task.
 * Any other kind ignores the value and posts dismiss task kind 0, which finishes the action, exits
 * select mode and reloads.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import kotlin.Unit;
import functions.FilterPredicate;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

public final class ContentFragmentBooleanCallback implements FilterPredicate {
    public final int actionKind;
    public final BaseSimpleActivity $host;
    public final ContentFragment fragment;

    public ContentFragmentBooleanCallback(BaseSimpleActivity baseSimpleActivity, ContentFragment contentFragment, int i) {
        this.actionKind = i;
        this.$host = baseSimpleActivity;
        this.fragment = contentFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.actionKind;
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                boolean booleanValue = bool.booleanValue();
                // runOnUiThread runs the task at once when the caller is already on the UI thread.
                // Otherwise it queues the task.
                this.$host.runOnUiThread(new ContentFragmentRefreshTask(this.fragment, booleanValue));
                return Unit.INSTANCE;
            default:
                // This call only makes a null argument throw NullPointerException. The Boolean's
                // value does not affect this branch.
                bool.getClass();
                this.$host.runOnUiThread(new ContentFragmentDismissTask(this.fragment, 0));
                return Unit.INSTANCE;
        }
    }
}
