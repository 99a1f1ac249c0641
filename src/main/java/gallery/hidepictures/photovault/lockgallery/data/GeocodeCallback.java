/*
 * Bridges the asynchronous geocoder listener to a waiting thread: results land in the shared
 * reference and the latch is released so the waiter can read them.
 */
package gallery.hidepictures.photovault.lockgallery.data;

import android.location.Address;
import android.location.Geocoder.GeocodeListener;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class GeocodeCallback implements GeocodeListener {
    public final AtomicReference $address;
    public final CountDownLatch $latch;

    public GeocodeCallback(AtomicReference address, CountDownLatch latch) {
        this.$address = address;
        this.$latch = latch;
    }

    @Override
    public final void onError(String errorMessage) {
        // Errors release the latch without setting the reference, so the waiter reads null.
        $latch.countDown();
    }

    @Override
    public final void onGeocode(List<Address> addresses) {
        $address.set(addresses);
        $latch.countDown();
    }
}
