package matrixutil

/** Copies and reads of the editor's matrices; the one [transform.MatrixUtils]. */
typealias MatrixUtils = transform.MatrixUtils
