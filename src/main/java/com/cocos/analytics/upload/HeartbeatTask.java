/*
 * A Runnable that calls EventBuffer.sendHeartbeat for its buffer; EventBufferTest shows this adds
 * an event only while heartbeats are enabled.
 */
package com.cocos.analytics.upload;

/** Runs EventBuffer.sendHeartbeat. */
final class HeartbeatTask implements Runnable {
    private final EventBuffer buffer;

    HeartbeatTask(EventBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void run() {
        EventBuffer.sendHeartbeat(buffer);
    }
}
