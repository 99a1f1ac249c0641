package security

/** The one [signature.SignatureVerifier], under the name these callers import. */
typealias SignatureVerifier = signature.SignatureVerifier
