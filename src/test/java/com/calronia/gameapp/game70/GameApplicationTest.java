/*
 * Runs under Robolectric, which creates the manifest's GameApplication and calls onCreate before
 * each test, so the analytics agent and the video ad already exist. show installs a listener that
 * records each report name, adds "+data" when the report carries the very JsonObject given to
 * showAdv, and returns the names as a list string.
 */
package com.calronia.gameapp.game70;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.norrovia.base.adv.ULAdvManager;

import com.cocos.analytics.CAAgent;
import com.eclipsesource.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {
    private final JsonObject data = new JsonObject();

    private String show(String key) {
        List<String> reports = new ArrayList<>();
        // == compares identity, so "+data" means the same object was passed through, not an equal
        // copy.
        ULAdvManager.setListener((name, advKey, msg, showData) -> reports.add(name + (showData == data ? "+data" : "")));
        ULAdvManager.showAdv(key, data);
        return reports.toString();
    }

    @Test
    public void startInitialisesAnalyticsWithTheAppContext() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(CAAgent.isInited());
        assertSame(RuntimeEnvironment.getApplication(), CAAgent.sharedInstance().getContext());
    }

    @Test
    public void showsTheVideoByKeyAndFailsAnUnknownKey() {
        // The known key plays through to close, each report carrying the data. The unknown key
        // gives only showAdv's fail report, still with the data.
        assertEquals("[show+data, videoPlayComplete+data, resumeSound, close+data]", show(GameApplication.VIDEO_KEY));
        assertEquals("[fail+data]", show("none"));
    }
}
