package com.bramerel.edit;

import androidx.activity.ComponentActivity;

public final class EditorInjectionListener implements l.b_2 {
    public final EditorBaseActivity activity;

    public EditorInjectionListener(EditorBaseActivity editorBaseActivity) {
        this.activity = editorBaseActivity;
    }

    @Override
    public final void a(ComponentActivity componentActivity) {
        EditorBaseActivity editorBaseActivity = this.activity;
        // Inject only once, on the first context callback
        if (!editorBaseActivity.injected) {
            editorBaseActivity.injected = true;
            ((EditorInjector) editorBaseActivity.i()).inject((EditorActivity) editorBaseActivity);
        }
    }
}
