package contract
import androidx.activity.result.contract.ActivityResultContract as ResultContract

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
/**
 * A [ResultContract] that passes the given [Intent] through unchanged and
 * wraps the returned result code and data in an [ActivityResult].
 */
class IntentContract : ResultContract<Intent, ActivityResult>() {

    /**
     * The caller builds the full intent, so the context is not used.
     */
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    /**
     * Any result code is accepted, including cancellation; the intent may be null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
