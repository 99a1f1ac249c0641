/*
 * Runs one of two click actions chosen by kind, with three untyped constructor arguments whose
 * meaning depends on that kind: kind 0 saves a debug interval typed into the ad debug screen, and
 * any other kind hides the editor badge on a bottom action bar and forwards an EDIT action to the
 * layout's click callback.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Context;
import android.view.View;

import app.dispatch7.AppDatabases;
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMediaBottomActionsBinding;
import app.settings.MmkvPreferences;
import app.settings.PinnedFolders;
import app.settings.PrefsHolder;
import app.util5.ViewUtils;

public final class MultiArgClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * For kind 0 these three hold a PrefsHolder, a FragmentAdDebugBinding and a
     * DebugAdSettingsFragment; for other kinds a ZlMediaBottomActionsBinding, a Context and a
     * NormalBottomActionsLayout; other types fail with ClassCastException on click, not at
     * construction.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public MultiArgClickListener(Object primary, int kind, Object secondary, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View view) {

        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object primary = this.primary;

        switch (this.kind) {
            case 0:
                PrefsHolder prefs = (PrefsHolder) primary;
                FragmentAdDebugBinding binding = (FragmentAdDebugBinding) secondary;
                DebugAdSettingsFragment fragment = (DebugAdSettingsFragment) tertiary;

                try {
                    // Long.parseLong accepts only digits with an optional sign, so "30" is saved
                    // as 30, while "", " 30" or "3.5" throw and show the second toast instead.
                    long intervalTime = Long.parseLong(binding.etIntervalTime.getText().toString());
                    MmkvPreferences.MmkvEditor editor = (MmkvPreferences.MmkvEditor) prefs.prefs.edit();
                    editor.putLong("debugIntervalTime", intervalTime);
                    fragment.showToast("设置成功");
                } catch (Exception e) {
                    fragment.showToast("请输入正确的数字");
                }

                return;
            default:

                ZlMediaBottomActionsBinding binding2 = (ZlMediaBottomActionsBinding) primary;
                Context context = (Context) secondary;
                NormalBottomActionsLayout layout2 = (NormalBottomActionsLayout) tertiary;

                ViewUtils.hide(binding2.editorNewBadge);
                AppDatabases.getPreferences(context);
                PinnedFolders.putBoolean("show_detail_editor_new", false);
                layout2.getOnActionClick().invoke(NormalBottomActionsLayout.BottomActionType.EDIT);
        }
    }
}
