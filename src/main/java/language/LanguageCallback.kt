package language

/** The one [options.LanguageCallback], under the name these callers import. */
typealias LanguageCallback = options.LanguageCallback
