/*
 * Billing callback for a RemoveAdsBilling owner. Query and init failures post message codes 0 and
 * 3 to the owner's handler. Received product details start a purchase flow for the first product
 * through the FileOpHelper singleton, with results going to a PurchaseListener bound to the same
 * owner.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import app.billing.FileOpHelper;
import app.billingcallbacks.SkuDetailsListener;
import app.util2.SkuDetailsInfo;
import listeners.PurchaseListener;

import java.util.ArrayList;

public final class ProductDetailsListener implements SkuDetailsListener {

    public final RemoveAdsBilling owner;

    public ProductDetailsListener(RemoveAdsBilling remoteIntentGuard) {
        this.owner = remoteIntentGuard;
    }

    @Override
    public final void onQueryFailed(String str) {
        this.owner.handler.sendEmptyMessage(0);
    }

    @Override
    public final void onInitFailed(String str) {
        this.owner.handler.sendEmptyMessage(3);
    }

    @Override
    public final void onSkuDetails(ArrayList<SkuDetailsInfo> arrayList) {
        try {
            // A null or empty list, or a null first entry, starts nothing and posts no message;
            // only the first entry is used.
            if (arrayList != null && !arrayList.isEmpty() && arrayList.get(0) != null) {
                ProductDetails productInfo = arrayList.get(0).getDetails();

                ArrayList<BillingFlowParams.ProductDetailsParams> arrayList2 = new ArrayList<>();

                // Build product parameters. setProductDetails also takes the one-time offer's token;
                // build() fails when the details, or a subscription's offer token, are missing.
                BillingFlowParams.ProductDetailsParams.Builder getStoragePath = BillingFlowParams.ProductDetailsParams.newBuilder();
                getStoragePath.setProductDetails(productInfo);

                arrayList2.add(getStoragePath.build());

                FileOpHelper fileOpHelper = FileOpHelper.getInstance();
                Activity activity = this.owner.activity;
                PurchaseListener purchaseListener = new PurchaseListener(this.owner);
                // The launch runs while holding the FileOpHelper instance's monitor.
                synchronized (fileOpHelper) {
                    fileOpHelper.launchPurchase(activity, arrayList2, purchaseListener);
                }
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
