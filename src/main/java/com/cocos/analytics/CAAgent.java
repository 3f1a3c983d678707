/*
 * Holds the analytics state in one static instance: the app context, the upload address and a
 * single EventBuffer. isInited is true once init has set a context.
 */
package com.cocos.analytics;

import android.content.Context;

import com.cocos.analytics.upload.EventBuffer;
import com.cocos.analytics.upload.EventDatabase;

/** The analytics agent: the app's context, its upload address and its EventBuffer. */
public final class CAAgent {
    private static final CAAgent INSTANCE = new CAAgent();
    private Context context;
    private String uploadUrl;
    private EventBuffer eventBuffer;

    public static CAAgent sharedInstance() {
        return INSTANCE;
    }

    public static boolean isInited() {
        return INSTANCE.context != null;
    }

    /**
     * The context is set before EventDatabase.open because open reads it through sharedInstance. A
     * later init replaces context and address and reopens the database.
     */
    public static void init(Context context, String uploadUrl) {
        INSTANCE.context = context;
        INSTANCE.uploadUrl = uploadUrl;
        EventDatabase.open();
        // The buffer is made only on the first init, so repeated calls keep the same EventBuffer.
        if (INSTANCE.eventBuffer == null) {
            INSTANCE.eventBuffer = new EventBuffer();
        }
    }

    public Context getContext() {
        return context;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public EventBuffer getEventBuffer() {
        return eventBuffer;
    }
}
