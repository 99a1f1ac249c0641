package gallery.hidepictures.photovault.lockgallery.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseViewModel<A : MviIntent, S : MviState, E : MviEffect> : ViewModel() {

    // mutable state flow
    val _stateFlow = lazy { MutableStateFlow(createInitialState()) }

    /**
     * Both lazies mean createInitialState is first called when state is read, after subclass
     * fields exist.
     */
    val stateFlow: StateFlow<S> by lazy { _stateFlow.value }

    // receiving state
    protected val state: S get() = stateFlow.value

    // one-time event
    val _eventFlow = MutableSharedFlow<E>()

    val eventFlow by lazy { _eventFlow }

    // initial state
    abstract fun createInitialState(): S

    // send event
    suspend fun emitEvent(effect: E) {
        _eventFlow.emit(effect)
    }

    // Update state
    fun updateState(getState: suspend () -> S?) = viewModelScope.launch {
        getState()?.let {
            withContext(Dispatchers.Main.immediate) {
                _stateFlow.value.emit(it)
            }
        }
    }

    // Set state directly
    suspend fun setState(state: S) {
        _stateFlow.value.emit(state)
    }

    /**
     * Rendezvous channel that hands incoming actions to the collector
     */
    val actionChannel = Channel<A>()

    /**
     * Passes an action on for handling
     */
    fun sendAction(action: A) {
        viewModelScope.launch {
            // send suspends on the rendezvous channel until the collector takes the action, so
            // each action gets its own coroutine.
            this@BaseViewModel.actionChannel.send(action)
        }
    }

    /**
     * Handles an action against the current state
     */
    abstract fun handleAction(action: A, state: S)

    init {
        /**
         * Consumes the sent actions
         */
        viewModelScope.launch {
            // collectLatest cancels a still-running handleAction when the next action arrives, so
            // only the newest action is sure to finish.
            actionChannel.consumeAsFlow().collectLatest { action ->
                try {
                    // The state is read at dispatch time, so a handler sees whatever was last
                    // emitted.
                    handleAction(action, state)
                } catch (ex: Exception) {
                    ErrorLogger.log(ex)
                }
            }
        }
    }
}
