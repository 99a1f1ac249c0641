/*
 * Wraps an inflated table row and its two text views so callers reach them as fields, with no
 * lookups. inflate builds the row from a layout resource, adds it to the parent when asked, then
 * hands it to bind. bind casts the root to TableRow and finds both children by id. It fails if
 * either child is absent.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

public final class PropertyItemBinding implements ViewBinding {
    public final MyTextView firstText;
    public final TableRow rootView;
    public final MyTextView secondText;

    public PropertyItemBinding(TableRow tableRow, MyTextView myTextView, MyTextView myTextView2) {
        this.rootView = tableRow;
        this.firstText = myTextView;
        this.secondText = myTextView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static PropertyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PropertyItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the row itself; the parent is still passed
        // so the row gets layout params from it.
        View inflate = layoutInflater.inflate(2131559151, viewGroup, false);
        // When z is true viewGroup must be non-null or addView fails; the one-argument overload
        // passes null with false, so it never adds.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PropertyItemBinding bind(View view) {
        TableRow tableRow = (TableRow) view;
        // i holds the id being looked up, so the exception names the first missing child: the
        // first id if both are absent, the second if only it is.
        int i = 2131363905;
        MyTextView myTextView = (MyTextView) ViewBindings.findChildViewById(view, 2131363905);
        if (myTextView != null) {
            i = 2131363906;
            MyTextView myTextView2 = (MyTextView) ViewBindings.findChildViewById(view, 2131363906);
            if (myTextView2 != null) {
                return new PropertyItemBinding(tableRow, myTextView, myTextView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
