package batch

import models.FileDirItem

/**
 * One copy or move batch: the items (first) and the destination folder (second). It is the pair
 * that the add-to-folder copy builds from BaseSimpleActivity.fileItems and basePath and hands to
 * BaseSimpleActivity.buildRenamedPaths.
 */
typealias CopyMoveContext = androidx.core.util.Pair<ArrayList<FileDirItem>, String>
