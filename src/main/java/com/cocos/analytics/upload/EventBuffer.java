/*
 * Buffers analytics events in memory and moves them into EventDatabase as "userEvent" records,
 * from which a single worker thread uploads. A single scheduler thread runs a heartbeat task every
 * 30 seconds, an upload check every 60 seconds, and one flush task for each added event. LOCK
 * guards the pending array, and uploadTask keeps at most one upload submitted at a time.
 */
package com.cocos.analytics.upload;

import android.content.Context;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.event.Event;
import com.cocos.analytics.event.HeartbeatEvent;
import com.cocos.analytics.util.Logger;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class EventBuffer {
    /**
     * Static, so all buffers share one lock.
     */
    private static final Object LOCK = new Object();
    private ScheduledExecutorService scheduler = null;
    ExecutorService worker = null;
    Future uploadTask = null;
    /**
     * Read and replaced under LOCK; holds event JSON until the next flush.
     */
    private JSONArray pendingEvents = new JSONArray();
    /**
     * Off until enableHeartbeat, so heartbeat ticks do nothing by default.
     */
    boolean heartbeatEnabled = false;

    public EventBuffer() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // Fixed delay counts from the end of each run, so runs never overlap.
        scheduler.scheduleWithFixedDelay(new HeartbeatTask(this), 30L, 30L, TimeUnit.SECONDS);
        scheduler.scheduleWithFixedDelay(new UploadCheckTask(this), 60, 60, TimeUnit.SECONDS);
        worker = Executors.newSingleThreadExecutor();
    }

    // Moves buffered events into the database and starts an upload unless one is still running.
    static void checkAndUploadLog(EventBuffer buffer) {
        Logger.debug("checkAndUploadLog");
        if (CAAgent.isInited()) {
            // One open attempt, then a recheck so a failed open stops here.
            if (!EventDatabase.isOpen()) {
                EventDatabase.open();
            }
            if (!EventDatabase.isOpen()) {
                Logger.error("checkAndUploadLog, database is not open!");
                return;
            }
            buffer.flushPendingEvents();
            // With an empty database no upload is submitted.
            if (EventDatabase.count() != 0) {
                Future task = buffer.uploadTask;
                // A new upload starts only if none was submitted or the last one has finished.
                if (task == null || task.isDone()) {
                    buffer.uploadTask = buffer.worker.submit(new UploadTask(buffer));
                }
            }
        }
    }

    /**
     * Synchronized on this instance, separate from LOCK.
     */
    private synchronized void saveRecord(String eventName, String log) {
        if (!EventDatabase.isOpen()) {
            Logger.error("addRecordToDataBase, database init failed!");
            return;
        }

        // A null log is stored as null bytes rather than as an empty array.
        EventDatabase.insert(eventName, log != null ? log.getBytes(StandardCharsets.UTF_8) : null);
    }

    static void sendHeartbeat(EventBuffer buffer) {
        if (buffer.heartbeatEnabled) {
            Logger.debug("send heartbeat event");
            Context context = CAAgent.sharedInstance().getContext();
            if (context != null) {
                buffer.addEvent(new HeartbeatEvent(context));
            }
        }
    }

    final void flushPendingEvents() {
        if (pendingEvents != null) {
            synchronized (LOCK) {
                for (int i = 0; i < pendingEvents.length(); ++i) {
                    try {
                        // An event that throws is logged and dropped, since the array is replaced
                        // below.
                        saveRecord("userEvent", pendingEvents.get(i).toString());
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
                // A fresh array replaces the old one, so events saved here are not written twice.
                pendingEvents = new JSONArray();
            }
        }
    }

    public final void destroy() {
        Logger.debug("destroy...");
        // Flushes first because shutdown accepts no new tasks.
        this.flushPendingEvents();
        scheduler.shutdown();
        worker.shutdown();
    }

    public final void addEvent(Event event) {
        if (pendingEvents != null) {
            synchronized (LOCK) {
                pendingEvents.put(event.toJson());
                // Each event queues its own flush, so events reach the database soon after they
                // are added.
                scheduler.execute(new FlushTask(this));
            }
        }
    }

    public final void disableHeartbeat() {
        heartbeatEnabled = false;
    }

    public final void enableHeartbeat() {
        heartbeatEnabled = true;
    }
}
