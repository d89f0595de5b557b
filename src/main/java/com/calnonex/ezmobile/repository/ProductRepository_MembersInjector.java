/*
 * Fills the nine DAO fields of a ProductRepository that already exists. Providers are stored once.
 * injectMembers pulls one value from each provider and hands it to the matching static setter,
 * which assigns the repository's field directly. ProductRepository_Factory calls these same static
 * setters right after constructing a repository, so both creation paths share the same
 * assignments.
 */
package com.calnonex.ezmobile.repository;

import com.calnonex.ezmobile.db.dao.EtDataDao;
import com.calnonex.ezmobile.db.dao.FctGrpDao;
import com.calnonex.ezmobile.db.dao.FctGrpSortDao;
import com.calnonex.ezmobile.db.dao.FormUIDao;
import com.calnonex.ezmobile.db.dao.PrcFctDao;
import com.calnonex.ezmobile.db.dao.PrcFctRankDao;
import com.calnonex.ezmobile.db.dao.ProductDao;
import com.calnonex.ezmobile.db.dao.StageDao;
import com.calnonex.ezmobile.db.dao.SubStageDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only final providers and no state for any particular repository, so a single injector can
 * fill any number of ProductRepository objects.
 */
public final class ProductRepository_MembersInjector implements MembersInjector<ProductRepository> {
  private final Provider<ProductDao> productDaoProvider;

  private final Provider<FctGrpSortDao> fctGrpSortDaoProvider;

  private final Provider<FctGrpDao> fctGrpDaoProvider;

  private final Provider<PrcFctDao> prcFctDaoProvider;

  private final Provider<EtDataDao> etDataDaoProvider;

  private final Provider<StageDao> stageDaoProvider;

  private final Provider<SubStageDao> subStageDaoProvider;

  private final Provider<PrcFctRankDao> prcFctRankDaoProvider;

  private final Provider<FormUIDao> formUIDaoProvider;

  /**
   * Parameters are positional, but each has a distinct Provider type, so a misordered argument
   * list is rejected at compile time instead of wiring the wrong DAO.
   */
  public ProductRepository_MembersInjector(Provider<ProductDao> productDaoProvider,
      Provider<FctGrpSortDao> fctGrpSortDaoProvider, Provider<FctGrpDao> fctGrpDaoProvider,
      Provider<PrcFctDao> prcFctDaoProvider, Provider<EtDataDao> etDataDaoProvider,
      Provider<StageDao> stageDaoProvider, Provider<SubStageDao> subStageDaoProvider,
      Provider<PrcFctRankDao> prcFctRankDaoProvider, Provider<FormUIDao> formUIDaoProvider) {
    this.productDaoProvider = productDaoProvider;
    this.fctGrpSortDaoProvider = fctGrpSortDaoProvider;
    this.fctGrpDaoProvider = fctGrpDaoProvider;
    this.prcFctDaoProvider = prcFctDaoProvider;
    this.etDataDaoProvider = etDataDaoProvider;
    this.stageDaoProvider = stageDaoProvider;
    this.subStageDaoProvider = subStageDaoProvider;
    this.prcFctRankDaoProvider = prcFctRankDaoProvider;
    this.formUIDaoProvider = formUIDaoProvider;
  }

  /**
   * Same as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<ProductRepository> create(
      Provider<ProductDao> productDaoProvider,
      Provider<FctGrpSortDao> fctGrpSortDaoProvider, Provider<FctGrpDao> fctGrpDaoProvider,
      Provider<PrcFctDao> prcFctDaoProvider, Provider<EtDataDao> etDataDaoProvider,
      Provider<StageDao> stageDaoProvider, Provider<SubStageDao> subStageDaoProvider,
      Provider<PrcFctRankDao> prcFctRankDaoProvider, Provider<FormUIDao> formUIDaoProvider) {
    return new ProductRepository_MembersInjector(productDaoProvider, fctGrpSortDaoProvider, fctGrpDaoProvider, 
        prcFctDaoProvider, etDataDaoProvider, stageDaoProvider, subStageDaoProvider, 
        prcFctRankDaoProvider, formUIDaoProvider);
  }

  /**
   * Fetches and assigns each field in turn. If a provider throws midway, the earlier fields stay
   * set and the later ones keep their previous values, usually null. A null instance triggers
   * NullPointerException only after the first provider has already been queried.
   */
  @Override
  public void injectMembers(ProductRepository instance) {
    injectProductDao(instance, productDaoProvider.get());
    injectFctGrpSortDao(instance, fctGrpSortDaoProvider.get());
    injectFctGrpDao(instance, fctGrpDaoProvider.get());
    injectPrcFctDao(instance, prcFctDaoProvider.get());
    injectEtDataDao(instance, etDataDaoProvider.get());
    injectStageDao(instance, stageDaoProvider.get());
    injectSubStageDao(instance, subStageDaoProvider.get());
    injectPrcFctRankDao(instance, prcFctRankDaoProvider.get());
    injectFormUIDao(instance, formUIDaoProvider.get());
  }

  /**
   * Stores the argument unchecked, null included. Calling it again replaces the earlier DAO. The
   * write requires the repository's field to be visible from this package.
   */
  public static void injectProductDao(ProductRepository instance, ProductDao productDao) {
    instance.productDao = productDao;
  }

  public static void injectFctGrpSortDao(ProductRepository instance, FctGrpSortDao fctGrpSortDao) {
    instance.fctGrpSortDao = fctGrpSortDao;
  }

  public static void injectFctGrpDao(ProductRepository instance, FctGrpDao fctGrpDao) {
    instance.fctGrpDao = fctGrpDao;
  }

  public static void injectPrcFctDao(ProductRepository instance, PrcFctDao prcFctDao) {
    instance.prcFctDao = prcFctDao;
  }

  public static void injectEtDataDao(ProductRepository instance, EtDataDao etDataDao) {
    instance.etDataDao = etDataDao;
  }

  public static void injectStageDao(ProductRepository instance, StageDao stageDao) {
    instance.stageDao = stageDao;
  }

  public static void injectSubStageDao(ProductRepository instance, SubStageDao subStageDao) {
    instance.subStageDao = subStageDao;
  }

  public static void injectPrcFctRankDao(ProductRepository instance, PrcFctRankDao prcFctRankDao) {
    instance.prcFctRankDao = prcFctRankDao;
  }

  /**
   * Last setter both here and in ProductRepository_Factory.get, so formUIDao is the final field a
   * ProductRepository receives on either path.
   */
  public static void injectFormUIDao(ProductRepository instance, FormUIDao formUIDao) {
    instance.formUIDao = formUIDao;
  }
}
