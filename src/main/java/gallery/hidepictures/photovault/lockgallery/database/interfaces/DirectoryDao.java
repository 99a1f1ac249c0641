/*
 * Declares directory storage: insert a CreateDirectory, list every name, and get an int id from
 * two strings.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces;

import gallery.hidepictures.photovault.lockgallery.ss.models.CreateDirectory;

import java.util.List;

public interface DirectoryDao {
    void insertDirectory(CreateDirectory c);
    List<String> getAllNames();
    int getIdByPath(String p, String a);
}
