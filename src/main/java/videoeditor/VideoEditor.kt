package videoeditor

import videoclip.MoveFilter

/**
 * Writes the clip that a command describes to the command's output path, and tells [EditorCallback]
 * once how it ended. app.export.MediaExporter does it with media3's Transformer,
 * basiceditor.BasicVideoEditor by copying the samples of the range as they are.
 */
interface VideoEditor {
    fun execute(command: MoveFilter, callback: EditorCallback?)
}
