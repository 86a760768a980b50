package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.model.DaoMaster;
import com.mitara.ztq.android.model.DaoSession;

import dagger.Module;
import dagger.Provides;

@Module
@perActivity
public class DatabaseModule {

    private static final String DATABASE_NAME="ztq-db";
    private final ZTApp mZTApp;

    public DatabaseModule(ZTApp ZTApp) {
        this.mZTApp = ZTApp;
    }

    /**
     * Every call opens the helper and builds a new DaoSession; nothing here caches it.
     */
    @Provides
    public DaoSession providesDaoSession(){
        // DevOpenHelper drops and recreates all tables on a schema version rise, so stored rows
        // are lost.
        DaoMaster.DevOpenHelper helper=new DaoMaster.DevOpenHelper(mZTApp.getApplicationContext(),DATABASE_NAME);
        DaoMaster daoMaster=new DaoMaster(helper.getWritableDb());
        return daoMaster.newSession();
    }

}
