/*
 * Dialog offering two view types, 1 and 2, which shows itself from the constructor unless the
 * activity is finishing or destroyed. The view binding is created lazily. onCreate checks the
 * radio button for the current type and marks the matching text label as selected and the other as
 * not. It then gives the title, the image and both option layouts their own click listeners built
 * with this dialog.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;

import app.actions.ActionClickListener;
import app.actions.ScreenClickListener;
import app.dispatch.PanelLayoutFactory;
import app.editor.callbacks.ClickDispatcher;
import app.editor.callbacks.DispatchingClickListener;
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeViewTypeBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;

public final class ChangeViewTypeDialog extends BaseDialog2 {
    public final kotlin.Lazy binding;

    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onViewTypeChanged;

    public final Activity activity;
    public int viewType;

    public ChangeViewTypeDialog(final Activity activity, final int viewType, final kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onViewTypeChanged) {
        super(activity);
        this.activity = activity;
        this.onViewTypeChanged = (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) onViewTypeChanged;
        // Lazy binding, first read in onCreate, which show runs after every field has been
        // assigned.
        this.binding = kotlin.LazyKt.lazy(new PanelLayoutFactory(this, 22));
        this.viewType = viewType;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            this.show();
        }
    }

    public final DialogChangeViewTypeBinding getViewTypeBinding() {
        return (DialogChangeViewTypeBinding) this.binding.getValue();
    }

    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding() {
        return this.getViewTypeBinding();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.getViewTypeBinding().titleView.setOnClickListener(new DispatchingClickListener(this, 9));

        this.getViewTypeBinding().imageView.setOnClickListener(new ScreenClickListener(this, 6));
        final RadioGroup radioGroup = getViewTypeBinding().radioGroup;
        final int viewType = this.viewType;
        // Type 1 and any unknown type share the first id; for example, viewType 0 leaves this id
        // and checks the first button.
        int checkedId = 2131364540;

        if (viewType == 1) {
            checkedId = 2131364540;
        } else if (viewType == 2) {
            checkedId = 2131364541;
        }
        radioGroup.check(checkedId);
        // The same rule applies to the labels: default shares case 1, so the first text is
        // selected for every value except 2.
        switch (this.viewType) {
            case 1:
            default:
                this.getViewTypeBinding().firstText.setSelected(true);
                this.getViewTypeBinding().secondText.setSelected(false);
                break;
            case 2:
                this.getViewTypeBinding().secondText.setSelected(true);
                this.getViewTypeBinding().firstText.setSelected(false);
                break;
        }
        this.getViewTypeBinding().firstLayout.setOnClickListener(new ClickDispatcher(this, 11));
        this.getViewTypeBinding().secondLayout.setOnClickListener(new ActionClickListener(this, 6));
    }
}
