/*
 * Declares a final class with no fields or methods of its own.
 */
package phone.cleaner.cache.junk.ad;

public final class AdJunkHolder {
}
