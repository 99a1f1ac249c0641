/*
 * Runs one of two jobs chosen by kind: kind 0 writes a filtered snapshot of a shared record map as
 * JSON to PrivateFolderManager.recycleFile, and any other kind calls onComplete on a
 * LockCompletion target.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content;

import app.dispatch7.AppDatabases;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager.LockCompletion;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class BatchContext implements Runnable {
    public final int kind;
    public final Object target;

    public BatchContext(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                HashMap records = (HashMap) this.target;

                try {
                    HashMap temp;
                    // Copying under the map's lock lets other holders of that lock keep changing
                    // the map while the copy is filtered and written.
                    synchronized (records) {
                        temp = new HashMap(records);
                    }
                    try {
                        List list = AppDatabases.getRecordDao(App.AppUtils.getAppContext()).getAllIds();
                        if (list != null){
                            // Keeps only keys equal to one of the record DAO's ids, e.g. keys 1
                            // and 2 with ids [1] leave just key 1; a null list or a DAO exception
                            // skips filtering and writes the full copy.
                            temp.keySet().retainAll(new HashSet<>(list));
                        }
                    }catch (Exception e){}
                    final String json = new com.google.gson.GsonBuilder().create().toJson(temp, new PrivateFolderManager.FolderNameTokenA().getType());

                    // 创建写入器
                    FileWriter fw = new FileWriter(PrivateFolderManager.recycleFile);
                    PrintWriter printWriter = new PrintWriter(fw);
                    printWriter.write(json);
                    printWriter.println();
                    fw.close();
                    printWriter.close();

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            }
            default: {
                LockCompletion completion = (LockCompletion) this.target;
                completion.onComplete();
                break;
            }
        }
    }
}
