package com.ga.editor.basecommon.mvpvm

/** What a screen shows, as published by its view model's state flow. */
interface UiState

interface MviState : UiState

interface MvpState : UiState

interface ViewState : UiState

/** The state a view model holds before anything was loaded. */
object InitialState : UiState

/** A one-time event of a view model (a toast, a navigation), as opposed to a state. */
interface MviEvent


