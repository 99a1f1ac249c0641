package me.selnotec.imaging

import params.EditParams

/**
 * The options of the text edit step: [autoShow] asks [Gallery2TextManager.initialize] to open the
 * text panel (and start a new text) as soon as the step is entered.
 */
class EditParamsFlagged(val autoShow: Boolean) : EditParams
