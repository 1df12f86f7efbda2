/*
 * WorkManager worker whose doWork only writes a debug log line and returns success, so any work
 * request using it finishes at once, and success means WorkManager will not retry it.
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    private static final String TAG = "MyWorker";

    public MyWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");


        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
