/*
 * Click listener that clears the effect fragment's selection by calling updateSelection(false),
 * whichever view is clicked.
 */
package com.bramerel.edit.neweditor.blureffect;

import android.view.View;

public final class DisableClickListener implements View.OnClickListener {
    public final EffectFragment fragment;

    public DisableClickListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.updateSelection(false);
    }
}
