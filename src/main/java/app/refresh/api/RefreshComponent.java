/*
 * Contract for a header or footer plugged into SmartRefreshLayout, through which the layout
 * reports its lifecycle. The stages are attachment to the layout kernel, initial sizing, drag
 * movement given as percent and offsets, release, animation start and finish.
 */
package app.refresh.api;

import android.view.View;

import app.levels.ModeFlags;
import app.refresh.listener.StateChangeListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface RefreshComponent extends StateChangeListener {
    boolean isSupportHorizontalDrag();

    void onInitialized(SmartRefreshLayout smartRefreshLayout, int height, int maxDragHeight);

    void onMoving(float percent, int offset, int offsetMax);

    int onFinish(RefreshLayoutProvider layout, boolean success);

    void onReleased(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayoutProvider layout, int height, int maxDragHeight);

    void onKernelAttached(SmartRefreshLayout.RefreshKernelImpl kernel, int height, int maxDragHeight);

    ModeFlags getSpinnerStyle();

    /**
     * Takes the colours as varargs, so a call may pass any number of them, including none.
     */
    void setPrimaryColors(int... colors);

    View getView();
}
