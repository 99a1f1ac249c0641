/*
 * Wraps a Callback and runs it in one of three modes chosen by i. Each mode returns Unit except
 * the last, which returns whatever an external static helper gives for the action.
 */
package com.lanbetec.photoeditor.view;

import com.bramerel.edit.collage.CollageActivity;

import kotlin.Unit;
import of.Callback;

public final class DelayedAction implements Callback {
    public final int i;
    public final Callback action;

    public DelayedAction(int i, Callback action) {
        this.i = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Callback action = this.action;
        switch (i) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;

            case 1:
                int defaultValue = CollageActivity.DEFAULT_VALUE;
                // Unlike case 0, this mode tolerates a null action and still returns Unit.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;

            default:
                return com.inmobi.media.d_2.b(action);
        }
    }
}
