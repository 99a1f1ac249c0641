/*
 * Click listener that turns the effect fragment's selection on by calling updateSelection(true),
 * whichever view is clicked.
 */
package com.bramerel.edit.neweditor.blureffect;

import android.view.View;

public final class EnableClickListener implements View.OnClickListener {
    public final EffectFragment fragment;

    public EnableClickListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.updateSelection(true);
    }
}
