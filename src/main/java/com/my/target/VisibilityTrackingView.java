package com.my.target;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import utils.VisibilityChangeHandler;

/**
 * A custom view for determining whether view is currently actually visible to a user or not
 * It does this by checking if the view is attached to a window and if the current window is focused
 */
public final class VisibilityTrackingView extends View
{
    public boolean attached;
    public boolean windowFocused;
    @Nullable
    public StateChangedListener listener;

    public VisibilityTrackingView(@NonNull Context context)
    {
        super(context);
    }

    /**
     * Reports visible only while both attached and focused, and not visible whenever focus is
     * lost. A detached view whose window still has focus sends no callback.
     */
    public final void dispatchState()
    {
        // Local copy, so the null check and the call use the same reference even if the field is
        // replaced.
        final StateChangedListener listener = this.listener;

        if (listener == null)
            return;

        if (attached && windowFocused)
        {
            ((VisibilityChangeHandler) listener).onVisibilityChanged(true);
        }
        else if (!windowFocused)
        {
            ((VisibilityChangeHandler) listener).onVisibilityChanged(false);
        }
    }

    /**
     * Registers a callback to be invoked when visible state changes
     *
     * @param listener - desired listener
     */
    public void setStateChangedListener(@Nullable StateChangedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        attached = true;
        // Focus is read at attach time so dispatchState sees the window's current state rather
        // than a flag left from an earlier attachment.
        windowFocused = hasWindowFocus();

        dispatchState();
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        attached = false;
        windowFocused = hasWindowFocus();

        dispatchState();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus)
    {
        super.onWindowFocusChanged(hasWindowFocus);

        windowFocused = hasWindowFocus;

        dispatchState();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Always 1x1 px, whatever the specs, so the view takes almost no space yet still gets
        // attach and focus callbacks.
        setMeasuredDimension(1, 1);
    }

    public interface StateChangedListener {}
}
