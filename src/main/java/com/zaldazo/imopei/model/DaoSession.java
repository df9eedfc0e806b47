/*
 * Holds one DAO per entity table for a single session, each built on its own copy of the master's
 * config so the identity scope set here is not shared with other sessions. The constructor clones
 * each config, sets its identity scope, builds the DAO and registers it under its entity class.
 * clear empties the three identity scopes.
 */
package com.zaldazo.imopei.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final InformationSearchKeyBeanDao informationSearchKeyBeanDao;
    private final DaoConfig informationSearchKeyBeanDaoConfig;
    private final OrganizationChildDBDao organizationChildDBDao;
    private final DaoConfig organizationChildDBDaoConfig;
    private final SearchKeyBeanDao searchKeyBeanDao;
    private final DaoConfig searchKeyBeanDaoConfig;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType identityScopeType, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // get returns null for a class the DaoMaster did not register, and clone on that null
        // throws NullPointerException, so every DAO used here must be registered there first.
        this.informationSearchKeyBeanDaoConfig = daoConfigMap.get(InformationSearchKeyBeanDao.class).clone();
        this.informationSearchKeyBeanDaoConfig.initIdentityScope(identityScopeType);
        this.organizationChildDBDaoConfig = daoConfigMap.get(OrganizationChildDBDao.class).clone();
        this.organizationChildDBDaoConfig.initIdentityScope(identityScopeType);
        this.searchKeyBeanDaoConfig = daoConfigMap.get(SearchKeyBeanDao.class).clone();
        this.searchKeyBeanDaoConfig.initIdentityScope(identityScopeType);
        // The DAOs are built only after their configs have an identity scope, so each DAO starts
        // with the scope chosen by identityScopeType.
        this.informationSearchKeyBeanDao = new InformationSearchKeyBeanDao(this.informationSearchKeyBeanDaoConfig, this);
        this.organizationChildDBDao = new OrganizationChildDBDao(this.organizationChildDBDaoConfig, this);
        this.searchKeyBeanDao = new SearchKeyBeanDao(this.searchKeyBeanDaoConfig, this);
        registerDao(InformationSearchKeyBean.class, this.informationSearchKeyBeanDao);
        registerDao(OrganizationChildDB.class, this.organizationChildDBDao);
        registerDao(SearchKeyBean.class, this.searchKeyBeanDao);
    }

    public void clear() {
        // Empties only the cached entities of each identity scope; rows in the database are left
        // untouched.
        this.informationSearchKeyBeanDaoConfig.clearIdentityScope();
        this.organizationChildDBDaoConfig.clearIdentityScope();
        this.searchKeyBeanDaoConfig.clearIdentityScope();
    }

    public InformationSearchKeyBeanDao getInformationSearchKeyBeanDao() {
        return this.informationSearchKeyBeanDao;
    }

    public OrganizationChildDBDao getOrganizationChildDBDao() {
        return this.organizationChildDBDao;
    }

    public SearchKeyBeanDao getSearchKeyBeanDao() {
        return this.searchKeyBeanDao;
    }
}
