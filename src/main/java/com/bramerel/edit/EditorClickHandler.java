/*
 * Click listener that, on every click, first calls the stored callback with its fixed index boxed
 * as an Integer and then hides the activity's top panels.
 */
package com.bramerel.edit;

import android.view.View;

public final class EditorClickHandler implements View.OnClickListener {
    public final kotlin.jvm.functions.Function1 callback;
    public final int index;
    public final EditorActivity activity;

    public EditorClickHandler(kotlin.jvm.functions.Function1 function1, int i, EditorActivity editorActivity) {
        this.callback = function1;
        this.index = i;
        this.activity = editorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = EditorActivity.defaultPosition;
        this.callback.invoke(Integer.valueOf(this.index));
        EditorActivity.hideTopPanels(this.activity);
    }
}
