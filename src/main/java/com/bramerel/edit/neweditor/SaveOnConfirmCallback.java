/*
 * Handles the answer to a save confirmation, given as a Boolean. False re-enables the activity's
 * save button. True launches SaveFileHelperSaveClosure2x1x1x1 for the model in the lifecycle scope
 * of the model's activity.
 */
package com.bramerel.edit.neweditor;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bramerel.edit.EditorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SaveOnConfirmCallback implements Function1 {
    public final EditorActivity activity;
    public final SaveFileHelper model;

    public SaveOnConfirmCallback(EditorActivity activity, SaveFileHelper model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument must be a non-null Boolean; null fails unboxing and other types fail the
        // cast.
        boolean authorized = ((Boolean) arg).booleanValue();

        Unit result;
        if (!authorized) {
            activity.getBinding().saveButton.setEnabled(true);
            result = Unit.INSTANCE;
        } else {
            SaveFileHelper saver = model;
            // The scope belongs to the model's activity, not the activity field, so the launched
            // save is cancelled when that activity's lifecycle is destroyed.
            LifecycleCoroutineScope scope =
                    LifecycleOwnerKt.getLifecycleScope(saver.getActivity());
            launcher.CoroutineLauncher.launch(scope,
                    null,
                    null,
                    new SaveFileHelperSaveClosure2x1x1x1(saver),
                    3);
            result = Unit.INSTANCE;
        }

        return result;
    }
}
