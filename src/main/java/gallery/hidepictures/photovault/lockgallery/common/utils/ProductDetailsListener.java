package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.app.Activity;

import com.google.android.gms.internal.play_billing.zzaa;

import billing.BillingCallback;
import listeners.PurchaseListener;
import products.ProductInfo;
import products.ProductParams;
import purchases.FileOpHelper;

import java.util.ArrayList;

/**
 * Maps billing callbacks onto the owner's handler messages: 0 for error, 3 for cancel.
 */
public final class ProductDetailsListener implements BillingCallback {

    public final RemoveAdsBilling owner;

    public ProductDetailsListener(RemoveAdsBilling remoteIntentGuard) {
        this.owner = remoteIntentGuard;
    }

    @Override
    public final void onError(String str) {
        this.owner.handler.sendEmptyMessage(0);
    }

    @Override
    public final void onCancel(String str) {
        this.owner.handler.sendEmptyMessage(3);
    }

    @Override
    public final void onPurchasesUpdated(ArrayList arrayList) {
        try {
            // Only the first product is bought; an empty list or a null first item does nothing.
            if (!arrayList.isEmpty() && arrayList.get(0) != null) {
                ProductInfo productInfo = (ProductInfo) arrayList.get(0);

                ArrayList arrayList2 = new ArrayList();

                // Build product parameters
                ProductParams.Item.Builder getStoragePath = new ProductParams.Item.Builder();
                getStoragePath.productInfo = productInfo;

                if (productInfo.getOfferDetails() != null) {
                    String str2 = productInfo.getOfferDetails().offerToken;
                    if (str2 != null) {
                        getStoragePath.offerToken = str2;
                    }
                }

                zzaa.zzc(getStoragePath.productInfo, "ProductDetails is required for constructing ProductDetailsParams.");

                if (getStoragePath.productInfo.subscriptionOffers != null) {
                    // Subscriptions need an offer token; this check fails when the product has
                    // subscription offers but no token was found.
                    zzaa.zzc(getStoragePath.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }

                arrayList2.add(new ProductParams.Item(getStoragePath));

                FileOpHelper fileOpHelper = FileOpHelper.getInstance();
                Activity activity = this.owner.activity;
                PurchaseListener purchaseListener = new PurchaseListener(this.owner);
                // Locks the shared helper so two purchase launches cannot run on it at once.
                synchronized (fileOpHelper) {
                    fileOpHelper.launchPurchase(activity, arrayList2, purchaseListener);
                }
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
