package signature

/** The one [SignatureVerifier], under the name these callers import. */
typealias SignatureCheck = SignatureVerifier
