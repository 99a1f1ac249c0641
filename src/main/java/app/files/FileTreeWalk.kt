/*
 * Walks a file tree lazily as a Sequence. It yields the root and every reachable file and
 * directory, each directory coming either before (top-down) or after (bottom-up) its children.
 * Each iterator keeps its own stack of walk states. computeNext asks the top state for its next
 * file, pops states that return null, and pushes a new directory state whenever a child directory
 * appears. A directory that cannot be listed is reported to onError, when one is given, and is
 * treated as empty.
 */
package app.files

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection

class FileTreeWalk(
    private val root: File,
    private val direction: FileWalkDirection,
    private val onError: ((File, IOException) -> Unit)?
) :
    Sequence<File> {

    override fun iterator(): Iterator<File> {
        return FileTreeIterator()
    }

    abstract class WalkState(val root: File) {
        abstract fun step(): File?
    }

    abstract class DirectoryState(root: File) : WalkState(root)

    private inner class FileTreeIterator : AbstractIterator<File>() {
        private val stack = ArrayDeque<WalkState>()

        /**
         * A plain file yields only itself, and a root that is neither a file nor a directory, such
         * as a missing path, gives an empty sequence at once.
         */
        init {
            if (root.isDirectory) {
                stack.push(directoryState(root))
            } else if (root.isFile) {
                stack.push(SingleFileState(root))
            } else {
                done()
            }
        }

        public override fun computeNext() {
            while (true) {
                val topState = stack.peek() ?: break  // stop if stack is empty
                val nextFile = topState.step()
                if (nextFile == null) {
                    stack.pop()
                } else {
                    val file: File = nextFile
                    // A state's own root is emitted directly, so a directory is not pushed a
                    // second time. Any other child directory gets a state of its own, and that
                    // state emits the directory at the point its direction sets.
                    if (file == topState.root || !file.isDirectory || stack.size >= Int.MAX_VALUE) {
                        setNext(file)
                        return
                    } else {
                        stack.push(directoryState(file))
                    }
                }
            }
            done()
        }

        /**
         * The one direction chosen for the walk applies to the root and to every nested directory
         * alike.
         */
        fun directoryState(rootDir: File): DirectoryState {
            when (direction) {
                FileWalkDirection.TOP_DOWN -> return TopDownDirectoryState(rootDir)
                FileWalkDirection.BOTTOM_UP -> return BottomUpDirectoryState(rootDir)
            }
        }

        private inner class BottomUpDirectoryState(root: File) : DirectoryState(root) {
            private var rootVisited = false

            private var files: Array<File>? = null

            private var index = 0

            /**
             * Set once listing fails, so later steps skip listFiles and move on to returning the
             * directory itself.
             */
            private var failed = false

            public override fun step(): File? {
                // List the children once; a directory that can't be listed is reported and treated as empty
                if (!failed && files == null) {
                    files = root.listFiles()
                    if (files == null) {
                        onError?.invoke(
                            root, AccessDeniedException(
                                file = root,
                                reason = "Cannot list files in a directory"
                            )
                        )
                        failed = true
                    }
                }
                if (files != null && index < files!!.size) {
                    return files!![index++]
                } else if (!rootVisited) {
                    // The directory itself comes after all of its children
                    rootVisited = true
                    return root
                } else {
                    return null
                }
            }
        }

        private inner class SingleFileState(rootFile: File) : WalkState(rootFile) {
            /**
             * Yields its root once and then null, so the iterator pops it and the walk ends.
             */
            private var visited = false

            public override fun step(): File? {
                if (visited) {
                    return null
                } else {
                    visited = true
                    return root
                }
            }
        }

        private inner class TopDownDirectoryState(rootDir: File) : DirectoryState(rootDir) {
            private var rootVisited = false

            private var files: Array<File>? = null

            private var index = 0

            /**
             * The first step returns the directory itself, and its children are listed only on the
             * second step. A directory that is empty or cannot be listed then returns null, and
             * the iterator pops this state.
             */
            public override fun step(): File? {
                if (!rootVisited) {
                    rootVisited = true
                    return root
                } else if (files != null && index >= files!!.size) {
                    return null
                } else {
                    if (files == null) {
                        files = root.listFiles()
                        if (files == null) {
                            onError?.invoke(
                                root, AccessDeniedException(
                                    file = root,
                                    reason = "Cannot list files in a directory"
                                )
                            )
                        }

                        if (files == null || files!!.isEmpty()) {
                            return null
                        }
                    }

                    // Example: for children [a, b], the steps return dir, a, b, and then null once
                    // index reaches 2.
                    return files!![index++]
                }
            }
        }
    }
}
