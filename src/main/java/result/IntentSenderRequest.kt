package result

/** The intent sender and its fill-in intent and flags to start for a result, under the name these callers import. */
typealias IntentSenderRequest = androidx.activity.result.IntentSenderRequest
