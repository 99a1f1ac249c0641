/*
 * Zero-argument function on a ContentFragment. Kind 0 reloads the list and reapplies the grid span
 * and the pinch-zoom setup. Any other kind resolves which page the fragment shows from its
 * arguments.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import android.os.Bundle;

import com.elnerex.spananimation.SpanAnimationController;

import gallery.hidepictures.photovault.lockgallery.biz.bean.Page;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContentFragmentSupplier2 implements Function0 {
    public final int kind;
    public final ContentFragment fragment;

    public ContentFragmentSupplier2(ContentFragment contentFragment, int kind) {
        this.kind = kind;
        this.fragment = contentFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ContentFragment contentFragment = this.fragment;
                MediaListView listHost = contentFragment.getMainView();
                // The main view may be absent, in which case only the span and zoom steps run.
                if (listHost != null) {
                    listHost.reload();
                }
                // Both branches reapply the span from whether normal content exists, and only when
                // a span controller is present. They differ only in the zoom listener: it is
                // removed when span animation is enabled and set to the fragment's own listener
                // otherwise.
                if (contentFragment.isSpanAnimationEnabled()) {
                    SpanAnimationController spanAnimationController = contentFragment.spanController;
                    if (spanAnimationController != null) {
                        spanAnimationController.applySpan(contentFragment.hasNormalContent());
                    }
                    ((FragmentContentBinding)contentFragment.requireViewBinding()).recyclerView.setupZoomListener(null);
                } else {
                    SpanAnimationController spanAnimationController2 = contentFragment.spanController;
                    if (spanAnimationController2 != null) {
                        spanAnimationController2.applySpan(contentFragment.hasNormalContent());
                    }
                    ((FragmentContentBinding)contentFragment.requireViewBinding()).recyclerView.setupZoomListener(contentFragment.zoomListener);
                }
                return Unit.INSTANCE;
            default:
                Bundle arguments = this.fragment.getArguments();
                // Missing arguments and a missing "which_page" entry both fall back to a fresh
                // Page.HOME built with 15. A stored value that is not a Page makes the cast throw
                // ClassCastException.
                Serializable serializable = arguments != null ? arguments.getSerializable("which_page") : null;
                if (serializable == null) {
                    return new Page.HOME(15);
                }
                return (Page) serializable;
        }
    }
}
