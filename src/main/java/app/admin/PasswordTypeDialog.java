/*
 * Dialog for choosing a password type, built on BaseDialog. Its view binding is created lazily,
 * and getViewBinding and onCreate share it, so both see the same views. onCreate pre-checks the
 * radio button that matches initialType and labels the two PIN options from one format string. It
 * then wires a PasswordTypeCheckListener that keeps selectedType current, plus listeners for the
 * positive and negative buttons. selectedType starts equal to initialType, so confirming without
 * touching the group keeps the starting type.
 */
package app.admin;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import androidx.viewbinding.ViewBinding;
import app.dispatch6.ActionClickListener;
import app.dispatch7.ValueSupplier;
import app.evronex.DispatchClickListener;
import app.functions.FilterPredicate;

import kotlin.Lazy;
import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.databinding.DialogSwitchPasswordTypeBinding;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PasswordTypeDialog extends BaseDialog {
    @NotNull
    public final FragmentActivity activity;
    @NotNull
    public final Lazy binding$delegate;
    public final boolean firstSetup;
    /**
     * The handled values are -1, 0, 1 and 2, and -1 is treated the same as 0.
     */
    public final int initialType;
    @NotNull
    public final FilterPredicate<Integer> onTypeChanged;
    /**
     * Mutable choice that PasswordTypeCheckListener updates each time the checked button changes.
     */
    public int selectedType;

    public PasswordTypeDialog(@NotNull FragmentActivity activity, int initialType, boolean firstSetup, @NotNull FilterPredicate onTypeChanged) {
        super(activity, false, true);
        this.activity = activity;
        this.initialType = initialType;
        this.firstSetup = firstSetup;
        this.onTypeChanged = onTypeChanged;
        this.binding$delegate = LazyKt.lazy(new ValueSupplier(this, 5));
        this.selectedType = initialType;
    }

    @Override // gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
    @NotNull
    public final ViewBinding getViewBinding() {
        return (DialogSwitchPasswordTypeBinding) this.binding$delegate.getValue();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogSwitchPasswordTypeBinding dialogSwitchPasswordTypeBinding = (DialogSwitchPasswordTypeBinding) this.binding$delegate.getValue();
        int type = this.initialType;
        // Both -1 and 0 check rbPin4. A value outside -1 to 2 leaves no button checked while
        // selectedType still holds that value.
        if (type == -1 || type == 0) {
            dialogSwitchPasswordTypeBinding.rbPin4.setChecked(true);
        } else if (type == 1) {
            dialogSwitchPasswordTypeBinding.rbPin6.setChecked(true);
        } else if (type == 2) {
            dialogSwitchPasswordTypeBinding.rbAlternative.setChecked(true);
        }
        // The same format string is filled with "4" and then "6", so the two PIN labels differ
        // only in the digit count.
        dialogSwitchPasswordTypeBinding.rbPin4.setText(this.activity.getString(2131887823, "4"));
        dialogSwitchPasswordTypeBinding.rbPin6.setText(this.activity.getString(2131887823, "6"));
        dialogSwitchPasswordTypeBinding.rgType.setOnCheckedChangeListener(new PasswordTypeCheckListener(this));
        dialogSwitchPasswordTypeBinding.btnPositive.setOnClickListener(new DispatchClickListener(this, 2));
        dialogSwitchPasswordTypeBinding.btnNegative.setOnClickListener(new ActionClickListener(this, 4));
        // Logs whether this is the first password setup each time the dialog is created.
        LogUtils.log("202版本,  PIN码， 显示切换密码类型对话框 当前是否第一次设置密码=" + this.firstSetup);
    }
}
