/*
 * Sets up the app process: it keeps itself in a static field, starts the network service
 * singleton, configures analytics and WeChat sharing, opens the local database and starts crash
 * reporting. getAppContext, getDaoInstant and getDiskCacheDir all read statics that are assigned
 * in onCreate, so they return null or fail if called before it runs. attachBaseContext runs before
 * onCreate and installs multidex first, so classes in secondary dex files can be loaded during
 * onCreate.
 */
package com.melrofen.persimmon;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.melrofen.persimmon.bean.DaoMaster;
import com.melrofen.persimmon.bean.DaoSession;
import com.melrofen.persimmon.net.DataManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppApplication extends MultiDexApplication {
    private static AppApplication mContext;
    private static DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup step, so getAppContext and getDiskCacheDir already work
        // for the calls below and afterwards.
        mContext = this;
        DataManager.getInstance().initService();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        setupDatabase();
        initCrashReport();

    }

    private void initCrashReport() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Reports are uploaded only from the main process, whose name equals the package name. For
        // example, a process named "<package>:push" does not upload. A null name, which
        // getProcessName returns when it cannot read the name, also enables upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);

    }

    /**
     * 配置数据库
     */
    private void setupDatabase() {
        //创建数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "Pets.db", null);
        //获取要操作的数据库
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // One session over the writable Pets.db is created per process and shared through
        // getDaoInstant.
        mDaoSession = daoMaster.newSession();
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static DaoSession getDaoInstant() {
        return mDaoSession;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // multidex 支持
        MultiDex.install(this);
    }

    public static String getDiskCacheDir() {
        String cachePath;
        // The external cache dir is used when storage is mounted, or when it is built in (not
        // removable) even if it is not reported as mounted. Otherwise the internal cache dir is
        // used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = mContext.getExternalCacheDir().getPath();
        } else {
            cachePath = mContext.getCacheDir().getPath();
        }
        return cachePath;
    }


    /**
     * 得到进程的名字
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // /proc/<pid>/cmdline holds the process name padded with NUL bytes. readLine keeps
            // those NULs, and the trim below removes them because trim strips every char up to and
            // including a space.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
