/*
 * Base for one ad under a fixed key. Subclasses supply loading, showing and the SDK hooks, while
 * this class keeps the key, arg, show data and state flags and sends statistic reports through
 * ULAdvManager.report. Construction registers the object, so it can be shown by key as soon as it
 * is built. Reports from here carry advKey and, except for advSkip, the stored showData.
 */
package cn.norrovia.base.adv;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/** An ad object under one key; it registers with ULAdvManager when constructed. */
public abstract class ULAdvObjectBase {
    protected boolean initState;
    public String onLoadFailMsg;
    private final String advKey;
    private final String arg;
    /**
     * Null until a subclass calls setShowData; the statistic and dispatch reports pass whatever is
     * stored at the time.
     */
    private JsonObject showData;
    private boolean opened;
    private int preLoadState;
    /**
     * Sent as the msg of the videoPlayStart and videoPlayComplete reports, null until
     * setStatisticsAdvertiser is called.
     */
    private String statisticsAdvertiser;

    public ULAdvObjectBase(String advKey, String type, String arg) {
        this.advKey = advKey;
        this.arg = arg;
        // advKey must be assigned first, because register reads it through getAdvKey; subclass
        // fields are not yet set at this point.
        ULAdvManager.register(this);
    }

    protected abstract void receiveSetVersion();
    protected abstract void receiveMainActivityCreate();
    protected abstract void loadAdv();
    public abstract void receiveInitState(boolean isInit);
    public abstract String getMainClassName();
    public abstract String onJsonAPI(String jsonCall);
    public abstract void onInitModule();
    public abstract void onDisposeModule();
    public abstract void showAdv(JsonObject data);
    public abstract void closeAdv(JsonValue data);
    public abstract JsonObject onResultChannelInfo(JsonObject refData);
    protected abstract void initAdv();
    public abstract String onJsonRpcCall(String jsonCall);

    public String getAdvKey() {
        return advKey;
    }

    public String getArg() {
        return arg;
    }

    public JsonObject getShowData() {
        return showData;
    }

    protected void setShowData(JsonObject data) {
        showData = data;
    }

    public void setOpened(boolean isOpened) {
        opened = isOpened;
    }

    protected void setPreLoadState(int state) {
        preLoadState = state;
    }

    protected void preLoadAdv() {
        loadAdv();
    }

    protected void setStatisticsAdvertiser(String advertiser) {
        statisticsAdvertiser = advertiser;
    }

    public void statisticVideoPlayStart() {
        ULAdvManager.report("videoPlayStart", advKey, statisticsAdvertiser, showData);
    }

    public void statisticVideoPlayComplete() {
        ULAdvManager.report("videoPlayComplete", advKey, statisticsAdvertiser, showData);
    }

    /**
     * Uses the data given here rather than the stored showData.
     */
    public void advSkip(JsonObject data, String msg) {
        ULAdvManager.report("advSkip", advKey, msg, data);
    }

    /**
     * The caller's event becomes the report name, so any name can reach the listener.
     */
    public void dispatchFailMsgToMc(String event, String msg) {
        ULAdvManager.report(event, advKey, msg, showData);
    }
}
