/*
 * Wraps a Context so scan steps can pass it along as one value.
 */
package phone.cleaner.cache.junk.residual

import android.content.Context

class ResidualScanContext(val context: Context) {
}
