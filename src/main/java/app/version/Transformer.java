package app.version;

import java.util.List;

/**
 * An object that can produce an object of type T from a list of versions.
 * @param <T> the type of object produced
 */
public interface Transformer<T> {

    /**
     * Produces an object from the given versions.
     *  @param data the versions to apply
     */
    T transform(List<Version> data);
}
