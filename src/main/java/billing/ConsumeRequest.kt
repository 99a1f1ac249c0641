package billing

/**
 * The consume request that the billing adapter's consume answer reads back: the acknowledger that
 * registered the adapter (`CallbackAdapter(this)`), with its log tag and the debug screen's callback.
 */
typealias ConsumeRequest = app.billing.PurchaseAcknowledger
