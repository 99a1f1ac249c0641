/*
 * Wraps one of two deferred jobs in a Runnable, and the constructor used picks the job. Mode 0
 * builds an HttpVerifyResponse from the position and string and passes it to the model's listener
 * target. Mode 1 finds the list row shown for a position and passes it, or null, to a
 * PositionCallbackAction.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import android.view.View;
import android.widget.ListView;

import app.callbacks3.ListenerHub;
import com.bramerel.edit.neweditor.PositionCallbackAction;
import gallery.hidepictures.photovault.lockgallery.help.activities.VerifyResultHandler;
import gallery.hidepictures.photovault.lockgallery.media.helpers2.ListViewHolder;

public final class DeferredAction implements Runnable {
    /**
     * 0 for the HttpConnectionModel constructor, 1 for the list constructor. target and argument
     * hold different types in each mode and are cast back in run.
     */
    public final int mode;
    public final Object target;
    public final Object argument;
    public final int position;

    public DeferredAction(HttpConnectionModel httpConnectionModel, int i, String str) {
        this.mode = 0;
        this.target = httpConnectionModel;
        this.position = i;
        this.argument = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                HttpConnectionModel httpConnectionModel = (HttpConnectionModel) this.target;
                httpConnectionModel.getClass();
                HttpVerifyResponse httpVerifyResponse = new HttpVerifyResponse(this.position, (String) this.argument);
                ListenerHub listenerHub = httpConnectionModel.listener;
                // With no listener on the model, the response is built and then dropped.
                if (listenerHub != null) {
                    ((VerifyResultHandler) listenerHub.getTarget()).invoke(httpVerifyResponse);
                    return;
                }
                return;
            default:
                ListView listView = ((ListViewHolder) this.argument).listView;
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                int i = this.position;
                // Only visible rows have child views. With rows 10 to 15 visible, position 12
                // gives getChildAt(2), and position 20 gives null to the callback.
                View childAt = (firstVisiblePosition <= i && i <= listView.getLastVisiblePosition()) ? listView.getChildAt(i - firstVisiblePosition) : null;
                ((PositionCallbackAction) this.target).invoke(childAt);
                return;
        }
    }

    public DeferredAction(PositionCallbackAction positionCallbackAction, ListViewHolder listViewHolder, int i) {
        this.mode = 1;
        this.target = positionCallbackAction;
        this.argument = listViewHolder;
        this.position = i;
    }
}
