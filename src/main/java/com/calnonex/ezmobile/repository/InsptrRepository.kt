/*
 * Gathers five DAOs behind one injectable class, so callers reach inspector, option, company,
 * recipient and user-location data through a single object. Each method forwards to one DAO;
 * writes are suspend functions that must run in a coroutine, while reads return whatever the DAO
 * returns. The DAO fields are set by field injection after construction, so no method may be
 * called before injection completes.
 */
package com.calnonex.ezmobile.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import com.calnonex.ezmobile.db.dao.CompanyDao
import com.calnonex.ezmobile.db.dao.InsptrDao
import com.calnonex.ezmobile.db.dao.OptionDao
import com.calnonex.ezmobile.db.dao.RecipientDao
import com.calnonex.ezmobile.db.dao.UserLocationDao
import com.calnonex.ezmobile.model.entity.CompanyEntity
import com.calnonex.ezmobile.model.entity.InsptrEntity
import com.calnonex.ezmobile.model.entity.OptionEntity
import com.calnonex.ezmobile.model.entity.RecipientEntity
import com.calnonex.ezmobile.model.entity.UserLocation
import javax.inject.Inject

class InsptrRepository @Inject constructor() {
    @Inject
    lateinit var companyDao: CompanyDao

    @Inject
    lateinit var insptrDao: InsptrDao

    @Inject
    lateinit var optionDao: OptionDao

    @Inject
    lateinit var recipientDao: RecipientDao

    @Inject
    lateinit var userLocationDao: UserLocationDao

    fun getInsptr() = insptrDao.getInsptr()

    fun getInsptrFullName() = insptrDao.getInsptrFullName()

    fun getEctCount() = insptrDao.getEctCount()

    suspend fun insert(insptr: InsptrEntity) = insptrDao.insert(insptr)

    suspend fun update(insptr: InsptrEntity) = insptrDao.update(insptr)

    suspend fun delete() = insptrDao.delete()

    suspend fun insertOption(vararg options: OptionEntity) = optionDao.insertAll(*options)

    fun getCompanyById(companyId: Int) = companyDao.getCompanyById(companyId)

    fun getOptionByCode(code: String) = optionDao.getOptionByCode(code)

    fun getUserLocations() = userLocationDao.getUserLocations()

    suspend fun insertCompany(vararg companies: CompanyEntity) = companyDao.insertAll(*companies)

    fun getAllRecipients() = recipientDao.getAllRecipients()

    suspend fun insertRecipient(vararg recipients: RecipientEntity) = recipientDao.insertAll(*recipients)

    suspend fun deleteRecipient() = recipientDao.deleteAll()

    /**
     * Deletes each given location with a separate DAO call, in argument order; an empty argument
     * list makes no call.
     */
    suspend fun deleteUserLocations(vararg userLocations: UserLocation){
        for (userLocation in userLocations){
            userLocationDao.delete(userLocation)
        }
    }

    /**
     * The condition text goes straight into the SQL, so it must be a valid SQLite WHERE
     * expression; e.g. "1 = 1" yields "select 1 where 1 = 1", and the result is true when the DAO
     * returns non-null for that query.
     */
    fun checkExpressionPattern(condition: String): Boolean {
        val query = SimpleSQLiteQuery("select 1 where $condition")
        return insptrDao.checkExpressionPattern(query) != null
    }
}
