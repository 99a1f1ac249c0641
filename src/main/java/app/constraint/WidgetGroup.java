package app.constraint;

import grouping.GroupingHelper;
import grouping.BindingProvider;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget {

    /**
     * Only the first widgetCount entries are valid.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];

    public int widgetCount = 0;

    public final void collectIntoGroup(int orientation, BindingProvider provider, ArrayList list) {
        // Every widget is added to members, with no duplicates, before any of them is passed to
        // collect.
        for (int i = 0; i < this.widgetCount; i++) {
            ConstraintWidget constraintWidget = this.widgets[i];
            ArrayList<ConstraintWidget> members = provider.members;
            if (!members.contains(constraintWidget)) {
                members.add(constraintWidget);
            }
        }
        for (int i = 0; i < this.widgetCount; i++) {
            GroupingHelper.collect(this.widgets[i], orientation, list, provider);
        }
    }

    public void resetLayout() {
    }
}
