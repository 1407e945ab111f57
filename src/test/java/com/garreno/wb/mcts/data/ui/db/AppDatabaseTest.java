/*
 * Checks that AppDatabase returns one shared instance stored as WB_EBMS at version 45, with 18
 * entity tables and an abstract accessor for each generated DAO. It then closes the database, sets
 * the file's stored version back to 44, clears the static instance and checks that the next
 * instance opens the file at 45.
 */
package com.garreno.wb.mcts.data.ui.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    // AppDatabase keeps its instance in a static field, so this one method alone opens it.
    @Test
    public void opensOneSharedWbEbmsDatabaseWithEighteenTablesAndDaosAndReopensAnOlderFile() throws Exception {
        AppDatabase appDatabase = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication());
        assertSame(appDatabase, AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()));

        SupportSQLiteDatabase db = appDatabase.getOpenHelper().getWritableDatabase();
        assertEquals(RuntimeEnvironment.getApplication().getDatabasePath("WB_EBMS").getPath(), db.getPath());
        assertEquals(45, db.getVersion());
        // Leaving out sqlite%, android_metadata and room_master_table keeps only the tables built
        // from entities.
        try (Cursor cursor = db.query("SELECT count(*) FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite%' AND name NOT IN ('android_metadata', 'room_master_table')")) {
            cursor.moveToFirst();
            assertEquals(18, cursor.getInt(0));
        }

        int daos = 0;
        for (Method accessor : AppDatabase.class.getDeclaredMethods()) {
            // The abstract methods are the DAO accessors; invoking one on the instance runs Room's
            // generated subclass, which returns a class named after the DAO plus _Impl.
            if (Modifier.isAbstract(accessor.getModifiers())) {
                Object dao = accessor.invoke(appDatabase);
                assertEquals(accessor.getReturnType().getName() + "_Impl", dao.getClass().getName());
                daos++;
            }
        }
        assertEquals(18, daos);

        // After an update the next process finds the file at an older version and still opens it.
        appDatabase.close();
        // A plain SQLiteDatabase rewrites the stored version without going through Room.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        old.setVersion(44);
        old.close();
        // Clearing INSTANCE forces getAppDatabase to build a new database instead of returning the
        // closed one.
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        AppDatabase updated = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication());
        assertEquals(45, updated.getOpenHelper().getWritableDatabase().getVersion());
    }
}
