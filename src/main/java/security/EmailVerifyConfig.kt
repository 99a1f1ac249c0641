package security

/** The one [email.EmailVerifyConfig], under the name these callers import. */
typealias EmailVerifyConfig = email.EmailVerifyConfig
