/*
 * Video ad object whose showAdv reports a completed show and a close straight away, with no player
 * call of its own. Initialization only sets the preload state, and the flag fields are read and
 * written by the callback class in the same package.
 */
package cn.norrovia.module.sdk;

import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

public class ULAdv233UnionVideo extends ULAdvObjectBase {
    static final String TAG = ULAdv233UnionVideo.class.getSimpleName();
    /**
     * Written only by ULAdv233UnionVideoCallback: clicked and closed make click and close
     * reporting happen once, and completed is set on reward.
     */
    boolean clicked = false;
    boolean completed = false;
    boolean closed = false;

    public ULAdv233UnionVideo(String key) {
        // The object name is class name, underscore, key, so key "a1" gives
        // "ULAdv233UnionVideo_a1".
        super(key, ULAdvManager.typeExp.video.name(), String.format("%s%s%s", ULAdv233UnionVideo.class.getSimpleName(), "_", key));
        setStatisticsAdvertiser("UL233UnionAdv");
    }

    @Override
    protected void receiveSetVersion() {
        initAdv();
    }

    @Override
    protected void receiveMainActivityCreate() {
    }

    @Override
    protected void loadAdv() {
    }

    @Override
    public void receiveInitState(boolean isInit) {
        // The flag is stored even when false, but init runs only when it is true.
        this.initState = isInit;
        if (isInit) {
            initAdv();
        }
    }

    @Override
    public String getMainClassName() {
        return ULAdv233Union.class.getSimpleName();
    }

    @Override
    public String onJsonAPI(String jsonCall) {
        return null;
    }

    @Override
    public void onInitModule() {
    }

    @Override
    public void onDisposeModule() {
    }

    @Override
    public void showAdv(JsonObject data) {
        setShowData(data);
        String key = getAdvKey();
        JsonObject json = getShowData();
        // Order matters: show is reported and completion counted before sound resumes, the ad is
        // marked not opened, close is reported, and the next ad is preloaded.
        ULAdvManager.onAdvObjectLifeCycleShow(key, "\u5c55\u793a\u5e7f\u544a\u6210\u529f", null, json);
        statisticVideoPlayComplete();
        ULAdvManager.resumeSound();
        setOpened(false);
        ULAdvManager.onAdvObjectLifeCycleClose(key, json);
        preLoadAdv();
    }

    @Override
    public void closeAdv(JsonValue data) {
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject refData) {
        return null;
    }

    @Override
    protected void initAdv() {
        // Setting preload state 1 is all the initialization done here.
        setPreLoadState(1);
    }

    @Override
    public String onJsonRpcCall(String jsonCall) {
        return null;
    }
}
