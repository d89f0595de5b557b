/*
 * Exposes the Room database and its DAOs to Hilt's singleton component. provideDatabase builds the
 * single AppDatabase, and every other provider takes that instance as a parameter. Dagger
 * therefore resolves the database first, and each DAO comes from the same database object. The DAO
 * providers carry no scope, so Dagger calls them again for each injection. Whether that yields a
 * new DAO object depends on AppDatabase's accessors. Bindings are keyed by return type, not method
 * name, so each DAO type may have only one provider here, and a new DAO needs its own method
 * before it can be injected.
 */
package com.calnonex.ezmobile.di

import android.content.Context

import com.calnonex.ezmobile.db.AppDatabase
import com.calnonex.ezmobile.db.TransactionRunnerDao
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

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext appContext: Context): AppDatabase {
        return AppDatabase.getDatabase(appContext)
    }

    /**
     * TransactionRunnerDao is bound like the table DAOs, so a class can inject it next to them and
     * both come from the same singleton database.
     */
    @Provides
    fun provideTransactionRunnerDao(database: AppDatabase): TransactionRunnerDao {
        return database.transactionRunnerDao()
    }

    /**
     * Each provider from here down has the same shape: it takes the singleton database and returns
     * one of its DAO accessors, with no scope of its own.
     */
    @Provides
    fun provideHeaderDao(database: AppDatabase): HeaderDao {
        return database.headerDao()
    }

    @Provides
    fun provideInsptrDao(database: AppDatabase): InsptrDao {
        return database.insptrDao()
    }

    @Provides
    fun provideOptionDao(database: AppDatabase): OptionDao {
        return database.optionDao()
    }

    @Provides
    fun provideInspAttDao(database: AppDatabase): InspAttDao {
        return database.inspAttDao()
    }

    @Provides
    fun provideMapAddressDao(database: AppDatabase): MapAddressDao {
        return database.mapAddressDao()
    }

    @Provides
    fun provideInspFGDao(database: AppDatabase): InspFGDao {
        return database.inspFGDao()
    }

    @Provides
    fun provideInspNaDao(database: AppDatabase): InspNaDao {
        return database.inspNaDao()
    }

    @Provides
    fun provideInsptnDao(database: AppDatabase): InsptnDao {
        return database.insptnDao()
    }

    @Provides
    fun provideInsptnSubDao(database: AppDatabase): InsptnSubDao {
        return database.insptnSubDao()
    }

    @Provides
    fun provideInspSTDao(database: AppDatabase): InspSTDao {
        return database.inspSTDao()
    }

    @Provides
    fun provideInspLogDao(database: AppDatabase): InspLogDao {
        return database.inspLogDao()
    }

    /**
     * Dagger binds this by its return type InspLogCCDao, so the method name provideInspLogCCEntity
     * has no effect on injection and consumers ask for InspLogCCDao.
     */
    @Provides
    fun provideInspLogCCEntity(database: AppDatabase): InspLogCCDao {
        return database.inspLogCCDao()
    }

    @Provides
    fun provideTopicDao(database: AppDatabase): TopicDao {
        return database.topicDao()
    }

    @Provides
    fun provideIssueDao(database: AppDatabase): IssueDao {
        return database.issueDao()
    }

    @Provides
    fun provideIssueBucketDao(database: AppDatabase): IssueBucketDao {
        return database.issueBucketDao()
    }

    @Provides
    fun provideRecipientDao(database: AppDatabase): RecipientDao {
        return database.recipientDao()
    }

    @Provides
    fun provideProductDao(database: AppDatabase): ProductDao {
        return database.productDao()
    }

    @Provides
    fun provideCompanyDao(database: AppDatabase): CompanyDao {
        return database.companyDao()
    }

    @Provides
    fun provideFctGrpSortDao(database: AppDatabase): FctGrpSortDao {
        return database.fctGrpSortDao()
    }

    @Provides
    fun provideFctGrpDao(database: AppDatabase): FctGrpDao {
        return database.fctGrpDao()
    }

    @Provides
    fun providePrcFctDao(database: AppDatabase): PrcFctDao {
        return database.prcFctDao()
    }

    @Provides
    fun provideEtDataDao(database: AppDatabase): EtDataDao {
        return database.etDataDao()
    }

    @Provides
    fun provideStageDao(database: AppDatabase): StageDao {
        return database.stageDao()
    }

    @Provides
    fun provideSubStageDao(database: AppDatabase): SubStageDao {
        return database.subStageDao()
    }

    @Provides
    fun providePrcFctRankDao(database: AppDatabase): PrcFctRankDao {
        return database.prcFctRankDao()
    }

    @Provides
    fun provideFormUIDao(database: AppDatabase): FormUIDao {
        return database.formUIDao()
    }

    /**
     * These last four method names leave off the Dao suffix; only the return type matters to
     * Dagger, so two methods returning the same DAO type would be a duplicate-binding error.
     */
    @Provides
    fun provideJobAction(database: AppDatabase): JobActionDao {
        return database.jobActionDao()
    }

    @Provides
    fun provideUserLocation(database: AppDatabase): UserLocationDao {
        return database.userLocationDao()
    }

    @Provides
    fun providePropertyPhoto(database: AppDatabase): PropertyPhotoDao {
        return database.propertyPhotoDao()
    }

    @Provides
    fun provideProperty(database: AppDatabase): PropertyDao {
        return database.propertyDao()
    }
}
