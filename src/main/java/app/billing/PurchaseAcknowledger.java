/*
 * Acknowledges a billing purchase once a billing client wrapper arrives through the AckCallback
 * onResponse method. A null wrapper or a purchase whose state is 4 is reported to the reporter and
 * shown through FileOpHelper.showMessage. Otherwise the purchase token goes into a
 * CallbackAdapter, and an AcknowledgeTask is scheduled on the wrapper with a timeout value of
 * 30000. Failures before scheduling are logged and delivered to a CallbackAdapter that wraps this
 * object.
 */
package app.billing;

import app.callbacks.AckCallback;

import app.util.CallbackAdapter;

import app.dispatch2.MultiTask;

import app.util2.AcknowledgeTask;
import app.util2.BillingClientWrapper;
import app.util2.BillingErrors;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import gallery.hidepictures.photovault.lockgallery.debug.PurchaseQueryCallback.PurchaseConsumeCallback;

public final class PurchaseAcknowledger implements AckCallback {
    public final FileOpHelper listener;
    public final Purchase purchase;
    public final Context context;
    public final PurchaseConsumeCallback reporter;

    public PurchaseAcknowledger(FileOpHelper listener, Purchase purchase, Context context, PurchaseConsumeCallback reporter) {
        this.listener = listener;
        this.purchase = purchase;
        this.context = context;
        this.reporter = reporter;
    }

    @Override
    public final void toast(String res) {
        // Toast text is not displayed here; it is forwarded to the reporter as an init failure.
        reporter.onInitFailed(res);
    }

    @Override
    public final void onResponse(BillingClientWrapper wrapper) {
        if (wrapper == null) {
            reporter.onInitFailed("init billing client return null");
            FileOpHelper.showMessage(context, "init billing client return null");
            return;
        }
        // raw purchase state 4 marks a pending purchase
        if (purchase.c.optInt("purchaseState", 1) != 4) {
            String token = purchase.b();
            // A missing token throws instead of going to the reporter.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            var params = new CallbackAdapter();
            params.target=token;
            // This local adapter wraps this acknowledger and receives error codes; it is separate
            // from the listener field.
            var listener = new CallbackAdapter(this);
            // When the client is not ready, the error is logged with codes 2 and 4 and delivered
            // at once, and no task is scheduled.
            if (!wrapper.isReady()) {
                var errorResponseCode = com.android.billingclient.api.b_2.j;
                wrapper.logError(BillingErrors.build(2, 4, errorResponseCode));
                listener.onConsumeResponse(errorResponseCode);
                return;
            }
            // A null result means scheduling failed, so the wrapper's last error is logged with
            // code 25 and delivered.
            if (wrapper.executeAsync(new AcknowledgeTask(wrapper,  0, params, listener), 30000L, new MultiTask(wrapper, listener, params),wrapper.getHandler()) == null) {
                var errorResponseCode = wrapper.getLastError();
                wrapper.logError(BillingErrors.build(25, 4, errorResponseCode));
                listener.onConsumeResponse(errorResponseCode);
                return;
            }
            return;
        }
        // Reached only when the purchase state is 4.
        reporter.onConsumeFailed("please check the purchase object.");
        FileOpHelper.showMessage(context, "please check the purchase object.");
    }
}
