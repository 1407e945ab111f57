/*
 * Keeps a local SQLite file with seven tables whose columns are all TEXT, and offers raw query,
 * insert and execute helpers over it. Building an instance already opens the file for writing. On
 * a new file the helper's onCreate runs inside that open, and the constructor then issues its own
 * CREATE TABLE IF NOT EXISTS statements for all seven tables. Callers then pass SQL strings to
 * getData or deleteData, or ContentValues plus one of the public table names to insertData.
 * insertData and deleteData close the database when they finish, while getData leaves it open for
 * the cursor it returns.
 */
package com.garreno.wb.mcts.data.ui.datamanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class UserDataHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "wb_mcts.db";
    /**
     * SQLiteOpenHelper stores this number in the file; raising it makes the next open call
     * onUpgrade, which does nothing here.
     */
    private static final int DATABASE_VERSION = 1;

    // Tables
    public static final String MST_ANM_DETAILS = "mst_anm_details";
    /**
     * These names are public so callers can pass them to insertData and build SQL with them for
     * getData and deleteData; every column is TEXT, so numbers and dates are stored as strings.
     */
    public static final String MST_VL_DETAILS = "mst_vl_details";
    public static final String MST_ASHA_DETAILS = "mst_asha_details";
    public static final String MST_SC_VL_ASHA = "mst_sc_vl_asha";

    //Registration Modules
    public static final String MST_EC_DATA = "mst_ec_data";
    public static final String MST_RCH_STATUS_DATA = "mst_rch_status_data";
    public static final String MST_WORK_PLAN_DETAILS = "mst_work_plan_details";

    public UserDataHelper(Context con) {
        // The super call only records the name and version; the file is not opened until
        // getWritableDatabase runs below.
        super(con, DATABASE_NAME, null, DATABASE_VERSION);
        SQLiteDatabase db = null;

        // Tables are also created here so they exist on an already created database
        try {
            // On a new file this call runs onCreate before it returns; on a file already at
            // version 1, neither onCreate nor onUpgrade runs.
            db = this.getWritableDatabase();
        } catch (SQLiteException e) {

        }
        // db stays null when opening failed with SQLiteException; the constructor then skips the
        // tables and returns normally, and the next helper call tries to open the file again.
        if (db != null) {
            try {
                // IF NOT EXISTS makes each statement do nothing when the table is already there,
                // so running them on every construction, even right after onCreate, keeps existing
                // rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + MST_ANM_DETAILS + "(anm_id TEXT, anm_name TEXT," +
                        " anm_mob TEXT, bk_code TEXT, bk_name TEXT, dt_code TEXT, dt_name TEXT, sc_code TEXT, sc_name TEXT)");

                db.execSQL("CREATE TABLE IF NOT EXISTS " + MST_VL_DETAILS + "(vl_code TEXT, vl_name TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS " + MST_ASHA_DETAILS + "(asha_code TEXT, asha_name TEXT)");

                db.execSQL("CREATE TABLE IF NOT EXISTS " + MST_SC_VL_ASHA + "(sc_code TEXT, sc_name TEXT, asha_id TEXT," +
                        " asha_name TEXT, vl_code TEXT, vl_name TEXT)");

                db.execSQL("CREATE TABLE IF NOT EXISTS " + MST_EC_DATA + "(dt_code TEXT," +
                        " bk_name TEXT, sc_code TEXT, vl_code TEXT, hlth_fac_code TEXT, rch_id TEXT," +
                        " srl_num TEXT, anm_id TEXT, asha_id TEXT, wom_nm TEXT, hus_name TEXT, " +
                        "hus_name_na TEXT, enrl_no TEXT, aadhaar_no TEXT, aadhaar_na TEXT, bank_ac_no TEXT," +
                        " bank_name TEXT, bank_name_na TEXT, aadhaar_lnked TEXT, bnk_brnch TEXT, ifsc_code TEXT, " +
                        "hus_enrl_no TEXT, hus_aadhaar_no TEXT, hus_aadhaar_na TEXT, hus_bank_ac_no TEXT, hus_bank_name TEXT," +
                        " hus_bank_name_na TEXT, hus_aadhaar_lnked TEXT, hus_bnk_brnch TEXT, hus_ifsc_code TEXT," +
                        " whos_mb TEXT, mob_no TEXT, reg_dt TEXT, fin_yr TEXT, cur_age_yr TEXT, " +
                        "mrg_age_yr TEXT, hus_cur_age_yr TEXT, hus_mrg_age_yr TEXT, ec_stcd TEXT, ec_dtcd TEXT," +
                        " ec_lvl TEXT, ec_bkcd TEXT, ec_vlcd TEXT, m_add TEXT, m_pin_cd TEXT, religion TEXT, caste TEXT, " +
                        "apl_bpl TEXT, no_chd_brn_m TEXT, no_chd_brn_f TEXT, no_chld_liv_m TEXT, no_chd_liv_f TEXT," +
                        " yng_chld_age_y TEXT, yng_chld_age_m TEXT, yng_chld_sx TEXT, infrtl_stat TEXT, " +
                        "usr_code TEXT, rec_ins_date TEXT, rec_upd_date TEXT)");

                db.execSQL("CREATE TABLE IF NOT EXISTS " + MST_RCH_STATUS_DATA + "(rch_id TEXT, rch_stat TEXT, rch_ins_date TEXT, anm_id TEXT)");

                db.execSQL("CREATE TABLE IF NOT EXISTS " + MST_WORK_PLAN_DETAILS + "(sl_no TEXT, dt_name TEXT, bk_name TEXT, sc_name TEXT, vl_name TEXT, anm_name TEXT, " +
                        "asha_name TEXT, infant_name TEXT, dob TEXT, infant_mob TEXT, infant_add TEXT, infant_mom_nm TEXT, serv_due TEXT, jsy_ben TEXT)");
            } catch (SQLException ex) {
                // A failing statement stops the ones after it in this block; the error is only
                // printed, so construction still completes.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates five of the seven tables; the constructor's block, run right after the open that
        // called this, adds the vl and asha detail tables.
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + MST_ANM_DETAILS + "(anm_id TEXT, anm_name TEXT," +
                    " anm_mob TEXT, bk_code TEXT, bk_name TEXT, dt_code TEXT, dt_name TEXT, sc_code TEXT, sc_name TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + MST_SC_VL_ASHA + "(sc_code TEXT, sc_name TEXT, asha_id TEXT," +
                    " asha_name TEXT, vl_code TEXT, vl_name TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + MST_EC_DATA + "(dt_code TEXT," +
                    " bk_name TEXT, sc_code TEXT, vl_code TEXT, hlth_fac_code TEXT, rch_id TEXT," +
                    " srl_num TEXT, anm_id TEXT, asha_id TEXT, wom_nm TEXT, hus_name TEXT, " +
                    "hus_name_na TEXT, enrl_no TEXT, aadhaar_no TEXT, aadhaar_na TEXT, bank_ac_no TEXT," +
                    " bank_name TEXT, bank_name_na TEXT, aadhaar_lnked TEXT, bnk_brnch TEXT, ifsc_code TEXT, " +
                    "hus_enrl_no TEXT, hus_aadhaar_no TEXT, hus_aadhaar_na TEXT, hus_bank_ac_no TEXT, hus_bank_name TEXT," +
                    " hus_bank_name_na TEXT, hus_aadhaar_lnked TEXT, hus_bnk_brnch TEXT, hus_ifsc_code TEXT," +
                    " whos_mb TEXT, mob_no TEXT, reg_dt TEXT, fin_yr TEXT, cur_age_yr TEXT, " +
                    "mrg_age_yr TEXT, hus_cur_age_yr TEXT, hus_mrg_age_yr TEXT, ec_stcd TEXT, ec_dtcd TEXT," +
                    " ec_lvl TEXT, ec_bkcd TEXT, ec_vlcd TEXT, m_add TEXT, m_pin_cd TEXT, religion TEXT, caste TEXT, " +
                    "apl_bpl TEXT, no_chd_brn_m TEXT, no_chd_brn_f TEXT, no_chld_liv_m TEXT, no_chd_liv_f TEXT," +
                    " yng_chld_age_y TEXT, yng_chld_age_m TEXT, yng_chld_sx TEXT, infrtl_stat TEXT, " +
                    "usr_code TEXT, rec_ins_date TEXT, rec_upd_date TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + MST_RCH_STATUS_DATA + "(rch_id TEXT, rch_stat TEXT, rch_ins_date TEXT, anm_id TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + MST_WORK_PLAN_DETAILS + "(sl_no TEXT, dt_name TEXT, bk_name TEXT, sc_name TEXT, vl_name TEXT, anm_name TEXT, " +
                    "asha_name TEXT, infant_name TEXT, dob TEXT, infant_mob TEXT, infant_add TEXT, infant_mom_nm TEXT, serv_due TEXT, jsy_ben TEXT)");

        } catch (SQLException ex) {
            // Because the error is caught, onCreate returns normally and the helper still records
            // version 1; any table not made here is tried again by the constructor's statements.
            ex.printStackTrace();
        }
    }

    /**
     * With the version at 1 this is not called; if the version is raised, existing tables stay as
     * they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs a full SQL string and returns its cursor; the caller owns the cursor and must close it,
     * and the database stays open so the cursor can still read rows.
     */
    public Cursor getData(String sql) {
        Log.d("SQL ::: ", sql);
        // getReadableDatabase reopens the file if insertData or deleteData closed it after an
        // earlier call.
        SQLiteDatabase db = this.getReadableDatabase();
        // With null selectionArgs the string cannot use ? placeholders; every value must be
        // written into the SQL itself.
        return db.rawQuery(sql, null);
    }

    /**
     * Returns the new row id, or -1 when the row was not saved: SQLiteDatabase.insert returns -1 on
     * failure instead of throwing. The database is closed after every insert.
     */
    public long insertData(ContentValues values, String tableName) {
        // Reopens the file when an earlier insert or deleteData closed it.
        SQLiteDatabase db = this.getWritableDatabase();
        // With a null nullColumnHack an empty ContentValues names no column, so no row is saved
        // and -1 is returned.
        long rowId = db.insert(tableName, null, values);
        db.close();
        return rowId;
    }

    /**
     * Runs any single SQL statement that returns no rows, not only DELETE; values must be written
     * into the string because no bind arguments are passed.
     */
    public void deleteData(String sqlQuery) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sqlQuery);
        // Each call closes the database, so the next call to any helper method opens the file
        // again.
        db.close();
    }

}
