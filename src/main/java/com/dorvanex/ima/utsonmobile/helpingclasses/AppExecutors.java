package com.dorvanex.ima.utsonmobile.helpingclasses;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's background executors: one thread for disk (database) work, so writes keep their
 * order, and a small pool for network calls.
 */
public class AppExecutors {

    private static volatile AppExecutors sInstance;
    private final Executor diskIO;
    private final Executor networkIO;

    private AppExecutors() {
        diskIO = Executors.newSingleThreadExecutor();
        networkIO = Executors.newFixedThreadPool(3);
    }

    public static AppExecutors getInstance() {
        if (sInstance == null) {
            synchronized (AppExecutors.class) {
                if (sInstance == null) {
                    sInstance = new AppExecutors();
                }
            }
        }
        return sInstance;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }
}
