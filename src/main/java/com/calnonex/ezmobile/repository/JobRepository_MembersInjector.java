/*
 * Fills the seventeen DAO fields of a JobRepository that already exists, using providers supplied
 * once at construction. The constructor or the static create method stores one Provider per DAO
 * type. injectMembers then calls get on each provider in a fixed order and passes the value to a
 * matching static injectX method, which writes the JobRepository field directly. The setters are
 * public and static, so callers can set a single field without holding an injector. No value is
 * checked for null. Running injectMembers twice on the same object simply overwrites every field.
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only final provider references and no state for any particular repository, so one injector
 * can fill any number of JobRepository instances.
 */
public final class JobRepository_MembersInjector implements MembersInjector<JobRepository> {
  /**
   * Each provider is read only inside injectMembers. Its value is fetched again on every call
   * rather than cached here, so whether two repositories share one DAO object depends on the
   * provider passed in.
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
   * Arguments are positional, but every parameter has a distinct Provider type. Passing two of
   * them in swapped slots therefore fails to compile rather than wiring the wrong DAO into a
   * field.
   */
  public JobRepository_MembersInjector(Provider<TransactionRunnerDao> transactionRunnerDaoProvider,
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

  /**
   * Does the same as the constructor, but returns the MembersInjector interface type, so callers
   * depend only on injectMembers.
   */
  public static MembersInjector<JobRepository> create(
      Provider<TransactionRunnerDao> transactionRunnerDaoProvider,
      Provider<HeaderDao> headerDaoProvider, Provider<InspAttDao> inspAttDaoProvider,
      Provider<MapAddressDao> mapAddressDaoProvider, Provider<InspFGDao> inspFGDaoProvider,
      Provider<InspNaDao> inspNaDaoProvider, Provider<InsptnDao> insptnDaoProvider,
      Provider<InsptnSubDao> insptnSubDaoProvider, Provider<InspSTDao> inspSTDaoProvider,
      Provider<InspLogDao> inspLogDaoProvider, Provider<InspLogCCDao> inspLogCCDaoProvider,
      Provider<JobActionDao> jobActionDaoProvider, Provider<IssueDao> issueDaoProvider,
      Provider<IssueBucketDao> issueBucketDaoProvider, Provider<PropertyDao> propertyDaoProvider,
      Provider<PropertyPhotoDao> propertyPhotoDaoProvider, Provider<TopicDao> topicDaoProvider) {
    return new JobRepository_MembersInjector(transactionRunnerDaoProvider, headerDaoProvider, 
        inspAttDaoProvider, mapAddressDaoProvider, inspFGDaoProvider, inspNaDaoProvider, insptnDaoProvider, insptnSubDaoProvider, 
        inspSTDaoProvider, inspLogDaoProvider, inspLogCCDaoProvider, jobActionDaoProvider, 
        issueDaoProvider, issueBucketDaoProvider, propertyDaoProvider, propertyPhotoDaoProvider, 
        topicDaoProvider);
  }

  /**
   * Assigns fields in the listed order, fetching each value just before its assignment. If a
   * provider's get throws, the fields already set keep their new values and the remaining ones are
   * left untouched, leaving a partly filled repository. With a null instance, the first provider
   * is still queried before the first assignment throws NullPointerException.
   */
  @Override
  public void injectMembers(JobRepository instance) {
    injectTransactionRunnerDao(instance, transactionRunnerDaoProvider.get());
    injectHeaderDao(instance, headerDaoProvider.get());
    injectInspAttDao(instance, inspAttDaoProvider.get());
    injectMapAddressDao(instance, mapAddressDaoProvider.get());
    injectInspFGDao(instance, inspFGDaoProvider.get());
    injectInspNaDao(instance, inspNaDaoProvider.get());
    injectInsptnDao(instance, insptnDaoProvider.get());
    injectInsptnSubDao(instance, insptnSubDaoProvider.get());
    injectInspSTDao(instance, inspSTDaoProvider.get());
    injectInspLogDao(instance, inspLogDaoProvider.get());
    injectInspLogCCDao(instance, inspLogCCDaoProvider.get());
    injectJobActionDao(instance, jobActionDaoProvider.get());
    injectIssueDao(instance, issueDaoProvider.get());
    injectIssueBucketDao(instance, issueBucketDaoProvider.get());
    injectPropertyDao(instance, propertyDaoProvider.get());
    injectPropertyPhotoDao(instance, propertyPhotoDaoProvider.get());
    injectTopicDao(instance, topicDaoProvider.get());
  }

  /**
   * Writes the field directly, which requires that JobRepository's field be visible from this
   * package. The value is stored exactly as given, null included.
   */
  public static void injectTransactionRunnerDao(JobRepository instance,
      TransactionRunnerDao transactionRunnerDao) {
    instance.transactionRunnerDao = transactionRunnerDao;
  }

  public static void injectHeaderDao(JobRepository instance, HeaderDao headerDao) {
    instance.headerDao = headerDao;
  }

  public static void injectInspAttDao(JobRepository instance, InspAttDao inspAttDao) {
    instance.inspAttDao = inspAttDao;
  }

  public static void injectMapAddressDao(JobRepository instance, MapAddressDao mapAddressDao) {
    instance.mapAddressDao = mapAddressDao;
  }

  public static void injectInspFGDao(JobRepository instance, InspFGDao inspFGDao) {
    instance.inspFGDao = inspFGDao;
  }

  public static void injectInspNaDao(JobRepository instance, InspNaDao inspNaDao) {
    instance.inspNaDao = inspNaDao;
  }

  public static void injectInsptnDao(JobRepository instance, InsptnDao insptnDao) {
    instance.insptnDao = insptnDao;
  }

  public static void injectInsptnSubDao(JobRepository instance, InsptnSubDao insptnSubDao) {
    instance.insptnSubDao = insptnSubDao;
  }

  public static void injectInspSTDao(JobRepository instance, InspSTDao inspSTDao) {
    instance.inspSTDao = inspSTDao;
  }

  public static void injectInspLogDao(JobRepository instance, InspLogDao inspLogDao) {
    instance.inspLogDao = inspLogDao;
  }

  public static void injectInspLogCCDao(JobRepository instance, InspLogCCDao inspLogCCDao) {
    instance.inspLogCCDao = inspLogCCDao;
  }

  public static void injectJobActionDao(JobRepository instance, JobActionDao jobActionDao) {
    instance.jobActionDao = jobActionDao;
  }

  public static void injectIssueDao(JobRepository instance, IssueDao issueDao) {
    instance.issueDao = issueDao;
  }

  public static void injectIssueBucketDao(JobRepository instance, IssueBucketDao issueBucketDao) {
    instance.issueBucketDao = issueBucketDao;
  }

  /**
   * Like every setter here, this is a bare field write with no check. Calling it again later
   * replaces the DAO the repository already holds, with no effect on the old one.
   */
  public static void injectPropertyDao(JobRepository instance, PropertyDao propertyDao) {
    instance. propertyDao =  propertyDao;
  }

  public static void injectPropertyPhotoDao(JobRepository instance, PropertyPhotoDao propertyPhotoDao) {
    instance. propertyPhotoDao =  propertyPhotoDao;
  }

  /**
   * Last setter that injectMembers runs, so topicDao is the final field a JobRepository receives.
   * A failure in any earlier provider leaves it unset.
   */
  public static void injectTopicDao(JobRepository instance, TopicDao topicDao) {
    instance. topicDao =  topicDao;
  }
}
