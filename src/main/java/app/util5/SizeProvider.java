/*
 * Interface for anything that reports a count as an int through getCount.
 */
package app.util5;

public interface SizeProvider {
    int getCount();
}
