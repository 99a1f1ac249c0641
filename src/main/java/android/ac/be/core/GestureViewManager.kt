package android.ac.be.core

import android.ac.be.core.GestureContains.GestureMode
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callback.PinIndicatorListener
import callback.PinResultCallback
import pin.PinStateHandler

/**
 * Runs one PIN or pattern lock screen: it holds the screen's views by slot (1 title, 2 status or
 * "forgot" text, 4 pattern grid, 8 PIN pad, 16 digit indicator), the mode ([GestureMode.LOCK]
 * records a new code entered twice, [GestureMode.UNLOCK] checks an entry against the stored code),
 * the step handler, and the owner's result callback. The input views report entries through
 * [onInput], [showStep], [verifyStep], [notifyResult], [onError] and [onDelete]; the manager
 * compares, counts errors and tells the owner.
 *
 * The owner's callback may be any of the three kinds the lock screens use: a
 * [pinlock.PinResultCallback] (`listener`), a [gesture.PinResultCallback] (`stateCallback`) or an
 * [app.pin.PinResultCallback] (`callback`); the manager reports to whichever is set.
 *
 * Built with [Builder]; it observes the owner's lifecycle and lets go of its views when the owner
 * is destroyed.
 */
class GestureViewManager private constructor(@JvmField val state: GestureState) :
    DefaultLifecycleObserver {

    /** A view that takes part in the lock screen and wants to know its manager and mode. */
    interface GestureView {
        fun onBindManager(manager: GestureViewManager?, mode: GestureMode?)
    }

    /** The settings of one lock screen, filled through [Builder.config]. */
    class GestureState {
        @JvmField
        var mode: GestureMode? = GestureMode.NORMAL

        /** Result callback of the "input current password/pattern" screens. */
        var listener: pinlock.PinResultCallback? = null

        /** Result callback of the PIN screen. */
        var stateCallback: gesture.PinResultCallback? = null

        /** Result callback of the pattern screen. */
        var callback: app.pin.PinResultCallback? = null

        /** Wrong entries after which input stops being taken. */
        var maxRetryTimes: Int = 5

        /** Milliseconds after a wrong entry before the input is cleared. */
        var resetDelay: Int = 0

        /** The views by slot. */
        @JvmField
        val views: SparseArray<View> = SparseArray()

        /** The views that show hints about the input, by slot. */
        @JvmField
        val indicatorListeners: SparseArray<PinIndicatorListener> = SparseArray()

        /** Where the input views report a wrong entry; the manager sets its own when none is set. */
        @JvmField
        var resultCallback: PinResultCallback? = null

        /** Follows the steps (confirmation shown, back to the first entry, input cleared). */
        @JvmField
        var controller: PinStateHandler? = null

        /** Lets go of the views and the step handler when the screen's view goes. */
        fun reset() {
            views.clear()
            indicatorListeners.clear()
            controller = null
        }
    }

    class Builder {
        val config: GestureState = GestureState()

        /** Puts [view] in [slot] (1 title, 2 status text, 4 pattern grid, 8 PIN pad, 16 indicator). */
        fun addView(slot: Int, view: View?): Builder {
            if (view != null) {
                config.views.put(slot, view)
                if (view is PinIndicatorListener) config.indicatorListeners.put(slot, view)
            }
            return this
        }

        fun setController(controller: PinStateHandler?): Builder {
            config.controller = controller
            return this
        }

        fun build(): GestureViewManager = GestureViewManager(config)
    }

    private val handler = Handler(Looper.getMainLooper())

    /** Whether the input views take entries; the PIN pad's handler switches it. */
    var inputEnabled: Boolean = true

    /** Wrong entries since the last right one. */
    var errorCount: Int = 0
        private set

    /** 0 while the first entry is awaited, 1 while the confirmation is awaited. */
    var step: Int = 0
        private set

    /** The first entry of a new code, kept until it is confirmed. */
    private var firstEntry: String? = null

    private val resetRunnable = Runnable { state.controller?.onReset() }

    init {
        state.controller?.delegate = this
        if (state.resultCallback == null) {
            state.resultCallback = PinResultCallback { gestureType, errorType -> onError(gestureType, errorType) }
        }
        bindViews(this)
    }

    private fun bindViews(manager: GestureViewManager?) {
        val views = state.views
        for (i in 0 until views.size()) {
            val view = views.valueAt(i)
            if (view is GestureView) view.onBindManager(manager, state.mode)
        }
    }

    /** The view in [slot], or null. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(slot: Int): T? = state.views.get(slot) as T?

    /** The digit indicator (slot 16), or null. */
    fun <T : View> getIndicatorView(): T? = getView(16)

    /** The stored code that an unlock entry is compared with, or "" when there is none. */
    fun getPassword(): String {
        state.listener?.let { return it.getPasswordTitle() }
        state.stateCallback?.let { return it.getSavedPassword() ?: "" }
        state.callback?.let { return it.getStoredPassword() }
        return ""
    }

    /** Whether the input views take entries: not switched off and not too many wrong entries. */
    fun isEnabled(): Boolean = inputEnabled && errorCount < state.maxRetryTimes

    /** Changes the mode, and tells the input views. */
    fun setGestureMode(mode: GestureMode?) {
        state.mode = mode
        bindViews(this)
    }

    /**
     * Moves the screen to [value]: 1 shows the confirmation step, 2 (or anything else) goes back
     * to the first entry and forgets it.
     */
    fun setState(value: Int) {
        handler.removeCallbacks(resetRunnable)
        if (value == 1) {
            step = 1
            state.controller?.onShown()
        } else {
            step = 0
            firstEntry = null
            state.controller?.onHidden(false)
        }
    }

    /**
     * An entry [input] of kind [gestureType] is complete: in unlock mode it is compared with the
     * stored code; in lock mode the first entry is kept and the second must match it.
     */
    fun onInput(gestureType: Int, input: String) {
        if (!isEnabled()) return
        when (state.mode) {
            GestureMode.UNLOCK -> {
                val password = getPassword()
                if (password.isNotEmpty() && password == input) {
                    notifyResult(gestureType, input, state.mode)
                } else {
                    onError(gestureType, 2)
                }
            }
            GestureMode.LOCK -> {
                if (step == 0 || firstEntry == null) {
                    firstEntry = input
                    showStep(gestureType)
                } else {
                    verifyStep(gestureType, input, state.mode)
                }
            }
            else -> Unit
        }
    }

    /** The first entry of a new code passed: the confirmation step begins. */
    fun showStep(gestureType: Int) {
        setState(1)
        state.listener?.onSetupPassed(gestureType)
        state.stateCallback?.onEnterConfirmStep(gestureType)
        state.callback?.onSetupStep(gestureType)
    }

    /**
     * The confirmation [input] came: it ends the setting when it matches the first entry (or when
     * the input view compared the two itself and kept no first entry here), else it is an error.
     */
    fun verifyStep(gestureType: Int, input: String?, mode: GestureMode?) {
        val first = firstEntry
        if (first == null || first == input) {
            firstEntry = null
            step = 0
            notifyResult(gestureType, input, mode)
        } else {
            onError(gestureType, 2)
        }
    }

    /** A right entry [password] of kind [gestureType] in [mode]: the owner is told. */
    fun notifyResult(gestureType: Int, password: String?, mode: GestureMode?) {
        errorCount = 0
        state.listener?.onUnlockSuccess(gestureType, password, mode)
        state.stateCallback?.onGestureComplete(gestureType, password, mode)
        state.callback?.onPatternSuccess(gestureType, password, mode)
    }

    /**
     * A wrong entry of kind [gestureType] ([errorType] 1 too short, 2 no match): it is counted, the
     * owner is told, and the input is cleared after [GestureState.resetDelay] milliseconds.
     */
    fun onError(gestureType: Int, errorType: Int) {
        errorCount++
        state.listener?.onVerifyError(gestureType, errorType)
        state.stateCallback?.onPasswordError(gestureType, errorType)
        state.callback?.onPatternError(gestureType, errorType)
        handler.removeCallbacks(resetRunnable)
        if (state.resetDelay > 0) {
            handler.postDelayed(resetRunnable, state.resetDelay.toLong())
        } else {
            resetRunnable.run()
        }
    }

    /** A digit or point was taken back; [length] are left. */
    fun onDelete(length: Int) {
        state.listener?.onPinDeleted(length)
        state.stateCallback?.onPinCodeDelete(length)
        state.callback?.onPinCodeDelete(length)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacks(resetRunnable)
        owner.lifecycle.removeObserver(this)
        bindViews(null)
        state.controller?.let { if (it.delegate === this) it.delegate = null }
        state.views.clear()
        state.indicatorListeners.clear()
        firstEntry = null
    }
}
