/*
 * Declares storage for DateTaken entries keyed by path: saving one or a raw list, and reading them
 * by exact path, by a path pattern, by a list of paths, or all.
 */
package app.media.query;

import app.gallery.model.DateTaken;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GroupDao {

    void saveGroups(@NotNull ArrayList groups);

    void saveGroup(@NotNull DateTaken dateTaken);

    @Nullable
    DateTaken getGroup(@NotNull String path);

    @NotNull
    List<DateTaken> getAllGroups();

    @NotNull
    List<DateTaken> getGroupsLike(@NotNull String path);

    @NotNull
    List<DateTaken> getGroupsByPaths(@NotNull List<String> paths);
}
