/*
 * Holds one copy or move record of source, destination and parent paths with a new modified time;
 * toString and hashCode report and hash an extra deletedTS that is always zero.
 */
package app.utils

data class CopyMoveBean(
    val sourcePath: String,
    val destPath: String,
    val newModified: Long,
    val parentPath: String
){

    override fun toString(): String {
        return "CopyMoveBean(sourcePath=$sourcePath, destPath=$destPath, newModified=$newModified, parentPath=$parentPath, deletedTS=${0})"
    }

    // deletedTS 恒为 0，但仍作为最后一项参与哈希计算
    override fun hashCode(): Int {
        var result = sourcePath.hashCode()
        result = 31 * result + destPath.hashCode()
        result = 31 * result + newModified.hashCode()
        result = 31 * result + parentPath.hashCode()
        return 31 * result
    }
}
