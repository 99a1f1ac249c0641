package app.dispatch4

import androidx.sqlite.SQLiteConnection

/**
 * The body of [PictureSignatureDaoImpl.updateLabels]. The UPDATE has no WHERE clause, so every
 * row of picture_signature gets the same values: [label] goes into primaryLabel and
 * secondaryLabel, [allLabels] into allLabels, [objectName] into primaryObject and
 * secondaryObject, and [allObjects] into allObjects. A null label or allLabels is written as NULL.
 */
class PictureSignatureDaoImpl_updateLabels(
    private val label: String?,
    private val allLabels: String?,
    private val objectName: String?,
    private val allObjects: String?,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare(
            "UPDATE picture_signature SET primaryLabel = ?, secondaryLabel = ?, allLabels = ?, " +
                "primaryObject = ?, secondaryObject = ?, allObjects = ?"
        )
        try {
            if (label == null) stmt.bindNull(1) else stmt.bindText(1, label)
            if (label == null) stmt.bindNull(2) else stmt.bindText(2, label)
            if (allLabels == null) stmt.bindNull(3) else stmt.bindText(3, allLabels)
            // The object columns are NOT NULL in the table, so a null is refused here.
            val objects = requireNotNull(objectName) { "primaryObject must not be null" }
            stmt.bindText(4, objects)
            stmt.bindText(5, objects)
            stmt.bindText(6, requireNotNull(allObjects) { "allObjects must not be null" })
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
