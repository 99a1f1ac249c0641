/*
 * Dialog for picking a grid column count from 2 to 6, which shows itself from the constructor
 * unless the activity is finishing or destroyed. The view binding is created lazily on first
 * access. onCreate fills the five radio labels from one format string and checks the button that
 * matches the current count. It then installs a checked-change listener built with this dialog, so
 * the result can reach onColumnsChanged. The title and image views each get their own click
 * listener.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import app.actions.ScreenClickListener;
import app.dispatch.CaseInvoker;
import app.editor.callbacks.DispatchingClickListener;
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeColumnsBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import np.NPFog;

public final class ChangeColumnsDialog extends BaseDialog2 {
    public final kotlin.Lazy binding;

    public final Activity activity;

    /**
     * Receives the newly picked column count; the cast at construction only narrows the wildcard
     * type of the argument.
     */
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onColumnsChanged;
    public int columns;

    public ChangeColumnsDialog(final Activity activity, final int columns, final kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onColumnsChanged) {
        super(activity);
        this.activity = activity;
        this.onColumnsChanged = (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) onColumnsChanged;
        // Lazy, so the binding is inflated the first time getColumnsBinding runs, normally inside
        // onCreate when show first builds the dialog.
        this.binding = kotlin.LazyKt.lazy(new CaseInvoker(this, 19));
        this.columns = columns;
        // Fields are all assigned before this point, because show builds the dialog at once and
        // onCreate reads them.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            this.show();
        }
    }

    public final DialogChangeColumnsBinding getColumnsBinding() {
        return (DialogChangeColumnsBinding) this.binding.getValue();
    }

    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding() {
        return this.getColumnsBinding();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.getColumnsBinding().titleView.setOnClickListener(new DispatchingClickListener(this, 8));
        this.getColumnsBinding().imageView.setOnClickListener(new ScreenClickListener(this, 5));
        final TextView radioButton1 = this.getColumnsBinding().radioButton1;
        final Object[] args = {
                "2"
        };
        final Activity activity = this.activity;
        // One format resource serves all five labels, and each call fills its placeholder with a
        // different count from 2 to 6.
        final int d = NPFog.d(2126241402);
        radioButton1.setText(activity.getString(d, args));
        this.getColumnsBinding().radioButton2.setText(activity.getResources().getString(d, new Object[]{"3"}));
        this.getColumnsBinding().radioButton3.setText(activity.getResources().getString(d, new Object[]{"4"}));
        this.getColumnsBinding().radioButton4.setText(activity.getResources().getString(d, new Object[]{"5"}));
        this.getColumnsBinding().radioButton5.setText(activity.getResources().getString(d, new Object[]{"6"}));
        final RadioGroup radioGroup = this.getColumnsBinding().radioGroup;
        final int columns = this.columns;
        // This starting id is kept for a count of 3 and for any count outside 2 to 6; for example,
        // columns 7 reaches default, fails the 6 test and keeps it.
        int checkedId = 2131362290;
        // Counts 2, 4 and 5 have their own cases, and 6 is matched inside default, so each of the
        // five buttons maps to one count.
        switch (columns) {
            default:
                if (columns == 6) {
                    checkedId = 2131362293;
                    break;
                }
                break;
            case 5:
                checkedId = 2131362292;
                break;
            case 4:
                checkedId = 2131362291;
                break;
            case 3:
                break;
            case 2:
                checkedId = 2131362289;
                break;
        }
        // The initial check is made before the listener is set, so opening the dialog does not
        // report a change.
        radioGroup.check(checkedId);
        this.getColumnsBinding().radioGroup.setOnCheckedChangeListener(new SortOrderCheckedListener(this));
    }
}
