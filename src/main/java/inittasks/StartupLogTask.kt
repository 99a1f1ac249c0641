package inittasks

import android.app.Application
import logging.Logger2
import perf.CharUtils

/** Logs, to the app's event log, how long the start took from attachBaseContext to the end of onCreate. */
class StartupLogTask(private val app: Application) : Runnable {
    override fun run() {
        Logger2.log(app, "App start finished, cost = ${CharUtils.elapsedSinceStart()} ms")
    }
}
