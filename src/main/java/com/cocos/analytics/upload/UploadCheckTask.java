/*
 * A Runnable that calls EventBuffer.checkAndUploadLog for its buffer; EventBufferTest then waits
 * on buffer.uploadTask for the upload it starts.
 */
package com.cocos.analytics.upload;

/** Runs EventBuffer.checkAndUploadLog. */
final class UploadCheckTask implements Runnable {
    private final EventBuffer buffer;

    UploadCheckTask(EventBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void run() {
        EventBuffer.checkAndUploadLog(buffer);
    }
}
