/*
 * Keeps a static registry of ad objects keyed by their advKey and sends every ad event to one game
 * listener as a (name, key, msg, showData) call. Ad objects enter the registry from their own
 * constructor. showAdv looks the key up and either hands the data to that object or reports "fail"
 * with the same data. The lifecycle and sound methods differ only in the report name and which of
 * their arguments they pass on. While no listener is set, every report is dropped.
 */
package cn.norrovia.base.adv;

import com.eclipsesource.json.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** Keeps the ad objects by key, shows them, and reports their lifecycle to the game's listener. */
public class ULAdvManager {
    public enum typeExp { video }

    public static final String ADV_VIDEO_PLAY_FAIL_MSG = "\u89c6\u9891\u64ad\u653e\u5931\u8d25";

    /** The game's side: one call per report. */
    public interface AdvListener {
        void onAdvMessage(String name, String key, String msg, JsonObject showData);
    }

    /**
     * Keyed by getAdvKey(); a second object with the same key replaces the first in register.
     */
    private static final Map<String, ULAdvObjectBase> advObjects = new HashMap<>();
    private static final Map<String, Integer> advFailCount = new HashMap<>();
    /**
     * Only one listener at a time: setListener replaces the previous one, and null silences all
     * reports.
     */
    private static AdvListener listener;

    public static void setListener(AdvListener advListener) {
        listener = advListener;
    }

    static void register(ULAdvObjectBase adv) {
        advObjects.put(adv.getAdvKey(), adv);
    }

    public static void showAdv(String key, JsonObject data) {
        ULAdvObjectBase adv = advObjects.get(key);
        if (adv == null) {
            // An unknown key still gets the caller's data back in the fail report, with a fixed
            // message.
            onAdvObjectLifeCycleFail(key, "\u5e7f\u544a\u4e0d\u5b58\u5728", data);
        } else {
            adv.showAdv(data);
        }
    }

    static void report(String name, String key, String msg, JsonObject showData) {
        if (listener != null) {
            listener.onAdvMessage(name, key, msg, showData);
        }
    }

    public static void pauseSound() {
        report("pauseSound", null, null, null);
    }

    public static void resumeSound() {
        report("resumeSound", null, null, null);
    }

    public static void onAdvObjectLifeCycleRequestSuccess(String key) {
        report("requestSuccess", key, null, null);
    }

    public static void onAdvObjectLifeCycleRequestFailed(String key, String msg) {
        report("requestFailed", key, msg, null);
    }

    public static void onAdvObjectLifeCycleShow(String key, String msg, JsonObject extra, JsonObject showData) {
        report("show", key, msg, showData);
    }

    public static void onAdvObjectLifeCycleClick(String key, String msg, JsonObject extra, JsonObject showData) {
        report("click", key, msg, showData);
    }

    public static void onAdvObjectLifeCycleFail(String key, String msg, JsonObject showData) {
        report("fail", key, msg, showData);
    }

    public static void onAdvObjectLifeCycleClose(String key, JsonObject showData) {
        report("close", key, null, showData);
    }

    public static void addAdvFailCount(String key) {
        // merge starts a key at 1 and adds 1 on each later call, so three failures for "video"
        // leave 3.
        advFailCount.merge(key, 1, Integer::sum);
    }
}
