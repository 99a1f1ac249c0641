package app.dispatch7;

import java.util.Comparator;

// Comparator that delegates to a two-argument function returning a number.
public final class FunctionComparator implements Comparator {
    public final DirectoryComparator function;

    public FunctionComparator(DirectoryComparator function) {
        this.function = function;
    }

    @Override
    public final int compare(Object first, Object second) {
        // The function must return a Number; its int value is the comparison result.
        return ((Number) function.invoke(first, second)).intValue();
    }
}
