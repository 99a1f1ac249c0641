package params

/**
 * The options that an editor hands to an edit step when it enters it (PhotoEditor.applyEditStep,
 * setEditType): each tool's own options class, such as AdjustManagerOptions, implements it.
 */
interface EditParams
