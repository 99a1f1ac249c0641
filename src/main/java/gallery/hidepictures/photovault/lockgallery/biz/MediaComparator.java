/*
 * Orders list entries in one of two ways, chosen by the mode given at construction. The data
 * argument is read as a query String in mode 0 and as a path-to-index LinkedHashMap otherwise.
 * Both branches reduce each side to one key and pass the pair to CompareUtils.compareNullable.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import compare.CompareUtils;
import app.gallery.model.FolderItem;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedHashMap;

public final class MediaComparator implements Comparator {
    public final int mode;
    public final Serializable data;

    public MediaComparator(int i, Serializable obj) {
        this.mode = i;
        this.data = obj;
    }

    // mode 0 compares directories by whether their name matches the query string,
    // any other mode compares media by the index stored for their path
    @Override
    public final int compare(Object obj, Object obj2) {


        switch (this.mode) {
            case 0: {
                // A non-DirectoryModel, a null directory or a null name all count as false, the
                // same as a name that does not match.
                DirectoryModel directoryModel = obj instanceof DirectoryModel ? (DirectoryModel) obj : null;
                String str = (String) this.data;
                FolderItem fi;
                String name;
                // The prefix test ignores case: with query "ca", a folder named "Camera" gives
                // true and "Downloads" gives false.
                Boolean bool = directoryModel != null && (fi = directoryModel.getDirectory()) != null
                        && (name = fi.getName()) != null && kotlin.text.StringsKt.startsWith(name, str, true);

                DirectoryModel dm2 = obj2 instanceof DirectoryModel ? (DirectoryModel) obj2 : null;

                Boolean result2 = false;
                if (dm2 != null) {

                    FolderItem fi2 = dm2.getDirectory();
                    if (fi2 == null) {
                        result2 = false;
                    } else {
                        String name2 = fi2.getName();
                        result2 = name2 != null && kotlin.text.StringsKt.startsWith(name2, str, true);
                    }

                }
                return CompareUtils.compareNullable(bool, result2);
            }
            default: {


                // Unchecked casts: in this mode both arguments must be Medium and data must be the
                // map, or a ClassCastException is thrown.
                Medium medium = (Medium) obj;

                LinkedHashMap<String, Integer> map = (LinkedHashMap<String, Integer>) this.data;

                Integer result = map.get(medium.getPath());
                // A path not in the map gets Integer.MAX_VALUE, the largest key possible; for
                // example, indexed 3 versus unknown becomes 3 versus 2147483647.
                int q = result != null ? result.intValue() : Integer.MAX_VALUE;


                Integer storedIndex = map.get(((Medium) obj2).getPath());
                Integer num2 = (storedIndex == null) ? Integer.MAX_VALUE : storedIndex;


                return CompareUtils.compareNullable(q, num2.intValue());
            }
        }


    }
}
