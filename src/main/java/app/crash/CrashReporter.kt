package app.crash

/**
 * The app's one crash reporter, [crash.CrashReporter], under the name these callers import:
 * `CrashReporter.getInstance().recordException(e)` and the like reach the same instance.
 */
typealias CrashReporter = crash.CrashReporter
