/*
 * A "heartbeat" event that also carries the package name of the given context, which must not be
 * null.
 */
package com.cocos.analytics.event;

import android.content.Context;

/** The periodic heartbeat, naming the app that sends it. */
public class HeartbeatEvent extends Event {
    public HeartbeatEvent(Context context) {
        super("heartbeat");
        put("package", context.getPackageName());
    }
}
