/*
 * Collects a flow of booleans for the debug UI: each emitted value plays the fade_in animation on
 * the collage view, then hides that view when the animation ends.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView;

public final class VisibilityFlowCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final DebugUIFragment fragment;
    public final CollageReplaceView view;

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        ((Boolean) value).booleanValue();
        Animation mAnimationRecycle = AnimationUtils.loadAnimation(this.fragment.requireContext(), R.anim.fade_in);

        this.view.startAnimation(mAnimationRecycle);
        mAnimationRecycle.setAnimationListener(new ViewHideAnimationListener(this.view));
        return kotlin.Unit.INSTANCE;
    }

    public VisibilityFlowCollector(DebugUIFragment fragment, CollageReplaceView view) {
        this.fragment = fragment;
        this.view = view;
    }
}
