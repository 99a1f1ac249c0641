/*
 * Round-trips each journal codec and pins down how each one treats empty JSON, blank or broken
 * text, and a JSON null field. The codecs differ on empty JSON: one gives null and the others fill
 * in defaults.
 */
package app.recovery

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The journal's payloads, which let a lock, copy or unlock be finished or undone after a crash. */
class JournalCodecsTest {

    @Test
    fun payloadsComeBackAsTheyWereWritten() {
        assertEquals(FolderState(42), FolderStateCodec.decode(FolderStateCodec.encode(FolderState(42))))
        // This value is beyond the Int range, so the round trip shows the stamp is kept as a Long.
        assertEquals(ModifiedState(1_700_000_000_000), ModifiedStateCodec.decode(ModifiedStateCodec.encode(ModifiedState(1_700_000_000_000))))
        val unlock = UnlockParams("NEW_FOLDER", 123L, "/sdcard/DCIM/Camera", true)
        assertEquals(unlock, UnlockParamsSerializer.decode(UnlockParamsSerializer.encode(unlock)))
    }

    @Test
    fun missingKeysAndBrokenTextFollowEachCodecsRule() {
        // An empty object has no folder value, so this codec yields no state at all.
        assertNull(FolderStateCodec.decode("{}"))
        assertEquals(ModifiedState(0), ModifiedStateCodec.decode("{}"))
        // Each missing key takes its default: "ORIGINAL_FOLDER", 0, an empty path and false.
        assertEquals(UnlockParams("ORIGINAL_FOLDER", 0, "", false), UnlockParamsSerializer.decode("{}"))
        // A null, a blank or a non-JSON input gives null from all three codecs.
        for (raw in listOf(null, " ", "not json")) {
            assertNull(FolderStateCodec.decode(raw))
            assertNull(ModifiedStateCodec.decode(raw))
            assertNull(UnlockParamsSerializer.decode(raw))
        }
    }

    @Test
    fun aStampFieldHoldingJsonNullReadsAsZero() {
        // Only the null field falls back to 0, and deletedTS still reads 5.
        assertEquals(ModifiedState2(0, 5), ModifiedStampCodec.decode("""{"newModified":null,"deletedTS":5}"""))
    }
}
