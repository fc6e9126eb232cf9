/*
 * Checks that the bundled database is copied into the app's database folder on the first call and
 * that a later call leaves an existing file untouched.
 */
package org.cocos2dx.util;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.game.dotsconnectpro.DotConnectV2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SqliteUtilTest {
    @Test
    public void copiesTheBundledDatabaseOnceAndKeepsAnExistingFile() throws Exception {
        File db = Robolectric.buildActivity(DotConnectV2.class).setup().get().getDatabasePath("_info.bin");
        SqliteUtil.copySqlite();
        SQLiteDatabase copied = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Version 1 shows that a real SQLite database was copied rather than an empty file.
        assertEquals(1, copied.getVersion());
        copied.close();
        try (FileOutputStream out = new FileOutputStream(db)) {
            // Writing bytes that are not a database means any second copy would show up in the
            // file's contents.
            out.write("kept".getBytes());
        }
        SqliteUtil.copySqlite();
        assertEquals("kept", new String(Files.readAllBytes(db.toPath())));
        // Only one SqliteUtil log line appears across both calls, so the second call skips the
        // copy without logging.
        assertEquals(1, ShadowLog.getLogsForTag("SqliteUtil").size());
    }
}
