/*
 * Reacts to a boolean signal for the text editor. On true it sets the editor's bottom sheet to
 * state 4, launches the addColorPicker coroutine block in the activity's lifecycle scope with a
 * new CallbackAdapter2, and resets the editor's fragments. On false it does nothing, and either
 * way it returns Unit.
 */
package me.selnotec.imaging;

import androidx.lifecycle.LifecycleOwnerKt;

import app.callbacks.CallbackAdapter2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;

import functions.FilterPredicate;

public final class BottomSheetShowCallback implements FilterPredicate {

    public final TextEditHelper editor;

    public BottomSheetShowCallback(TextEditHelper editor) {
        this.editor = editor;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; null fails on unboxing and any other type fails the
        // cast.
        if (((Boolean) obj).booleanValue()) {
            TextEditHelper editor = this.editor;
            BottomSheetBehavior bottomSheetBehavior = editor.getBottomSheetBehavior();
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(4);
            }
            CallbackAdapter2 callbackAdapter = new CallbackAdapter2(editor, 17);
            launcher.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(editor.getActivity()), null, null, new Gallery2TextEditHelper$addColorPicker$1(editor, callbackAdapter, null), 3);
            editor.resetFragments();
        }
        return Unit.INSTANCE;
    }
}
