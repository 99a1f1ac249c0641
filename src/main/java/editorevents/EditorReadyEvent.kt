package editorevents

/** Posted once the photo editor's pieces are ready; EditorActivity then builds the editor (doAction). */
class EditorReadyEvent
