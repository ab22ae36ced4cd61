/*
 * Rate-limits actions by string key. Each successful tryAcquire stores an expiry time on the
 * elapsed-realtime clock in a shared concurrent map, and later calls with the same key are refused
 * until that time passes. tryAcquireView uses the view's hashCode as the key, so each view is
 * throttled on its own. Every acquire calls removeExpired, but that method prunes only once the
 * map holds 64 or more entries.
 */
package com.syrodex.innovation.connect.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClickThrottle {
    /**
     * Maps each key to the elapsedRealtime value at which it may fire again.
     */
    public static final Map<String, Long> expiryMap = new ConcurrentHashMap<>(64);

    public static void removeExpired(long elapsedRealtime) {
        // With fewer than 64 entries the sweep is skipped and stale entries stay in the map. They
        // do no harm, because tryAcquire compares each stored value against the current clock
        // anyway.
        if (expiryMap.size() < 64) {
            return;
        }

        for (Iterator<Map.Entry<String, Long>> iterator = expiryMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Long> entry = iterator.next();
            if (elapsedRealtime >= entry.getValue()) {
                iterator.remove();
            }
        }
    }

    public static boolean tryAcquireView(@NonNull View clickView, long millisecond) {
        return tryAcquire(String.valueOf(clickView.hashCode()), millisecond);
    }

    public static boolean tryAcquire(@NonNull String key, long millisecond) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("The key is null.");
        }

        if (millisecond < 0) {
            throw new IllegalArgumentException("The duration is less than 0.");
        }

        // elapsedRealtime is monotonic and keeps counting through sleep. Example: millisecond=1000
        // at t=5000 stores 6000; a call at 5500 returns false and a call at 6000 returns true and
        // stores 7000.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        removeExpired(elapsedRealtime);

        long expiryTime;
        Long expiryTimeObject = expiryMap.get(key);

        boolean canDeliver = true;
        if (expiryTimeObject != null) {
            expiryTime = expiryTimeObject;
            if (elapsedRealtime < expiryTime) {
                canDeliver = false;
            }
        }

        if (canDeliver) {
            expiryTime = elapsedRealtime + millisecond;
            expiryMap.put(key, expiryTime);
        }

        return canDeliver;
    }
}
