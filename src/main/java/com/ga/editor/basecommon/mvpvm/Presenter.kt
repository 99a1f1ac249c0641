package com.ga.editor.basecommon.mvpvm

/** The presenter of a BaseMvpActivity: it is told when its screen comes and goes. */
interface Presenter {
    fun onAttach() {}
    fun onDetach() {}
}
