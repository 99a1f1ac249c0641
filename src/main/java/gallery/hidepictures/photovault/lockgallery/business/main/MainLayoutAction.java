/*
 * Callback with three kinds for the home grid: 0 builds and wires a span-change animation
 * controller for the activity's RecyclerView and returns it, 1 returns the range of visible
 * adapter positions or null, and any other kind reports the action finished. Kinds 0 and 1 read
 * the activity's view binding to reach the RecyclerView.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnerex.spananimation.SpanAnimationController;

import kotlin.Unit;

import app.dispatch4.LambdaDispatcher;
import app.dispatch4.SwitchLambda;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding;

import app.dispatch7.DeferredActionTask;

import kotlin.ranges.IntRange;

public final class MainLayoutAction implements of.Callback {
    public final int kind;
    public final MainActivity activity;

    public MainLayoutAction(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                SpanAnimationController spanAnimationController = new SpanAnimationController(((ActivityMainBinding) mainActivity.requireViewBinding()).recyclerView);
                spanAnimationController.setSpanCounts(2, 3, 4, 5, 6);
                spanAnimationController.setEnabled(false);
                ((ActivityMainBinding) mainActivity.requireViewBinding()).recyclerView.addOnLayoutChangeListener(new MainActivity.SpanLayoutChangeListener(spanAnimationController, mainActivity));
                spanAnimationController.spanChangeAction = new DeferredActionTask(8, spanAnimationController, mainActivity);
                spanAnimationController.spanSizeCallback = new MainActivity.SpanCallback();
                // The scaling item predicate is built around the controller's own RecyclerView,
                // the one passed in at construction.
                spanAnimationController.scaleHelper.itemPredicate = new SwitchLambda(19, new MainActivity.ScaleCallback(), spanAnimationController.recyclerView);
                spanAnimationController.scaleHelper.onScaleEnd = new LambdaDispatcher(new MainActivityStartupTask(spanAnimationController, mainActivity), 9);
                // The fully wired controller is the callback's result.
                return spanAnimationController;
            case 1:
                RecyclerView.LayoutManager layoutManager = ((ActivityMainBinding) mainActivity.requireViewBinding()).recyclerView.getLayoutManager();
                // Only a GridLayoutManager is used; any other layout manager, or none, yields
                // null. GridLayoutManager extends LinearLayoutManager, so the visible-position
                // queries apply.
                LinearLayoutManager linearLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
                if (linearLayoutManager != null) {
                    int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // RecyclerView reports -1 when no item is visible; that case and an inverted
                    // pair both give null. Example: first 4 and last 15 give the range 4..15, with
                    // both ends included.
                    if (findFirstVisibleItemPosition >= 0 && findLastVisibleItemPosition >= findFirstVisibleItemPosition) {
                        return new IntRange(findFirstVisibleItemPosition, findLastVisibleItemPosition);
                    }
                }
                return null;
            default:
                mainActivity.onActionFinished();
                return Unit.INSTANCE;
        }
    }
}
