/*
 * Robolectric tests of UserDataHelper that check which mst tables exist for a new file and for a
 * version-1 file already holding one table, and how inserts, filtered reads, deletes and malformed
 * SQL behave. Each test builds its own helper from the application context. The private helpers
 * build village rows, count the rows a query returns, and list the mst tables from sqlite_master
 * in name order, closing every cursor they open.
 */
package com.garreno.wb.mcts.data.ui.datamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDataHelperTest {

    /**
     * Kept in alphabetical order because tables() sorts by name and assertEquals compares the
     * lists position by position.
     */
    private static final List<String> TABLES = Arrays.asList("mst_anm_details", "mst_asha_details",
            "mst_ec_data", "mst_rch_status_data", "mst_sc_vl_asha", "mst_vl_details", "mst_work_plan_details");

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshFileGetsAllSevenTables() {
        assertEquals(TABLES, tables(new UserDataHelper(context)));
    }

    @Test
    public void existingFileGetsItsMissingTables() {
        // Builds a file at version 1 that holds only mst_anm_details, so the helper must add the
        // six other tables instead of creating them only on a blank file.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("wb_mcts.db"), null);
        db.execSQL("CREATE TABLE mst_anm_details(anm_id TEXT)");
        db.setVersion(1);
        db.close();
        assertEquals(TABLES, tables(new UserDataHelper(context)));
    }

    @Test
    public void sameRowInsertedTwiceIsKeptTwice() {
        UserDataHelper helper = new UserDataHelper(context);
        helper.insertData(village("1", "Alpha"), UserDataHelper.MST_VL_DETAILS);
        helper.insertData(village("1", "Alpha"), UserDataHelper.MST_VL_DETAILS);
        // A second identical row is expected to be added, not to replace the first or fail, so
        // vl_code carries no unique constraint.
        assertEquals(2, count(helper, "SELECT * FROM mst_vl_details WHERE vl_code = '1'"));
    }

    @Test
    public void getDataReturnsOnlySelectedRows() {
        UserDataHelper helper = new UserDataHelper(context);
        helper.insertData(village("1", "Alpha"), UserDataHelper.MST_VL_DETAILS);
        helper.insertData(village("2", "Beta"), UserDataHelper.MST_VL_DETAILS);
        try (Cursor cursor = helper.getData("SELECT vl_name FROM mst_vl_details WHERE vl_code = '2'")) {
            // The cursor starts before the first row, so it must be moved before getString(0); the
            // count check proves the WHERE clause matched only Beta.
            cursor.moveToFirst();
            assertEquals(1, cursor.getCount());
            assertEquals("Beta", cursor.getString(0));
        }
    }

    @Test
    public void deleteDataRemovesRows() {
        UserDataHelper helper = new UserDataHelper(context);
        helper.insertData(village("1", "Alpha"), UserDataHelper.MST_VL_DETAILS);
        helper.insertData(village("2", "Beta"), UserDataHelper.MST_VL_DETAILS);
        helper.deleteData("DELETE FROM mst_vl_details WHERE vl_code = '1'");
        assertEquals(1, count(helper, "SELECT * FROM mst_vl_details"));
    }

    @Test
    public void deleteDataThrowsOnMalformedSql() {
        UserDataHelper helper = new UserDataHelper(context);
        // The statement has no table name, so SQLite rejects it, and deleteData must let that
        // SQLException reach the caller.
        assertThrows(SQLException.class, () -> helper.deleteData("DELETE FROM WHERE"));
    }

    private static ContentValues village(String code, String name) {
        ContentValues values = new ContentValues();
        values.put("vl_code", code);
        values.put("vl_name", name);
        return values;
    }

    private static int count(UserDataHelper helper, String sql) {
        // try-with-resources closes the cursor once getCount has run.
        try (Cursor cursor = helper.getData(sql)) {
            return cursor.getCount();
        }
    }

    private static List<String> tables(UserDataHelper helper) {
        List<String> names = new ArrayList<>();
        // LIKE 'mst%' leaves out android_metadata and SQLite's own tables, and ORDER BY name makes
        // the list line up with TABLES.
        try (Cursor cursor = helper.getData("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name LIKE 'mst%' ORDER BY name")) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
