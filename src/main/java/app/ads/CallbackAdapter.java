/*
 * Another two-slot holder whose methods each cast first and second for one role. The roles are:
 * recording success for a batch of stored events, handing an intent to its handler when a task
 * completes, logging a paid ad event for a HiddenListener's ad, fanning one event out to two
 * listeners, and delivering a fixed event time and name to a player listener. Calling a method
 * from a role the instance was not built for fails with ClassCastException.
 */
package app.ads;

import app.callbacks4.PlayerListener;
import dispatch2.AdEventListener;
import dispatch2.AdHandle;
import dispatch2.AdValue;
import dispatch2.ResponseInfo;
import eventhub.Event;
import eventhub.EventHub;
import guard.TaskExecutor;
import intents.IntentHandler;
import listeners.ActionHolder;
import scheduling.SyncScheduler;
import tasks.CompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.Context;
import android.content.Intent;

import com.obrobex.admob.AdmobUnitsDefault;

public final class CallbackAdapter implements AdEventListener, ActionHolder.ActionCallback, CompleteListener, EventHub.Listener, TaskExecutor.Callback {
    public final Object first;
    public final Object second;

    public CallbackAdapter(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    /**
     * first is the scheduler and second is the iterable of events whose success is recorded.
     */
    @Override // guard.TaskExecutor.Callback
    public Object call() {
        ((SyncScheduler) this.first).eventStore.recordSuccess((Iterable) this.second);
        return null;
    }

    /**
     * The completed task itself is not inspected, so the intent is handled whatever the task's
     * outcome.
     */
    @Override // tasks.CompleteListener
    public void onComplete(Task task) {
        int i = IntentHandler.flags;
        ((IntentHandler) this.first).handle((Intent) this.second);
    }

    @Override // dispatch2.AdEventListener
    public void onAdLoaded(AdValue adRequest) {
        HiddenListener hiddenListener = (HiddenListener) this.second;
        String str = hiddenListener.adUnitId;
        AdHandle adView = hiddenListener.ad;
        // Stays null when the listener holds no ad or the ad has no response info, and the event
        // is then logged without an adapter class name.
        String responseInfo = null;
        if (adView != null) {
            ResponseInfo responseInfo2 = adView.getResponseInfo();
            if (responseInfo2 != null) {
                responseInfo = responseInfo2.getAdapterClassName();
            }
        }
        // Placement and adapter id both come from the listener, so the logged format varies with
        // it.
        String str2 = hiddenListener.placement;
        String str3 = hiddenListener.adapterId;
        AdmobUnitsDefault.logPaidEvent((Context) this.first, adRequest, str, responseInfo, str3, str2);
    }

    /**
     * The first listener is notified before the second; an exception from the first stops the
     * second from being notified.
     */
    @Override // eventhub.EventHub.Listener
    public void onEvent(Event analyticsEvent) {
        ((EventHub.Listener) this.first).onEvent(analyticsEvent);
        ((EventHub.Listener) this.second).onEvent(analyticsEvent);
    }

    /**
     * obj is the listener to notify, while the event time and name are fixed at construction.
     */
    @Override // listeners.ActionHolder.ActionCallback
    public void invoke(Object obj) {
        ((PlayerListener) obj).onEvent((PlayerListener.EventTime) this.first, (String) this.second);
    }
}
