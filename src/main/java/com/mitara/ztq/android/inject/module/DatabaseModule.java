/*
 * Supplies DaoSession objects for injection from the database named by DATABASE_NAME. The open
 * helper is created from the application context on the first request, and its writable database
 * backs every later request to the same module instance.
 */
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
    private DaoMaster mDaoMaster;

    public DatabaseModule(ZTApp ZTApp) {
        this.mZTApp = ZTApp;
    }

    /**
     * The helper and DaoMaster are opened once per module and shared; every call builds a new
     * DaoSession.
     */
    @Provides
    public DaoSession providesDaoSession(){
        synchronized (this) {
            // Null only until the first call; checking it inside the lock stops two threads from
            // each opening a helper and a DaoMaster.
            if (mDaoMaster == null) {
                DaoMaster.DevOpenHelper helper=new DaoMaster.DevOpenHelper(mZTApp.getApplicationContext(),DATABASE_NAME);
                mDaoMaster=new DaoMaster(helper.getWritableDb());
            }
        }
        return mDaoMaster.newSession();
    }

}
