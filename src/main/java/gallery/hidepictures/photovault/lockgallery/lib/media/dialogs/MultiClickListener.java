/*
 * Handles clicks for three unrelated screens picked by mode, casting the three Object fields per
 * mode. Mode 0 validates a story rename and hands both texts to the rename dialog; mode 1 stores a
 * debug expiry number in preferences; any other mode attaches or shows a CollageReplaceView and
 * animates it. Field roles: mode 0 takes owner as RenameStoryDialog, view as AlertDialog and
 * binding as DialogRenameStoryBinding; mode 1 takes a PrefsHolder, a FragmentAdDebugBinding and a
 * DebugAdSettingsFragment; others take a CollageReplaceView, a FragmentUiDebugBinding and a
 * DebugUIFragment.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;


import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentUiDebugBinding;
import gallery.hidepictures.photovault.lockgallery.debug.DebugAdSettingsFragment;
import gallery.hidepictures.photovault.lockgallery.debug.DebugUIFragment;
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRenameStoryBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

import app.callbacks.SwitchingCallback;

import util.TrimmedText;
import app.intent.PathUtils;
import app.util5.ViewUtils;

import app.settings.MmkvPreferences;
import app.settings.PrefsHolder;

public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public final Object view;
    public final Object binding;

    public MultiClickListener(Object owner, int mode, Object view, Object binding) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                RenameStoryDialog renameDialog = (RenameStoryDialog) owner;

                // The rename_ok report is sent only when the page is the shared
                // PropertyTarget.Unknown, and before any validation.
                if (renameDialog.getPage() instanceof PropertyTarget.Unknown) {
                    SwitchingCallback.reportError("story_setting", "action", "rename_ok");
                }
                DialogRenameStoryBinding binding = (DialogRenameStoryBinding) this.binding;
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.view;
                MyEditText myEditText = binding.subtitleInput;
                String trimmedText = TrimmedText.trimmedText(myEditText);
                String trimmedText2 = TrimmedText.trimmedText(binding.titleInput);
                MyTextView myTextView = binding.label;

                // Only the subtitle text must be non-empty; returning here keeps the dialog open
                // with the message shown, e.g. an input of spaces trims to empty.
                if (trimmedText.length() == 0) {
                    myTextView.setText(2131886541);
                    myTextView.setVisibility(0);
                    return;
                }

                // Both texts must pass isValidFilename; either one failing shows the other message
                // and keeps the dialog open.
                if (!PathUtils.isValidFilename(trimmedText) || !PathUtils.isValidFilename(trimmedText2)) {
                    myTextView.setText(2131886843);
                    myTextView.setVisibility(0);
                    return;
                }

                // Order matters: the subtitle text goes first and the title second, and the dialog
                // is dismissed only after this call returns.
                renameDialog.getStory().invoke(trimmedText, trimmedText2);
                Window window = alertDialog.getWindow();
                if (window != null) {
                    // hide the keyboard before the dialog closes
                    new androidx.core.view.WindowInsetsControllerCompat(window, myEditText).hide(8);
                }
                alertDialog.dismiss();
                return;
            }
            case 1: {
                PrefsHolder prefs = (PrefsHolder) owner;
                FragmentAdDebugBinding binding = (FragmentAdDebugBinding) this.view;
                DebugAdSettingsFragment fragment = (DebugAdSettingsFragment) this.binding;
                try {
                    // Text such as 3600 is stored as 3600L under debugExpiredTime; empty or
                    // non-numeric text throws, nothing is stored and the second toast is shown.
                    long time = Long.parseLong(binding.etExpiredTime.getText().toString());
                    ((MmkvPreferences.Editor) prefs.prefs.edit()).putLong("debugExpiredTime", time);
                    fragment.showToast("设置成功");
                } catch (Exception e) {
                    fragment.showToast("请输入正确的数字");
                }
                return;
            }
            default: {
                CollageReplaceView collageReplaceView = (CollageReplaceView) this.owner;
                // A view with no parent is placed into a cleared bottomFrame; one already attached
                // is only made visible where it is. The animation restarts on every click.
                if (collageReplaceView.getParent() == null) {
                    FragmentUiDebugBinding fragmentUiDebugBinding = (FragmentUiDebugBinding) this.view;
                    fragmentUiDebugBinding.bottomFrame.removeAllViews();
                    ViewUtils.show(collageReplaceView);
                    fragmentUiDebugBinding.bottomFrame.addView(collageReplaceView);
                } else {
                    ViewUtils.show(collageReplaceView);
                }
                collageReplaceView.startAnimation(AnimationUtils.loadAnimation(((DebugUIFragment) this.binding).requireContext(), 2130772005));
                return;
            }
        }
    }
}
