/*
 * Exposes an integer priority so implementers can be ranked or ordered.
 */
package callbacks;

public interface Prioritized {
    int getPriority();
}
