/*
 * LiveData that delivers each value set on it at most once. setValue raises a shared pending flag,
 * and every observer is wrapped so that it clears the flag atomically before forwarding. As a
 * result, only the first wrapped observer to run receives a given value. A value already delivered
 * is not replayed to observers that subscribe again later.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(@NotNull LifecycleOwner owner,  Observer<? super T> observer) {
        hasActiveObservers();
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // compareAndSet lets exactly one observer consume each pending value. All other
                // observers skip it.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public final void setValue(T value) {
        // The flag is raised before the superclass notifies observers, so the wrapped observers
        // see it as pending.
        pending.set(true);
        super.setValue(value);
    }
}
