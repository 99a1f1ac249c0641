/*
 * Base view model for a one-way flow of actions, state and events. Actions sent through a channel
 * are collected by a coroutine started in init and handed one by one to onAction; an exception
 * thrown by a handler is logged. State goes into a lazily created nullable StateFlow, and one-off
 * events go to a SharedFlow.
 */
package com.ga.editor.basecommon.mvpvm

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class MVIViewModel(application: Application) :
    BaseViewModel<BindingProvider>(application) {

    val stateFlow: Lazy<MutableStateFlow<UiState?>> = lazy {
        MutableStateFlow<UiState?>(null)
    }

    val stateSource = lazy { stateFlow.value }
    val actionChannel = Channel<Action>()
    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, and an
     * emit suspends until every current collector has received it.
     */
    val eventFlow = MutableSharedFlow<Any>()
    val eventSource = lazy { eventFlow }

    private val lazyHandler = lazy {
        object : CoroutineExceptionHandler {
            override val key = CoroutineExceptionHandler

            override fun handleException(context: CoroutineContext, exception: Throwable) {
            }
        }
    }

    override fun reset() {
        this.binding = BindingProvider()
    }

    suspend fun emitEvent(event: Any) {
        eventFlow.emit(event)
    }

    /**
     * The builder runs in viewModelScope. A null result emits nothing; a non-null one is set on
     * the main dispatcher, without a redispatch if already there.
     */
    fun emitState(stateBuilder: suspend () -> UiState?) =
        viewModelScope.launch {
            stateBuilder.invoke()?.let {
                withContext(Dispatchers.Main.immediate) {
                    stateFlow.value.emit(it)
                }
            }
        }

    suspend fun updateState(state: UiState) {
        stateFlow.value.emit(state)
    }

    /** Handles an action; an MviAction goes on to the MviAction overload by default. */
    open fun onAction(action: Action) {
        if (action is MviAction) onAction(action)
    }

    open fun onAction(action: MviAction) {}

    /**
     * A separate coroutine does the send because the default channel is rendezvous, so send
     * suspends until the collector takes the action.
     */
    fun sendAction(action: Action) = viewModelScope.launch {
        actionChannel.send(action)
    }

    init {
        viewModelScope.launch {
            actionChannel.consumeAsFlow().collectLatest { action ->
                try {
                    val it = stateFlow.value.value
                    onAction(action)
                } catch (ex: Exception) {
                    // Catching here keeps the collector running, so later actions are still
                    // handled.
                    Log.e("MVIViewModel", "onAction failed for $action", ex)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
