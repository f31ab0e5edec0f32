/*
 * Installs a CrashHandler as the process-wide default handler for uncaught exceptions when the
 * application starts, before any activity is created.
 */
package com.ali.royaltv.activities;

import app.jobs.CrashHandler;

import android.app.Application;

public final class MyApplication extends Application {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, 1));
    }
}
