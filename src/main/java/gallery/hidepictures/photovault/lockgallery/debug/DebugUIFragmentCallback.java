package gallery.hidepictures.photovault.lockgallery.debug;

import app.deferred.ShareHelper;

/**
 * Deferred action that shares from the fragment's activity when invoked.
 */
public final class DebugUIFragmentCallback implements kotlin.jvm.functions.Function0 {
    public final DebugUIFragment fragment;

    @Override
    public final Object invoke() {
        ShareHelper.share(this.fragment.requireActivity());
        return Ld.d_2.a;
    }

    public DebugUIFragmentCallback(DebugUIFragment fragment) {
        this.fragment = fragment;
    }
}
