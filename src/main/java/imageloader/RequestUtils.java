/*
 * Declares a final class with no fields or methods.
 */
package imageloader;

public final class RequestUtils {
}
