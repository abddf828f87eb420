package com.galtanix.eliteclub.utilities;

import android.app.Application;
import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import io.realm.Realm;

/**
 * The Application: keeps the application context for the static helpers (AppRecord,
 * LanguageDictionary...), sets up Realm (the server data cache) and owns the JobManager that
 * every background job runs on.
 */
public class EliteClubApp extends Application {

    private static EliteClubApp instance;

    private JobManager jobManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        // The device id is kept across logouts (SettingsFragment.logout writes it back after
        // clearing), and sent at social login and logout; it is stored here on first start.
        if (AppRecord.get("devce.id", "").equals("")) {
            AppRecord.put("devce.id", Device.getDeviceId(this));
        }
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * The job queue, made on first use: jobs are kept in memory (none is persistent) and run on
     * one to three consumer threads; no system scheduler, so nothing runs while the app is gone.
     */
    public synchronized JobManager jobManager() {
        if (jobManager == null) {
            Configuration configuration = new Configuration.Builder(this)
                    .minConsumerCount(1)
                    .maxConsumerCount(3)
                    .loadFactor(3)
                    .consumerKeepAlive(120)
                    .build();
            jobManager = new JobManager(configuration);
        }
        return jobManager;
    }
}
