/*
 * Receives the ad SDK's video events for one ULAdv233UnionVideo and turns them into ULAdvManager
 * lifecycle calls. Every handler logs the event and writes a record tagged with the video's arg.
 * Show pauses sound and marks the ad opened, reward sets completed, and the first close reports
 * success or failure depending on completed. A show failure reports the error, skips the ad and
 * counts a failure.
 */
package cn.norrovia.module.sdk;

import cn.norrovia.base.ULLog;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvRecord;

import com.meta.android.mpg.cm.api.IAdCallback;

class ULAdv233UnionVideoCallback implements IAdCallback.IVideoIAdCallback {
    /**
     * Shared with the ad object, whose package-level flags the handlers update.
     */
    final ULAdv233UnionVideo video;

    ULAdv233UnionVideoCallback(ULAdv233UnionVideo video) {
        this.video = video;
    }

    @Override
    public void onAdShow() {
        ULLog.i(ULAdv233UnionVideo.TAG, "onAdShow");
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(ULAdv233UnionVideo.TAG, "showAdv", "onAdShow", video.getArg()));
        // Sound is paused on show and resumed only in the first onAdClose.
        ULAdvManager.pauseSound();
        video.setOpened(true);
        ULAdvManager.onAdvObjectLifeCycleRequestSuccess(video.getAdvKey());
        video.statisticVideoPlayStart();
    }

    @Override
    public void onAdClick() {
        ULLog.i(ULAdv233UnionVideo.TAG, "onAdClick");
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(ULAdv233UnionVideo.TAG, "showAdv", "onAdClick", video.getArg()));
        // Repeated clicks are recorded but only the first reaches the lifecycle.
        if (!video.clicked) {
            video.clicked = true;
            ULAdvManager.onAdvObjectLifeCycleClick(video.getAdvKey(), "\u70b9\u51fb\u5e7f\u544a", null, video.getShowData());
        }
    }

    @Override
    public void onAdClose() {
        ULLog.i(ULAdv233UnionVideo.TAG, "onAdClose");
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(ULAdv233UnionVideo.TAG, "showAdv", "onAdClose", video.getArg()));
        // Guards against a second close call repeating the close and result reports.
        if (!video.closed) {
            video.closed = true;
            video.setOpened(false);
            ULAdvManager.resumeSound();
            // Without a prior onAdReward the close counts as a failed play, so a video closed
            // early reports the play-fail message instead of success.
            if (video.completed) {
                ULAdvManager.onAdvObjectLifeCycleShow(video.getAdvKey(), "\u5c55\u793a\u5e7f\u544a\u6210\u529f", null, video.getShowData());
                video.statisticVideoPlayComplete();
            } else {
                ULAdvManager.onAdvObjectLifeCycleFail(video.getAdvKey(), ULAdvManager.ADV_VIDEO_PLAY_FAIL_MSG, video.getShowData());
            }
            // Close is reported after either outcome.
            ULAdvManager.onAdvObjectLifeCycleClose(video.getAdvKey(), video.getShowData());
        }
    }

    @Override
    public void onAdClickSkip() {
        ULLog.i(ULAdv233UnionVideo.TAG, "onAdClickSkip");
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(ULAdv233UnionVideo.TAG, "showAdv", "onAdClickSkip", video.getArg()));
    }

    @Override
    public void onAdReward() {
        ULLog.i(ULAdv233UnionVideo.TAG, "onAdReward");
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(ULAdv233UnionVideo.TAG, "showAdv", "onAdReward", video.getArg()));
        // Only sets the flag; the success report waits for onAdClose.
        video.completed = true;
    }

    @Override
    public void onAdClose(Boolean state) {
        // This overload only logs and records; it changes no state.
        ULLog.i(ULAdv233UnionVideo.TAG, "onAdClose:" + state);
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(ULAdv233UnionVideo.TAG, "showAdv", "onAdClose:" + state, video.getArg()));
    }

    @Override
    public void onAdShowFailed(int code, String msg) {
        // For code 5 and msg "x" this gives "code=5,msg=x".
        String error = String.format("code=%s,msg=%s", code, msg);
        ULLog.e(ULAdv233UnionVideo.TAG, "onAdShowFailed:" + error);
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(ULAdv233UnionVideo.TAG, "showAdv", "onAdShowFailed", video.getArg(), error));
        // The error is kept on the object and sent to the MC side under the event name below.
        video.onLoadFailMsg = error;
        video.setOpened(false);
        video.dispatchFailMsgToMc("eventShow233UnionAdvCallBack", error);
        ULAdvManager.onAdvObjectLifeCycleRequestFailed(video.getAdvKey(), error);
        // The ad is skipped with the show data before the fail count for its key is raised.
        video.advSkip(video.getShowData(), error);
        ULAdvManager.addAdvFailCount(video.getAdvKey());
    }
}
