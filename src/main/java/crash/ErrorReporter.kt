package crash

/** The name some screens use for [CrashReporter]; the two are one reporter. */
typealias ErrorReporter = CrashReporter
