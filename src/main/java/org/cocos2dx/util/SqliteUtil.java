/*
 * Copies a database file bundled in the app's assets into the app's database directory in
 * 4096-byte chunks, using the application context from DotConnectV2.sDotConnectV2.
 */
package org.cocos2dx.util;

import android.content.Context;
import android.util.Log;

import com.game.dotsconnectpro.DotConnectV2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SqliteUtil {
    private static final String TAG = "SqliteUtil";

    public static void copySqlite() {
        String PARENT_PATH = "images/";
        String DB_NAME = "_info.bin";
        // DotConnectV2.sDotConnectV2 must already be set before this runs, or this line throws a
        // NullPointerException.
        Context context = DotConnectV2.sDotConnectV2.getApplicationContext();
        File f = context.getDatabasePath(DB_NAME);
        // Creates the database directory if needed, so that FileOutputStream can create the file.
        f.getParentFile().mkdirs();
        // Copy the bundled database out of the assets on first run; a failed copy is deleted to retry later
        if (!f.exists()) {
            try (InputStream is = context.getAssets().open(PARENT_PATH + DB_NAME);
                    FileOutputStream fos = new FileOutputStream(f)) {
                byte[] buffer = new byte[4096];
                while (true) {
                    int size = is.read(buffer);
                    if (size != -1) {
                        // A read can fill only part of the buffer, so only the first size bytes
                        // are written.
                        fos.write(buffer, 0, size);
                    } else {
                        break;
                    }
                }
                Log.d(TAG, "Copy db successfully!");
            } catch (IOException e) {
                e.printStackTrace();
                f.delete();
            }
        }
    }
}
