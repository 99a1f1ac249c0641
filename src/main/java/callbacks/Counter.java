/*
 * Single-method interface for anything that reports an integer count.
 */
package callbacks;

public interface Counter {
    int getCount();
}
