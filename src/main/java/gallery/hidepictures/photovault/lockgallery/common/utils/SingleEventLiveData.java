/*
 * LiveData that delivers each set value at most once. setValue raises a shared pending flag, and
 * every wrapped observer must clear that flag before forwarding. When there are several observers,
 * only the first to run receives the value. An observer that attaches after the value was consumed
 * receives nothing.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner lifecycleOwner, final Observer<? super T> observer) {
        hasActiveObservers();
        super.observe(lifecycleOwner, new Observer<T>() {
            @Override
            public final void onChanged(T value) {
                // compareAndSet makes consuming the value atomic. When the lifecycle re-delivers
                // the current value, for example after an activity is recreated, the event is not
                // repeated.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public final void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
