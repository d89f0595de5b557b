/*
 * Reads and writes InspLogEntity rows, which hold job notes and their replies linked through
 * parentId and itemId. Local notes are inserted with insertInspLog and get a server id through
 * updateJobNoteId. getJobNoteNeedUpload lists the ones still to send, while the Flow queries
 * re-emit on table changes.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.InspLogEntity
import com.calnonex.ezmobile.model.entity.JobNoteEntity
import com.calnonex.ezmobile.model.uimodel.MessageItemModel
import kotlinx.coroutines.flow.Flow

@Dao
interface InspLogDao : BaseDao<InspLogEntity> {

    @Query("SELECT * FROM InspLogEntity WHERE inspectionId = :inspectionId")
    fun getInspLogByJobId(inspectionId: Int): List<InspLogEntity>

    @Query("DELETE FROM InspLogEntity WHERE inspectionId = :inspectionId")
    suspend fun deleteByJobId(inspectionId: Int)

    @Query("SELECT * FROM InspLogEntity WHERE inspectionId = :inspectionId AND parentId IS NULL ORDER BY created DESC")
    fun getJobNote(inspectionId: Int): Flow<List<InspLogEntity>>

    /**
     * Returns the topic row and its direct children, oldest first, with each derived column
     * aliased to a result field name. fromName is the joined login's fullname, falling back to
     * issueName; toName is issueName only when that login exists. With no login match L.isHarmony
     * is NULL, so isRead takes the isEdited branch instead of I.isRead.
     */
    @Query("SELECT I.idOnWeb as jobId, I.id as id, I.text as text, I.itemId as jobNoteId, " +
            "(CASE WHEN (I.itemId = D.parentId OR (parent.typ = 'BNUL' AND I.itemId = D.id)) THEN 1 else 0 END) as isReply, " +
            "(CASE WHEN I.typ = 'BNUL' THEN 1 else 0 END) as isSummary, " +
            "(CASE WHEN L.fullname is null THEN I.issueName else L.fullname END) as fromName, " +
            "(CASE WHEN L.fullname is null THEN '' else I.issueName END) as toName, " +
            "I.created as created, 1 as isActive, 0 as acknowledge, " +
            "(CASE WHEN L.isHarmony = 0 THEN I.isRead ELSE (CASE WHEN I.isEdited IS NULL THEN NULL ELSE coalesce(I.isEdited,0) END) END) as isRead, " +
            "ifnull(I.imageURL,'') as imageURL, " +
            "I.category as category, coalesce(I.isPriority, 0) as isPriority, " +
            "coalesce(I.acceptOtherFrom, 0) as acceptOtherFrom, I.priorityTime as priorityTime, " +
            "(CASE WHEN I.fromSame IS NULL THEN 0 ELSE coalesce(I.isSameComp,0) END) as isSameCompFlag, " +
            "(CASE WHEN H.inspectionId IS NOT NULL THEN 1 ELSE 0 END) as isFromProperty, " +
            "I.photoGroupName as photoGroupName, " +
            "D.id as dataRowId " +
            "FROM ((((InspLogEntity as I " +
            "LEFT JOIN LoginEntity as L ON I.issueId = L.id) " +
            "LEFT JOIN InspLogEntity as D ON I.id = D.itemId AND D.parentId IS NULL) " +
            "LEFT JOIN HeaderEntity as H ON I.inspectionId = H.inspectionId) " +
            "LEFT JOIN InspLogEntity as parent ON I.itemId = parent.id) " +
            "WHERE I.id = :topicId or I.parentId = :topicId order by created asc")
    fun getTopicNote(topicId: Long): Flow<List<InspLogEntity>>

    @Query("SELECT id FROM InspLogEntity WHERE idOnWeb = :idOnWeb")
    fun getInspLogByWebId(idOnWeb: Long): Int

    @Insert
    suspend fun insertInspLog(inspLog: InspLogEntity) : Long

    /**
     * Clearing isNew removes the note from the first branch of getJobNoteNeedUpload.
     */
    @Query("UPDATE InspLogEntity SET idOnWeb = :idOnWeb, isNew = 0 WHERE id = :id")
    suspend fun updateJobNoteId(id: Long, idOnWeb: Long)

    /**
     * A note qualifies if it is new, not a system note and has a server id, or if it was read
     * locally but not on the web; idOnWeb > 0 is required either way.
     */
    @Query("SELECT id, inspectionId, isRead, imageURL, idOnWeb from InspLogEntity " +
            "WHERE (isNew = 1 AND isSystemNote = 0 AND idOnWeb > 0) OR (isRead = 1 AND isReadOnWeb = 0 AND idOnWeb > 0)")
    fun getJobNoteNeedUpload(): List<JobNoteEntity>

    /**
     * Returns unread rows whose createdById differs from me and whose issueName differs from the
     * fullname of the LoginEntity row with id me. If that subquery finds no row, the comparison is
     * NULL and no row passes.
     */
    @Query("SELECT * FROM InspLogEntity WHERE isRead = 0 AND createdById != me AND issueName != (SELECT fullname FROM LoginEntity WHERE id = me) ORDER BY created DESC")
    fun getMessageList(): Flow<List<MessageItemModel>>
}
