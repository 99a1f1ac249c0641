package contract

/** A contract from input [I] to the intent to start and from the returned code and data to [O]. */
typealias ResultContract<I, O> = androidx.activity.result.contract.ActivityResultContract<I, O>
