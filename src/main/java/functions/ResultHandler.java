package functions;

/**
 * A callback that takes one value (the result) and returns nothing.
 */
public interface ResultHandler {
    void invoke(Object values);
}
