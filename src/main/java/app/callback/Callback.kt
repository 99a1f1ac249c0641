package app.callback

/**
 * A step with no argument, written as a class: `invoke()` does the work and returns its result,
 * or Unit. Being a `() -> Any?`, it can be passed wherever a function of no argument is taken.
 */
interface Callback : () -> Any?
