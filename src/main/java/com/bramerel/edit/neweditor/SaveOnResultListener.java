/*
 * Handles a yes/no result for saving in the editor. True starts the save in PhotoSaver's lifecycle
 * scope; false re-enables the save button so the user can try again.
 */
package com.bramerel.edit.neweditor;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bramerel.edit.EditorActivity;

import launcher.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SaveOnResultListener implements Function1 {
    public final EditorActivity activity;
    public final PhotoSaver state;

    public SaveOnResultListener(EditorActivity editorActivity, PhotoSaver photoSaver) {
        this.activity = editorActivity;
        this.state = photoSaver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit;
        if ((Boolean) obj) {
            PhotoSaver photoSaver = this.state;
            // The button is not touched here, so PhotoSaver's own flow decides when it becomes
            // usable again.
            photoSaver.saveInLifecycleScope();
            unit = Unit.INSTANCE;
        } else {
            // Restores the button, which is expected to have been disabled before this result
            // arrived.
            this.activity.getBinding().saveButton.setEnabled(true);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
