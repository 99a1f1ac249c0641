/*
 * Adapts a StepComparator into a raw java.util.Comparator so it can be passed to standard sorting
 * calls.
 */
package com.lanbetec.photoeditor.step;

import app.dispatch.StepComparator;

import java.util.Comparator;

public final class ComparisonComparator implements Comparator {
    public final StepComparator comparison;

    public ComparisonComparator(StepComparator comparison) {
        this.comparison = comparison;
    }
    @Override
    public final int compare(Object o1,Object o2){
        // The result must be a Number, or the cast throws.
        return ((Number)comparison.invoke(o1,o2)).intValue();
    }
}
