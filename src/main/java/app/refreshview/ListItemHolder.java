/*
 * Wraps a view as a ViewComponent and marks it as a ListComponent. It adds nothing beyond the
 * superclass constructor.
 */
package app.refreshview;

import android.annotation.SuppressLint;
import android.view.View;

import app.refreshapi.ListComponent;
import app.refreshbase.ViewComponent;

@SuppressLint({"ViewConstructor"})
public final class ListItemHolder extends ViewComponent implements ListComponent {
    public ListItemHolder(View view) {
        super(view);
    }
}
