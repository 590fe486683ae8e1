/*
 * Builds the greenDAO session's only DAO, the one for MyFileInfo, from a shared config map. It
 * then registers that DAO so the session's generic entity methods can route MyFileInfo objects to
 * it.
 */
package com.gallelia.xt.entity.login;

import com.gallelia.xt.entity.MyFileInfo;
import com.gallelia.xt.entity.MyFileInfoDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

// greenDAO session holding MyFileInfoDao.
public class DaoSession extends AbstractDaoSession {
    private final MyFileInfoDao myFileInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own config, so the identity scope set next does not
        // change the shared map entry. The map must hold an entry for MyFileInfoDao.class, or get
        // returns null and clone throws a NullPointerException.
        DaoConfig config = daoConfigMap.get(MyFileInfoDao.class).clone();
        config.initIdentityScope(type);
        myFileInfoDao = new MyFileInfoDao(config, this);
        // Maps MyFileInfo.class to this DAO so that generic session calls on a MyFileInfo find it.
        registerDao(MyFileInfo.class, myFileInfoDao);
    }

    public MyFileInfoDao getMyFileInfoDao() {
        return myFileInfoDao;
    }
}
