/*
 * Sets four DAO fields on an EZFirebaseMessagingService through Dagger's MembersInjector contract.
 * The constructor, or the create factory, stores one Provider per DAO. injectMembers later asks
 * each Provider for a value and hands it to the matching static setter, which writes into the
 * service's field. Because the setters are static, other code can assign a single DAO without
 * building this injector.
 */
package com.calnonex.ezmobile.service;

import com.calnonex.ezmobile.db.dao.HeaderDao;
import com.calnonex.ezmobile.db.dao.InspLogDao;
import com.calnonex.ezmobile.db.dao.InsptrDao;
import com.calnonex.ezmobile.db.dao.TopicDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EZFirebaseMessagingService_MembersInjector implements MembersInjector<EZFirebaseMessagingService> {
  private final Provider<HeaderDao> headerDaoProvider;

  private final Provider<InspLogDao> inspLogDaoProvider;

  private final Provider<TopicDao> topicDaoProvider;

  private final Provider<InsptrDao> insptrDaoProvider;

  public EZFirebaseMessagingService_MembersInjector(Provider<HeaderDao> headerDaoProvider,
      Provider<InspLogDao> inspLogDaoProvider, Provider<TopicDao> topicDaoProvider,
      Provider<InsptrDao> insptrDaoProvider) {
    this.headerDaoProvider = headerDaoProvider;
    this.inspLogDaoProvider = inspLogDaoProvider;
    this.topicDaoProvider = topicDaoProvider;
    this.insptrDaoProvider = insptrDaoProvider;
  }

  public static MembersInjector<EZFirebaseMessagingService> create(
      Provider<HeaderDao> headerDaoProvider, Provider<InspLogDao> inspLogDaoProvider,
      Provider<TopicDao> topicDaoProvider, Provider<InsptrDao> insptrDaoProvider) {
    return new EZFirebaseMessagingService_MembersInjector(headerDaoProvider, inspLogDaoProvider, topicDaoProvider, insptrDaoProvider);
  }

  @Override
  public void injectMembers(EZFirebaseMessagingService instance) {
    injectHeaderDao(instance, headerDaoProvider.get());
    injectInspLogDao(instance, inspLogDaoProvider.get());
    injectTopicDao(instance, topicDaoProvider.get());
    injectInsptrDao(instance, insptrDaoProvider.get());
  }

  /**
   * Writes the field directly, so the service's headerDao must be visible to this package; the
   * same holds for the three setters below.
   */
  public static void injectHeaderDao(EZFirebaseMessagingService instance, HeaderDao headerDao) {
    instance.headerDao = headerDao;
  }

  public static void injectInspLogDao(EZFirebaseMessagingService instance, InspLogDao inspLogDao) {
    instance.inspLogDao = inspLogDao;
  }

  public static void injectTopicDao(EZFirebaseMessagingService instance, TopicDao topicDao) {
    instance.topicDao = topicDao;
  }

  public static void injectInsptrDao(EZFirebaseMessagingService instance, InsptrDao insptrDao) {
    instance.insptrDao = insptrDao;
  }
}
