/*
 * Holds one path string; instances compare equal by that value.
 */
package phone.cleaner.cache.junk.utils

data class AppPath(var path: String)
