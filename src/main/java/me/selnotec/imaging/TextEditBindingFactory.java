/*
 * Each invoke inflates a new text-edit bottom-sheet binding with the editor activity's inflater,
 * with no parent and nothing attached.
 */
package me.selnotec.imaging;

import android.view.LayoutInflater;

import of.Callback;

import me.selnotec.imaging.databinding.LayoutTextEditBottomSheetBinding;

public final class TextEditBindingFactory implements Callback {

    public final TextEditHelper editor;

    public TextEditBindingFactory(TextEditHelper editor) {
        this.editor = editor;
    }

    @Override // functions.Callback
    public final Object invoke() {
        return LayoutTextEditBottomSheetBinding.inflate(LayoutInflater.from(editor.getActivity()), null, false);
    }
}
