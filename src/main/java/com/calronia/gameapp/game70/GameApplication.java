/*
 * Android application that, on creation, starts the analytics agent with its upload address and
 * builds the 233 Union ad module for the key "video".
 */
package com.calronia.gameapp.game70;

import android.app.Application;

import cn.norrovia.module.sdk.ULAdv233Union;

import com.cocos.analytics.CAAgent;

/** The app: starts the analytics agent and the 233 Union ad module. */
public class GameApplication extends Application {
    /** The analytics server stand-in, started as the README says. */
    static final String UPLOAD_URL = "http://localhost:8790/upload";
    public static final String VIDEO_KEY = "video";

    @Override
    public void onCreate() {
        super.onCreate();
        // init stores this context before opening the database, which reads the context back from
        // CAAgent.
        CAAgent.init(this, UPLOAD_URL);
        new ULAdv233Union(VIDEO_KEY);
    }
}
