/*
 * Builds a new ProductRepository on every get call. It runs the no-argument constructor and then
 * fills nine DAO fields through the static setters of ProductRepository_MembersInjector, using the
 * nine providers stored at construction. Because those setters are static, no injector object is
 * created. The field set is listed separately here and in the injector, so a DAO added to
 * ProductRepository must be added to both classes, or this path leaves that field null.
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no created repositories, so each get returns a distinct object and nothing is reused
 * between calls.
 */
public final class ProductRepository_Factory implements Factory<ProductRepository> {
  private final Provider<ProductDao> productDaoProvider;

  private final Provider<FctGrpSortDao> fctGrpSortDaoProvider;

  private final Provider<FctGrpDao> fctGrpDaoProvider;

  private final Provider<PrcFctDao> prcFctDaoProvider;

  private final Provider<EtDataDao> etDataDaoProvider;

  private final Provider<StageDao> stageDaoProvider;

  private final Provider<SubStageDao> subStageDaoProvider;

  private final Provider<PrcFctRankDao> prcFctRankDaoProvider;

  private final Provider<FormUIDao> formUIDaoProvider;

  public ProductRepository_Factory(Provider<ProductDao> productDaoProvider,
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
   * Fields are set only after the constructor returns, so ProductRepository's constructor sees all
   * nine DAO fields still null. Each provider is asked once per repository, in the same order as
   * ProductRepository_MembersInjector.injectMembers. A throwing provider aborts get, and the
   * partly filled instance is never returned.
   */
  @Override
  public ProductRepository get() {
    ProductRepository instance = newInstance();
    ProductRepository_MembersInjector.injectProductDao(instance, productDaoProvider.get());
    ProductRepository_MembersInjector.injectFctGrpSortDao(instance, fctGrpSortDaoProvider.get());
    ProductRepository_MembersInjector.injectFctGrpDao(instance, fctGrpDaoProvider.get());
    ProductRepository_MembersInjector.injectPrcFctDao(instance, prcFctDaoProvider.get());
    ProductRepository_MembersInjector.injectEtDataDao(instance, etDataDaoProvider.get());
    ProductRepository_MembersInjector.injectStageDao(instance, stageDaoProvider.get());
    ProductRepository_MembersInjector.injectSubStageDao(instance, subStageDaoProvider.get());
    ProductRepository_MembersInjector.injectPrcFctRankDao(instance, prcFctRankDaoProvider.get());
    ProductRepository_MembersInjector.injectFormUIDao(instance, formUIDaoProvider.get());
    return instance;
  }

  /**
   * Equivalent to calling the constructor with the same nine providers in the same order.
   */
  public static ProductRepository_Factory create(Provider<ProductDao> productDaoProvider,
      Provider<FctGrpSortDao> fctGrpSortDaoProvider, Provider<FctGrpDao> fctGrpDaoProvider,
      Provider<PrcFctDao> prcFctDaoProvider, Provider<EtDataDao> etDataDaoProvider,
      Provider<StageDao> stageDaoProvider, Provider<SubStageDao> subStageDaoProvider,
      Provider<PrcFctRankDao> prcFctRankDaoProvider, Provider<FormUIDao> formUIDaoProvider) {
    return new ProductRepository_Factory(productDaoProvider, fctGrpSortDaoProvider, fctGrpDaoProvider, prcFctDaoProvider, etDataDaoProvider, stageDaoProvider, subStageDaoProvider, prcFctRankDaoProvider, formUIDaoProvider);
  }

  /**
   * Exposed separately so a caller can obtain an empty repository with no DAO set and fill it
   * later, for example through the members injector.
   */
  public static ProductRepository newInstance() {
    return new ProductRepository();
  }
}
