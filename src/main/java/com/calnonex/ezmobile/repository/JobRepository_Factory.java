/*
 * Produces JobRepository objects wired to seventeen data-access objects: a TransactionRunnerDao
 * plus sixteen other DAOs. The factory keeps only providers. get first constructs a bare
 * repository, then asks each provider for a value and passes it to the matching static setter of
 * JobRepository_MembersInjector, in the same order as the constructor parameters. Because
 * providers are read inside get, nothing is resolved when the factory is built. Whether two
 * repositories share DAO instances depends entirely on what each provider returns.
 */
package com.calnonex.ezmobile.repository;

import com.calnonex.ezmobile.db.TransactionRunnerDao;
import com.calnonex.ezmobile.db.dao.HeaderDao;
import com.calnonex.ezmobile.db.dao.InspAttDao;
import com.calnonex.ezmobile.db.dao.InspFGDao;
import com.calnonex.ezmobile.db.dao.InspLogCCDao;
import com.calnonex.ezmobile.db.dao.InspLogDao;
import com.calnonex.ezmobile.db.dao.InspNaDao;
import com.calnonex.ezmobile.db.dao.InspSTDao;
import com.calnonex.ezmobile.db.dao.InsptnDao;
import com.calnonex.ezmobile.db.dao.InsptnSubDao;
import com.calnonex.ezmobile.db.dao.IssueBucketDao;
import com.calnonex.ezmobile.db.dao.IssueDao;
import com.calnonex.ezmobile.db.dao.JobActionDao;
import com.calnonex.ezmobile.db.dao.MapAddressDao;
import com.calnonex.ezmobile.db.dao.PropertyDao;
import com.calnonex.ezmobile.db.dao.PropertyPhotoDao;
import com.calnonex.ezmobile.db.dao.TopicDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobRepository_Factory implements Factory<JobRepository> {
  /**
   * Held as a provider rather than a DAO, so the DAO is obtained only when get runs.
   */
  private final Provider<TransactionRunnerDao> transactionRunnerDaoProvider;

  private final Provider<HeaderDao> headerDaoProvider;

  private final Provider<InspAttDao> inspAttDaoProvider;

  private final Provider<MapAddressDao> mapAddressDaoProvider;

  private final Provider<InspFGDao> inspFGDaoProvider;

  private final Provider<InspNaDao> inspNaDaoProvider;

  private final Provider<InsptnDao> insptnDaoProvider;

  private final Provider<InsptnSubDao> insptnSubDaoProvider;

  private final Provider<InspSTDao> inspSTDaoProvider;

  private final Provider<InspLogDao> inspLogDaoProvider;

  private final Provider<InspLogCCDao> inspLogCCDaoProvider;

  private final Provider<JobActionDao> jobActionDaoProvider;

  private final Provider<IssueDao> issueDaoProvider;

  private final Provider<IssueBucketDao> issueBucketDaoProvider;

  private final Provider<PropertyDao> propertyDaoProvider;

  private final Provider<PropertyPhotoDao> propertyPhotoDaoProvider;

  private final Provider<TopicDao> topicDaoProvider;

  /**
   * Each provider has a distinct type argument, so putting two of them in the wrong position fails
   * to compile instead of wiring a field to the wrong DAO.
   */
  public JobRepository_Factory(Provider<TransactionRunnerDao> transactionRunnerDaoProvider,
      Provider<HeaderDao> headerDaoProvider, Provider<InspAttDao> inspAttDaoProvider,
      Provider<MapAddressDao> mapAddressDaoProvider, Provider<InspFGDao> inspFGDaoProvider,
      Provider<InspNaDao> inspNaDaoProvider, Provider<InsptnDao> insptnDaoProvider,
      Provider<InsptnSubDao> insptnSubDaoProvider, Provider<InspSTDao> inspSTDaoProvider,
      Provider<InspLogDao> inspLogDaoProvider, Provider<InspLogCCDao> inspLogCCDaoProvider,
      Provider<JobActionDao> jobActionDaoProvider, Provider<IssueDao> issueDaoProvider,
      Provider<IssueBucketDao> issueBucketDaoProvider, Provider<PropertyDao> propertyDaoProvider,
      Provider<PropertyPhotoDao> propertyPhotoDaoProvider, Provider<TopicDao> topicDaoProvider) {
    this.transactionRunnerDaoProvider = transactionRunnerDaoProvider;
    this.headerDaoProvider = headerDaoProvider;
    this.inspAttDaoProvider = inspAttDaoProvider;
    this.mapAddressDaoProvider = mapAddressDaoProvider;
    this.inspFGDaoProvider = inspFGDaoProvider;
    this.inspNaDaoProvider = inspNaDaoProvider;
    this.insptnDaoProvider = insptnDaoProvider;
    this.insptnSubDaoProvider = insptnSubDaoProvider;
    this.inspSTDaoProvider = inspSTDaoProvider;
    this.inspLogDaoProvider = inspLogDaoProvider;
    this.inspLogCCDaoProvider = inspLogCCDaoProvider;
    this.jobActionDaoProvider = jobActionDaoProvider;
    this.issueDaoProvider = issueDaoProvider;
    this.issueBucketDaoProvider = issueBucketDaoProvider;
    this.propertyDaoProvider = propertyDaoProvider;
    this.propertyPhotoDaoProvider = propertyPhotoDaoProvider;
    this.topicDaoProvider = topicDaoProvider;
  }

  @Override
  public JobRepository get() {
    // The repository is created before any provider is queried; if a provider throws partway
    // through, the partly filled instance stays local and is never returned.
    JobRepository instance = newInstance();
    // Each line queries its provider once per get call, so building one repository makes seventeen
    // provider lookups, in the order listed.
    JobRepository_MembersInjector.injectTransactionRunnerDao(instance, transactionRunnerDaoProvider.get());
    JobRepository_MembersInjector.injectHeaderDao(instance, headerDaoProvider.get());
    JobRepository_MembersInjector.injectInspAttDao(instance, inspAttDaoProvider.get());
    JobRepository_MembersInjector.injectMapAddressDao(instance, mapAddressDaoProvider.get());
    JobRepository_MembersInjector.injectInspFGDao(instance, inspFGDaoProvider.get());
    JobRepository_MembersInjector.injectInspNaDao(instance, inspNaDaoProvider.get());
    JobRepository_MembersInjector.injectInsptnDao(instance, insptnDaoProvider.get());
    JobRepository_MembersInjector.injectInsptnSubDao(instance, insptnSubDaoProvider.get());
    JobRepository_MembersInjector.injectInspSTDao(instance, inspSTDaoProvider.get());
    JobRepository_MembersInjector.injectInspLogDao(instance, inspLogDaoProvider.get());
    JobRepository_MembersInjector.injectInspLogCCDao(instance, inspLogCCDaoProvider.get());
    JobRepository_MembersInjector.injectJobActionDao(instance, jobActionDaoProvider.get());
    JobRepository_MembersInjector.injectIssueDao(instance, issueDaoProvider.get());
    JobRepository_MembersInjector.injectIssueBucketDao(instance, issueBucketDaoProvider.get());
    JobRepository_MembersInjector.injectPropertyDao(instance, propertyDaoProvider.get());
    JobRepository_MembersInjector.injectPropertyPhotoDao(instance, propertyPhotoDaoProvider.get());
    JobRepository_MembersInjector.injectTopicDao(instance, topicDaoProvider.get());
    // Reached only after all seventeen setter calls have completed without throwing.
    return instance;
  }

  /**
   * Mirrors the constructor argument for argument and performs no validation, so a null provider
   * is only detected when get calls it and fails with a NullPointerException.
   */
  public static JobRepository_Factory create(
      Provider<TransactionRunnerDao> transactionRunnerDaoProvider,
      Provider<HeaderDao> headerDaoProvider, Provider<InspAttDao> inspAttDaoProvider,
      Provider<MapAddressDao> mapAddressDaoProvider, Provider<InspFGDao> inspFGDaoProvider,
      Provider<InspNaDao> inspNaDaoProvider, Provider<InsptnDao> insptnDaoProvider,
      Provider<InsptnSubDao> insptnSubDaoProvider, Provider<InspSTDao> inspSTDaoProvider,
      Provider<InspLogDao> inspLogDaoProvider, Provider<InspLogCCDao> inspLogCCDaoProvider,
      Provider<JobActionDao> jobActionDaoProvider, Provider<IssueDao> issueDaoProvider,
      Provider<IssueBucketDao> issueBucketDaoProvider, Provider<PropertyDao> propertyDaoProvider,
      Provider<PropertyPhotoDao> propertyPhotoDaoProvider, Provider<TopicDao> topicDaoProvider) {
    return new JobRepository_Factory(transactionRunnerDaoProvider, headerDaoProvider, inspAttDaoProvider, mapAddressDaoProvider, inspFGDaoProvider, inspNaDaoProvider, insptnDaoProvider, insptnSubDaoProvider, inspSTDaoProvider, inspLogDaoProvider, inspLogCCDaoProvider, jobActionDaoProvider, issueDaoProvider, issueBucketDaoProvider, propertyDaoProvider, propertyPhotoDaoProvider, topicDaoProvider);
  }

  /**
   * Calls the no-argument constructor only; this method assigns none of the seventeen DAO fields,
   * so the object is not wired until the injector setters are applied.
   */
  public static JobRepository newInstance() {
    return new JobRepository();
  }
}
