/*
 * Function0 whose kind picks one of two view set-ups. Kind 0 moves an EditText's cursor to the end
 * of its text and returns Unit; any other kind inflates the top-select layout into a TopSelectView
 * and returns the binding.
 */
package app.intent;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function0;

import gallery.hidepictures.photovault.lockgallery.databinding.LayoutTopSelectBinding;
import gallery.hidepictures.photovault.lockgallery.zl.views.TopSelectView;

public final class ViewInitAction implements Function0 {
    public final int kind;
    public final View view;

    public ViewInitAction(int n, View view) {
        this.kind = n;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int length;
        EditText editText =null;
        TopSelectView topSelectView = null;
        Object _object = null;
        switch (this.kind) {
            case 0:
                // The view must be an EditText here, and a TopSelectView in the other branch, or
                // the cast throws ClassCastException.
                editText = (EditText)this.view;
                length = editText.getText().toString().length();
                editText.setSelection(length);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                _object = (Object)unit;
                break;
            default:
                topSelectView = (TopSelectView)this.view;
                LayoutInflater layoutInflater = LayoutInflater.from(topSelectView.getContext());
                // attachToParent is true, so the inflated layout is added as a child of the
                // TopSelectView itself.
                LayoutTopSelectBinding b = LayoutTopSelectBinding.inflate(layoutInflater, topSelectView, true);
                _object = (Object)b;
                break;
        }
        return _object;
    }
}
