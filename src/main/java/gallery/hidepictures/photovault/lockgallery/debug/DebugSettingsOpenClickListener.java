/*
 * A DebugToolsFragment click listener whose behavior depends on which constructor created it. The
 * one-argument constructor sets action 0, which opens DebugBackupViewerDialog in DM mode. The
 * two-argument constructor sets action 1, which opens the system Settings screen and reports any
 * failure in a toast.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentDebugToolsBinding;


public final class DebugSettingsOpenClickListener implements View.OnClickListener {
    public final int action;
    public final DebugToolsFragment fragment;

    public DebugSettingsOpenClickListener(FragmentDebugToolsBinding fragmentDebugToolsBinding, DebugToolsFragment debugToolsFragment) {
        // Always action 1, whatever binding is passed; only the fragment is kept.
        this.action = 1;
        this.fragment = debugToolsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DebugToolsFragment debugToolsFragment = this.fragment;
                DebugBackupViewerDialog.show(debugToolsFragment.requireActivity(), debugToolsFragment.getChildFragmentManager(), DebugBackupViewerDialog.Mode.DM);
                return;
            default:
                DebugToolsFragment debugToolsFragment2 = this.fragment;
                Throwable error = null;
                // Any Throwable from building or starting the intent is caught. A device with no
                // activity for this action then shows a toast instead of crashing.
                try {
                    Intent intent = new Intent("android.settings.SETTINGS");
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so Settings opens in its own
                    // task.
                    intent.addFlags(268435456);
                    debugToolsFragment2.startActivity(intent);
                } catch (Throwable th) {
                    error = th;
                }
                if (error != null) {
                    // Duration 0 is Toast.LENGTH_SHORT. If the exception has no message, string
                    // concatenation appends "null".
                    Toast.makeText(debugToolsFragment2.requireContext(), "无法打开系统设置：" + error.getMessage(), 0).show();
                }
                return;
        }
    }

    public DebugSettingsOpenClickListener(DebugToolsFragment debugToolsFragment) {
        // Always action 0.
        this.action = 0;
        this.fragment = debugToolsFragment;
    }
}
