/*
 * Zero-argument function whose result depends on kind: kind 0 builds a new LockFilesManager for
 * the fragment's activity, kind 1 returns the MediaDatabase instance for it, and any other kind
 * refreshes the fragment.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import app.deferred.MediaDatabase;
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContentFragmentSupplier implements Function0 {
    public final int kind;
    public final ContentFragment fragment;

    public ContentFragmentSupplier(ContentFragment contentFragment, int kind) {
        this.kind = kind;
        this.fragment = contentFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws if the fragment is not attached, so kinds 0 and 1 must
                // only be invoked while it is attached; kind 0 creates a fresh manager on every
                // call.
                return new LockFilesManager(this.fragment.requireActivity());
            case 1:
                return MediaDatabase.getInstance(this.fragment.requireActivity());
            default:
                ContentFragment fragment = this.fragment;
                // The reload runs before leaving select mode, and the returned Unit carries no
                // data.
                fragment.reload();
                fragment.exitSelectMode();
                return Unit.INSTANCE;
        }
    }
}
