/*
 * Counts picture_signature rows per local date bucket, keeping only rows below a createTime bound,
 * above a uid bound, and matching the person rules in the SQL. The class is itself a function over
 * a SQLiteConnection. invoke prepares one SELECT, binds four values, reads each grouped row into a
 * DateGroup, and closes the statement whether or not the run succeeds. The bucket format is taken
 * from the constructor, so the width of each group depends on the format the caller supplies.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection
import app.timegroup.DateGroup

/**
 * objectName is used as the strftime bucket format. createTimeBefore is an exclusive upper bound
 * on createTime, and uidAfter is an exclusive lower bound on uid.
 */
class PictureDateCountQuery(
    val objectName: String?,
    val createTimeBefore: Long,
    val uidAfter: Long,
) : (SQLiteConnection) -> List<DateGroup> {

    /**
     * Runs on the caller's connection and builds a new list of groups; it does not open or end a
     * transaction.
     */
    override fun invoke(conn: SQLiteConnection): List<DateGroup> = conn.run {
        // Each LIKE yields 0 or 1, so the sums count matches. A row passes if allObjects contains
        // the bound object text. It also passes if at least two of the thirteen body-part names
        // start an entry (at the start of allLabels or after '|', followed by ','). Finally, it
        // passes if exactly one does and any of the eighteen clothing words appears anywhere in
        // allLabels. For example, 'Smile,0.9|Hat,0.8' counts Smile once and contains Hat, so the
        // third branch passes; 'Hand,0.7' alone passes none.
        val _stmt = prepare(
            """
            
        SELECT strftime(?, createTime / 1000, 'unixepoch', 'localtime') AS date_group, COUNT(*) AS num FROM picture_signature WHERE createTime < ? AND uid > ? 
        AND (
        (allObjects LIKE '%' || ? || '%')
        OR
        (
        ( ((allLabels LIKE 'Hair,%' OR allLabels LIKE '%|Hair,%') ) +
            ((allLabels LIKE 'Mouth,%' OR allLabels LIKE '%|Mouth,%') ) +
            ((allLabels LIKE 'Ear,%' OR allLabels LIKE '%|Ear,%') ) +
            ((allLabels LIKE 'Foot,%' OR allLabels LIKE '%|Foot,%') ) +
            ((allLabels LIKE 'Toe,%' OR allLabels LIKE '%|Toe,%') ) +
            ((allLabels LIKE 'Muscle,%' OR allLabels LIKE '%|Muscle,%') ) +
            ((allLabels LIKE 'Skin,%' OR allLabels LIKE '%|Skin,%') ) +
            ((allLabels LIKE 'Hand,%' OR allLabels LIKE '%|Hand,%') ) +
            ((allLabels LIKE 'Eyelash,%' OR allLabels LIKE '%|Eyelash,%') ) +
            ((allLabels LIKE 'Beard,%' OR allLabels LIKE '%|Beard,%') ) +
            ((allLabels LIKE 'Moustache,%' OR allLabels LIKE '%|Moustache,%') ) +
            ((allLabels LIKE 'Smile,%' OR allLabels LIKE '%|Smile,%') ) +
            ((allLabels LIKE 'Laugh,%' OR allLabels LIKE '%|Laugh,%') )) >= 2
        )
        OR
        (
                    (( ((allLabels LIKE 'Hair,%' OR allLabels LIKE '%|Hair,%') ) +
                      ((allLabels LIKE 'Mouth,%' OR allLabels LIKE '%|Mouth,%') ) +
                      ((allLabels LIKE 'Ear,%' OR allLabels LIKE '%|Ear,%') ) +
                      ((allLabels LIKE 'Foot,%' OR allLabels LIKE '%|Foot,%') ) +
                      ((allLabels LIKE 'Toe,%' OR allLabels LIKE '%|Toe,%') ) +
                      ((allLabels LIKE 'Muscle,%' OR allLabels LIKE '%|Muscle,%') ) +
                      ((allLabels LIKE 'Skin,%' OR allLabels LIKE '%|Skin,%') ) +
                      ((allLabels LIKE 'Hand,%' OR allLabels LIKE '%|Hand,%') ) +
                      ((allLabels LIKE 'Eyelash,%' OR allLabels LIKE '%|Eyelash,%') ) +
                      ((allLabels LIKE 'Beard,%' OR allLabels LIKE '%|Beard,%') ) +
                      ((allLabels LIKE 'Moustache,%' OR allLabels LIKE '%|Moustache,%') ) +
                      ((allLabels LIKE 'Smile,%' OR allLabels LIKE '%|Smile,%') ) +
                      ((allLabels LIKE 'Laugh,%' OR allLabels LIKE '%|Laugh,%') ) ) = 1 )
                  AND (
                        (allLabels LIKE '%Tights%' ) +
                        (allLabels LIKE '%Sunglasses%' ) +
                        (allLabels LIKE '%Shorts%' ) +
                        (allLabels LIKE '%Dress%' ) +
                        (allLabels LIKE '%Swimwear%' ) +
                        (allLabels LIKE '%Tie%' ) +
                        (allLabels LIKE '%Sari%' ) +
                        (allLabels LIKE '%Tuxedo%' ) +
                        (allLabels LIKE '%Cap%' ) +
                        (allLabels LIKE '%Hat%' ) +
                        (allLabels LIKE '%Scarf%' ) +
                        (allLabels LIKE '%Jacket%' ) +
                        (allLabels LIKE '%Jewellery%') +
                        (allLabels LIKE '%Outwear%' ) +
                        (allLabels LIKE '%Blazer%' ) +
                        (allLabels LIKE '%Tattoo%') +
                        (allLabels LIKE '%Jeans%') +
                        (allLabels LIKE '%Gown%' ) 
                    ) >= 1
                )
      )
        GROUP BY date_group ORDER BY createTime DESC
        """.trimIndent()
        )
        // The finally block closes the statement even when a bind or step throws.
        try {
            // placeholder 1 is the strftime format of date_group, placeholder 4 the object searched in allObjects
            if (objectName == null) {
                // With a NULL format, strftime yields NULL, so all matching rows fall into one
                // group whose date becomes an empty string below.
                _stmt.bindNull(1)
            } else {
                _stmt.bindText(1, objectName)
            }
            _stmt.bindLong(2, createTimeBefore)
            _stmt.bindLong(3, uidAfter)
            // The object text is fixed here. SQLite's LIKE ignores ASCII case, so any casing of it
            // inside allObjects passes the first branch.
            _stmt.bindText(4, "person")
            val _result = mutableListOf<DateGroup>()
            while (_stmt.step()) {
                val _item_date: String
                // A NULL date_group is mapped to "" so DateGroup always gets a non-null date.
                _item_date = if (_stmt.isNull(0)) "" else _stmt.getText(0)
                val _item_num: Int
                // COUNT is read as a Long and narrowed to Int.
                _item_num = _stmt.getLong(1).toInt()
                val _item = DateGroup(_item_num, _item_date,)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }
}
