/*
 * A JSON object that gets the event name and its creation time in milliseconds, with put open to
 * subclasses for more fields.
 */
package com.cocos.analytics.event;

import com.cocos.analytics.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/** A named analytics event, stamped with the time it was made. */
public class Event {
    private final JSONObject json = new JSONObject();

    public Event(String name) {
        put("name", name);
        put("time", System.currentTimeMillis());
    }

    /**
     * A JSONException, for example for a NaN number, is logged rather than thrown, so the event is
     * kept without that field.
     */
    protected final void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * Returns the object itself, so changes made to it change the event.
     */
    public JSONObject toJson() {
        return json;
    }
}
