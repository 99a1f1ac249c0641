/*
 * Runs the editor activity's field injection through its generated component when a context
 * becomes available.
 */
package com.bramerel.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EditorInjectionListener implements OnContextAvailableListener {
    public final EditorBaseActivity activity;

    public EditorInjectionListener(EditorBaseActivity editorBaseActivity) {
        this.activity = editorBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        EditorBaseActivity editorBaseActivity = this.activity;
        // Inject only once, on the first context callback
        if (!editorBaseActivity.injected) {
            // Raised before inject, so a nested callback returns early; the casts throw
            // ClassCastException unless the component is an EditorInjector and the activity an
            // EditorActivity.
            editorBaseActivity.injected = true;
            ((EditorInjector) editorBaseActivity.generatedComponent()).inject((EditorActivity) editorBaseActivity);
        }
    }
}
