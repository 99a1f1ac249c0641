/*
 * Adds a sub_status entry to analytics bundles: "paid" when the user has remove-ads, otherwise
 * "free". An existing sub_status value is left untouched, so callers can set their own.
 */
package app.util4;

import android.os.Bundle;

import analytics.BundleDecorator;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.media.utils.SubscriptionUtils;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionStatusProvider implements BundleDecorator {
    @Override
    public final void decorate(@NotNull Bundle bundle) {
        if (!bundle.containsKey("sub_status")) {
            bundle.putString("sub_status", SubscriptionUtils.hasRemoveAds(App.AppUtils.getAppContext()) ? "paid" : "free");
        }
    }
}
