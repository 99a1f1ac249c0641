/*
 * Wraps an Android Context so it can be passed around as one object.
 */
package phone.cleaner.cache.junk.residual

import android.content.Context

class ContextHolder(val context: Context)
