/*
 * Stores a list of DomainData in one private app file as a sequence of serialized objects and
 * reads it back. write empties the file and then writes every item through a single
 * ObjectOutputStream; read takes objects until the stream ends. Both methods log I/O failures
 * instead of throwing them, so callers cannot tell a failed write from a successful one.
 */
package app.storage;

import android.content.Context;

import app.log.ErrorCode;
import app.log.Logger;
import app.session.DomainData;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CacheFile {

    public static final String FILE_NAME = "a.txt";

    public static final void write(List<DomainData> domainDatas,
                                   Context ctx) {
        FileOutputStream fileStream = null;
        ObjectOutputStream oos = null;
        try {
            // The file is emptied first, so the appended objects replace the old content.
            truncate(ctx);
            Logger.write(8, ErrorCode.ERROR_2206, null);
            // Opening in append mode after the truncation starts from an empty file. Each item
            // must be Serializable; otherwise writeObject throws and the remaining items are
            // skipped.
            fileStream = ctx.openFileOutput(FILE_NAME, ctx.MODE_APPEND);
            oos = new ObjectOutputStream(fileStream);
            for (int i = 0; i < domainDatas.size(); i++) {
                Logger.write(8, ErrorCode.ERROR_2207, null);
                oos.writeObject(domainDatas.get(i));
            }
            Logger.write(8, ErrorCode.ERROR_2208, null);
        } catch (IOException ex) {
            Logger.write(2, ErrorCode.ERROR_2209, ex.getMessage());
        } finally {
            try {
                if (oos != null)
                    oos.close();
            } catch (IOException e) {
                Logger.write(2, ErrorCode.ERROR_2209, e.getMessage());
            }
            try {
                if (fileStream != null)
                    fileStream.close();
            } catch (IOException e) {
                Logger.write(2, ErrorCode.ERROR_2209, e.getMessage());
            }
        }
    }

    public static final void truncate(Context ctx) throws IOException {
        Logger.write(8, ErrorCode.ERROR_2204, null);
        // Opening with MODE_PRIVATE replaces any existing content, so opening and then closing
        // leaves an empty file.
        FileOutputStream fileStream = ctx.openFileOutput(FILE_NAME, ctx.MODE_PRIVATE);
        fileStream.close();
    }

    /**
     * Returns null when the file cannot be opened or has no stream header, for example when it is
     * missing or empty. Otherwise it returns the objects read before the first error, skipping
     * nulls.
     */
    public static CopyOnWriteArrayList<DomainData> read(Context ctx) {
        CopyOnWriteArrayList<DomainData> entries = null;
        FileInputStream fileStream = null;
        ObjectInputStream ois = null;
        try {
            DomainData entry;
            fileStream = ctx.openFileInput(FILE_NAME);
            ois = new ObjectInputStream(fileStream);
            entries = new CopyOnWriteArrayList<DomainData>();
            // Reads until the end of the file stops the loop with an exception.
            while (true) {
                entry = (DomainData) ois.readObject();
                if (entry != null)
                    entries.add(entry);
            }
        } catch (Exception err) {
            Logger.write(16, ErrorCode.ERROR_2900, "LTS : " + err.getMessage());
        } finally {
            if (entries != null) {
                for (int i = 0; i < entries.size(); i++) {
                    DomainData d = entries.get(i);
                    // Logs the domain of each item read, even when reading stopped early.
                    Logger.write(8, ErrorCode.ERROR_2205, d != null ? d.getDomain() : "");
                }
            }
            try {
                if (fileStream != null)
                    fileStream.close();
                if (ois != null)
                    ois.close();
            } catch (IOException e) {
                Logger.write(8, ErrorCode.ERROR_2900, e.getMessage());
            }
        }
        return entries;
    }

}
