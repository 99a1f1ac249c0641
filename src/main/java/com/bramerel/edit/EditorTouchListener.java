/*
 * Touch listener that, for each touch, launches an EditorActivitySetViewsClosure8x1 carrying the
 * event on the activity's lifecycle scope, to run once the activity is resumed.
 */
package com.bramerel.edit;

import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

public final class EditorTouchListener implements View.OnTouchListener {
    public final EditorActivity activity;

    public EditorTouchListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = EditorActivity.defaultPosition;
        EditorActivity editorActivity = this.activity;
        LifecycleOwnerKt.getLifecycleScope(editorActivity).launchWhenResumed(new EditorActivitySetViewsClosure8x1(motionEvent, editorActivity));
        // Returning true consumes every touch, so the view's own touch handling does not receive
        // it.
        return true;
    }
}
