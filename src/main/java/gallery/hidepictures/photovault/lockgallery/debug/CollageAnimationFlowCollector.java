/*
 * For each value a flow emits, plays an animation resource on a CollageReplaceView and hands the
 * view to CollageAnimationEndListener, which hides it when that animation ends; the emitted value
 * itself is ignored.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollageAnimationFlowCollector<T> implements FlowCollector {
    public final DebugUIFragment fragment;
    public final CollageReplaceView view;

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // requireContext() throws IllegalStateException when the fragment is not attached, so a
        // value emitted after detach fails here.
        Context context = this.fragment.requireContext();
        Animation animFast = AnimationUtils.loadAnimation(context, 2130772000);
        this.view.startAnimation(animFast);
        // The listener is set after startAnimation; the animation only advances on later frames,
        // so the end callback is still delivered.
        animFast.setAnimationListener(new CollageAnimationEndListener(this.view));

        // Returns Unit at once, so the collector never suspends.
        return kotlin.Unit.INSTANCE;
    }

    public CollageAnimationFlowCollector(DebugUIFragment fragment, CollageReplaceView view) {
        this.fragment = fragment;
        this.view = view;
    }
}
