/*
 * Hides the soft keyboard each time an observed lifecycle owner reaches ON_PAUSE, using one shared
 * stateless INSTANCE that can be added to any number of lifecycles.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.helpers;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.events.KeyboardUtilsKt;

/**
 * 观察 onPause
 * 然后隐藏软键盘
 */
final class HideSoftInputObserver implements LifecycleEventObserver {
    public static final HideSoftInputObserver INSTANCE = new HideSoftInputObserver();

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (owner instanceof Activity) {
                KeyboardUtilsKt.hideKeyboard((Activity) owner);
            } else if (owner instanceof Fragment) {
                // A fragment's keyboard is hidden through its host activity, and requireActivity
                // throws if the fragment is not attached at that moment; owners that are neither
                // an Activity nor a Fragment are ignored.
                KeyboardUtilsKt.hideKeyboard(((Fragment) owner).requireActivity());
            }
        }
    }

    public HideSoftInputObserver() {}
}
