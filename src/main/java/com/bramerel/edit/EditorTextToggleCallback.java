/*
 * Takes a Boolean and always hands the activity an EditorActivityInitTextClosure1x3x1 built with
 * that value to runInCoroutine, returning Unit; unlike the adjust guide callback, false is passed
 * on rather than ignored.
 */
package com.bramerel.edit;

public final class EditorTextToggleCallback implements kotlin.jvm.functions.Function1 {
    public final EditorActivity activity;

    public EditorTextToggleCallback(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = EditorActivity.defaultPosition;
        EditorActivity editorActivity = this.activity;
        editorActivity.runInCoroutine(new EditorActivityInitTextClosure1x3x1(editorActivity, booleanValue));
        return kotlin.Unit.INSTANCE;
    }
}
