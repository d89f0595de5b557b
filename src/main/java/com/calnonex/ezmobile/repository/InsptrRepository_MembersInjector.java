/*
 * Fills the five DAO fields of an InsptrRepository that already exists. injectMembers reads one
 * value from each stored provider and hands it to a static setter. Each setter writes a field of
 * the repository directly, which requires those fields to be reachable from this package.
 * InsptrRepository_Factory calls the same static setters right after constructing a repository, so
 * both paths assign the fields the same way.
 */
package com.calnonex.ezmobile.repository;

import com.calnonex.ezmobile.db.dao.CompanyDao;
import com.calnonex.ezmobile.db.dao.InsptrDao;
import com.calnonex.ezmobile.db.dao.OptionDao;
import com.calnonex.ezmobile.db.dao.RecipientDao;
import com.calnonex.ezmobile.db.dao.UserLocationDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsptrRepository_MembersInjector implements MembersInjector<InsptrRepository> {
  private final Provider<InsptrDao> insptrDaoProvider;

  private final Provider<OptionDao> optionDaoProvider;

  private final Provider<CompanyDao> companyDaoProvider;

  private final Provider<RecipientDao> recipientDaoProvider;

  private final Provider<UserLocationDao> userLocationDaoProvider;

  public InsptrRepository_MembersInjector(Provider<InsptrDao> insptrDaoProvider,
      Provider<OptionDao> optionDaoProvider, Provider<CompanyDao> companyDaoProvider,
      Provider<RecipientDao> recipientDaoProvider,
      Provider<UserLocationDao> userLocationDaoProvider) {
    this.insptrDaoProvider = insptrDaoProvider;
    this.optionDaoProvider = optionDaoProvider;
    this.companyDaoProvider = companyDaoProvider;
    this.recipientDaoProvider = recipientDaoProvider;
    this.userLocationDaoProvider = userLocationDaoProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers only see injectMembers and the static
   * setters.
   */
  public static MembersInjector<InsptrRepository> create(Provider<InsptrDao> insptrDaoProvider,
      Provider<OptionDao> optionDaoProvider, Provider<CompanyDao> companyDaoProvider,
      Provider<RecipientDao> recipientDaoProvider,
      Provider<UserLocationDao> userLocationDaoProvider) {
    return new InsptrRepository_MembersInjector(insptrDaoProvider, optionDaoProvider, companyDaoProvider, recipientDaoProvider, userLocationDaoProvider);
  }

  /**
   * Each call queries every provider again, so injecting the same instance twice overwrites all
   * five fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(InsptrRepository instance) {
    injectInsptrDao(instance, insptrDaoProvider.get());
    injectOptionDao(instance, optionDaoProvider.get());
    injectCompanyDao(instance, companyDaoProvider.get());
    injectRecipientDao(instance, recipientDaoProvider.get());
    injectUserLocationDao(instance, userLocationDaoProvider.get());
  }

  /**
   * A plain assignment with no null check: passing null leaves the field null, and a later call
   * replaces the earlier value.
   */
  public static void injectInsptrDao(InsptrRepository instance, InsptrDao insptrDao) {
    instance.insptrDao = insptrDao;
  }

  public static void injectOptionDao(InsptrRepository instance, OptionDao optionDao) {
    instance.optionDao = optionDao;
  }

  public static void injectCompanyDao(InsptrRepository instance, CompanyDao companyDao) {
    instance.companyDao = companyDao;
  }

  public static void injectRecipientDao(InsptrRepository instance, RecipientDao recipientDao) {
    instance.recipientDao = recipientDao;
  }

  /**
   * Like the other setters, this changes only the one field and leaves the other four untouched.
   */
  public static void injectUserLocationDao(InsptrRepository instance,
      UserLocationDao userLocationDao) {
    instance.userLocationDao = userLocationDao;
  }
}
