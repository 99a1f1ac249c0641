package functions;

/**
 * A callback that takes one value and returns nothing (a listener event: the argument is the listener).
 */
public interface UnaryFunction {
    void invoke(Object obj);
}
