/*
 * Log tag for constraint-tracking worker messages, built with WorkManager's Logger prefix helper.
 */
package work

import androidx.work.Logger

val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
