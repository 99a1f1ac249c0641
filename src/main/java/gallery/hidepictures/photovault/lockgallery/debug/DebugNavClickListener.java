package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import dialogs.DebugOptionDialog;
import events.DebugEventCallbacks;
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity;
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultPage;
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity;
import gallery.hidepictures.photovault.lockgallery.help.activities.GuideOpenPermissionActivity;
import lambdas.DialogActionCallbacks;

/**
 * Opens debug navigation targets, chosen by the mode given at construction.
 */
public final class DebugNavClickListener implements View.OnClickListener {
    public final int mode;
    public final DebugUIFragment fragment;

    public DebugNavClickListener(DebugUIFragment debugUIFragment, int i) {
        this.mode = i;
        this.fragment = debugUIFragment;
    }

    @Override
    public final void onClick(View view) {
        DebugUIFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                int stability = DebugContainerActivity.STABILITY;
                Context context = fragment.requireActivity();
                context.startActivity(new Intent(context, DebugContainerActivity.class));
                return;
            }
            case 1: {
                FragmentActivity activity = fragment.requireActivity();
                Intent intent = new Intent(activity, ApplyFileManagerActivity.class);
                // The receiving activity reads this sources extra.
                intent.putExtra("sources", 1);
                fragment.startActivity(intent);
                return;
            }
            case 2: {
                int stability = GuideOpenPermissionActivity.STABILITY;
                GuideOpenPermissionActivity.Companion.start(fragment.requireActivity(), "test", false);
                return;
            }
            case 3: {
                Context context = fragment.requireContext();
                DebugEventCallbacks eventCallbacks = new DebugEventCallbacks(10);
                DialogActionCallbacks actionCallbacks = new DialogActionCallbacks(16);
                (fragment.currentDialog = new DebugOptionDialog(context, actionCallbacks, eventCallbacks)).show();
                return;
            }
            default: {
                int stability = CollageResultActivity.STABILITY;
                // The empty string is passed to CollageResultPage.List just as it stands.
                CollageResultActivity.Companion.start(fragment.requireActivity(), new CollageResultPage.List(""));
                return;
            }
        }
    }
}
