/*
 * Declares a Room database over eighteen entity classes and hands out one shared instance of it
 * through getAppDatabase. Room generates the concrete subclass and the body of each abstract DAO
 * accessor. Callers first get the database, then a DAO from it, and run their reads and writes
 * through that DAO.
 */
package com.garreno.wb.mcts.data.ui.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.garreno.wb.mcts.data.ui.db.dao.ANMDetailsDao;
import com.garreno.wb.mcts.data.ui.db.dao.AshaDetailsDao;
import com.garreno.wb.mcts.data.ui.db.dao.ChildClosUpdStatDao;
import com.garreno.wb.mcts.data.ui.db.dao.ChildMedicalDao;
import com.garreno.wb.mcts.data.ui.db.dao.ChildRegDao;
import com.garreno.wb.mcts.data.ui.db.dao.ChildTrackingDao;
import com.garreno.wb.mcts.data.ui.db.dao.EcRegistrationDao;
import com.garreno.wb.mcts.data.ui.db.dao.EcVisitDao;
import com.garreno.wb.mcts.data.ui.db.dao.PWANCDao;
import com.garreno.wb.mcts.data.ui.db.dao.PWDeliveryDao;
import com.garreno.wb.mcts.data.ui.db.dao.PWInfantDetailsDao;
import com.garreno.wb.mcts.data.ui.db.dao.PWPG1Dao;
import com.garreno.wb.mcts.data.ui.db.dao.PWPG2Dao;
import com.garreno.wb.mcts.data.ui.db.dao.PWPNCDao;
import com.garreno.wb.mcts.data.ui.db.dao.PWPNCinfantDao;
import com.garreno.wb.mcts.data.ui.db.dao.PWWorkPlanDao;
import com.garreno.wb.mcts.data.ui.db.dao.VillDetailsDao;
import com.garreno.wb.mcts.data.ui.db.dao.WorkPlanDao;
import com.garreno.wb.mcts.data.ui.db.entities.ANMDetails;
import com.garreno.wb.mcts.data.ui.db.entities.AshaDetails;
import com.garreno.wb.mcts.data.ui.db.entities.ChildClosUpdStat;
import com.garreno.wb.mcts.data.ui.db.entities.ChildMedical;
import com.garreno.wb.mcts.data.ui.db.entities.ChildReg;
import com.garreno.wb.mcts.data.ui.db.entities.ChildTracking;
import com.garreno.wb.mcts.data.ui.db.entities.EcRegistration;
import com.garreno.wb.mcts.data.ui.db.entities.EcVisit;
import com.garreno.wb.mcts.data.ui.db.entities.PWANC;
import com.garreno.wb.mcts.data.ui.db.entities.PWDelivery;
import com.garreno.wb.mcts.data.ui.db.entities.PWInfantDetails;
import com.garreno.wb.mcts.data.ui.db.entities.PWPG1;
import com.garreno.wb.mcts.data.ui.db.entities.PWPG2;
import com.garreno.wb.mcts.data.ui.db.entities.PWPNC;
import com.garreno.wb.mcts.data.ui.db.entities.PWPNCinfant;
import com.garreno.wb.mcts.data.ui.db.entities.PWWorkPlan;
import com.garreno.wb.mcts.data.ui.db.entities.VillDetails;
import com.garreno.wb.mcts.data.ui.db.entities.WorkPlan;

/**
 * Room compares version 45 with the version stored in the "WB_EBMS" file. The builder below adds
 * no migrations, so a file stored with another version has its tables dropped and made anew.
 * This file is separate from the one UserDataHelper uses.
 */
@Database(entities = {ANMDetails.class, VillDetails.class, AshaDetails.class, EcRegistration.class,
        EcVisit.class, PWPG1.class, PWPG2.class, PWANC.class, PWDelivery.class, PWInfantDetails.class,
        PWPNC.class, PWPNCinfant.class, ChildReg.class, ChildTracking.class,
        ChildClosUpdStat.class, WorkPlan.class, PWWorkPlan.class,ChildMedical.class}, version = 45, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Set on the first call to getAppDatabase and then reused for the life of the process, so
    // every caller shares one database object.
    private static AppDatabase INSTANCE;

    // Each abstract accessor below is implemented by Room's generated subclass and returns the DAO
    // for one group of entities in this database.
    public abstract ANMDetailsDao anmDetailsDao();

    public abstract VillDetailsDao villDetailsDao();

    public abstract AshaDetailsDao ashaDetailsDao();

    public abstract EcRegistrationDao ecRegistrationDao();

    public abstract EcVisitDao ecVisitDao();

    public abstract PWPG1Dao pWPG1Dao();

    public abstract PWPG2Dao pWPG2Dao();

    public abstract PWANCDao pWANCDao();

    public abstract PWDeliveryDao pWDeliveryDao();

    public abstract PWInfantDetailsDao pWInfantDetailsDao();

    public abstract PWPNCDao pWPNCDao();

    public abstract PWPNCinfantDao pWPNCinfantDao();

    public abstract ChildRegDao childRegDao();

    public abstract ChildTrackingDao childTrackingDao();

    public abstract ChildClosUpdStatDao childClosUpdStatDao();

    public abstract WorkPlanDao workPlanDao();

    public abstract PWWorkPlanDao pWWorkPlanDao();
    public abstract ChildMedicalDao childMedicalDao();

    public static AppDatabase getAppDatabase(Context context) {
        // Only the first call builds the database; later calls return the same object whatever
        // context they pass.
        if (INSTANCE == null) {
            // build() does not open the file; Room opens it on the first DAO call. Room rejects
            // queries on the main thread by default and this builder does not lift that, so DAO
            // calls must run off the main thread.
            INSTANCE =
                    Room.databaseBuilder(context, AppDatabase.class, "WB_EBMS")
                            .fallbackToDestructiveMigration()
                            .build();
        }
        // Returns the cached instance, which may have been built from an earlier call's context.
        return INSTANCE;
    }
}
