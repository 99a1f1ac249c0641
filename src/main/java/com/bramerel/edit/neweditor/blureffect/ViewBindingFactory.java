/*
 * Factory that inflates a fragment's view binding with that fragment's own layout inflater,
 * choosing the binding class by an integer type.
 */
package com.bramerel.edit.neweditor.blureffect;

import com.bramerel.edit.neweditor.crop.BaseCropFragment;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAreaBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentEffectBinding;
import kotlin.jvm.functions.Function0;

public final class ViewBindingFactory implements Function0 {
    public final int type;
    public final BaseCropFragment fragment;

    public ViewBindingFactory(BaseCropFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // 0 inflates the area layout, any other value the effect layout.
        switch (this.type) {
            case 0:
                // Type 0 requires the stored fragment to be an AreaFragment and every other type
                // an EffectFragment; a mismatch throws ClassCastException when invoked.
                return FragmentAreaBinding.inflate(((AreaFragment) this.fragment).getLayoutInflater());
            default:
                return FragmentEffectBinding.inflate(((EffectFragment) this.fragment).getLayoutInflater());
        }
    }
}
