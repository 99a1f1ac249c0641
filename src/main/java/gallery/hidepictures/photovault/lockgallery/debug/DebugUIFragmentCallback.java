package gallery.hidepictures.photovault.lockgallery.debug;

import app.deferred.ShareHelper;

/**
 * Deferred action that shares from the fragment's activity when invoked.
 */
public final class DebugUIFragmentCallback implements kotlin.jvm.functions.Function0 {
    public final DebugUIFragment fragment;

    @Override
    public final Object invoke() {
        // The share entry of ShareHelper's file is launchCamera (DebugActivity's HD sample dialog
        // confirms with the same call, DispatchingProvider kind 23).
        ShareHelper.launchCamera(this.fragment.requireActivity());
        return kotlin.Unit.INSTANCE;
    }

    public DebugUIFragmentCallback(DebugUIFragment fragment) {
        this.fragment = fragment;
    }
}
