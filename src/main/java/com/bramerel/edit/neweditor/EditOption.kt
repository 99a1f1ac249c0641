package com.bramerel.edit.neweditor

/** A tab of the editor's tool bar; the tab binder calls it an edit option. */
typealias EditOption = EditTabItem
