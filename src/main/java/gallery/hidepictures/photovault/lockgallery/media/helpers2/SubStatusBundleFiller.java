/*
 * Analytics bundle decorator that adds sub_status as "paid" or "free", depending on
 * RemoveAdsBilling.hasRemoveAds for the application context.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers2;

import android.os.Bundle;

import analytics.BundleDecorator;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling;

public final class SubStatusBundleFiller implements BundleDecorator {

    @Override
    public final void decorate(Bundle bundle) {
        // An existing sub_status entry is kept as it is. The billing check runs only when the key
        // is missing.
        if (!bundle.containsKey("sub_status")) {
            App app = App.instance;
            bundle.putString("sub_status", RemoveAdsBilling.hasRemoveAds(App.AppContextProvider.getAppContext()) ? "paid" : "free");
        }
    }
}
