/*
 * A Runnable that calls flushPendingEvents on the buffer it was given.
 */
package com.cocos.analytics.upload;

/** Runs EventBuffer.flushPendingEvents. */
final class FlushTask implements Runnable {
    private final EventBuffer buffer;

    FlushTask(EventBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void run() {
        buffer.flushPendingEvents();
    }
}
