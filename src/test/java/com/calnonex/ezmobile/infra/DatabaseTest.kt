/*
 * Robolectric tests of the Room database that DatabaseModule provides and of the DAO queries the
 * app uses, one test per area: photos, job data and upload queues, product form definitions, and
 * topics, recipients and properties. Each test gets its DAOs from the module's own provider
 * functions. It inserts rows and checks what comes back: order, filtering, replacement on
 * conflict, and deletes. A @Before step closes and clears the static AppDatabase.instance, so each
 * test builds a new database rather than reusing one an earlier test opened. DAO calls run inside
 * runBlocking because some are suspend functions and some return a Flow that is read with first().
 */
package com.calnonex.ezmobile.infra

import android.database.sqlite.SQLiteDatabase
import com.calnonex.ezmobile.db.AppDatabase
import com.calnonex.ezmobile.di.DatabaseModule
import com.calnonex.ezmobile.model.entity.FctGrpEntity
import com.calnonex.ezmobile.model.entity.FctGrpSortEntity
import com.calnonex.ezmobile.model.entity.FormUIEntity
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.InspFGEntity
import com.calnonex.ezmobile.model.entity.InspLogCCEntity
import com.calnonex.ezmobile.model.entity.InspNaEntity
import com.calnonex.ezmobile.model.entity.InspSTEntity
import com.calnonex.ezmobile.model.entity.InsptnEntity
import com.calnonex.ezmobile.model.entity.InsptnSubEntity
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/**
 * The database as DatabaseModule opens it for the Hilt component, and the DAO methods the
 * jobs call, grouped by the part of the app that uses them.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    /**
     * JUnit creates a new instance of the test class for every test, so both the module and the
     * lazy db below are per test.
     */
    private val module = DatabaseModule()

    /** A new process holds no database yet; the one an earlier test opened lives in that test's files. */
    @Before
    fun freshProcess() {
        // The private static field is reached by reflection; the held database is closed before
        // the field is set to null, so provideDatabase has to build a new one.
        val instance = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as AppDatabase?)?.close()
        instance.set(null, null)
    }

    private val db: AppDatabase by lazy { module.provideDatabase(RuntimeEnvironment.getApplication()) }

    @Test
    fun openedDatabasePassesSchemaValidation() {
        // A database file that already holds a table makes Room check every table it creates
        // against AppDatabase_Impl's expected schema (onValidateSchema) and fail on a difference.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("ez_database")
        file.parentFile!!.mkdirs()
        // The file is closed again before Room opens it, so Room gets a database that already
        // holds a table and has no other open handle.
        SQLiteDatabase.openOrCreateDatabase(file, null).apply { execSQL("CREATE TABLE earlier(x)"); close() }
        val opened = db.openHelper.writableDatabase
        // The provided database lives in the app's "ez_database" file, the same one prepared
        // above.
        assertEquals(file.path, opened.path)
        val tables = opened.query("SELECT count(*) FROM sqlite_master WHERE type = 'table'").use { it.moveToFirst(); it.getInt(0) }
        // The count from sqlite_master also includes the extra table made above and any tables
        // Room keeps for itself.
        assertTrue("tables: $tables", tables >= 30)
    }

    @Test
    fun photoRowsFollowThePhotoJobs() = runBlocking {
        val a = module.provideInspAttDao(db)
        val id1 = a.insert(InspAttEntity(inspectionId = 5, name = "a.jpg", takenTime = Date(3000)))
        val id2 = a.insert(InspAttEntity(inspectionId = 5, name = "b.jpg", takenTime = Date(2000), issueId = 9))
        val id3 = a.insert(InspAttEntity(inspectionId = 7, name = "h.jpg", isHistory = true, onWeb = 2, syncStatus = 1))
        val id4 = a.insert(InspAttEntity(inspectionId = 5, type = "ProPicture", name = "p.jpg", onWeb = 2, syncStatus = 1))
        // Row ids are generated on insert, and consecutive inserts get consecutive ids.
        assertEquals(id1 + 1, id2)
        // For job 5 the rows come back as id2 (taken at 2000), id1 (taken at 3000), then id4,
        // whose type is ProPicture; id3 belongs to job 7 and is left out.
        assertEquals(listOf(id2, id1, id4), a.getJobPhoto(5).first().map { it.id })
        assertEquals(listOf(id2), a.getReportIssuePhoto(9).first().map { it.id })
        assertEquals(1, a.getReportIssuePhotoCount(9))
        assertEquals(setOf(id1, id3), a.getInspAttsById(id1, id3).map { it.id }.toSet())
        assertEquals(listOf(id2, id1), a.getInspAttOnLocal(5).map { it.id })
        assertEquals(listOf(id4), a.getInpAttByType(5, "ProPicture").map { it.id })
        // getHeaderPhoto(5, 7) returns only job 7's history photo, and getHeaderDownloadedPhoto(5)
        // returns only the ProPicture row with onWeb 2.
        assertEquals(listOf(id3), a.getHeaderPhoto(5, 7).map { it.id })
        assertEquals(listOf(id4), a.getHeaderDownloadedPhoto(5).map { it.id })
        // Upload bookkeeping: only photos in an expected old state move on.
        a.updateSyncStatus(id1, 3, 0, 1)
        a.updateSyncStatus(id2, 2, 1)
        // After the two updates, only id1 is reported as needing upload.
        assertEquals(listOf(id1), a.getInspAttInfoNeedUpload().map { it.id })
        a.updateStageCode(id1, "S1")
        a.updateWebId(id1, 77)
        // Setting the stage and web id leaves the other fields as they were: onWeb reads 1 and
        // takenTime is still 3000.
        a.getInspAttsById(id1)[0].let {
            assertEquals("S1", it.stage); assertEquals(77L, it.webId); assertEquals(1, it.onWeb); assertEquals(Date(3000), it.takenTime)
        }
        a.deleteByIds(id1, id2)
        // deleteByName is scoped to the job, so together with deleteByIds it leaves job 5 with no
        // rows.
        a.deleteByName(5, "p.jpg")
        assertTrue(a.getInspAttByJobId(5).isEmpty())
        a.deleteByJobId(7)
        assertTrue(a.getInspAttByJobId(7).isEmpty())
    }

    @Test
    fun jobRowsAreReplacedAndQueuedForUpload() = runBlocking {
        val fg = module.provideInspFGDao(db)
        fg.insertAll(InspFGEntity(5, "G", "R"))
        assertEquals("R", fg.getInspFGByJobId(5)[0].realGroupCode)
        val tn = module.provideInsptnDao(db)
        tn.insertAll(InsptnEntity(5, "G", "F", "v", "p"), InsptnEntity(5, "G2", "F", "w", "p"), InsptnEntity(6, "G", "F", "x", "p"))
        // The values are sorted because the query's order is not under test.
        assertEquals(listOf("v", "w"), tn.getInsptnByJobId(5).map { it.value }.sorted())
        module.provideInspNaDao(db).insertAll(InspNaEntity(5, "G", "n", "p"))
        module.provideInspSTDao(db).insertAll(InspSTEntity(5, "S", "i", "p"))
        assertEquals(1, module.provideInspNaDao(db).getInspNaByJobId(5).size)
        assertEquals(1, module.provideInspSTDao(db).getInspSTByJobId(5).size)
        // Every deleteByJobId touches only job 5; job 6's insptn row survives.
        fg.deleteByJobId(5); tn.deleteByJobId(5); module.provideInspNaDao(db).deleteByJobId(5); module.provideInspSTDao(db).deleteByJobId(5)
        assertTrue(fg.getInspFGByJobId(5).isEmpty() && module.provideInspNaDao(db).getInspNaByJobId(5).isEmpty())
        assertEquals(listOf("x"), tn.getInsptnByJobId(6).map { it.value })

        val sub = module.provideInsptnSubDao(db)
        val sid = sub.insert(InsptnSubEntity(inspectionId = 5, type = "T", fctGrpCode = "G", prcFctCode = "F", createdBy = 1, timeStamp = Date(1000)))
        // A new sub row is queued for upload until updateInsptnSubSynced marks it; its Date
        // timestamp survives the round trip.
        assertEquals(listOf(sid), sub.getInsptnSubNeedUpload().map { it.id })
        sub.updateInsptnSubSynced(sid)
        assertTrue(sub.getInsptnSubNeedUpload().isEmpty())
        assertEquals(Date(1000), sub.getInsptnSubByJobId(5)[0].timeStamp)
        sub.deleteByJobId(5)
        assertTrue(sub.getInsptnSubByJobId(5).isEmpty())

        val issues = module.provideIssueDao(db)
        issues.insertAll(IssueEntity(inspectionId = 5, status = 1, estimate = null))
        issues.insertAll(IssueEntity(inspectionId = 5, status = 1, estimate = Date(1000)))
        // Two issues share job 5 and status 1, and getIssueByStatus returns the one inserted last,
        // with estimate 1000; it returns null when none matches.
        val last = issues.getIssueByStatus(5, 1)!!
        assertEquals(Date(1000), last.estimate)
        assertNull(issues.getIssueByStatus(5, 2))
        last.status = 2
        issues.update(last)
        // Once its status is changed to 2 and saved, the issue appears in getIssuesToUpload(1).
        assertEquals(1, issues.getIssuesToUpload(1).size)
        issues.deleteByJobId(5)
        assertTrue(issues.getIssuesToUpload(1).isEmpty())

        val actions = module.provideJobAction(db)
        actions.insert(JobActionEntity(5, 0, timestamp = Date(5)))
        actions.insert(JobActionEntity(5, 3, timestamp = Date(6), syncStatus = 1))
        actions.insert(JobActionEntity(5, 4, timestamp = Date(7)))
        actions.insert(JobActionEntity(6, 3, timestamp = Date(8), syncStatus = 1))
        // Actions of a job come back in the order they were inserted.
        assertEquals(listOf(0, 3, 4), actions.getJobActionByJobId(5).map { it.type })
        // The two upload queries split by type: type 0 goes to getJobActionToUpload, types 3 and 4
        // to getPauseResumeToUpload.
        assertEquals(listOf(0), actions.getJobActionToUpload().map { it.type })
        assertEquals(listOf(3, 4), actions.getPauseResumeToUpload().map { it.type }.sorted())
        // Saving the type-0 action with syncStatus 1 empties the first upload query.
        actions.update(JobActionEntity(5, 0, syncStatus = 1, timestamp = Date(5)))
        assertTrue(actions.getJobActionToUpload().isEmpty())
        actions.deleteByJobId(5)
        assertTrue(actions.getJobActionByJobId(5).isEmpty())

        // The map address insert and delete are only run here, with nothing read back.
        module.provideMapAddressDao(db).insert(MapAddressEntity(5, "n", "a", "c", "s", "z"))
        module.provideMapAddressDao(db).deleteByJobId(5)
        val cc = module.provideInspLogCCEntity(db)
        cc.insertAll(InspLogCCEntity(logId = 3, inspectionId = 5, isGuest = true))
        // Guest rows are read back by log id, and deleting by job id removes them.
        assertTrue(cc.getInspLogCC(3)[0].isGuest)
        cc.deleteByJobId(5)
        assertTrue(cc.getInspLogCC(3).isEmpty())
    }

    @Test
    fun productRowsReadBackAsTheFormNeedsThem() = runBlocking {
        val groups = module.provideFctGrpDao(db)
        groups.insertAll(FctGrpEntity(1, "P", "G1", "n", "A", 2, true, false, "", true, false),
            FctGrpEntity(1, "P", "G0", "n", "A", 1, false, true, "", false, true),
            FctGrpEntity(1, "P", "GI", "n", "I", 0, false, true, "", false, true))
        // Active groups only, in priority order.
        assertEquals(listOf("G0", "G1"), groups.getFctGrpByProduct("P", 1).map { it.groupCode })
        assertTrue(groups.getFctGrpByProduct("P", 1)[1].hasNote)
        // update matches the stored G1 row and replaces its name with "x".
        groups.update(FctGrpEntity(1, "P", "G1", "x", "A", 2, true, false, "", true, false))
        assertEquals("x", groups.getFctGrpByProduct("P", 1)[1].fctGrpName)
        // Both delete calls run, and afterwards the product has no groups.
        groups.deleteInActive()
        groups.deleteAll()
        assertTrue(groups.getFctGrpByProduct("P", 1).isEmpty())
        module.provideFctGrpSortDao(db).insertAll(FctGrpSortEntity("p", 1, "P", "G", 1))
        module.provideFctGrpSortDao(db).deleteAll()

        val factors = module.providePrcFctDao(db)
        factors.insertAll(PrcFctEntity(1, "P", "G", "F2", "A", "CL", "s", "d", 2, true, "", "", "", 5, true, "", false),
            PrcFctEntity(1, "P", "G", "F1", "A", "CL", "s", "d", 1, true, "", "", "", 5, false, "", false),
            PrcFctEntity(1, "P", "G", "F3", "I", "CL", "s", "d", 0, true, "", "", "", 5, false, "", false))
        // Factors follow the same rule as groups: F3 is inactive and left out, and F1 (priority 1)
        // comes before F2 (priority 2), which has encrypt set.
        assertEquals(listOf("F1", "F2"), factors.getPrcFctByProduct("P", 1).map { it.factorCode })
        assertTrue(factors.getPrcFctByProduct("P", 1)[1].encrypt)
        factors.deleteInActive()
        factors.deleteAll()
        assertTrue(factors.getPrcFctByProduct("P", 1).isEmpty())
        module.providePrcFctRankDao(db).insertAll(PrcFctRankEntity(1, "P", "G", "F", "v", 3))
        assertEquals(3, module.providePrcFctRankDao(db).getPrcFctRankByProduct("P", 1)[0].rank)
        module.providePrcFctRankDao(db).deleteAll()

        val products = module.provideProductDao(db)
        products.insertAll(ProductEntity("P", 1, "n", "Cleaning", true, false, false, "", false, false, false, "", Date(1000)),
            ProductEntity("Q", 1, "n", "Maint", true, false, false, "", false, false, false, "", Date(1000)))
        // Products are looked up by code and the second key together, so the same code with 2
        // gives null.
        assertEquals(Date(1000), products.getProductByCode("P", 1)!!.timestamp)
        assertNull(products.getProductByCode("P", 2))
        assertEquals("Cleaning", products.getProductIndustry("P", 1))
        assertEquals(listOf("P"), products.getProductByIndustry("Cleaning"))
        assertEquals(listOf("P"), products.getProductByPrefix("clean")) // industry prefix, any case
        products.deleteAll()
        assertNull(products.getProductByCode("P", 1))

        val stages = module.provideStageDao(db)
        stages.insertAll(StageEntity(25, "P", "B", "t", "b", 1), StageEntity(25, "P", "A", "t", "a", 1), StageEntity(25, "P", "C", "t", "c", 0))
        // The order returned is C, A, B, not the insertion order B, A, C.
        assertEquals(listOf("C", "A", "B"), stages.getStages("P", 25).map { it.stageCode })
        stages.deleteAll()
        module.provideSubStageDao(db).insertAll(SubStageEntity(1, "P", "S", "SS", "d", "t"))
        module.provideSubStageDao(db).deleteAll()

        val forms = module.provideFormUIDao(db)
        // A second insert under the same layout name replaces the first, so the stored crc is the
        // later "2".
        forms.insertAll(listOf(FormUIEntity("LAYOUT_10_HOME.xml", "1")))
        forms.insertAll(FormUIEntity("LAYOUT_10_HOME.xml", "2"))
        assertEquals("2", forms.getFormUI("LAYOUT_10_HOME.xml")!!.crcCode)
        forms.deleteAll()
        assertNull(forms.getFormUI("LAYOUT_10_HOME.xml"))

        module.provideOptionDao(db).insertAll(OptionEntity("Language", "en"))
        assertEquals("en", module.provideOptionDao(db).getOptionByCode("Language")!!.value)
        // An unknown option code gives null, not an exception.
        assertNull(module.provideOptionDao(db).getOptionByCode("X"))
    }

    @Test
    fun noteTopicRecipientAndPropertyRowsReadBack() = runBlocking {
        val topics = module.provideTopicDao(db)
        // A topic is stored with web id 0, then updateTopicId sets 44, and a lookup by 44 returns
        // the local id while 45 returns null.
        val tid = topics.insert(TopicEntity(idOnWeb = 0, title = "Roof"))
        assertEquals(listOf(tid), topics.getAllTopicIds().map { it.id })
        topics.updateTopicId(tid, 44)
        assertEquals(tid, topics.getTopicIdByWebId(44))
        assertNull(topics.getTopicIdByWebId(45))
        assertEquals("Roof", topics.getTopic(tid)!!.title)

        val recipients = module.provideRecipientDao(db)
        recipients.insertAll(listOf(RecipientEntity(1, "A", "B", "r", true)))
        assertTrue(recipients.getAllRecipients()[0].isTempUser)
        recipients.deleteAll()
        assertTrue(recipients.getAllRecipients().isEmpty())

        val properties = module.provideProperty(db)
        properties.insertAll(PropertyEntity("X", "m", "l"))
        // updatePropertiesSynced sets isSynced to 1, and updatePropertyNote sets it back to 0
        // along with the two new notes.
        properties.updatePropertiesSynced()
        assertEquals(1, properties.getProperty("X")!!.isSynced)
        properties.updatePropertyNote("X", "m2", "l2")
        properties.getProperty("X")!!.let {
            assertEquals(0, it.isSynced); assertEquals("m2", it.maintenanceNote); assertEquals("l2", it.linenNote)
        }
        assertEquals(1, properties.getAllProperties().size)
        // Both photos belong to property "X" and are read back by that key.
        module.providePropertyPhoto(db).insertAll(PropertyPhotoEntity("1", "X", "f", "d", "s"), PropertyPhotoEntity("2", "X", "g", "d", "s"))
        assertEquals(listOf("2", "1"), module.providePropertyPhoto(db).getPropertyPhoto("X").map { it.id }) // newest first
    }
}
