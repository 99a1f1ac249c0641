/*
 * Runs a cancel action for the text manager as a callback. It takes the context of the manager's
 * host view, gets that context's lifecycle scope, and launches the onCancelClickInternal coroutine
 * block there with the manager and the editor callback. The callback returns Unit.
 */
package me.selnotec.imaging;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bramerel.edit.EditorCallback;

import kotlin.Unit;

import of.Callback;

public final class CancelClickAction implements Callback {

    public final Gallery2TextManager textManager;
    public final EditorCallback editorCallback;

    @Override
    public final Object invoke() {
        Gallery2TextManager callback = this.textManager;
        Context context = callback.getHostView().getContext();
        LifecycleOwner owner;
        // Only a context that itself implements LifecycleOwner qualifies; with any other context
        // the cancel does nothing.
        if (context instanceof LifecycleOwner) {
            owner = (LifecycleOwner) context;
        } else {
            owner = null;
        }
        if (owner != null) {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(owner);
            if (lifecycleScope != null) {
                launcher.CoroutineLauncher.launch(lifecycleScope, null, null, new Gallery2TextManager$onCancelClickInternal$1(callback, editorCallback, null), 3);
            }
        }
        return Unit.INSTANCE;
    }

    public CancelClickAction(Gallery2TextManager gallery2TextManager, EditorCallback editorCallback) {
        this.editorCallback = editorCallback;
        this.textManager = gallery2TextManager;
    }
}
