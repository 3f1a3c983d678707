/*
 * Exercises the EventBuffer that CAAgent built at app start. Added events are flushed into
 * EventDatabase, an upload check posts them, and the rows are removed only when the server
 * answered. The AnalyticsServer is started on the upload URL's port for one test only, so the
 * other tests see no server.
 */
package com.cocos.analytics.upload;

import static org.junit.Assert.assertEquals;

import analytics.AnalyticsServer;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.event.Event;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBufferTest {
    private final EventBuffer buffer = CAAgent.sharedInstance().getEventBuffer();

    private void addAndUpload(String... names) throws Exception {
        for (String name : names) {
            buffer.addEvent(new Event(name));
        }
        buffer.flushPendingEvents();
        // The count must equal the events just added, so the table has to be empty at the start of
        // each test.
        assertEquals(names.length, EventDatabase.count());
        new UploadCheckTask(buffer).run();
        // Waits for the upload the check started, so later counts see its result.
        buffer.uploadTask.get();
    }

    @Test
    public void storedEventsAreUploadedAndDeleted() throws Exception {
        // The port is taken from the upload URL, so the server listens where UploadTask posts.
        HttpServer server = AnalyticsServer.start(URI.create(CAAgent.sharedInstance().getUploadUrl()).getPort());
        try {
            addAndUpload("first", "second");
        } finally {
            // finally stops the server even when the upload fails, and stop(0) does not wait for
            // open exchanges.
            server.stop(0);
        }
        assertEquals(0, EventDatabase.count());
    }

    @Test
    public void eventsStayWhileTheServerIsDown() throws Exception {
        addAndUpload("kept");
        assertEquals(1, EventDatabase.count());
    }

    @Test
    public void heartbeatIsAddedOnlyWhileEnabled() {
        // This run comes before enableHeartbeat and adds nothing, so the one stored row is from
        // the second run.
        new HeartbeatTask(buffer).run();
        buffer.enableHeartbeat();
        new HeartbeatTask(buffer).run();
        buffer.disableHeartbeat();
        buffer.flushPendingEvents();
        assertEquals(1, EventDatabase.count());
    }
}
