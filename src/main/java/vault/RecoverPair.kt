package vault

/** The one [app.model2.RecoverPair], under the name these callers import. */
typealias RecoverPair = app.model2.RecoverPair
