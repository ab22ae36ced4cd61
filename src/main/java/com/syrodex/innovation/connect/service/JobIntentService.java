package com.syrodex.innovation.connect.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the app's background services: {@link #enqueueWork} queues an intent for the service,
 * which hands each queued intent, one after the other, to {@link #onHandleWork} on its own worker
 * thread, and stops itself when the queue is empty.
 */
public abstract class JobIntentService extends Service {

    private ExecutorService worker;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Queues {@code work} for the service {@code cls}. All work of one service runs in order;
     * {@code jobId} names the kind of work and is not used further.
     */
    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        if (work == null) {
            throw new IllegalArgumentException("work must not be null");
        }
        Intent intent = new Intent(work);
        intent.setComponent(new ComponentName(context, cls));
        context.startService(intent);
    }

    /** Handles one queued intent on the worker thread. */
    protected abstract void onHandleWork(Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        worker = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        final Intent work = intent != null ? intent : new Intent();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    onHandleWork(work);
                } finally {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Stops only once the newest start has been handled.
                            stopSelf(startId);
                        }
                    });
                }
            }
        });
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        worker.shutdown();
    }
}
