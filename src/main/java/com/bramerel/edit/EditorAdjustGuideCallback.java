/*
 * Takes a Boolean and, only when it is true, hands an EditorActivityShowAdjustGuideClosure2x1x1x1
 * to the activity's runInCoroutine; false does nothing, and Unit is returned either way.
 */
package com.bramerel.edit;

public final class EditorAdjustGuideCallback implements kotlin.jvm.functions.Function1 {
    public final EditorActivity activity;

    public EditorAdjustGuideCallback(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = EditorActivity.defaultPosition;
        EditorActivity editorActivity = this.activity;
        if (booleanValue) {
            editorActivity.runInCoroutine(new EditorActivityShowAdjustGuideClosure2x1x1x1(editorActivity));
        }
        return kotlin.Unit.INSTANCE;
    }
}
