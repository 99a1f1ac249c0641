/*
 * Runs one of two actions picked by kind: 0 cancels the blur on a BlurEffectHelper's activity, and
 * any other value inflates a FragmentEffectBinding from an EffectFragment's layout inflater.
 */
package com.bramerel.edit.neweditor.blureffect;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentEffectBinding;

import of.Callback;

public final class EffectFragmentAction implements Callback {
    public final int kind;
    public final Object target;

    public EffectFragmentAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // functions.Callback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((BlurEffectHelper) this.target).activity.cancelBlur();
                return Unit.INSTANCE;
            default:
                // The target is cast to match kind, so a mismatched pair throws
                // ClassCastException.
                return FragmentEffectBinding.inflate(((EffectFragment) this.target).getLayoutInflater());
        }
    }
}
