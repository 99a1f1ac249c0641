package app.restart

/** Restarts a screen so that a changed setting shows; the one [restart.RestartHelper]. */
typealias RestartHelper = restart.RestartHelper
