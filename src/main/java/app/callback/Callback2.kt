package app.callback

/**
 * Told where a copy or move goes once its destination is chosen: `invoke(destination,
 * keepBothPaths, successOldPaths)`, with the folder, the paths whose clash is settled by keeping
 * both files, and the old paths already handled. Being a
 * `(String, ArrayList<String>, ArrayList<String>) -> Unit`, it can be passed wherever such a
 * function is taken.
 */
interface Callback2 : (String, ArrayList<String>, ArrayList<String>) -> Unit
