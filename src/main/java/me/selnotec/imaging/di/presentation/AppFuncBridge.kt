/*
 * Resolves the app function provider once, on first read, through the entry point bound to the
 * application context.
 */
package me.selnotec.imaging.di.presentation

import de.ComponentAccess
import iq.AppFunctionEntryPoint
import v8.AppContext

object AppFuncBridge {

    val appFunctionProvider by lazy(LazyThreadSafetyMode.NONE) {
        ComponentAccess.entryPoint(AppContext.context, AppFunctionEntryPoint::class.java).appFunctionProvider()
    }
}
