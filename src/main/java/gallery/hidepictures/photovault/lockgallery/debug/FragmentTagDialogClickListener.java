/*
 * Builds dialogs for three FeatureDebugFragment actions. Code 0 stacks two EditText fields in a
 * dialog that cannot be cancelled, and its confirm button hands both fields and a
 * DebugInputPairHandler to ConfirmInputListener. Code 1 shows a wait dialog, then starts
 * JunkFileGenerateHelper.generateFiles in KB units with a SwitchLambda holding that dialog as the
 * callback. Other codes show a VerificationMethodDialog wired to a DebugActionHandler.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.dialogs.VerificationMethodDialog;
import app.dispatch.SwitchLambda;
import phone.cleaner.cache.junk.utils.CreateTestFileUtils;
import phone.cleaner.cache.junk.utils.JunkFileGenerateHelper;

/**
 * Buttons on FeatureDebugFragment: action 0 asks for two tags, action 1 generates test junk files,
 * any other code opens the verify method dialog.
 */
public final class FragmentTagDialogClickListener implements View.OnClickListener {
    public final int action;
    public final FeatureDebugFragment fragment;

    public FragmentTagDialogClickListener(FeatureDebugFragment debugFeatureFragment, int i) {
        this.action = i;
        this.fragment = debugFeatureFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FeatureDebugFragment debugFeatureFragment = this.fragment;
                Context context = debugFeatureFragment.requireContext();
                // Created before the dialog so that it can be given to ConfirmInputListener
                // together with both fields.
                DebugInputPairHandler debugInputPairHandler = new DebugInputPairHandler(debugFeatureFragment);
                LinearLayout linearLayout = new LinearLayout(context);
                // 1 is LinearLayout.VERTICAL, which stacks the fields. setPadding takes pixels in
                // the order left, top, right, bottom: 50, 20, 50, 10.
                linearLayout.setOrientation(1);
                linearLayout.setPadding(50, 20, 50, 10);
                EditText editText = new EditText(context);
                editText.setHint("请输入第一个标签（首字母大写）");
                linearLayout.addView(editText);
                EditText editText2 = new EditText(context);
                editText2.setHint("请输入第二个标签（首字母大写）");
                linearLayout.addView(editText2);
                // setCancelable(false) blocks Back, and setCanceledOnTouchOutside(false) below
                // blocks outside taps, so the dialog closes only through one of its two buttons.
                AlertDialog create = new AlertDialog.Builder(context).setTitle("输入对话框").setView(linearLayout).setCancelable(false).setPositiveButton("确定", new ConfirmInputListener(editText, editText2, debugInputPairHandler)).setNegativeButton("取消", new DismissClickListener()).create();
                create.setCanceledOnTouchOutside(false);
                create.show();
                return;
            case 1:
                FeatureDebugFragment debugFeatureFragment2 = this.fragment;
                // The user cannot dismiss the wait dialog. Its only handle is the SwitchLambda
                // built with it and 17, which goes to the generation callback.
                AlertDialog create2 = new AlertDialog.Builder(debugFeatureFragment2.getContext()).setTitle("请稍候").setMessage("正在生成，请等待…").setCancelable(false).create();
                create2.setCanceledOnTouchOutside(false);
                create2.show();
                // The dialog is shown before generation starts, so it is already visible when the
                // run begins.
                JunkFileGenerateHelper.generateFiles(CreateTestFileUtils.FileUnit.KB, DebugCallbacks.unit1(new SwitchLambda(create2, 17)));
                return;
            default:
                FeatureDebugFragment debugFeatureFragment3 = this.fragment;
                VerificationMethodDialog verifyMethodDialog = new VerificationMethodDialog(debugFeatureFragment3.requireContext(), new DebugActionHandler(1, debugFeatureFragment3));
                // The dismiss listener is attached before show, so it is in place for any
                // dismissal.
                verifyMethodDialog.setOnDismissListener(new EmptyDismissListener());
                verifyMethodDialog.show();
                return;
        }
    }
}
