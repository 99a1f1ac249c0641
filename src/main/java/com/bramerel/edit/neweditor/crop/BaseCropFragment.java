/*
 * Base fragment with two helpers: one runs an action at most once when the fragment's checks pass,
 * and the other launches a suspend block in the lifecycle scope.
 */
package com.bramerel.edit.neweditor.crop;

import androidx.lifecycle.LifecycleOwnerKt;

import com.lanbetec.photoeditor.PhotoEditor;

import base.BaseFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class BaseCropFragment extends BaseFragment {
    public PhotoEditor effectState;
    public boolean ranOnce;

    public final void runOnce(Function0<Unit> action) {
        // The action runs only if W() and a0() return true, E is false and ranOnce is unset;
        // ranOnce is set after the action, so if the action throws, a later call tries again.
        if (W() && !this.E && a0() && !this.ranOnce) {
            action.invoke();
            this.ranOnce = true;
        }
    }

    public final void runInCoroutine(Function1<? super Continuation<? super Unit>, ? extends Object> block) {
        // launchWhenResumed runs the block only while the lifecycle is at least RESUMED,
        // suspending it otherwise, and cancels it when the lifecycle is destroyed.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenResumed(new BaseCropFragment$runInCoroutine$1(block, null));
    }
}
