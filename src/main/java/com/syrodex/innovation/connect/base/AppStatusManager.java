/*
 * Keeps a single AppStatusManager, built lazily when getInstance first touches the holder class,
 * storing an integer status that setAppStatus overwrites.
 */
package com.syrodex.innovation.connect.base;

public class AppStatusManager {
    private int appStatus = 0;

    //单例模式
    public static final class MInstanceHolder {
        public static final AppStatusManager mInstance = new AppStatusManager();
    }

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return MInstanceHolder.mInstance;
    }

    public void setAppStatus(int status) {
        appStatus = status;
    }
}
