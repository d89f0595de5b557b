/*
 * Reads a product's pricing setup from the DAOs, keyed by product code plus form company id, and
 * builds it into one nested model: groups hold factors, factors hold entry data keyed by value,
 * and alongside sit a rank lookup, the formula factors and the encrypted factors. The remaining
 * methods pass straight through to the DAOs, for single lookups and for the bulk inserts and
 * deletes that keep the local tables in step with newer data. All DAO fields are lateinit and
 * injected, so every method needs injection to have run first.
 */
package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.db.dao.EtDataDao
import com.calnonex.ezmobile.db.dao.FctGrpDao
import com.calnonex.ezmobile.db.dao.FctGrpSortDao
import com.calnonex.ezmobile.db.dao.FormUIDao
import com.calnonex.ezmobile.db.dao.PrcFctDao
import com.calnonex.ezmobile.db.dao.PrcFctRankDao
import com.calnonex.ezmobile.db.dao.ProductDao
import com.calnonex.ezmobile.db.dao.StageDao
import com.calnonex.ezmobile.db.dao.SubStageDao
import com.calnonex.ezmobile.model.entity.EtDataEntity
import com.calnonex.ezmobile.model.entity.FctGrpEntity
import com.calnonex.ezmobile.model.entity.FctGrpSortEntity
import com.calnonex.ezmobile.model.entity.FormUIEntity
import com.calnonex.ezmobile.model.entity.PrcFctEntity
import com.calnonex.ezmobile.model.entity.PrcFctRankEntity
import com.calnonex.ezmobile.model.entity.ProductEntity
import com.calnonex.ezmobile.model.entity.StageEntity
import com.calnonex.ezmobile.model.entity.SubStageEntity
import com.calnonex.ezmobile.model.uimodel.FctGroupModel
import com.calnonex.ezmobile.model.uimodel.PrcFctModel
import com.calnonex.ezmobile.model.uimodel.ProductInfoModel
import java.util.Date
import javax.inject.Inject

class ProductRepository @Inject constructor() {

    @Inject
    lateinit var productDao: ProductDao

    @Inject
    lateinit var fctGrpDao : FctGrpDao

    @Inject
    lateinit var fctGrpSortDao: FctGrpSortDao

    @Inject
    lateinit var prcFctDao: PrcFctDao

    @Inject
    lateinit var prcFctRankDao: PrcFctRankDao

    @Inject
    lateinit var etDataDao: EtDataDao

    @Inject
    lateinit var stageDao: StageDao

    @Inject
    lateinit var subStageDao: SubStageDao

    @Inject
    lateinit var formUIDao: FormUIDao

    /**
     * Returns true when no local row exists for the product, or when the stored timestamp is
     * strictly earlier than the given one; equal timestamps give false, so re-sending the same
     * stamp does not trigger another sync.
     */
    fun checkProductNeedSync(productCode: String,formCoId: Int,timestamp: Date): Boolean {
        val product = productDao.getProductByCode(productCode,formCoId) ?: return true

        return product.timestamp.before(timestamp)

    }

    /**
     * An unknown product still yields a model, one with a null entity and empty collections, so
     * callers must check the entity rather than null-check the result.
     */
    fun getProductByCode(productCode: String,formCoId: Int): ProductInfoModel {
        productDao.getProductByCode(productCode,formCoId)?.let { prodEn ->
            // get prcfct
            val fctList : List<PrcFctEntity> = prcFctDao.getPrcFctByProduct(productCode,formCoId)
            // only factors with a formula; the group models below use all factors
            val formulaFctList = fctList.filter { it.formula.isNotEmpty() }

            // get etdata
            var etDatas : List<EtDataEntity> = etDataDao.getEtDataByProduct(productCode,formCoId)

            // prc fct rank
            val rankMap = linkedMapOf<String, PrcFctRankEntity>()
            // Keys take the form groupCode|factorCode|value, so group G1, factor F2 and value 10
            // give "G1|F2|10"; a later rank with the same three parts replaces the earlier one but
            // keeps its original map position.
            val rankList = prcFctRankDao.getPrcFctRankByProduct(productCode,formCoId)
            rankList.forEach { rank ->
                // key : groupCode|factorCode|value
                rankMap.put("${rank.groupCode}|${rank.factorCode}|${rank.value}",rank)
            }

            // Only encrypted factors whose group is returned by the group query land here, whereas
            // formulaFctList is built from every factor of the product.
            val encList : ArrayList<PrcFctEntity> = arrayListOf()

            val fctGroupModelMap = linkedMapOf<String,FctGroupModel>()
            val groups = fctGrpDao.getFctGrpByProduct(productCode,formCoId)
            // Groups keep the DAO's order, and factors within a group are sorted ascending by
            // priorityNum; the sort is stable, so ties keep DAO order.
            groups.forEach { grp ->

                val fctModelMap = linkedMapOf<String,PrcFctModel>()
                val fctByGroup = fctList.filter { it.groupCode == grp.groupCode }
                fctByGroup.sortedBy { it.priorityNum }.forEach { fct ->

                    val etdataMap = linkedMapOf<String,EtDataEntity>()
                    // Rescans the whole entry data list for each factor, so the cost grows with
                    // factors times entries.
                    val etByFactor = etDatas.filter { it.groupCode == grp.groupCode && it.factorCode == fct.factorCode }

                    // Entries are keyed by value; two entries with the same value keep the later
                    // one in priority order, at the first one's position.
                    etByFactor.sortedBy { it.priorityNum }.forEach { et ->
                        etdataMap[et.value] = et
                    }

                    val prcFctModel = PrcFctModel(fct,etdataMap)

                    // A factor code repeated within one group leaves only the last factor in the
                    // model, though each copy is still checked for encryption below.
                    fctModelMap[fct.factorCode] = prcFctModel

                    if(fct.encrypt) {
                        encList.add(fct)
                    }
                }

                fctGroupModelMap[grp.groupCode] = FctGroupModel(grp,fctModelMap)
            }


            val prod = ProductInfoModel(prodEn,fctGroupModelMap,rankMap,formulaFctList,encList)

            return prod
        }
        return ProductInfoModel(null, linkedMapOf(), linkedMapOf(), listOf(),listOf())
    }

    fun getPrcFctByProduct(productCode: String,formCoId: Int) : List<PrcFctEntity> {
        return prcFctDao.getPrcFctByProduct(productCode,formCoId)
    }

    fun getProductByIndustry(industryCode: String): List<String> {
        return productDao.getProductByIndustry(industryCode)
    }

    fun getProductIndustry(productCode: String,formCoId: Int): String? {
        return productDao.getProductIndustry(productCode,formCoId)
    }

    fun getProductByPrefix(prefix: String): List<String> {
        return productDao.getProductByPrefix(prefix)
    }

    fun getStages(productCode: String,formCoId: Int): List<StageEntity> {
        return stageDao.getStages(productCode,formCoId)
    }

    /**
     * Each insert forwards its varargs to the matching DAO unchanged; how conflicts are handled is
     * left to that DAO.
     */
    suspend fun insertProduct(vararg products: ProductEntity) {
        productDao.insertAll(*products)
    }

    suspend fun insertFctGrpSort(vararg fctGrpSorts: FctGrpSortEntity) {
        fctGrpSortDao.insertAll(*fctGrpSorts)
    }

    suspend fun insertFctGrp(vararg fctGrps: FctGrpEntity) {
        fctGrpDao.insertAll(*fctGrps)
    }

    suspend fun insertPrcFct(vararg prcFcts: PrcFctEntity) {
        prcFctDao.insertAll(*prcFcts)
    }

    suspend fun insertEtData(vararg etDatas: EtDataEntity) {
        etDataDao.insertAll(*etDatas)
    }

    suspend fun insertStage(vararg stages: StageEntity) {
        stageDao.insertAll(*stages)
    }

    suspend fun insertSubStage(vararg subStages: SubStageEntity) {
        subStageDao.insertAll(*subStages)
    }

    suspend fun insertPrcFctRank(vararg prcFctRanks: PrcFctRankEntity) {
        prcFctRankDao.insertAll(*prcFctRanks)
    }

    fun getFormUI(name: String): FormUIEntity? {
        return formUIDao.getFormUI(name)
    }

    suspend fun deleteFormUI() {
        formUIDao.deleteAll()
    }

    /**
     * Clears the eight product tables one after another; form UI rows are untouched here and are
     * removed only through deleteFormUI.
     */
    suspend fun deleteAll() {
        productDao.deleteAll()
        fctGrpDao.deleteAll()
        fctGrpSortDao.deleteAll()
        prcFctDao.deleteAll()
        prcFctRankDao.deleteAll()
        etDataDao.deleteAll()
        stageDao.deleteAll()
        subStageDao.deleteAll()
    }

    /**
     * Only groups, factors and entry data are pruned; ranks, stages and sub-stages are left as
     * they are.
     */
    suspend fun deleteInActive() {
        // delete in active records
        fctGrpDao.deleteInActive()

        // delete in active records
        prcFctDao.deleteInActive()

        // delete in active records
        etDataDao.deleteInActive()
    }

}
