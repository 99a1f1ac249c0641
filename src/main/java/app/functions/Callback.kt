package app.functions

/** A step with no argument written as a class; `invoke()` returns its result, or Unit. */
interface Callback : () -> Any?
