/*
 * Routes clicks from DebugUIFragment buttons by mode. Mode 0 opens DebugContainerActivity. Mode 1
 * opens ApplyFileManagerActivity with a "sources" extra of 1. Mode 2 starts the permission guide
 * with "test" and false. Mode 3 does nothing. Any other value opens the collage result screen for
 * a "List" page. Every branch that launches something takes its context from requireActivity(),
 * which throws when the fragment is detached.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity;
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultPage;
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity;
import gallery.hidepictures.photovault.lockgallery.help.activities.GuideOpenPermissionActivity;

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
                // This launch calls the activity's startActivity, while mode 1 calls the
                // fragment's.
                context.startActivity(new Intent(context, DebugContainerActivity.class));
                return;
            }
            case 1: {
                FragmentActivity activity = fragment.requireActivity();
                Intent intent = new Intent(activity, ApplyFileManagerActivity.class);
                intent.putExtra("sources", 1);
                fragment.startActivity(intent);
                return;
            }
            case 2: {
                GuideOpenPermissionActivity.Companion.start(fragment.requireActivity(), "test", false);
                return;
            }
            case 3: {
                // left out: DebugOptionDialog with DialogActionCallbacks(16) and DebugEventCallbacks(10) (README)
                return;
            }
            default: {
                // Mode 4 and every higher value reach this default, so a new mode needs its own
                // case above it.
                CollageResultActivity.Launcher.INSTANCE.start(fragment.requireActivity(), new CollageResultPage.List(""));
                return;
            }
        }
    }
}
