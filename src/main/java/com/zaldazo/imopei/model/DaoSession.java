package com.zaldazo.imopei.model;

import java.util.Map;

import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.k.a_2;

public class DaoSession extends c_2 {
    private final InformationSearchKeyBeanDao informationSearchKeyBeanDao;
    private final a_2 informationSearchKeyBeanDaoConfig;
    private final OrganizationChildDBDao organizationChildDBDao;
    private final a_2 organizationChildDBDaoConfig;
    private final SearchKeyBeanDao searchKeyBeanDao;
    private final a_2 searchKeyBeanDaoConfig;

    public DaoSession(org.greenrobot.greendao.j.a_2 db, IdentityScopeType identityScopeType, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>, a_2> daoConfigMap) {
        super(db);
        this.informationSearchKeyBeanDaoConfig = daoConfigMap.get(InformationSearchKeyBeanDao.class).clone();
        this.informationSearchKeyBeanDaoConfig.a(identityScopeType);
        this.organizationChildDBDaoConfig = daoConfigMap.get(OrganizationChildDBDao.class).clone();
        this.organizationChildDBDaoConfig.a(identityScopeType);
        this.searchKeyBeanDaoConfig = daoConfigMap.get(SearchKeyBeanDao.class).clone();
        this.searchKeyBeanDaoConfig.a(identityScopeType);
        this.informationSearchKeyBeanDao = new InformationSearchKeyBeanDao(this.informationSearchKeyBeanDaoConfig, this);
        this.organizationChildDBDao = new OrganizationChildDBDao(this.organizationChildDBDaoConfig, this);
        this.searchKeyBeanDao = new SearchKeyBeanDao(this.searchKeyBeanDaoConfig, this);
        registerDao(InformationSearchKeyBean.class, this.informationSearchKeyBeanDao);
        registerDao(OrganizationChildDB.class, this.organizationChildDBDao);
        registerDao(SearchKeyBean.class, this.searchKeyBeanDao);
    }

    public void clear() {
        this.informationSearchKeyBeanDaoConfig.a();
        this.organizationChildDBDaoConfig.a();
        this.searchKeyBeanDaoConfig.a();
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
