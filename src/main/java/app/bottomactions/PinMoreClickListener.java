/*
 * Sends a tap on one of two bottom-bar buttons to the layout's action callback. The action code
 * fixed at construction picks which action is sent.
 */
package app.bottomactions;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout;

public final class PinMoreClickListener implements View.OnClickListener {

    public final int action;
    public final NormalBottomActionsLayout layout;

    public PinMoreClickListener(NormalBottomActionsLayout layout, int action) {
        this.action = action;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 sends PIN. Every other value, negatives included, falls to the default branch
        // and sends MORE.
        switch (action) {
            case 0: {
                layout.getOnActionClick().invoke(NormalBottomActionsLayout.BottomActionType.PIN);
                break;
            }
            default: {
                layout.getOnActionClick().invoke(NormalBottomActionsLayout.BottomActionType.MORE);
            }
        }
    }
}
