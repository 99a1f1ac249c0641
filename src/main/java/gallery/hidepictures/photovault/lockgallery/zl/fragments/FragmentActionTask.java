/*
 * Runs one of two actions on a fragment, chosen by the mode passed with it. The fragment is cast
 * to the class that the mode expects, so a mismatched pair throws ClassCastException at run time.
 * Mode 0 may show a dialog that puts the stored recovery email into a formatted message and logs
 * an analytics event. It then dismisses the view model's SendCodeView. Any other mode scrolls the
 * new-email screen back to its saved scrollY and logs that value.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import base.BaseFragment;
import app.dispatch5.CallbackHolder;
import app.util3.AppHelpers;
import app.compat.SqlBuilder;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentNewSetEmailBinding;
import appcontext.AppContextHolder;
import app.helpers.DebugLog;
import app.dispatch7.AppDatabases;
import app.ui3.SendCodeView;
import ui.TipDialog;
import app.util5.TextViewUtils;

public final class FragmentActionTask implements Runnable {
    public final int mode;
    public final BaseFragment target;

    public FragmentActionTask(BaseFragment baseFragment, int mode) {
        this.mode = mode;
        this.target = baseFragment;
    }

    @Override
    public final void run() {
        BaseFragment baseFragment = this.target;
        switch (mode) {
            case 0:
                // Shows the recovery email tip dialog
                BaseLockFragment baseLockFragment = (BaseLockFragment) baseFragment;
                // The condition only guards the dialog and the analytics event; the SendCodeView
                // dismiss after this block runs in both cases.
                if (baseLockFragment.shouldShowEmailTip()) {
                    FragmentActivity activity = baseLockFragment.getActivity();
                    // The email comes from the stored preferences, not from the fragment, and is
                    // placed in the message inside a coloured font tag.
                    String emailAddress = AppDatabases.getPreferences(baseLockFragment.requireContext()).getEmailAddress();
                    TipDialog dialog = new TipDialog(activity, 2131558853);
                    ((TextView) dialog.findViewById(2131364693)).setText(2131887347);
                    ((TextView) dialog.findViewById(2131364731)).setText(2131887157);
                    // The dialog is its own click listener for this view.
                    dialog.findViewById(2131364731).setOnClickListener(dialog);
                    String string = activity.getString(2131887346);
                    // Html.fromHtml treats newlines as plain whitespace, so blank-line breaks
                    // become br tags; TextUtils.isEmpty skips the replace for a null or empty
                    // string.
                    String replace = !TextUtils.isEmpty(string) ? string.replace("\n\n", "<br>") : string;
                    ((TextView) dialog.findViewById(2131364692))
                            .setText(Html.fromHtml(String.format(replace, SqlBuilder.concat3("<font color=#16cd75>", emailAddress, "</font>"))));
                    // The value 8 is View.GONE, so this view takes no space, although it still
                    // gets the underline style next.
                    dialog.findViewById(2131364732).setVisibility(8);
                    TextViewUtils.INSTANCE.setUnderline((TextView) dialog.findViewById(2131364732));
                    dialog.clickAction = new CallbackHolder(dialog, 9);
                    dialog.show();
                    AppContextHolder.get();
                    // The event is logged only when the dialog was shown.
                    AppHelpers.logAnalyticsParam(AppContextHolder.get(), "reco_pin", "action", "reco_email_show");
                }
                ((SendCodeView) baseLockFragment.lazyViewModel.getValue()).dismiss(baseLockFragment.requireActivity());
                return;
            default:
                // Restores the scroll position once the keyboard is hidden
                NewEmailFragment newEmailFragment = (NewEmailFragment) baseFragment;
                FragmentNewSetEmailBinding fragmentNewSetEmailBinding = newEmailFragment.binding;
                NestedScrollView nestedScrollView;
                // The scroll is skipped when the binding or its scroll view is null; the log below
                // still runs in that case.
                if (fragmentNewSetEmailBinding != null && (nestedScrollView = fragmentNewSetEmailBinding.contentScroll) != null) {
                    nestedScrollView.scrollTo(0, newEmailFragment.scrollY);
                }
                DebugLog.logWarning("202版本, setOnApplyWindowInsetsListener: 键盘隐藏，恢复滚动位置到 " + newEmailFragment.scrollY);
                return;
        }
    }
}
