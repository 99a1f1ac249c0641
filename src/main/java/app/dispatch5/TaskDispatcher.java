package app.dispatch5;

import android.ac.be.core.GestureViewManager;
import android.ac.be.core.component.PatternViewComponent;

import com.elnerex.spananimation.SpanAnimationController;

import gallery.hidepictures.photovault.lockgallery.biz.helper.SwipeLockHelper;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView;

/**
 * Runnable that performs one of several deferred tasks, selected by {@code kind}.
 * Kind 0, an AndroidX core font-callback-with-handler lambda, is left out: nothing passes it.
 * Kind 1, a Play services LifecycleCallback replay lambda (q0_2/x_2), is left out: nothing passes it.
 * Kinds 5 to 8, Play services measurement lambdas, are left out: only the measurement copies
 * DelayedPoster (5) and MeasurementServiceStub (7) pass them, no app code.
 * Kind 9, an ML Kit cleaner's reference-queue drain lambda, is left out: nothing passes it.
 * Kind 10, an AndroidX browser custom-tabs onMinimized lambda, is left out: nothing passes it.
 * The default case, a Firebase Crashlytics settings lambda, is left out: nothing passes it.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects which branch of run() executes; 2, 3 and 4 have cases and any other value does
     * nothing.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * The boolean only distinguishes this overload from the three-argument one, and its value is
     * never read. Note the swapped order: the first object becomes argument and the third becomes
     * target.
     */
    public TaskDispatcher(Object obj, int i, Object obj2, boolean z) {
        this.kind = i;
        this.argument = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                PatternViewComponent patternViewComponent = (PatternViewComponent) this.argument;
                GestureViewManager gestureViewManager = patternViewComponent.gestureViewManager;
                if (gestureViewManager != null) {
                    gestureViewManager.notifyResult(1, (String) this.target, patternViewComponent.gestureMode);
                    return;
                }
                return;
            }
            case 3: {
                SpanAnimationController spanAnimationController = (SpanAnimationController) this.target;
                ContentFragment contentFragment = (ContentFragment) this.argument;
                MyRecyclerView myRecyclerView = ((FragmentContentBinding) contentFragment.requireViewBinding()).recyclerView;
                SwipeLockHelper.enableSwipe(spanAnimationController, myRecyclerView);
                return;
            }
            case 4: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                ((kotlinx.coroutines.CancellableContinuation) this.target).resumeUndispatched((kotlinx.coroutines.CoroutineDispatcher) this.argument, unit);
                return;
            }
            default:
                return;
        }
    }
}
