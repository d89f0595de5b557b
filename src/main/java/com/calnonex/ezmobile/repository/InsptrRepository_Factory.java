/*
 * Builds InsptrRepository objects in two steps: construct with no arguments, then fill five DAO
 * fields through InsptrRepository_MembersInjector's static setters. The factory stores only
 * providers, so no DAO is obtained until get runs. Each get call asks each of the five providers
 * once and produces a new repository.
 */
package com.calnonex.ezmobile.repository;

import com.calnonex.ezmobile.db.dao.CompanyDao;
import com.calnonex.ezmobile.db.dao.InsptrDao;
import com.calnonex.ezmobile.db.dao.OptionDao;
import com.calnonex.ezmobile.db.dao.RecipientDao;
import com.calnonex.ezmobile.db.dao.UserLocationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsptrRepository_Factory implements Factory<InsptrRepository> {
  private final Provider<InsptrDao> insptrDaoProvider;

  private final Provider<OptionDao> optionDaoProvider;

  private final Provider<CompanyDao> companyDaoProvider;

  private final Provider<RecipientDao> recipientDaoProvider;

  private final Provider<UserLocationDao> userLocationDaoProvider;

  public InsptrRepository_Factory(Provider<InsptrDao> insptrDaoProvider,
      Provider<OptionDao> optionDaoProvider, Provider<CompanyDao> companyDaoProvider,
      Provider<RecipientDao> recipientDaoProvider,
      Provider<UserLocationDao> userLocationDaoProvider) {
    this.insptrDaoProvider = insptrDaoProvider;
    this.optionDaoProvider = optionDaoProvider;
    this.companyDaoProvider = companyDaoProvider;
    this.recipientDaoProvider = recipientDaoProvider;
    this.userLocationDaoProvider = userLocationDaoProvider;
  }

  @Override
  public InsptrRepository get() {
    // Construction has to come first because the setters assign fields on an existing object;
    // until the five calls below finish, the repository's DAO fields are unset.
    InsptrRepository instance = newInstance();
    InsptrRepository_MembersInjector.injectInsptrDao(instance, insptrDaoProvider.get());
    InsptrRepository_MembersInjector.injectOptionDao(instance, optionDaoProvider.get());
    InsptrRepository_MembersInjector.injectCompanyDao(instance, companyDaoProvider.get());
    InsptrRepository_MembersInjector.injectRecipientDao(instance, recipientDaoProvider.get());
    // This is the last of the five assignments; the instance is returned only after every setter
    // call completes.
    InsptrRepository_MembersInjector.injectUserLocationDao(instance, userLocationDaoProvider.get());
    return instance;
  }

  public static InsptrRepository_Factory create(Provider<InsptrDao> insptrDaoProvider,
      Provider<OptionDao> optionDaoProvider, Provider<CompanyDao> companyDaoProvider,
      Provider<RecipientDao> recipientDaoProvider,
      Provider<UserLocationDao> userLocationDaoProvider) {
    return new InsptrRepository_Factory(insptrDaoProvider, optionDaoProvider, companyDaoProvider, recipientDaoProvider, userLocationDaoProvider);
  }

  /**
   * Returns a bare repository with none of the five DAO fields assigned by this method.
   */
  public static InsptrRepository newInstance() {
    return new InsptrRepository();
  }
}
