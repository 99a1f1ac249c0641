/*
 * A Moshi JSON adapter that reads and writes StickerParcelData as an object with the keys
 * stickSavedState, id and level. The nested state goes through Moshi's adapter for
 * EditorSavedState, and one primitive Int adapter serves both id and level.
 */
package me.selnotec.imaging.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.dispatch.EditorSavedState

class StickerParcelDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<StickerParcelData>() {
  /**
   * The name order sets the indices that selectName returns, 0 to 2, so it must match the branches
   * of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stickSavedState",
      "id",
      "level")

  private val stickSavedStateAdapter: JsonAdapter<EditorSavedState> =
      moshi.adapter(EditorSavedState::class.java, emptySet(), "stickSavedState")

  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "id")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("StickerParcelData").append(')')
  }

  override fun fromJson(reader: JsonReader): StickerParcelData {
    var stickSavedState: EditorSavedState? = null
    var id: Int? = null
    var level: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // -1 marks an unknown key, whose value is skipped; if a known key repeats, its later value
      // replaces the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a known key throws at once, before the rest of the object is
        // read.
        0 -> stickSavedState = stickSavedStateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stickSavedState", "stickSavedState",
                reader)
        1 -> id = integerAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        2 -> level = integerAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("level", "level", reader)
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, after the whole object has been
    // consumed.
    return StickerParcelData(
        stickSavedState = stickSavedState ?: throw Util.missingProperty("stickSavedState",
            "stickSavedState", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StickerParcelData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes all three keys every time, in the same order as options.
    writer.beginObject()
    writer.name("stickSavedState")
    stickSavedStateAdapter.toJson(writer, value_.stickSavedState)
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("level")
    integerAdapter.toJson(writer, value_.level)
    writer.endObject()
  }
}
