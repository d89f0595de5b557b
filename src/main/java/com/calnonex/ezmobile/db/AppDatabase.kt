/*
 * Defines the app's Room database at schema version 5, with its entity tables, DAO accessors and a
 * transaction runner. It also holds the migrations that carry an installed database from version 1
 * through 5. getDatabase builds one shared instance on first use, with queries allowed on the main
 * thread. Every migration is registered, so Room can chain 1→2→3→4→5 when it opens an older file.
 * Date values are stored through RoomTypeConverters.
 */
package com.calnonex.ezmobile.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calnonex.ezmobile.db.dao.CompanyDao
import com.calnonex.ezmobile.db.dao.EtDataDao
import com.calnonex.ezmobile.db.dao.FctGrpDao
import com.calnonex.ezmobile.db.dao.FctGrpSortDao
import com.calnonex.ezmobile.db.dao.FormUIDao
import com.calnonex.ezmobile.db.dao.HeaderDao
import com.calnonex.ezmobile.db.dao.InspAttDao
import com.calnonex.ezmobile.db.dao.InspFGDao
import com.calnonex.ezmobile.db.dao.InspLogCCDao
import com.calnonex.ezmobile.db.dao.InspLogDao
import com.calnonex.ezmobile.db.dao.InspNaDao
import com.calnonex.ezmobile.db.dao.InspSTDao
import com.calnonex.ezmobile.db.dao.InsptnDao
import com.calnonex.ezmobile.db.dao.InsptnSubDao
import com.calnonex.ezmobile.db.dao.InsptrDao
import com.calnonex.ezmobile.db.dao.IssueBucketDao
import com.calnonex.ezmobile.db.dao.IssueDao
import com.calnonex.ezmobile.db.dao.JobActionDao
import com.calnonex.ezmobile.db.dao.MapAddressDao
import com.calnonex.ezmobile.db.dao.OptionDao
import com.calnonex.ezmobile.db.dao.PrcFctDao
import com.calnonex.ezmobile.db.dao.PrcFctRankDao
import com.calnonex.ezmobile.db.dao.ProductDao
import com.calnonex.ezmobile.db.dao.PropertyDao
import com.calnonex.ezmobile.db.dao.PropertyPhotoDao
import com.calnonex.ezmobile.db.dao.RecipientDao
import com.calnonex.ezmobile.db.dao.StageDao
import com.calnonex.ezmobile.db.dao.SubStageDao
import com.calnonex.ezmobile.db.dao.TopicDao
import com.calnonex.ezmobile.db.dao.UserLocationDao
import com.calnonex.ezmobile.model.entity.CompanyEntity
import com.calnonex.ezmobile.model.entity.EtDataEntity
import com.calnonex.ezmobile.model.entity.FctGrpEntity
import com.calnonex.ezmobile.model.entity.FctGrpSortEntity
import com.calnonex.ezmobile.model.entity.FormUIEntity
import com.calnonex.ezmobile.model.entity.HeaderEntity
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.InspFGEntity
import com.calnonex.ezmobile.model.entity.InspLogCCEntity
import com.calnonex.ezmobile.model.entity.InspLogEntity
import com.calnonex.ezmobile.model.entity.InspNaEntity
import com.calnonex.ezmobile.model.entity.InspSTEntity
import com.calnonex.ezmobile.model.entity.InsptnEntity
import com.calnonex.ezmobile.model.entity.InsptnSubEntity
import com.calnonex.ezmobile.model.entity.InsptrEntity
import com.calnonex.ezmobile.model.entity.IssueBucketEntity
import com.calnonex.ezmobile.model.entity.IssueEntity
import com.calnonex.ezmobile.model.entity.JobActionEntity
import com.calnonex.ezmobile.model.entity.MapAddressEntity
import com.calnonex.ezmobile.model.entity.OptionEntity
import com.calnonex.ezmobile.model.entity.PrcFctEntity
import com.calnonex.ezmobile.model.entity.PrcFctRankEntity
import com.calnonex.ezmobile.model.entity.ProductEntity
import com.calnonex.ezmobile.model.entity.PropertyEntity
import com.calnonex.ezmobile.model.entity.PropertyPhotoEntity
import com.calnonex.ezmobile.model.entity.RecipientEntity
import com.calnonex.ezmobile.model.entity.StageEntity
import com.calnonex.ezmobile.model.entity.SubStageEntity
import com.calnonex.ezmobile.model.entity.TopicEntity
import com.calnonex.ezmobile.model.entity.UserLocation

/**
 * Raising version requires a matching Migration registered in getDatabase. Without a path from the
 * installed version, Room throws when it opens the database instead of upgrading it.
 */
@Database(
    entities = [
        HeaderEntity::class, TopicEntity::class, OptionEntity::class, ProductEntity::class, CompanyEntity::class,
        RecipientEntity::class, InspSTEntity::class, InspLogEntity::class, SubStageEntity::class,
        InspAttEntity::class, InspNaEntity::class, StageEntity::class,
        FormUIEntity::class, FctGrpEntity::class, FctGrpSortEntity::class, MapAddressEntity::class, InspFGEntity::class,
        InsptnSubEntity::class, JobActionEntity::class, PrcFctEntity::class, PrcFctRankEntity::class, EtDataEntity::class,
        InspLogCCEntity::class, UserLocation::class, PropertyEntity::class, PropertyPhotoEntity::class, IssueEntity::class,
        IssueBucketEntity::class, InsptrEntity::class, InsptnEntity::class
    ],
    version = 5
)
/**
 * RoomTypeConverters lets entity fields of type Date be stored as INTEGER millisecond timestamps.
 */
@TypeConverters(RoomTypeConverters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun transactionRunnerDao(): TransactionRunnerDao

    /**
     * Room generates the implementation of each accessor below.
     */
    abstract fun headerDao(): HeaderDao
    abstract fun optionDao(): OptionDao
    abstract fun topicDao(): TopicDao
    abstract fun productDao(): ProductDao
    abstract fun companyDao(): CompanyDao
    abstract fun jobActionDao(): JobActionDao
    abstract fun prcFctDao(): PrcFctDao
    abstract fun prcFctRankDao(): PrcFctRankDao
    abstract fun insptnDao(): InsptnDao
    abstract fun inspLogDao(): InspLogDao
    abstract fun stageDao(): StageDao
    abstract fun subStageDao(): SubStageDao
    abstract fun inspAttDao(): InspAttDao
    abstract fun inspNaDao(): InspNaDao
    abstract fun inspSTDao(): InspSTDao
    abstract fun recipientDao(): RecipientDao
    abstract fun formUIDao(): FormUIDao
    abstract fun fctGrpDao(): FctGrpDao
    abstract fun fctGrpSortDao(): FctGrpSortDao
    abstract fun mapAddressDao(): MapAddressDao
    abstract fun inspFGDao(): InspFGDao
    abstract fun insptnSubDao(): InsptnSubDao
    abstract fun inspLogCCDao(): InspLogCCDao
    abstract fun etDataDao(): EtDataDao
    abstract fun insptrDao(): InsptrDao
    abstract fun userLocationDao(): UserLocationDao
    abstract fun propertyDao(): PropertyDao
    abstract fun propertyPhotoDao(): PropertyPhotoDao
    abstract fun issueDao(): IssueDao
    abstract fun issueBucketDao(): IssueBucketDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Version 1 to 2 adds columns to header, inspAtt and insplog, creates the issue,
         * userLocation, property, propertyPhoto and insptnSub tables, and rebuilds jobAction.
         * SQLite rejects ADD COLUMN for a NOT NULL column without a default, so each NOT NULL
         * column added here carries one, and existing rows receive it.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("alter table header add column unitStatus text not null default ''")
                db.execSQL("alter table header add column unitZone text not null default ''")
                db.execSQL("alter table header add column startGeoCode text not null default ''")
                db.execSQL("alter table header add column departGeoCode text not null default ''")
                db.execSQL("alter table header add column unitStatusCategory text not null default ''")
                // Unlike the other integer columns here, actionType defaults to -1, so every
                // existing header row gets -1.
                db.execSQL("alter table header add column actionType INTEGER not null default -1")
                // nextArrivalDate is the only column added here that is nullable, so existing
                // header rows get NULL.
                db.execSQL("alter table header add column nextArrivalDate INTEGER null")

                db.execSQL("alter table inspAtt add column linkCode text not null default ''")
                db.execSQL("alter table inspAtt add column desc text not null default ''")
                db.execSQL("alter table inspAtt add column issueId INTEGER not null default 0")

                db.execSQL("alter table insplog add column relateInspectionId INTEGER not null default 0")
                // isRead defaults to 1, not 0, so every insplog row that existed before the
                // upgrade gets 1.
                db.execSQL("alter table insplog add column isRead INTEGER not null default 1")

                // After this and the later migrations run, each table must match what Room expects
                // for its entity at version 5: column names, types, nullability and primary key.
                // Room checks this after migrating and throws on a mismatch.
                db.execSQL("create table issue (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, inspectionId INTEGER NOT NULL, status INTEGER not null default 0, comment text not null default '', priority text not null default '', actionType text not null default '', estimate INTEGER null, webId text not null default '', newInspectionId INTEGER NOT NULL default 0)")
                db.execSQL(
                    """create table userLocation (
                            id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                            latitude text not null default '', 
                            longitude text not null default '',
                            accuracy text not null default '',
                            timestamp INTEGER NOT NULL)"""
                )

                db.execSQL(
                    """create table property (
                            propertyId text PRIMARY KEY NOT NULL, 
                            maintenanceNote text not null default '', 
                            isSynced INTEGER NOT NULL DEFAULT 0)"""
                )
                db.execSQL(
                    """create table propertyPhoto (
                            id text PRIMARY KEY NOT NULL, 
                            propertyId text NOT NULL, 
                            fileName text not null default '', 
                            desc text not null default '', 
                            stageCode text not null default '')"""
                )

                // Each ALTER here only appends a column, so adding topicId after the new tables
                // are created gives the same result as adding it earlier.
                db.execSQL("alter table insplog add column topicId INTEGER not null default 0")

                // createdBy and timeStamp have no default, so every insert into insptnSub must
                // supply them.
                db.execSQL(
                    """create table insptnSub (
                            id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                            inspectionId INTEGER NOT NULL, 
                            type text not null default '', 
                            fctGrpCode text not null default '', 
                            prcFctCode text not null default '',
                            value text not null default '',
                            name text not null default '',
                            volume text not null default '',
                            total text not null default '',
                            synced INTEGER not null default 0,
                            createdBy INTEGER not null,
                            timeStamp INTEGER NOT NULL)"""
                )

                // jobAction gets an `index` column in its primary key, so the table is rebuilt
                db.execSQL(
                    """CREATE TABLE jobAction_new (
                        inspectionId INTEGER NOT NULL,
                        type INTEGER NOT NULL,
                        `index` INTEGER NOT NULL,
                        syncStatus INTEGER NOT NULL DEFAULT 0,
                        timestamp INTEGER NOT NULL,
                        PRIMARY KEY (inspectionId, type, `index`))"""
                )

                // SQLite cannot change a primary key in place, so the new table is created and
                // filled before the old one is dropped and the new one renamed. Each copied row
                // gets index 0. For example, a row with inspectionId 7 and type 1 becomes (7, 1,
                // 0) under the new three-column key.
                db.execSQL(
                    """
                            INSERT INTO jobAction_new (inspectionId, type, `index`, syncStatus, timestamp)
                            SELECT inspectionId, type, 0, syncStatus, timestamp
                            FROM jobAction
                        """
                )

                // Drop the original jobAction table
                db.execSQL("DROP TABLE jobAction")

                // Rename jobAction_new to jobAction
                db.execSQL("ALTER TABLE jobAction_new RENAME TO jobAction")
            }
        }

        /**
         * Version 2 to 3 adds a note column to property, a ccToList text column to insplog, and a
         * qcTypeId integer to issue, then creates issueBucket. The \n and spaces inside that
         * statement are only whitespace to SQLite and do not affect the schema.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("alter table property add column linenNote text not null default ''")
                db.execSQL("alter table insplog add column ccToList text not null default ''")
                db.execSQL("alter table issue add column qcTypeId INTEGER not null default 0")
                db.execSQL("create table issueBucket (\n                            id INTEGER PRIMARY KEY NOT NULL, \n                            name text not null default '')")
            }
        }

        /**
         * Version 3 to 4: cancelDate is nullable with no default, so existing header rows read
         * NULL, while webStatus starts as an empty string.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("alter table header add column cancelDate INTEGER")
                db.execSQL("alter table header add column webStatus text not null default ''")
            }
        }


        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("alter table header add column priority text not null default ''")
                db.execSQL("alter table header add column tag text not null default ''")
            }
        }

        /**
         * When instance is already set, this returns it without locking. Otherwise it builds the
         * database while holding the companion's lock and stores the result.
         */
        fun getDatabase(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                // This local val shadows the field, which is why the field is written through
                // this.instance below. applicationContext keeps the database from holding a
                // reference to whatever Context was passed in. allowMainThreadQueries turns off
                // Room's check that throws when a query runs on the main thread.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "ez_database"
                )
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .build()
                // The instance is stored before returning so that later calls take the unlocked
                // path.
                this.instance = instance
                instance
            }
        }
    }
}
