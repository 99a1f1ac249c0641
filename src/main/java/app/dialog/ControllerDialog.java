/*
 * Dialog fragment whose look and behaviour come from a GController, which supplies the layout,
 * size, gravity, animation, dim amount, key listener and click listener on demand. When the view
 * is bound, it wires click listeners for the controller's ids and then runs the controller's bind
 * callback. The controller and the reshow flag go into the saved state and are read back on
 * recreation, where reshow false dismisses the dialog. On a configuration change it resizes the
 * window width, and on dismissal it forwards to the controller's dismiss listener.
 */
package app.dialog;

import app.actions.ChoiceCallback;
import app.util3.DensityUtil;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialogFragment;
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.base.GController;

public class ControllerDialog extends BaseDialogFragment implements DialogHost {

    public GController controller = new GController();
    public boolean reshow = true;

    @Override
    public final void onBindView(View dialogView) {
        ViewHolder holder = new ViewHolder(dialogView, this);
        // Ids whose view is not found are skipped. Found views are made clickable before the
        // listener is attached.
        if (controller.getIds() != null && controller.getIds().length > 0)
            for (int id : controller.getIds()) {
                View v = holder.getView(id);
                if (v != null) {
                    if (!v.isClickable())
                        v.setClickable(true);
                    v.setOnClickListener(new DialogButtonClickListener(holder, v));
                }
            }
        // This runs after the click wiring, so the bind callback sees the views with their
        // listeners already set.
        if (controller.getOnBindViewListener() != null) {
            controller.getOnBindViewListener().onBind(holder);
        }
    }

    @Override
    public final int getAnimationRes() {
        return controller.getDialogAnimationRes();
    }

    @Override
    public final int getHeight() {
        return controller.getHeight();
    }

    @Override
    public final View getDialogView() {
        return controller.getDialogView();
    }

    @Override
    public final int getWidth() {
        return controller.getWidth();
    }

    @Override
    public final float getDimAmount() {
        return controller.getDimAmount();
    }

    @Override
    public final int getGravity() {
        return controller.getGravity();
    }

    @Override
    public final int getLayoutRes() {
        return controller.getLayoutRes();
    }

    @Override
    public final int getMargin() {
        return controller.getMargin();
    }

    @Override
    public final DialogInterface.OnKeyListener getOnKeyListener() {
        return controller.getOnKeyListener();
    }

    @Override
    public final boolean isCancelableOutside() {
        return controller.isCancelableOutside();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            controller = (GController) savedInstanceState.getSerializable("GController");
            reshow = savedInstanceState.getBoolean("reshow");
            // With reshow false, a recreated dialog is closed right away, and any exception from
            // dismiss is ignored.
            if (!reshow)
                try {
                    if (getShowsDialog())
                        dismiss();

                } catch (Exception ignored) {

                }
        }
    }

    @Override
    public final ViewClickListener getViewClickListener() {
        return controller.getOnViewClickListener();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // This needs a configuration listener and a live dialog. The listener must also be a
        // ChoiceCallback, or the cast below throws ClassCastException.
        if (this.controller != null && this.controller.getOnConfigurationListener() != null && getDialog() != null) {
            ConfigurationListener widthListener = this.controller.getOnConfigurationListener();
            BaseDialogFragment dialog = this;
            Dialog dialog2 = dialog.getDialog();

            FragmentActivity context = (FragmentActivity) ((ChoiceCallback) widthListener).activity;

            WindowManager.LayoutParams wlp = null;
            Window window = dialog2.getWindow();
            if (window != null) {
                wlp = window.getAttributes();
            }
            if (wlp != null) {
                // The new width is the screen width from DensityUtil minus DensityUtil.dp2px of
                // 40. If the window is null, the attributes stay unchanged.
                wlp.width = DensityUtil.screenWidth(context) - DensityUtil.dp2px(context, 40.0F);
            }

            Window window1 = dialog2.getWindow();
            if (window1 != null) {
                window1.setAttributes(wlp);
            }
        }

    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The base dismissal runs first, and the controller's listener is optional.
        DialogInterface.OnDismissListener onDismissListener = this.controller.getOnDismissListener();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreate.
        outState.putParcelable("GController", this.controller);
        outState.putBoolean("reshow", this.reshow);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final Dialog currentDialog() {
        return getDialog();
    }

}
