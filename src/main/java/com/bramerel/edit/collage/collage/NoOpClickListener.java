/*
 * Click listener that does nothing when clicked.
 */
package com.bramerel.edit.collage.collage;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Placing it on a view keeps the view clickable without any action being run.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
