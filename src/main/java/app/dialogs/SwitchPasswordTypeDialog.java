/*
 * Dialog that lets the user choose among three password types, pre-selecting the current one and
 * recording changes in selectedType. The constructor stores the current pinType and copies it into
 * selectedType. onCreate checks the matching radio button, labels two of the buttons, and attaches
 * RadioCheckedListener, which keeps selectedType in step with the checked button. The view binding
 * is created lazily, on the first access from getViewBinding() or onCreate().
 */
package app.dialogs;

import app.actions.ScreenClickListener;
import app.dispatch.ContextListener;
import app.editor.callbacks.DispatchingClickListener;
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSwitchPasswordTypeBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;
import logging.Logger2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function1;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import np.NPFog;

public final class SwitchPasswordTypeDialog extends BaseDialog2 {

    public final FragmentActivity context;
    /**
     * Current type: -1 and 0 select the second button, 1 the third button and 2 the first button.
     */
    public final int pinType;
    public final boolean isFirstSetup;
    public final Function1<Integer, Unit> resultCallback;

    public final Lazy binding = LazyKt.lazy(new ContextListener(this, 19));
    /**
     * Starts equal to pinType and is rewritten by RadioCheckedListener on each change of the
     * checked button, so it stays -1 if pinType is -1 and the user changes nothing.
     */
    public int selectedType;

    public SwitchPasswordTypeDialog(FragmentActivity context, int i, boolean z, Function1 function1) {
        super(context, false, true);
        this.context = context;
        this.pinType = i;
        this.isFirstSetup = z;
        this.resultCallback = function1;
        this.selectedType = i;
    }

    @Override
    public final ViewBinding getViewBinding() {
        return (DialogSwitchPasswordTypeBinding) this.binding.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DialogSwitchPasswordTypeBinding dialogSwitchPasswordTypeBinding = (DialogSwitchPasswordTypeBinding) this.binding.getValue();
        int i = this.pinType;
        // Values -1 and 0 share the second button; any value other than -1, 0, 1 or 2 leaves every
        // button unchecked.
        if (i != -1 && i != 0) {
            if (i == 1) {
                dialogSwitchPasswordTypeBinding.thirdRadioButton.setChecked(true);
            } else if (i == 2) {
                dialogSwitchPasswordTypeBinding.firstRadioButton.setChecked(true);
            }
        } else {
            dialogSwitchPasswordTypeBinding.secondRadioButton.setChecked(true);
        }
        // The same format resource is filled with "4" and "6" to label the second and third
        // buttons.
        dialogSwitchPasswordTypeBinding.secondRadioButton.setText(this.context.getString(NPFog.d(2126241398), new Object[]{"4"}));
        dialogSwitchPasswordTypeBinding.thirdRadioButton.setText(this.context.getString(NPFog.d(2126241398), new Object[]{"6"}));
        // The listener is attached after the initial setChecked() call, so pre-selection does not
        // fire it and selectedType keeps its constructor value until the user picks a button.
        dialogSwitchPasswordTypeBinding.radioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this));
        dialogSwitchPasswordTypeBinding.frameLayout.setOnClickListener(new DispatchingClickListener(this,24));
        dialogSwitchPasswordTypeBinding.button.setOnClickListener(new ScreenClickListener(this,15));
        // Logs whether this is the first password setup.
        Logger2.log("202版本,  PIN码， 显示切换密码类型对话框 当前是否第一次设置密码=" + this.isFirstSetup);
    }

}
