/*
 * Defines the concrete database class behind AppDatabase: it owns a SQLite schema of thirty tables
 * and hands out thirty-one data-access objects built on top of it. RoomOpenHelper drives the
 * schema work: for a new file it runs createAllTables and stores the identity hash, and on a
 * destructive reset it runs dropAllTables and then creates the tables again. After a migration it
 * calls onValidateSchema, which compares each live table with the expected column set and stops at
 * the first difference. On every open, onOpen records the connection and starts the invalidation
 * tracker, which watches the same thirty table names. DAO getters build each implementation lazily
 * and only once, under a lock on this instance, and clearAllTables empties every table in one
 * transaction before compacting the file.
 */
package com.calnonex.ezmobile.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calnonex.ezmobile.db.dao.CompanyDao;
import com.calnonex.ezmobile.db.dao.CompanyDao_Impl;
import com.calnonex.ezmobile.db.dao.EtDataDao;
import com.calnonex.ezmobile.db.dao.EtDataDao_Impl;
import com.calnonex.ezmobile.db.dao.FctGrpDao;
import com.calnonex.ezmobile.db.dao.FctGrpDao_Impl;
import com.calnonex.ezmobile.db.dao.FctGrpSortDao;
import com.calnonex.ezmobile.db.dao.FctGrpSortDao_Impl;
import com.calnonex.ezmobile.db.dao.FormUIDao;
import com.calnonex.ezmobile.db.dao.FormUIDao_Impl;
import com.calnonex.ezmobile.db.dao.HeaderDao;
import com.calnonex.ezmobile.db.dao.HeaderDao_Impl;
import com.calnonex.ezmobile.db.dao.InspAttDao;
import com.calnonex.ezmobile.db.dao.InspAttDao_Impl;
import com.calnonex.ezmobile.db.dao.InspFGDao;
import com.calnonex.ezmobile.db.dao.InspFGDao_Impl;
import com.calnonex.ezmobile.db.dao.InspLogCCDao;
import com.calnonex.ezmobile.db.dao.InspLogCCDao_Impl;
import com.calnonex.ezmobile.db.dao.InspLogDao;
import com.calnonex.ezmobile.db.dao.InspLogDao_Impl;
import com.calnonex.ezmobile.db.dao.InspNaDao;
import com.calnonex.ezmobile.db.dao.InspNaDao_Impl;
import com.calnonex.ezmobile.db.dao.InspSTDao;
import com.calnonex.ezmobile.db.dao.InspSTDao_Impl;
import com.calnonex.ezmobile.db.dao.InsptnDao;
import com.calnonex.ezmobile.db.dao.InsptnDao_Impl;
import com.calnonex.ezmobile.db.dao.InsptnSubDao;
import com.calnonex.ezmobile.db.dao.InsptnSubDao_Impl;
import com.calnonex.ezmobile.db.dao.InsptrDao;
import com.calnonex.ezmobile.db.dao.InsptrDao_Impl;
import com.calnonex.ezmobile.db.dao.IssueBucketDao;
import com.calnonex.ezmobile.db.dao.IssueBucketDao_Impl;
import com.calnonex.ezmobile.db.dao.IssueDao;
import com.calnonex.ezmobile.db.dao.IssueDao_Impl;
import com.calnonex.ezmobile.db.dao.JobActionDao;
import com.calnonex.ezmobile.db.dao.JobActionDao_Impl;
import com.calnonex.ezmobile.db.dao.MapAddressDao;
import com.calnonex.ezmobile.db.dao.MapAddressDao_Impl;
import com.calnonex.ezmobile.db.dao.OptionDao;
import com.calnonex.ezmobile.db.dao.OptionDao_Impl;
import com.calnonex.ezmobile.db.dao.PrcFctDao;
import com.calnonex.ezmobile.db.dao.PrcFctDao_Impl;
import com.calnonex.ezmobile.db.dao.PrcFctRankDao;
import com.calnonex.ezmobile.db.dao.PrcFctRankDao_Impl;
import com.calnonex.ezmobile.db.dao.ProductDao;
import com.calnonex.ezmobile.db.dao.ProductDao_Impl;
import com.calnonex.ezmobile.db.dao.PropertyDao;
import com.calnonex.ezmobile.db.dao.PropertyDao_Impl;
import com.calnonex.ezmobile.db.dao.PropertyPhotoDao;
import com.calnonex.ezmobile.db.dao.PropertyPhotoDao_Impl;
import com.calnonex.ezmobile.db.dao.RecipientDao;
import com.calnonex.ezmobile.db.dao.RecipientDao_Impl;
import com.calnonex.ezmobile.db.dao.StageDao;
import com.calnonex.ezmobile.db.dao.StageDao_Impl;
import com.calnonex.ezmobile.db.dao.SubStageDao;
import com.calnonex.ezmobile.db.dao.SubStageDao_Impl;
import com.calnonex.ezmobile.db.dao.TopicDao;
import com.calnonex.ezmobile.db.dao.TopicDao_Impl;
import com.calnonex.ezmobile.db.dao.UserLocationDao;
import com.calnonex.ezmobile.db.dao.UserLocationDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements each abstract DAO accessor of AppDatabase with a getter backed by one volatile field,
 * so callers of AppDatabase never build DAO implementations themselves; schema creation,
 * validation, change tracking and bulk clearing are also supplied here for the base RoomDatabase
 * to call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled at most once by its getter; volatile makes the fully
  // built object visible to threads that read the field outside the lock, which is what lets the
  // getters skip synchronisation after the first call.
  private volatile HeaderDao _headerDao;

  private volatile InsptrDao _insptrDao;

  private volatile OptionDao _optionDao;

  private volatile InspAttDao _inspAttDao;

  private volatile InspFGDao _inspFGDao;

  private volatile InspNaDao _inspNaDao;

  private volatile InsptnDao _insptnDao;

  private volatile InsptnSubDao _insptnSubDao;

  private volatile InspSTDao _inspSTDao;

  private volatile InspLogDao _inspLogDao;

  private volatile InspLogCCDao _inspLogCCDao;

  private volatile JobActionDao _jobActionDao;

  private volatile TopicDao _topicDao;

  private volatile IssueDao _issueDao;

  private volatile IssueBucketDao _issueBucketDao;

  private volatile RecipientDao _recipientDao;

  private volatile ProductDao _productDao;

  private volatile CompanyDao _companyDao;

  private volatile FctGrpDao _fctGrpDao;

  private volatile PrcFctDao _prcFctDao;

  private volatile EtDataDao _etDataDao;

  private volatile StageDao _stageDao;

  private volatile SubStageDao _subStageDao;

  private volatile MapAddressDao _mapAddressDao;

  private volatile FctGrpSortDao _fctGrpSortDao;

  private volatile PrcFctRankDao _prcFctRankDao;

  private volatile UserLocationDao _userLocationDao;

  private volatile PropertyDao _propertyDao;

  private volatile PropertyPhotoDao _propertyPhotoDao;

  private volatile FormUIDao _formUIDao;

  // Unlike the other thirty fields, this DAO's name matches no table in createAllTables or in the
  // invalidation tracker list, yet it is built lazily and registered for type converters in the
  // same way as the rest.
  private volatile TransactionRunnerDao _transactionRunnerDao;

  // Builds the SQLite open helper used for every connection: the delegate holding the schema logic
  // is wrapped in a RoomOpenHelper callback, and that callback goes to the helper factory taken
  // from the builder configuration. Nothing is opened here; the file is created, upgraded or
  // validated only when a readable or writable database is first requested.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries schema version 5, which RoomOpenHelper compares with the version stored
    // in the file to choose between creating, migrating or simply opening. The two strings passed
    // after the delegate are the identity hash and the legacy hash, and the first must be the same
    // string inserted into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      // Runs only against a new or freshly dropped database. IF NOT EXISTS turns each statement
      // into a no-op for a table already present, but it never alters an existing table whose
      // columns differ; onValidateSchema is what catches that case. Tables are created in the same
      // order in which they are dropped, validated and cleared.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // header has 53 columns keyed by inspectionId alone, with no AUTOINCREMENT. Seven date
        // columns (inspectedDate, dispatchedDate, windowStartDate, nextArrivalDate, startDate,
        // departDate, cancelDate) are its only nullable columns; dueDate, dueDateRep, issuedDate
        // and timestamp must always hold a value, as must every TEXT column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `header` (`inspectionId` INTEGER NOT NULL, `riskId` INTEGER NOT NULL, `ownerCoId` INTEGER NOT NULL, `inspectorId` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `formCoId` INTEGER NOT NULL, `productCode` TEXT NOT NULL, `status` TEXT NOT NULL, `description` TEXT NOT NULL, `jobId` TEXT NOT NULL, `city` TEXT NOT NULL, `address` TEXT NOT NULL, `state` TEXT NOT NULL, `zip` TEXT NOT NULL, `county` TEXT NOT NULL, `dueDate` INTEGER NOT NULL, `dueDateRep` INTEGER NOT NULL, `inspectedDate` INTEGER, `issuedDate` INTEGER NOT NULL, `dispatchedDate` INTEGER, `windowStartDate` INTEGER, `nextArrivalDate` INTEGER, `sortNum` INTEGER NOT NULL, `note` TEXT NOT NULL, `serviceCode` TEXT NOT NULL, `historyId` INTEGER NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `ownerContact` TEXT NOT NULL, `propertyId` TEXT NOT NULL, `propertyName` TEXT NOT NULL, `cleaningFee` TEXT NOT NULL, `onTeam` INTEGER NOT NULL, `teamList` TEXT NOT NULL, `scheduling` INTEGER NOT NULL, `aspen` INTEGER NOT NULL, `cleaned` INTEGER NOT NULL, `unitStatus` TEXT NOT NULL, `unitZone` TEXT NOT NULL, `unitStatusCategory` TEXT NOT NULL, `actionType` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `passValidation` INTEGER NOT NULL, `skipSignature` INTEGER NOT NULL, `startDate` INTEGER, `startGeoCode` TEXT NOT NULL, `departDate` INTEGER, `departGeoCode` TEXT NOT NULL, `webStatus` TEXT NOT NULL, `cancelDate` INTEGER, `priority` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`inspectionId`))");
        // insptr is keyed by inspectorId, and every one of its 19 columns is NOT NULL, so each
        // text field needs a non-null value on insert even when nothing is known for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `insptr` (`inspectorId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `password` TEXT NOT NULL, `autoLogin` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `title` TEXT NOT NULL, `role` TEXT NOT NULL, `phone` TEXT NOT NULL, `companyPhone` TEXT NOT NULL, `contractorCode` TEXT NOT NULL, `abcCode` TEXT NOT NULL, `signature` TEXT NOT NULL, `email` TEXT NOT NULL, `plan` TEXT NOT NULL, `onTeam` INTEGER NOT NULL, `ectWCount` INTEGER NOT NULL, `country` TEXT NOT NULL, PRIMARY KEY(`inspectorId`))");
        // option is a two-column code-to-value store keyed by code, so any given code can occupy
        // only one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `option` (`code` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // inspatt uses AUTOINCREMENT on id, so SQLite never reuses an id, even after rows are
        // deleted, and records the highest id handed out in sqlite_sequence. inspectionId and
        // issueId are plain integer columns with no foreign key, so SQLite itself does not remove
        // inspatt rows when a header or issue row goes away.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inspatt` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inspectionId` INTEGER NOT NULL, `type` TEXT NOT NULL, `stage` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `lat` TEXT NOT NULL, `lng` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `takenTime` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `isThumb` INTEGER NOT NULL, `fromAlbum` INTEGER NOT NULL, `camera` TEXT NOT NULL, `webId` INTEGER NOT NULL, `linkCode` TEXT NOT NULL, `desc` TEXT NOT NULL, `issueId` INTEGER NOT NULL, `onWeb` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL)");
        // inspfg is keyed by the pair (inspectionId, groupCode); realGroupCode sits outside the
        // key, so an inspection lists a given group code once, with exactly one realGroupCode
        // attached.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inspfg` (`inspectionId` INTEGER NOT NULL, `groupCode` TEXT NOT NULL, `realGroupCode` TEXT NOT NULL, PRIMARY KEY(`inspectionId`, `groupCode`))");
        // insptn stores one value and one prompted text per (inspectionId, groupCode, factorCode)
        // triple; the three-part key makes each triple unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `insptn` (`inspectionId` INTEGER NOT NULL, `groupCode` TEXT NOT NULL, `factorCode` TEXT NOT NULL, `value` TEXT NOT NULL, `prompted` TEXT NOT NULL, PRIMARY KEY(`inspectionId`, `groupCode`, `factorCode`))");
        // insptnSub, unlike insptn, gets a surrogate AUTOINCREMENT id, so the same inspection,
        // group and factor may appear in many rows; its columns are named fctGrpCode and
        // prcFctCode rather than groupCode and factorCode.
        db.execSQL("CREATE TABLE IF NOT EXISTS `insptnSub` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inspectionId` INTEGER NOT NULL, `type` TEXT NOT NULL, `fctGrpCode` TEXT NOT NULL, `prcFctCode` TEXT NOT NULL, `value` TEXT NOT NULL, `name` TEXT NOT NULL, `volume` TEXT NOT NULL, `total` TEXT NOT NULL, `synced` INTEGER NOT NULL, `createdBy` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL)");
        // inspna has the same (inspectionId, groupCode) key shape as inspfg, holding one note and
        // one prompted text per group of an inspection.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inspna` (`inspectionId` INTEGER NOT NULL, `groupCode` TEXT NOT NULL, `note` TEXT NOT NULL, `prompted` TEXT NOT NULL, PRIMARY KEY(`inspectionId`, `groupCode`))");
        // inspst allows several service types per inspection but only one row for each
        // (inspectionId, serviceType) pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inspst` (`inspectionId` INTEGER NOT NULL, `serviceType` TEXT NOT NULL, `instructions` TEXT NOT NULL, `priority` TEXT NOT NULL, PRIMARY KEY(`inspectionId`, `serviceType`))");
        // insplog rows get an AUTOINCREMENT local id and also keep a separate required idOnWeb
        // integer; ccToList is a single text column, while insplogcc keeps its own logId and
        // inspectorId columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `insplog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inspectionId` INTEGER NOT NULL, `inspectorId` INTEGER NOT NULL, `relateInspectionId` INTEGER NOT NULL, `riskId` INTEGER NOT NULL, `idOnWeb` INTEGER NOT NULL, `writer` TEXT NOT NULL, `type` TEXT NOT NULL, `log` TEXT NOT NULL, `ccToList` TEXT NOT NULL, `jobName` TEXT NOT NULL, `topicId` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL)");
        // insplogcc refers to logId, inspectionId and topicId as plain integers; with no foreign
        // keys declared, SQLite does not check that the referenced log, inspection or topic
        // exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `insplogcc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logId` INTEGER NOT NULL, `inspectorId` INTEGER NOT NULL, `isGuest` INTEGER NOT NULL, `inspectionId` INTEGER NOT NULL, `topicId` INTEGER NOT NULL)");
        // jobAction is keyed by (inspectionId, type, index), and index must stay in backticks
        // because INDEX is an SQL keyword; without the quoting this statement would not parse.
        // type is an INTEGER here, unlike the TEXT type columns of other tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `jobAction` (`inspectionId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `index` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`inspectionId`, `type`, `index`))");
        // topic pairs an AUTOINCREMENT local id with a required idOnWeb, the same two-id layout
        // that insplog uses.
        db.execSQL("CREATE TABLE IF NOT EXISTS `topic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idOnWeb` INTEGER NOT NULL, `title` TEXT NOT NULL)");
        // Besides header, issue is the only table with a nullable column, estimate; its webId is
        // TEXT, whereas inspatt declares its webId as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `issue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inspectionId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `comment` TEXT NOT NULL, `priority` TEXT NOT NULL, `actionType` TEXT NOT NULL, `qcTypeId` INTEGER NOT NULL, `estimate` INTEGER, `webId` TEXT NOT NULL, `newInspectionId` INTEGER NOT NULL)");
        // issueBucket takes its integer id from the inserted row: the id is the key, without
        // AUTOINCREMENT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `issueBucket` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // recipient is keyed by inspectorId like insptr, but keeps only the two name columns, role
        // and the isTempUser integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recipient` (`inspectorId` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `role` TEXT NOT NULL, `isTempUser` INTEGER NOT NULL, PRIMARY KEY(`inspectorId`))");
        // product is keyed by (productCode, formCoId) in that order, so one product code can exist
        // once per formCoId; flag-named columns such as needSignature and canSkipSignature are
        // stored as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`productCode` TEXT NOT NULL, `formCoId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `industryType` TEXT NOT NULL, `signature` INTEGER NOT NULL, `needSignature` INTEGER NOT NULL, `canSkipSignature` INTEGER NOT NULL, `disclosure` TEXT NOT NULL, `disableGroupSel` INTEGER NOT NULL, `selAllGroups` INTEGER NOT NULL, `newJobOnApp` INTEGER NOT NULL, `avdOption` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`productCode`, `formCoId`))");
        // company is a three-column table of name and status keyed by companyId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `company` (`companyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`companyId`))");
        // fctGrpSort is keyed on four columns led by the text propertyId, so one group code under
        // a form and product can carry a different priorityNum for each property.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fctGrpSort` (`propertyId` TEXT NOT NULL, `formCoId` INTEGER NOT NULL, `productCode` TEXT NOT NULL, `groupCode` TEXT NOT NULL, `priorityNum` INTEGER NOT NULL, `onWeb` INTEGER NOT NULL, PRIMARY KEY(`propertyId`, `formCoId`, `productCode`, `groupCode`))");
        // fctGrp is keyed by (formCoId, productCode, groupCode); prcFct, etData and prcFctRank all
        // begin their keys with this same three-column prefix and extend it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fctGrp` (`formCoId` INTEGER NOT NULL, `productCode` TEXT NOT NULL, `groupCode` TEXT NOT NULL, `fctGrpName` TEXT NOT NULL, `status` TEXT NOT NULL, `priorityNum` INTEGER NOT NULL, `hasNote` INTEGER NOT NULL, `required` INTEGER NOT NULL, `avdOption` TEXT NOT NULL, `instanceType` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`formCoId`, `productCode`, `groupCode`))");
        // prcFct extends the fctGrp key with factorCode to make a four-part key; desc needs
        // backticks because DESC is an SQL keyword, and maxLength and encrypt are required
        // integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prcFct` (`formCoId` INTEGER NOT NULL, `productCode` TEXT NOT NULL, `groupCode` TEXT NOT NULL, `factorCode` TEXT NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `dataType` TEXT NOT NULL, `desc` TEXT NOT NULL, `priorityNum` INTEGER NOT NULL, `required` INTEGER NOT NULL, `avdOption` TEXT NOT NULL, `highlight` TEXT NOT NULL, `formula` TEXT NOT NULL, `maxLength` INTEGER NOT NULL, `encrypt` INTEGER NOT NULL, `exPhotoUrl` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`formCoId`, `productCode`, `groupCode`, `factorCode`))");
        // etData adds value as a fifth key column, so one factor can hold several rows that differ
        // only in value, each with its own text and priorityNum.
        db.execSQL("CREATE TABLE IF NOT EXISTS `etData` (`formCoId` INTEGER NOT NULL, `productCode` TEXT NOT NULL, `groupCode` TEXT NOT NULL, `factorCode` TEXT NOT NULL, `status` TEXT NOT NULL, `value` TEXT NOT NULL, `text` TEXT NOT NULL, `priorityNum` INTEGER NOT NULL, PRIMARY KEY(`formCoId`, `productCode`, `groupCode`, `factorCode`, `value`))");
        // stage has a four-part key that ends with type, so the same stageCode may appear once per
        // type within one form and product.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stage` (`formCoId` INTEGER NOT NULL, `productCode` TEXT NOT NULL, `stageCode` TEXT NOT NULL, `type` TEXT NOT NULL, `desc` TEXT NOT NULL, `priorityNum` INTEGER NOT NULL, PRIMARY KEY(`formCoId`, `productCode`, `stageCode`, `type`))");
        // subStage extends the stage key with subStageCode, so a stage code may hold several
        // sub-stages for each type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subStage` (`formCoId` INTEGER NOT NULL, `productCode` TEXT NOT NULL, `stageCode` TEXT NOT NULL, `subStageCode` TEXT NOT NULL, `desc` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`formCoId`, `productCode`, `stageCode`, `subStageCode`, `type`))");
        // prcFctRank uses the same five-part key as etData, value included, and stores one integer
        // rank for each key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prcFctRank` (`formCoId` INTEGER NOT NULL, `productCode` TEXT NOT NULL, `groupCode` TEXT NOT NULL, `factorCode` TEXT NOT NULL, `value` TEXT NOT NULL, `rank` INTEGER NOT NULL, PRIMARY KEY(`formCoId`, `productCode`, `groupCode`, `factorCode`, `value`))");
        // mapAddress holds at most one row per inspectionId, with address, city, state and zip
        // columns like header's plus the newAddress and test columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mapAddress` (`inspectionId` INTEGER NOT NULL, `newAddress` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `zip` TEXT NOT NULL, `test` TEXT NOT NULL, PRIMARY KEY(`inspectionId`))");
        // userLocation rows are identified only by an AUTOINCREMENT id; latitude, longitude and
        // accuracy are TEXT, and timestamp is the only other integer column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `userLocation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `accuracy` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        // property is keyed by the text propertyId, the same name as a text column in header and
        // fctGrpSort, though no foreign key ties these tables together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `property` (`propertyId` TEXT NOT NULL, `maintenanceNote` TEXT NOT NULL, `linenNote` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`propertyId`))");
        // propertyPhoto uses a TEXT primary key rather than an integer, so the inserted row must
        // supply a unique string id for each photo.
        db.execSQL("CREATE TABLE IF NOT EXISTS `propertyPhoto` (`id` TEXT NOT NULL, `propertyId` TEXT NOT NULL, `fileName` TEXT NOT NULL, `desc` TEXT NOT NULL, `stageCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // formUI maps each unique name to a crcCode string, one row per name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `formUI` (`name` TEXT NOT NULL, `crcCode` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // room_master_table is bookkeeping for Room rather than an entity: it is not dropped in
        // dropAllTables, cleared in clearAllTables, checked in onValidateSchema or watched by the
        // invalidation tracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps this table at a single row however often
        // createAllTables runs. The stored string has to equal the identity hash given to
        // RoomOpenHelper; if the two ever differ, RoomOpenHelper rejects the file when it is
        // opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6dcab6e6ffc727143718f7b3dad4d43')");
      }

      // Drops every entity table when RoomOpenHelper carries out a destructive reset, after which
      // RoomOpenHelper calls createAllTables to rebuild them empty. All stored rows are lost,
      // including header and insptr data; IF EXISTS keeps a missing table from stopping the
      // sequence.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `header`");
        db.execSQL("DROP TABLE IF EXISTS `insptr`");
        db.execSQL("DROP TABLE IF EXISTS `option`");
        db.execSQL("DROP TABLE IF EXISTS `inspatt`");
        db.execSQL("DROP TABLE IF EXISTS `inspfg`");
        db.execSQL("DROP TABLE IF EXISTS `insptn`");
        db.execSQL("DROP TABLE IF EXISTS `insptnSub`");
        db.execSQL("DROP TABLE IF EXISTS `inspna`");
        db.execSQL("DROP TABLE IF EXISTS `inspst`");
        db.execSQL("DROP TABLE IF EXISTS `insplog`");
        db.execSQL("DROP TABLE IF EXISTS `insplogcc`");
        db.execSQL("DROP TABLE IF EXISTS `jobAction`");
        db.execSQL("DROP TABLE IF EXISTS `topic`");
        db.execSQL("DROP TABLE IF EXISTS `issue`");
        db.execSQL("DROP TABLE IF EXISTS `issueBucket`");
        db.execSQL("DROP TABLE IF EXISTS `recipient`");
        db.execSQL("DROP TABLE IF EXISTS `product`");
        db.execSQL("DROP TABLE IF EXISTS `company`");
        db.execSQL("DROP TABLE IF EXISTS `fctGrpSort`");
        db.execSQL("DROP TABLE IF EXISTS `fctGrp`");
        db.execSQL("DROP TABLE IF EXISTS `prcFct`");
        db.execSQL("DROP TABLE IF EXISTS `etData`");
        db.execSQL("DROP TABLE IF EXISTS `stage`");
        db.execSQL("DROP TABLE IF EXISTS `subStage`");
        db.execSQL("DROP TABLE IF EXISTS `prcFctRank`");
        db.execSQL("DROP TABLE IF EXISTS `mapAddress`");
        db.execSQL("DROP TABLE IF EXISTS `userLocation`");
        db.execSQL("DROP TABLE IF EXISTS `property`");
        db.execSQL("DROP TABLE IF EXISTS `propertyPhoto`");
        db.execSQL("DROP TABLE IF EXISTS `formUI`");
        // mCallbacks is read once into a local so that the null check and the loop see the same
        // list; each registered callback hears about the destructive step only after every table
        // has been dropped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called right after createAllTables has built a new file; it adds no schema work of its own
      // and only forwards the event to the callbacks registered in the builder, guarding against a
      // null list.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished, and is where this
      // database starts using the connection.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker is set up and before callbacks run, so anything
        // they reach through this RoomDatabase already finds an open database.
        mDatabase = db;
        // Starts change tracking on this connection for the thirty tables named in
        // createInvalidationTracker; it is placed ahead of the callback loop so the tracker is
        // running before any callback code executes.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Before migrations run, DBUtil removes FTS sync triggers from the file; this schema
      // declares no FTS tables and its shadow-table map is empty, so only triggers already present
      // in the file would be affected.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing runs after a migration here; the structural check of the migrated tables is left
      // to onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected description of each table column by column and compares it with what
      // TableInfo.read finds in the file, in the same order as createAllTables. The first mismatch
      // returns a failed result naming the table and entity class with both descriptions, and
      // RoomOpenHelper turns that into an error that stops the open; tables after it are not
      // checked. Only a match on all thirty tables reaches the success result at the end.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each column map is sized to its table's column count, 53 here, and keyed by column name,
        // so the order of the put calls does not affect the comparison; only the Column values
        // themselves do.
        final HashMap<String, TableInfo.Column> _columnsHeader = new HashMap<String, TableInfo.Column>(53);
        // In TableInfo.Column the third argument is notNull and the fourth is the 1-based position
        // in the primary key, with 0 meaning the column is not part of it; inspectionId is 1, the
        // sole key column of header.
        _columnsHeader.put("inspectionId", new TableInfo.Column("inspectionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("riskId", new TableInfo.Column("riskId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("ownerCoId", new TableInfo.Column("ownerCoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("inspectorId", new TableInfo.Column("inspectorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("formCoId", new TableInfo.Column("formCoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("productCode", new TableInfo.Column("productCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("jobId", new TableInfo.Column("jobId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("county", new TableInfo.Column("county", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("dueDateRep", new TableInfo.Column("dueDateRep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // inspectedDate passes false for notNull, matching its declaration without NOT NULL; if
        // the file's column carried NOT NULL, this table would fail validation.
        _columnsHeader.put("inspectedDate", new TableInfo.Column("inspectedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("issuedDate", new TableInfo.Column("issuedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("dispatchedDate", new TableInfo.Column("dispatchedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("windowStartDate", new TableInfo.Column("windowStartDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("nextArrivalDate", new TableInfo.Column("nextArrivalDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("sortNum", new TableInfo.Column("sortNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("serviceCode", new TableInfo.Column("serviceCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("historyId", new TableInfo.Column("historyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("ownerContact", new TableInfo.Column("ownerContact", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("propertyId", new TableInfo.Column("propertyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("propertyName", new TableInfo.Column("propertyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("cleaningFee", new TableInfo.Column("cleaningFee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("onTeam", new TableInfo.Column("onTeam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("teamList", new TableInfo.Column("teamList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("scheduling", new TableInfo.Column("scheduling", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("aspen", new TableInfo.Column("aspen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("cleaned", new TableInfo.Column("cleaned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("unitStatus", new TableInfo.Column("unitStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("unitZone", new TableInfo.Column("unitZone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("unitStatusCategory", new TableInfo.Column("unitStatusCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("actionType", new TableInfo.Column("actionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("passValidation", new TableInfo.Column("passValidation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("skipSignature", new TableInfo.Column("skipSignature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("startGeoCode", new TableInfo.Column("startGeoCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("departDate", new TableInfo.Column("departDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("departGeoCode", new TableInfo.Column("departGeoCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("webStatus", new TableInfo.Column("webStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("cancelDate", new TableInfo.Column("cancelDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeader.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign-key and index sets mean the live table must have none either; an index
        // added to header outside this schema would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeader = new TableInfo("header", _columnsHeader, _foreignKeysHeader, _indicesHeader);
        // TableInfo.read describes the live table from the open file; a table missing from the
        // file comes back with no columns and so never equals the expected description.
        final TableInfo _existingHeader = TableInfo.read(db, "header");
        // The failure message places the expected and found descriptions one after the other,
        // which makes a drifted column, type or key position easy to spot.
        if (!_infoHeader.equals(_existingHeader)) {
          return new RoomOpenHelper.ValidationResult(false, "header(com.calnonex.ezmobile.model.entity.HeaderEntity).\n"
                  + " Expected:\n" + _infoHeader + "\n"
                  + " Found:\n" + _existingHeader);
        }
        // insptr: 19 columns, with inspectorId the only key column at position 1 and every column
        // notNull; a column declared without NOT NULL in the file would fail here.
        final HashMap<String, TableInfo.Column> _columnsInsptr = new HashMap<String, TableInfo.Column>(19);
        _columnsInsptr.put("inspectorId", new TableInfo.Column("inspectorId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("autoLogin", new TableInfo.Column("autoLogin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("companyPhone", new TableInfo.Column("companyPhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("contractorCode", new TableInfo.Column("contractorCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("abcCode", new TableInfo.Column("abcCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("plan", new TableInfo.Column("plan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("onTeam", new TableInfo.Column("onTeam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("ectWCount", new TableInfo.Column("ectWCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptr.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInsptr = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInsptr = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInsptr = new TableInfo("insptr", _columnsInsptr, _foreignKeysInsptr, _indicesInsptr);
        final TableInfo _existingInsptr = TableInfo.read(db, "insptr");
        if (!_infoInsptr.equals(_existingInsptr)) {
          return new RoomOpenHelper.ValidationResult(false, "insptr(com.calnonex.ezmobile.model.entity.InsptrEntity).\n"
                  + " Expected:\n" + _infoInsptr + "\n"
                  + " Found:\n" + _existingInsptr);
        }
        // option: code holds key position 1 and value position 0, so code alone identifies a row.
        final HashMap<String, TableInfo.Column> _columnsOption = new HashMap<String, TableInfo.Column>(2);
        _columnsOption.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOption = new TableInfo("option", _columnsOption, _foreignKeysOption, _indicesOption);
        final TableInfo _existingOption = TableInfo.read(db, "option");
        if (!_infoOption.equals(_existingOption)) {
          return new RoomOpenHelper.ValidationResult(false, "option(com.calnonex.ezmobile.model.entity.OptionEntity).\n"
                  + " Expected:\n" + _infoOption + "\n"
                  + " Found:\n" + _existingOption);
        }
        // inspatt: id is the INTEGER key at position 1; AUTOINCREMENT is not part of TableInfo, so
        // this check sees only the key position, type and nullability of id.
        final HashMap<String, TableInfo.Column> _columnsInspatt = new HashMap<String, TableInfo.Column>(21);
        _columnsInspatt.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("inspectionId", new TableInfo.Column("inspectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("stage", new TableInfo.Column("stage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("lat", new TableInfo.Column("lat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("lng", new TableInfo.Column("lng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("takenTime", new TableInfo.Column("takenTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("isHistory", new TableInfo.Column("isHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("isThumb", new TableInfo.Column("isThumb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("fromAlbum", new TableInfo.Column("fromAlbum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("camera", new TableInfo.Column("camera", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("webId", new TableInfo.Column("webId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("linkCode", new TableInfo.Column("linkCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("issueId", new TableInfo.Column("issueId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("onWeb", new TableInfo.Column("onWeb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspatt.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspatt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspatt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspatt = new TableInfo("inspatt", _columnsInspatt, _foreignKeysInspatt, _indicesInspatt);
        final TableInfo _existingInspatt = TableInfo.read(db, "inspatt");
        if (!_infoInspatt.equals(_existingInspatt)) {
          return new RoomOpenHelper.ValidationResult(false, "inspatt(com.calnonex.ezmobile.model.entity.InspAttEntity).\n"
                  + " Expected:\n" + _infoInspatt + "\n"
                  + " Found:\n" + _existingInspatt);
        }
        // inspfg: groupCode takes key position 2 behind inspectionId at 1; a file whose PRIMARY
        // KEY clause listed them the other way round would fail even with identical columns.
        final HashMap<String, TableInfo.Column> _columnsInspfg = new HashMap<String, TableInfo.Column>(3);
        _columnsInspfg.put("inspectionId", new TableInfo.Column("inspectionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspfg.put("groupCode", new TableInfo.Column("groupCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspfg.put("realGroupCode", new TableInfo.Column("realGroupCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspfg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspfg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspfg = new TableInfo("inspfg", _columnsInspfg, _foreignKeysInspfg, _indicesInspfg);
        final TableInfo _existingInspfg = TableInfo.read(db, "inspfg");
        if (!_infoInspfg.equals(_existingInspfg)) {
          return new RoomOpenHelper.ValidationResult(false, "inspfg(com.calnonex.ezmobile.model.entity.InspFGEntity).\n"
                  + " Expected:\n" + _infoInspfg + "\n"
                  + " Found:\n" + _existingInspfg);
        }
        // insptn: key positions 1, 2 and 3 follow the PRIMARY KEY clause order inspectionId,
        // groupCode, factorCode, and value and prompted sit outside the key.
        final HashMap<String, TableInfo.Column> _columnsInsptn = new HashMap<String, TableInfo.Column>(5);
        _columnsInsptn.put("inspectionId", new TableInfo.Column("inspectionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptn.put("groupCode", new TableInfo.Column("groupCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptn.put("factorCode", new TableInfo.Column("factorCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptn.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptn.put("prompted", new TableInfo.Column("prompted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInsptn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInsptn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInsptn = new TableInfo("insptn", _columnsInsptn, _foreignKeysInsptn, _indicesInsptn);
        final TableInfo _existingInsptn = TableInfo.read(db, "insptn");
        if (!_infoInsptn.equals(_existingInsptn)) {
          return new RoomOpenHelper.ValidationResult(false, "insptn(com.calnonex.ezmobile.model.entity.InsptnEntity).\n"
                  + " Expected:\n" + _infoInsptn + "\n"
                  + " Found:\n" + _existingInsptn);
        }
        // insptnSub: the capacity of 12 matches its twelve columns, and only id carries a key
        // position.
        final HashMap<String, TableInfo.Column> _columnsInsptnSub = new HashMap<String, TableInfo.Column>(12);
        _columnsInsptnSub.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptnSub.put("inspectionId", new TableInfo.Column("inspectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptnSub.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptnSub.put("fctGrpCode", new TableInfo.Column("fctGrpCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptnSub.put("prcFctCode", new TableInfo.Column("prcFctCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptnSub.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptnSub.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptnSub.put("volume", new TableInfo.Column("volume", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptnSub.put("total", new TableInfo.Column("total", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptnSub.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptnSub.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsptnSub.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInsptnSub = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInsptnSub = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInsptnSub = new TableInfo("insptnSub", _columnsInsptnSub, _foreignKeysInsptnSub, _indicesInsptnSub);
        final TableInfo _existingInsptnSub = TableInfo.read(db, "insptnSub");
        if (!_infoInsptnSub.equals(_existingInsptnSub)) {
          return new RoomOpenHelper.ValidationResult(false, "insptnSub(com.calnonex.ezmobile.model.entity.InsptnSubEntity).\n"
                  + " Expected:\n" + _infoInsptnSub + "\n"
                  + " Found:\n" + _existingInsptnSub);
        }
        // inspna: the same two-position key as inspfg, plus note and prompted as required text.
        final HashMap<String, TableInfo.Column> _columnsInspna = new HashMap<String, TableInfo.Column>(4);
        _columnsInspna.put("inspectionId", new TableInfo.Column("inspectionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspna.put("groupCode", new TableInfo.Column("groupCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspna.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspna.put("prompted", new TableInfo.Column("prompted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspna = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspna = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspna = new TableInfo("inspna", _columnsInspna, _foreignKeysInspna, _indicesInspna);
        final TableInfo _existingInspna = TableInfo.read(db, "inspna");
        if (!_infoInspna.equals(_existingInspna)) {
          return new RoomOpenHelper.ValidationResult(false, "inspna(com.calnonex.ezmobile.model.entity.InspNaEntity).\n"
                  + " Expected:\n" + _infoInspna + "\n"
                  + " Found:\n" + _existingInspna);
        }
        // inspst: serviceType holds key position 2 after inspectionId; instructions and priority
        // stay outside the key.
        final HashMap<String, TableInfo.Column> _columnsInspst = new HashMap<String, TableInfo.Column>(4);
        _columnsInspst.put("inspectionId", new TableInfo.Column("inspectionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspst.put("serviceType", new TableInfo.Column("serviceType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspst.put("instructions", new TableInfo.Column("instructions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspst.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspst = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspst = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspst = new TableInfo("inspst", _columnsInspst, _foreignKeysInspst, _indicesInspst);
        final TableInfo _existingInspst = TableInfo.read(db, "inspst");
        if (!_infoInspst.equals(_existingInspst)) {
          return new RoomOpenHelper.ValidationResult(false, "inspst(com.calnonex.ezmobile.model.entity.InspSTEntity).\n"
                  + " Expected:\n" + _infoInspst + "\n"
                  + " Found:\n" + _existingInspst);
        }
        // insplog: fourteen columns with id alone as the key; inspectorId, relateInspectionId,
        // riskId and topicId are ordinary required integers.
        final HashMap<String, TableInfo.Column> _columnsInsplog = new HashMap<String, TableInfo.Column>(14);
        _columnsInsplog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplog.put("inspectionId", new TableInfo.Column("inspectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplog.put("inspectorId", new TableInfo.Column("inspectorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplog.put("relateInspectionId", new TableInfo.Column("relateInspectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplog.put("riskId", new TableInfo.Column("riskId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplog.put("idOnWeb", new TableInfo.Column("idOnWeb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplog.put("writer", new TableInfo.Column("writer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplog.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplog.put("log", new TableInfo.Column("log", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplog.put("ccToList", new TableInfo.Column("ccToList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplog.put("jobName", new TableInfo.Column("jobName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplog.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplog.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplog.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInsplog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInsplog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInsplog = new TableInfo("insplog", _columnsInsplog, _foreignKeysInsplog, _indicesInsplog);
        final TableInfo _existingInsplog = TableInfo.read(db, "insplog");
        if (!_infoInsplog.equals(_existingInsplog)) {
          return new RoomOpenHelper.ValidationResult(false, "insplog(com.calnonex.ezmobile.model.entity.InspLogEntity).\n"
                  + " Expected:\n" + _infoInsplog + "\n"
                  + " Found:\n" + _existingInsplog);
        }
        // insplogcc: six columns, all required INTEGER, with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsInsplogcc = new HashMap<String, TableInfo.Column>(6);
        _columnsInsplogcc.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplogcc.put("logId", new TableInfo.Column("logId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplogcc.put("inspectorId", new TableInfo.Column("inspectorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplogcc.put("isGuest", new TableInfo.Column("isGuest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplogcc.put("inspectionId", new TableInfo.Column("inspectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsplogcc.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInsplogcc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInsplogcc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInsplogcc = new TableInfo("insplogcc", _columnsInsplogcc, _foreignKeysInsplogcc, _indicesInsplogcc);
        final TableInfo _existingInsplogcc = TableInfo.read(db, "insplogcc");
        if (!_infoInsplogcc.equals(_existingInsplogcc)) {
          return new RoomOpenHelper.ValidationResult(false, "insplogcc(com.calnonex.ezmobile.model.entity.InspLogCCEntity).\n"
                  + " Expected:\n" + _infoInsplogcc + "\n"
                  + " Found:\n" + _existingInsplogcc);
        }
        // jobAction: index appears unquoted here because it is only a map key and a Java string,
        // not SQL; it holds key position 3 after inspectionId and type.
        final HashMap<String, TableInfo.Column> _columnsJobAction = new HashMap<String, TableInfo.Column>(5);
        _columnsJobAction.put("inspectionId", new TableInfo.Column("inspectionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAction.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAction.put("index", new TableInfo.Column("index", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAction.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobAction.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobAction = new TableInfo("jobAction", _columnsJobAction, _foreignKeysJobAction, _indicesJobAction);
        final TableInfo _existingJobAction = TableInfo.read(db, "jobAction");
        if (!_infoJobAction.equals(_existingJobAction)) {
          return new RoomOpenHelper.ValidationResult(false, "jobAction(com.calnonex.ezmobile.model.entity.JobActionEntity).\n"
                  + " Expected:\n" + _infoJobAction + "\n"
                  + " Found:\n" + _existingJobAction);
        }
        // topic: three columns with id as the key; idOnWeb is required, so even a locally created
        // topic needs an integer there.
        final HashMap<String, TableInfo.Column> _columnsTopic = new HashMap<String, TableInfo.Column>(3);
        _columnsTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopic.put("idOnWeb", new TableInfo.Column("idOnWeb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopic.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopic = new TableInfo("topic", _columnsTopic, _foreignKeysTopic, _indicesTopic);
        final TableInfo _existingTopic = TableInfo.read(db, "topic");
        if (!_infoTopic.equals(_existingTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "topic(com.calnonex.ezmobile.model.entity.TopicEntity).\n"
                  + " Expected:\n" + _infoTopic + "\n"
                  + " Found:\n" + _existingTopic);
        }
        // issue: estimate is the only column with notNull false; actionType is TEXT here although
        // header declares its actionType as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsIssue = new HashMap<String, TableInfo.Column>(10);
        _columnsIssue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("inspectionId", new TableInfo.Column("inspectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("qcTypeId", new TableInfo.Column("qcTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("estimate", new TableInfo.Column("estimate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("webId", new TableInfo.Column("webId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("newInspectionId", new TableInfo.Column("newInspectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIssue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIssue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIssue = new TableInfo("issue", _columnsIssue, _foreignKeysIssue, _indicesIssue);
        final TableInfo _existingIssue = TableInfo.read(db, "issue");
        if (!_infoIssue.equals(_existingIssue)) {
          return new RoomOpenHelper.ValidationResult(false, "issue(com.calnonex.ezmobile.model.entity.IssueEntity).\n"
                  + " Expected:\n" + _infoIssue + "\n"
                  + " Found:\n" + _existingIssue);
        }
        // issueBucket: two columns, id at key position 1 and name as required text.
        final HashMap<String, TableInfo.Column> _columnsIssueBucket = new HashMap<String, TableInfo.Column>(2);
        _columnsIssueBucket.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssueBucket.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIssueBucket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIssueBucket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIssueBucket = new TableInfo("issueBucket", _columnsIssueBucket, _foreignKeysIssueBucket, _indicesIssueBucket);
        final TableInfo _existingIssueBucket = TableInfo.read(db, "issueBucket");
        if (!_infoIssueBucket.equals(_existingIssueBucket)) {
          return new RoomOpenHelper.ValidationResult(false, "issueBucket(com.calnonex.ezmobile.model.entity.IssueBucketEntity).\n"
                  + " Expected:\n" + _infoIssueBucket + "\n"
                  + " Found:\n" + _existingIssueBucket);
        }
        // recipient: five columns keyed by inspectorId, with isTempUser a required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsRecipient = new HashMap<String, TableInfo.Column>(5);
        _columnsRecipient.put("inspectorId", new TableInfo.Column("inspectorId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipient.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipient.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipient.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipient.put("isTempUser", new TableInfo.Column("isTempUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecipient = new TableInfo("recipient", _columnsRecipient, _foreignKeysRecipient, _indicesRecipient);
        final TableInfo _existingRecipient = TableInfo.read(db, "recipient");
        if (!_infoRecipient.equals(_existingRecipient)) {
          return new RoomOpenHelper.ValidationResult(false, "recipient(com.calnonex.ezmobile.model.entity.RecipientEntity).\n"
                  + " Expected:\n" + _infoRecipient + "\n"
                  + " Found:\n" + _existingRecipient);
        }
        // product: productCode is key position 1 and formCoId position 2, the reverse of fctGrp,
        // which puts formCoId first.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(13);
        _columnsProduct.put("productCode", new TableInfo.Column("productCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("formCoId", new TableInfo.Column("formCoId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("industryType", new TableInfo.Column("industryType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("signature", new TableInfo.Column("signature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("needSignature", new TableInfo.Column("needSignature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("canSkipSignature", new TableInfo.Column("canSkipSignature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("disclosure", new TableInfo.Column("disclosure", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("disableGroupSel", new TableInfo.Column("disableGroupSel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("selAllGroups", new TableInfo.Column("selAllGroups", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("newJobOnApp", new TableInfo.Column("newJobOnApp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("avdOption", new TableInfo.Column("avdOption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(db, "product");
        if (!_infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "product(com.calnonex.ezmobile.model.entity.ProductEntity).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // company: three columns, keyed by companyId, with name and status as required text.
        final HashMap<String, TableInfo.Column> _columnsCompany = new HashMap<String, TableInfo.Column>(3);
        _columnsCompany.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompany = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompany = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompany = new TableInfo("company", _columnsCompany, _foreignKeysCompany, _indicesCompany);
        final TableInfo _existingCompany = TableInfo.read(db, "company");
        if (!_infoCompany.equals(_existingCompany)) {
          return new RoomOpenHelper.ValidationResult(false, "company(com.calnonex.ezmobile.model.entity.CompanyEntity).\n"
                  + " Expected:\n" + _infoCompany + "\n"
                  + " Found:\n" + _existingCompany);
        }
        // fctGrpSort: four key positions (propertyId, formCoId, productCode, groupCode), with
        // priorityNum and onWeb outside the key.
        final HashMap<String, TableInfo.Column> _columnsFctGrpSort = new HashMap<String, TableInfo.Column>(6);
        _columnsFctGrpSort.put("propertyId", new TableInfo.Column("propertyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrpSort.put("formCoId", new TableInfo.Column("formCoId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrpSort.put("productCode", new TableInfo.Column("productCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrpSort.put("groupCode", new TableInfo.Column("groupCode", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrpSort.put("priorityNum", new TableInfo.Column("priorityNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrpSort.put("onWeb", new TableInfo.Column("onWeb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFctGrpSort = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFctGrpSort = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFctGrpSort = new TableInfo("fctGrpSort", _columnsFctGrpSort, _foreignKeysFctGrpSort, _indicesFctGrpSort);
        final TableInfo _existingFctGrpSort = TableInfo.read(db, "fctGrpSort");
        if (!_infoFctGrpSort.equals(_existingFctGrpSort)) {
          return new RoomOpenHelper.ValidationResult(false, "fctGrpSort(com.calnonex.ezmobile.model.entity.FctGrpSortEntity).\n"
                  + " Expected:\n" + _infoFctGrpSort + "\n"
                  + " Found:\n" + _existingFctGrpSort);
        }
        // fctGrp: eleven columns and three key positions; instanceType and isSynced are required
        // integers.
        final HashMap<String, TableInfo.Column> _columnsFctGrp = new HashMap<String, TableInfo.Column>(11);
        _columnsFctGrp.put("formCoId", new TableInfo.Column("formCoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrp.put("productCode", new TableInfo.Column("productCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrp.put("groupCode", new TableInfo.Column("groupCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrp.put("fctGrpName", new TableInfo.Column("fctGrpName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrp.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrp.put("priorityNum", new TableInfo.Column("priorityNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrp.put("hasNote", new TableInfo.Column("hasNote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrp.put("required", new TableInfo.Column("required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrp.put("avdOption", new TableInfo.Column("avdOption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrp.put("instanceType", new TableInfo.Column("instanceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFctGrp.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFctGrp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFctGrp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFctGrp = new TableInfo("fctGrp", _columnsFctGrp, _foreignKeysFctGrp, _indicesFctGrp);
        final TableInfo _existingFctGrp = TableInfo.read(db, "fctGrp");
        if (!_infoFctGrp.equals(_existingFctGrp)) {
          return new RoomOpenHelper.ValidationResult(false, "fctGrp(com.calnonex.ezmobile.model.entity.FctGrpEntity).\n"
                  + " Expected:\n" + _infoFctGrp + "\n"
                  + " Found:\n" + _existingFctGrp);
        }
        // prcFct: seventeen columns with factorCode at key position 4; desc needs no backticks
        // here because it is only a Java string.
        final HashMap<String, TableInfo.Column> _columnsPrcFct = new HashMap<String, TableInfo.Column>(17);
        _columnsPrcFct.put("formCoId", new TableInfo.Column("formCoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("productCode", new TableInfo.Column("productCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("groupCode", new TableInfo.Column("groupCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("factorCode", new TableInfo.Column("factorCode", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("dataType", new TableInfo.Column("dataType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("priorityNum", new TableInfo.Column("priorityNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("required", new TableInfo.Column("required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("avdOption", new TableInfo.Column("avdOption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("highlight", new TableInfo.Column("highlight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("formula", new TableInfo.Column("formula", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("maxLength", new TableInfo.Column("maxLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("encrypt", new TableInfo.Column("encrypt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("exPhotoUrl", new TableInfo.Column("exPhotoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFct.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrcFct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrcFct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrcFct = new TableInfo("prcFct", _columnsPrcFct, _foreignKeysPrcFct, _indicesPrcFct);
        final TableInfo _existingPrcFct = TableInfo.read(db, "prcFct");
        if (!_infoPrcFct.equals(_existingPrcFct)) {
          return new RoomOpenHelper.ValidationResult(false, "prcFct(com.calnonex.ezmobile.model.entity.PrcFctEntity).\n"
                  + " Expected:\n" + _infoPrcFct + "\n"
                  + " Found:\n" + _existingPrcFct);
        }
        // etData: value is the sixth column in the list but holds key position 5, because status
        // sits between factorCode and value and is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsEtData = new HashMap<String, TableInfo.Column>(8);
        _columnsEtData.put("formCoId", new TableInfo.Column("formCoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEtData.put("productCode", new TableInfo.Column("productCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEtData.put("groupCode", new TableInfo.Column("groupCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEtData.put("factorCode", new TableInfo.Column("factorCode", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEtData.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEtData.put("value", new TableInfo.Column("value", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEtData.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEtData.put("priorityNum", new TableInfo.Column("priorityNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEtData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEtData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEtData = new TableInfo("etData", _columnsEtData, _foreignKeysEtData, _indicesEtData);
        final TableInfo _existingEtData = TableInfo.read(db, "etData");
        if (!_infoEtData.equals(_existingEtData)) {
          return new RoomOpenHelper.ValidationResult(false, "etData(com.calnonex.ezmobile.model.entity.EtDataEntity).\n"
                  + " Expected:\n" + _infoEtData + "\n"
                  + " Found:\n" + _existingEtData);
        }
        // stage: type takes key position 4 after stageCode; desc and priorityNum stay outside the
        // key.
        final HashMap<String, TableInfo.Column> _columnsStage = new HashMap<String, TableInfo.Column>(6);
        _columnsStage.put("formCoId", new TableInfo.Column("formCoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStage.put("productCode", new TableInfo.Column("productCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStage.put("stageCode", new TableInfo.Column("stageCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStage.put("type", new TableInfo.Column("type", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStage.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStage.put("priorityNum", new TableInfo.Column("priorityNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStage = new TableInfo("stage", _columnsStage, _foreignKeysStage, _indicesStage);
        final TableInfo _existingStage = TableInfo.read(db, "stage");
        if (!_infoStage.equals(_existingStage)) {
          return new RoomOpenHelper.ValidationResult(false, "stage(com.calnonex.ezmobile.model.entity.StageEntity).\n"
                  + " Expected:\n" + _infoStage + "\n"
                  + " Found:\n" + _existingStage);
        }
        // subStage: type holds key position 5 even though it comes after desc, which has position
        // 0, because positions follow the PRIMARY KEY clause rather than column order.
        final HashMap<String, TableInfo.Column> _columnsSubStage = new HashMap<String, TableInfo.Column>(6);
        _columnsSubStage.put("formCoId", new TableInfo.Column("formCoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubStage.put("productCode", new TableInfo.Column("productCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubStage.put("stageCode", new TableInfo.Column("stageCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubStage.put("subStageCode", new TableInfo.Column("subStageCode", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubStage.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubStage.put("type", new TableInfo.Column("type", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubStage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubStage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubStage = new TableInfo("subStage", _columnsSubStage, _foreignKeysSubStage, _indicesSubStage);
        final TableInfo _existingSubStage = TableInfo.read(db, "subStage");
        if (!_infoSubStage.equals(_existingSubStage)) {
          return new RoomOpenHelper.ValidationResult(false, "subStage(com.calnonex.ezmobile.model.entity.SubStageEntity).\n"
                  + " Expected:\n" + _infoSubStage + "\n"
                  + " Found:\n" + _existingSubStage);
        }
        // prcFctRank: five key positions ending with value, with rank as the only non-key column.
        final HashMap<String, TableInfo.Column> _columnsPrcFctRank = new HashMap<String, TableInfo.Column>(6);
        _columnsPrcFctRank.put("formCoId", new TableInfo.Column("formCoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFctRank.put("productCode", new TableInfo.Column("productCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFctRank.put("groupCode", new TableInfo.Column("groupCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFctRank.put("factorCode", new TableInfo.Column("factorCode", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFctRank.put("value", new TableInfo.Column("value", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrcFctRank.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrcFctRank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrcFctRank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrcFctRank = new TableInfo("prcFctRank", _columnsPrcFctRank, _foreignKeysPrcFctRank, _indicesPrcFctRank);
        final TableInfo _existingPrcFctRank = TableInfo.read(db, "prcFctRank");
        if (!_infoPrcFctRank.equals(_existingPrcFctRank)) {
          return new RoomOpenHelper.ValidationResult(false, "prcFctRank(com.calnonex.ezmobile.model.entity.PrcFctRankEntity).\n"
                  + " Expected:\n" + _infoPrcFctRank + "\n"
                  + " Found:\n" + _existingPrcFctRank);
        }
        // mapAddress: seven columns with inspectionId as the only key position and every other
        // column required text.
        final HashMap<String, TableInfo.Column> _columnsMapAddress = new HashMap<String, TableInfo.Column>(7);
        _columnsMapAddress.put("inspectionId", new TableInfo.Column("inspectionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapAddress.put("newAddress", new TableInfo.Column("newAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapAddress.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapAddress.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapAddress.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapAddress.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapAddress.put("test", new TableInfo.Column("test", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapAddress = new TableInfo("mapAddress", _columnsMapAddress, _foreignKeysMapAddress, _indicesMapAddress);
        final TableInfo _existingMapAddress = TableInfo.read(db, "mapAddress");
        if (!_infoMapAddress.equals(_existingMapAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "mapAddress(com.calnonex.ezmobile.model.entity.MapAddressEntity).\n"
                  + " Expected:\n" + _infoMapAddress + "\n"
                  + " Found:\n" + _existingMapAddress);
        }
        // userLocation: five columns with id as the only key; accuracy is required TEXT and
        // timestamp a required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsUserLocation = new HashMap<String, TableInfo.Column>(5);
        _columnsUserLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocation.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocation.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocation.put("accuracy", new TableInfo.Column("accuracy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLocation = new TableInfo("userLocation", _columnsUserLocation, _foreignKeysUserLocation, _indicesUserLocation);
        final TableInfo _existingUserLocation = TableInfo.read(db, "userLocation");
        if (!_infoUserLocation.equals(_existingUserLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "userLocation(com.calnonex.ezmobile.model.entity.UserLocation).\n"
                  + " Expected:\n" + _infoUserLocation + "\n"
                  + " Found:\n" + _existingUserLocation);
        }
        // property: four columns keyed by the TEXT propertyId; isSynced is a required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsProperty = new HashMap<String, TableInfo.Column>(4);
        _columnsProperty.put("propertyId", new TableInfo.Column("propertyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperty.put("maintenanceNote", new TableInfo.Column("maintenanceNote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperty.put("linenNote", new TableInfo.Column("linenNote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperty.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProperty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProperty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProperty = new TableInfo("property", _columnsProperty, _foreignKeysProperty, _indicesProperty);
        final TableInfo _existingProperty = TableInfo.read(db, "property");
        if (!_infoProperty.equals(_existingProperty)) {
          return new RoomOpenHelper.ValidationResult(false, "property(com.calnonex.ezmobile.model.entity.PropertyEntity).\n"
                  + " Expected:\n" + _infoProperty + "\n"
                  + " Found:\n" + _existingProperty);
        }
        // propertyPhoto: id is a TEXT key at position 1; propertyId, fileName, desc and stageCode
        // are required text outside the key.
        final HashMap<String, TableInfo.Column> _columnsPropertyPhoto = new HashMap<String, TableInfo.Column>(5);
        _columnsPropertyPhoto.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyPhoto.put("propertyId", new TableInfo.Column("propertyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyPhoto.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyPhoto.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyPhoto.put("stageCode", new TableInfo.Column("stageCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPropertyPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPropertyPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPropertyPhoto = new TableInfo("propertyPhoto", _columnsPropertyPhoto, _foreignKeysPropertyPhoto, _indicesPropertyPhoto);
        final TableInfo _existingPropertyPhoto = TableInfo.read(db, "propertyPhoto");
        if (!_infoPropertyPhoto.equals(_existingPropertyPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "propertyPhoto(com.calnonex.ezmobile.model.entity.PropertyPhotoEntity).\n"
                  + " Expected:\n" + _infoPropertyPhoto + "\n"
                  + " Found:\n" + _existingPropertyPhoto);
        }
        // formUI: the last table checked, with name at key position 1 and crcCode as required
        // text.
        final HashMap<String, TableInfo.Column> _columnsFormUI = new HashMap<String, TableInfo.Column>(2);
        _columnsFormUI.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormUI.put("crcCode", new TableInfo.Column("crcCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFormUI = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFormUI = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFormUI = new TableInfo("formUI", _columnsFormUI, _foreignKeysFormUI, _indicesFormUI);
        final TableInfo _existingFormUI = TableInfo.read(db, "formUI");
        if (!_infoFormUI.equals(_existingFormUI)) {
          return new RoomOpenHelper.ValidationResult(false, "formUI(com.calnonex.ezmobile.model.entity.FormUIEntity).\n"
                  + " Expected:\n" + _infoFormUI + "\n"
                  + " Found:\n" + _existingFormUI);
        }
        // Reached only when all thirty tables matched; the message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a6dcab6e6ffc727143718f7b3dad4d43", "0e15b464e1dbcb2f3999bfe83e397233");
    // The helper configuration carries the context, the file name from the builder and the
    // RoomOpenHelper callback; a null name makes the SQLite helper open an in-memory database
    // instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied in DatabaseConfiguration chooses the concrete SQLite implementation;
    // this class relies only on the SupportSQLiteOpenHelper interface the factory returns.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells observers when a write touches a table; its names must match the
  // CREATE statements exactly, because a table missing from this list would never signal changes.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS tables, so there are no shadow tables to map back to a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so the map tying views to their underlying tables stays
    // empty.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Thirty names in the same order as createAllTables; renaming a table means updating this list
    // along with the CREATE, DROP, DELETE and validation code for it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "header","insptr","option","inspatt","inspfg","insptn","insptnSub","inspna","inspst","insplog","insplogcc","jobAction","topic","issue","issueBucket","recipient","product","company","fctGrpSort","fctGrp","prcFct","etData","stage","subStage","prcFctRank","mapAddress","userLocation","property","propertyPhoto","formUI");
  }

  // Deletes every row from all thirty tables while keeping the schema, then checkpoints and
  // compacts the file. It refuses to run on the main thread because everything below is blocking
  // disk I/O.
  @Override
  public void clearAllTables() {
    // assertNotMainThread throws IllegalStateException on the main thread unless main-thread
    // queries were allowed in the builder.
    super.assertNotMainThread();
    // If the database is not open yet, getWritableDatabase opens it, so this call can itself
    // trigger the create, migrate and validate steps of the delegate above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: if any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every table, so the tables are never left partly
      // cleared.
      super.beginTransaction();
      // DELETE without WHERE removes rows but not the AUTOINCREMENT counters in sqlite_sequence,
      // so inspatt, insplog and the other AUTOINCREMENT tables go on numbering above the highest
      // id handed out before the clear.
      _db.execSQL("DELETE FROM `header`");
      _db.execSQL("DELETE FROM `insptr`");
      _db.execSQL("DELETE FROM `option`");
      _db.execSQL("DELETE FROM `inspatt`");
      _db.execSQL("DELETE FROM `inspfg`");
      _db.execSQL("DELETE FROM `insptn`");
      _db.execSQL("DELETE FROM `insptnSub`");
      _db.execSQL("DELETE FROM `inspna`");
      _db.execSQL("DELETE FROM `inspst`");
      _db.execSQL("DELETE FROM `insplog`");
      _db.execSQL("DELETE FROM `insplogcc`");
      _db.execSQL("DELETE FROM `jobAction`");
      _db.execSQL("DELETE FROM `topic`");
      _db.execSQL("DELETE FROM `issue`");
      _db.execSQL("DELETE FROM `issueBucket`");
      _db.execSQL("DELETE FROM `recipient`");
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `company`");
      _db.execSQL("DELETE FROM `fctGrpSort`");
      _db.execSQL("DELETE FROM `fctGrp`");
      _db.execSQL("DELETE FROM `prcFct`");
      _db.execSQL("DELETE FROM `etData`");
      _db.execSQL("DELETE FROM `stage`");
      _db.execSQL("DELETE FROM `subStage`");
      _db.execSQL("DELETE FROM `prcFctRank`");
      _db.execSQL("DELETE FROM `mapAddress`");
      _db.execSQL("DELETE FROM `userLocation`");
      _db.execSQL("DELETE FROM `property`");
      _db.execSQL("DELETE FROM `propertyPhoto`");
      _db.execSQL("DELETE FROM `formUI`");
      // Marked successful only after the last table is emptied, so endTransaction commits the
      // whole set of deletes together.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction closes even when a DELETE fails; the
      // exception still propagates after the cleanup steps below.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file before VACUUM runs,
      // and on a database not in WAL mode there is no log for it to copy; the returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped when the caller's own outer
      // transaction is still active after endTransaction; otherwise VACUUM rebuilds the file to
      // release the space freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps every DAO interface to the converter classes its implementation reports needing;
  // RoomDatabase uses this map during initialisation to match those needs against the converters
  // supplied in the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HeaderDao.class, HeaderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InsptrDao.class, InsptrDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OptionDao.class, OptionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InspAttDao.class, InspAttDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InspFGDao.class, InspFGDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InspNaDao.class, InspNaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InsptnDao.class, InsptnDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InsptnSubDao.class, InsptnSubDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InspSTDao.class, InspSTDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InspLogDao.class, InspLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InspLogCCDao.class, InspLogCCDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JobActionDao.class, JobActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TopicDao.class, TopicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IssueDao.class, IssueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IssueBucketDao.class, IssueBucketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecipientDao.class, RecipientDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CompanyDao.class, CompanyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FctGrpDao.class, FctGrpDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrcFctDao.class, PrcFctDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EtDataDao.class, EtDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StageDao.class, StageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubStageDao.class, SubStageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MapAddressDao.class, MapAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FctGrpSortDao.class, FctGrpSortDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrcFctRankDao.class, PrcFctRankDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserLocationDao.class, UserLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PropertyDao.class, PropertyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PropertyPhotoDao.class, PropertyPhotoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FormUIDao.class, FormUIDao_Impl.getRequiredConverters());
    // TransactionRunnerDao is listed even though it has no table, so its converter needs are
    // matched the same way as those of the table DAOs.
    _typeConvertersMap.put(TransactionRunnerDao.class, TransactionRunnerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // An empty set: no AutoMigrationSpec classes are required, so the builder need not supply any
  // specs for automatic migrations.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list whatever specs are passed in, so moving between schema versions depends
  // entirely on the Migration objects or fallback settings given to the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the single HeaderDao_Impl for this database, creating it on first use with
  // double-checked locking. The unlocked read of the volatile field serves every call after the
  // first; the synchronized block and second null check make two threads racing on the first call
  // end up with one shared instance. The lock is this database object, which the other thirty
  // getters also use, so first-time creation of different DAOs happens one at a time.
  @Override
  public HeaderDao headerDao() {
    // Fast path: the field is never reset to null, so once it is set, it can be returned without
    // taking the lock.
    if (_headerDao != null) {
      return _headerDao;
    } else {
      // Locking on this instance rather than on a private object means any other code
      // synchronising on the database also waits here during first creation.
      synchronized(this) {
        // Checked again under the lock, because another thread may have built the DAO between the
        // first check and acquiring the monitor.
        if(_headerDao == null) {
          // The implementation gets this database as its only constructor argument, and the write
          // to the volatile field publishes it to readers on the fast path.
          _headerDao = new HeaderDao_Impl(this);
        }
        // Returned from inside the block so the caller receives the instance seen under the lock.
        return _headerDao;
      }
    }
  }

  // Same lazy, once-only creation as headerDao(); a thread reaching the lock while another thread
  // creates any DAO waits on the shared monitor.
  @Override
  public InsptrDao insptrDao() {
    if (_insptrDao != null) {
      return _insptrDao;
    } else {
      synchronized(this) {
        if(_insptrDao == null) {
          _insptrDao = new InsptrDao_Impl(this);
        }
        return _insptrDao;
      }
    }
  }

  // Builds OptionDao_Impl at most once; every later call reads the volatile field without locking.
  @Override
  public OptionDao optionDao() {
    if (_optionDao != null) {
      return _optionDao;
    } else {
      synchronized(this) {
        if(_optionDao == null) {
          _optionDao = new OptionDao_Impl(this);
        }
        return _optionDao;
      }
    }
  }

  // Creates InspAttDao_Impl under the database monitor the first time and caches it in _inspAttDao
  // for the life of this instance.
  @Override
  public InspAttDao inspAttDao() {
    if (_inspAttDao != null) {
      return _inspAttDao;
    } else {
      synchronized(this) {
        if(_inspAttDao == null) {
          _inspAttDao = new InspAttDao_Impl(this);
        }
        return _inspAttDao;
      }
    }
  }

  // InspFGDao_Impl is built on the first call only; the null check inside the lock stops a
  // concurrent first call from making a duplicate.
  @Override
  public InspFGDao inspFGDao() {
    if (_inspFGDao != null) {
      return _inspFGDao;
    } else {
      synchronized(this) {
        if(_inspFGDao == null) {
          _inspFGDao = new InspFGDao_Impl(this);
        }
        return _inspFGDao;
      }
    }
  }

  // Returns the cached InspNaDao once set; the first caller builds InspNaDao_Impl with this
  // database.
  @Override
  public InspNaDao inspNaDao() {
    if (_inspNaDao != null) {
      return _inspNaDao;
    } else {
      synchronized(this) {
        if(_inspNaDao == null) {
          _inspNaDao = new InspNaDao_Impl(this);
        }
        return _inspNaDao;
      }
    }
  }

  // Creates InsptnDao_Impl once; after that, callers on any thread receive the same object.
  @Override
  public InsptnDao insptnDao() {
    if (_insptnDao != null) {
      return _insptnDao;
    } else {
      synchronized(this) {
        if(_insptnDao == null) {
          _insptnDao = new InsptnDao_Impl(this);
        }
        return _insptnDao;
      }
    }
  }

  // Lazily builds InsptnSubDao_Impl; the volatile _insptnSubDao field guarantees other threads see
  // the finished object, never a half-built one.
  @Override
  public InsptnSubDao insptnSubDao() {
    if (_insptnSubDao != null) {
      return _insptnSubDao;
    } else {
      synchronized(this) {
        if(_insptnSubDao == null) {
          _insptnSubDao = new InsptnSubDao_Impl(this);
        }
        return _insptnSubDao;
      }
    }
  }

  // First call constructs InspSTDao_Impl under synchronized(this); later calls return _inspSTDao
  // directly.
  @Override
  public InspSTDao inspSTDao() {
    if (_inspSTDao != null) {
      return _inspSTDao;
    } else {
      synchronized(this) {
        if(_inspSTDao == null) {
          _inspSTDao = new InspSTDao_Impl(this);
        }
        return _inspSTDao;
      }
    }
  }

  // Caches one InspLogDao_Impl per database instance, built on demand with the same double-checked
  // pattern.
  @Override
  public InspLogDao inspLogDao() {
    if (_inspLogDao != null) {
      return _inspLogDao;
    } else {
      synchronized(this) {
        if(_inspLogDao == null) {
          _inspLogDao = new InspLogDao_Impl(this);
        }
        return _inspLogDao;
      }
    }
  }

  // Returns _inspLogCCDao when already built; otherwise one thread creates InspLogCCDao_Impl while
  // competing threads wait and then reuse it.
  @Override
  public InspLogCCDao inspLogCCDao() {
    if (_inspLogCCDao != null) {
      return _inspLogCCDao;
    } else {
      synchronized(this) {
        if(_inspLogCCDao == null) {
          _inspLogCCDao = new InspLogCCDao_Impl(this);
        }
        return _inspLogCCDao;
      }
    }
  }

  // JobActionDao_Impl is made once and shared; the second null check inside the lock handles two
  // threads arriving together on the first call.
  @Override
  public JobActionDao jobActionDao() {
    if (_jobActionDao != null) {
      return _jobActionDao;
    } else {
      synchronized(this) {
        if(_jobActionDao == null) {
          _jobActionDao = new JobActionDao_Impl(this);
        }
        return _jobActionDao;
      }
    }
  }

  // Lazily creates and caches TopicDao_Impl; no call ever replaces the cached instance once it
  // exists.
  @Override
  public TopicDao topicDao() {
    if (_topicDao != null) {
      return _topicDao;
    } else {
      synchronized(this) {
        if(_topicDao == null) {
          _topicDao = new TopicDao_Impl(this);
        }
        return _topicDao;
      }
    }
  }

  // Builds IssueDao_Impl on first request under the database monitor and returns the cached
  // instance afterwards.
  @Override
  public IssueDao issueDao() {
    if (_issueDao != null) {
      return _issueDao;
    } else {
      synchronized(this) {
        if(_issueDao == null) {
          _issueDao = new IssueDao_Impl(this);
        }
        return _issueDao;
      }
    }
  }

  // IssueBucketDao_Impl is created once, passing this database, and is read lock-free from then
  // on.
  @Override
  public IssueBucketDao issueBucketDao() {
    if (_issueBucketDao != null) {
      return _issueBucketDao;
    } else {
      synchronized(this) {
        if(_issueBucketDao == null) {
          _issueBucketDao = new IssueBucketDao_Impl(this);
        }
        return _issueBucketDao;
      }
    }
  }

  // Returns the shared RecipientDao; only the first call pays for synchronisation and
  // construction.
  @Override
  public RecipientDao recipientDao() {
    if (_recipientDao != null) {
      return _recipientDao;
    } else {
      synchronized(this) {
        if(_recipientDao == null) {
          _recipientDao = new RecipientDao_Impl(this);
        }
        return _recipientDao;
      }
    }
  }

  // Creates ProductDao_Impl at most once per database instance, using the same locking as the
  // other getters.
  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  // First use constructs CompanyDao_Impl inside the lock; later callers skip the lock because
  // _companyDao is already non-null.
  @Override
  public CompanyDao companyDao() {
    if (_companyDao != null) {
      return _companyDao;
    } else {
      synchronized(this) {
        if(_companyDao == null) {
          _companyDao = new CompanyDao_Impl(this);
        }
        return _companyDao;
      }
    }
  }

  // Lazily builds FctGrpDao_Impl; racing first calls are serialised by synchronized(this) and
  // share the result.
  @Override
  public FctGrpDao fctGrpDao() {
    if (_fctGrpDao != null) {
      return _fctGrpDao;
    } else {
      synchronized(this) {
        if(_fctGrpDao == null) {
          _fctGrpDao = new FctGrpDao_Impl(this);
        }
        return _fctGrpDao;
      }
    }
  }

  // Returns the cached PrcFctDao, constructing PrcFctDao_Impl with this database on the first call
  // only.
  @Override
  public PrcFctDao prcFctDao() {
    if (_prcFctDao != null) {
      return _prcFctDao;
    } else {
      synchronized(this) {
        if(_prcFctDao == null) {
          _prcFctDao = new PrcFctDao_Impl(this);
        }
        return _prcFctDao;
      }
    }
  }

  // EtDataDao_Impl is created on demand and kept in the volatile _etDataDao for every later call.
  @Override
  public EtDataDao etDataDao() {
    if (_etDataDao != null) {
      return _etDataDao;
    } else {
      synchronized(this) {
        if(_etDataDao == null) {
          _etDataDao = new EtDataDao_Impl(this);
        }
        return _etDataDao;
      }
    }
  }

  // Builds StageDao_Impl once under the monitor; subsequent calls return it without locking.
  @Override
  public StageDao stageDao() {
    if (_stageDao != null) {
      return _stageDao;
    } else {
      synchronized(this) {
        if(_stageDao == null) {
          _stageDao = new StageDao_Impl(this);
        }
        return _stageDao;
      }
    }
  }

  // Caches a single SubStageDao_Impl, created on first access with the double-checked pattern.
  @Override
  public SubStageDao subStageDao() {
    if (_subStageDao != null) {
      return _subStageDao;
    } else {
      synchronized(this) {
        if(_subStageDao == null) {
          _subStageDao = new SubStageDao_Impl(this);
        }
        return _subStageDao;
      }
    }
  }

  // Returns _mapAddressDao if set; otherwise the thread holding the lock creates
  // MapAddressDao_Impl and every thread then shares it.
  @Override
  public MapAddressDao mapAddressDao() {
    if (_mapAddressDao != null) {
      return _mapAddressDao;
    } else {
      synchronized(this) {
        if(_mapAddressDao == null) {
          _mapAddressDao = new MapAddressDao_Impl(this);
        }
        return _mapAddressDao;
      }
    }
  }

  // FctGrpSortDao_Impl is constructed at most once; the field is declared before _fctGrpDao, yet
  // the getters are independent, so their call order does not matter.
  @Override
  public FctGrpSortDao fctGrpSortDao() {
    if (_fctGrpSortDao != null) {
      return _fctGrpSortDao;
    } else {
      synchronized(this) {
        if(_fctGrpSortDao == null) {
          _fctGrpSortDao = new FctGrpSortDao_Impl(this);
        }
        return _fctGrpSortDao;
      }
    }
  }

  // Lazily creates PrcFctRankDao_Impl with this database and returns the same instance on every
  // later call.
  @Override
  public PrcFctRankDao prcFctRankDao() {
    if (_prcFctRankDao != null) {
      return _prcFctRankDao;
    } else {
      synchronized(this) {
        if(_prcFctRankDao == null) {
          _prcFctRankDao = new PrcFctRankDao_Impl(this);
        }
        return _prcFctRankDao;
      }
    }
  }

  // Builds UserLocationDao_Impl on first request; the volatile read lets later callers avoid the
  // lock.
  @Override
  public UserLocationDao userLocationDao() {
    if (_userLocationDao != null) {
      return _userLocationDao;
    } else {
      synchronized(this) {
        if(_userLocationDao == null) {
          _userLocationDao = new UserLocationDao_Impl(this);
        }
        return _userLocationDao;
      }
    }
  }

  // Creates and caches PropertyDao_Impl once, guarded by the shared monitor on this database.
  @Override
  public PropertyDao propertyDao() {
    if (_propertyDao != null) {
      return _propertyDao;
    } else {
      synchronized(this) {
        if(_propertyDao == null) {
          _propertyDao = new PropertyDao_Impl(this);
        }
        return _propertyDao;
      }
    }
  }

  // Returns the single PropertyPhotoDao, building PropertyPhotoDao_Impl under the lock the first
  // time it is needed.
  @Override
  public PropertyPhotoDao propertyPhotoDao() {
    if (_propertyPhotoDao != null) {
      return _propertyPhotoDao;
    } else {
      synchronized(this) {
        if(_propertyPhotoDao == null) {
          _propertyPhotoDao = new PropertyPhotoDao_Impl(this);
        }
        return _propertyPhotoDao;
      }
    }
  }

  // FormUIDao_Impl is made once on demand; the second null check inside the lock prevents a
  // duplicate under concurrent first calls.
  @Override
  public FormUIDao formUIDao() {
    if (_formUIDao != null) {
      return _formUIDao;
    } else {
      synchronized(this) {
        if(_formUIDao == null) {
          _formUIDao = new FormUIDao_Impl(this);
        }
        return _formUIDao;
      }
    }
  }

  // Built and cached like the other DAOs from TransactionRunnerDao_Impl, even though no table in
  // this schema carries its name.
  @Override
  public TransactionRunnerDao transactionRunnerDao() {
    if (_transactionRunnerDao != null) {
      return _transactionRunnerDao;
    } else {
      synchronized(this) {
        if(_transactionRunnerDao == null) {
          _transactionRunnerDao = new TransactionRunnerDao_Impl(this);
        }
        return _transactionRunnerDao;
      }
    }
  }
}
