package com.ga.editor.basecommon.mvpvm

/** Something the user (or the screen) asks a view model to do; see MVIViewModel.sendAction. */
interface Action

/** The action kinds the screens declare; all are actions of an MVIViewModel. */
interface MviAction : Action

interface MvpAction : Action

interface MVIAction : Action

interface UiAction : Action
