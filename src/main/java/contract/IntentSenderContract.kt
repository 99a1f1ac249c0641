package contract
import androidx.activity.result.contract.ActivityResultContract as ResultContract

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
/**
 * A [ResultContract] that wraps an [IntentSenderRequest] into an intent with the
 * intent sender request action and wraps the returned result in an [ActivityResult].
 */
class IntentSenderContract : ResultContract<IntentSenderRequest, ActivityResult>() {

    override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
        // The request travels as an extra under the androidx key, so the receiving side must read
        // the same action and extra names.
        return Intent(ACTION_INTENT_SENDER_REQUEST)
            .putExtra(EXTRA_INTENT_SENDER_REQUEST, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object {
        /**
         * These strings must match the androidx values exactly or the request will not be
         * recognised.
         */
        private const val ACTION_INTENT_SENDER_REQUEST =
            "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"

        private const val EXTRA_INTENT_SENDER_REQUEST =
            "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"
    }
}
