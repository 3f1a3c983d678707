/*
 * Drives a ULAdv233UnionVideoCallback for a video object under key "video". Through a listener set
 * on ULAdvManager, it checks the names and messages of the reports each SDK callback produces, in
 * order.
 */
package cn.norrovia.module.sdk;

import static org.junit.Assert.assertEquals;

import cn.norrovia.base.adv.ULAdvManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ULAdv233UnionVideoCallbackTest {
    private final ULAdv233UnionVideoCallback callback = new ULAdv233UnionVideoCallback(new ULAdv233UnionVideo("video"));
    private final List<String> reports = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();

    @Before
    public void listen() {
        ULAdvManager.setListener((name, key, msg, showData) -> {
            reports.add(name);
            messages.add(msg);
        });
    }

    @Test
    public void rewardedShowReportsSuccessThenClose() {
        callback.onAdShow();
        callback.onAdReward();
        callback.onAdClose();
        // Comparing the whole sequence at once means any extra, missing or reordered report fails
        // the test.
        assertEquals("[pauseSound, requestSuccess, videoPlayStart, resumeSound, show, videoPlayComplete, close]", reports.toString());
    }

    @Test
    public void closeWithoutRewardFailsAndRepeatsReportNothing() {
        callback.onAdClick();
        callback.onAdClick();
        callback.onAdClose();
        callback.onAdClose();
        // Without a reward, only the first click and the first close report anything, and messages
        // index 2 is the fail report's message.
        assertEquals("[click, resumeSound, fail, close]", reports.toString());
        assertEquals(ULAdvManager.ADV_VIDEO_PLAY_FAIL_MSG, messages.get(2));
    }

    @Test
    public void showFailureIsDispatchedReportedAndSkipped() {
        callback.onAdShowFailed(3, "timeout");
        assertEquals("[eventShow233UnionAdvCallBack, requestFailed, advSkip]", reports.toString());
        // The failure's code and text arrive as "code=3,msg=timeout" in the msg of all three
        // reports.
        assertEquals("[code=3,msg=timeout, code=3,msg=timeout, code=3,msg=timeout]", messages.toString());
    }
}
