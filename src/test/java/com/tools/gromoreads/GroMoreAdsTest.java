/*
 * Drives GroMoreAds the way a page script would, one jsmethod call at a time. Each test checks
 * three things: the typed answers a call's callback receives, the views the module places in the
 * activity window or the web view, and the config the SDK starts with. Loads are answered by tasks
 * posted to the main looper. So each test calls idle() where it wants those answers delivered, and
 * asserts in between to catch what the module answers at once. Every ad the SDK builds is appended
 * to one shared list, and served(i) reads the i-th in creation order, letting a test reach an ad's
 * view, listener or dislike callback to play the user's part. setUp resets the SDK and opens a
 * fresh page, so every test starts unstarted with nothing served.
 */
package com.tools.gromoreads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric gives each test a real Activity and a main looper whose posted tasks run only when
 * the test idles it, which is what lets these tests check the order of answers.
 */
@RunWith(RobolectricTestRunner.class)
public class GroMoreAdsTest {

    /** The example's widget folder, whose config.xml gives android_appId. */
    private static final File WIDGET = new File("example/widget");
    /**
     * Must equal the app id in the widget's config.xml. The first test checks that initSdk without
     * an appId takes it from there.
     */
    private static final String APP_ID = "5001121";

    /**
     * All three are replaced together by open, so after a test reopens on another widget they
     * point at the new page.
     */
    private Activity activity;
    private UZWebView webView;
    private GroMoreAds module;

    @Before
    public void setUp() {
        // The tests count served ads from index 0 and expect isInitSuccess to be false until
        // initSdk runs, so the SDK's static state must be cleared first.
        TTAdSdk.reset();
        module = open(WIDGET);
    }

    /** Opens a page on the widget folder and creates the module on it, as the engine does. */
    private GroMoreAds open(File widget) {
        // A new activity on every call, so a test that calls open again gets an empty window and
        // leaves the old page behind.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new UZWebView(activity, widget);
        activity.setContentView(webView);
        return new GroMoreAds(webView);
    }

    /** One script call: its parameters and the answers that its callback got. */
    private static final class Call {
        /**
         * answers and flags grow in step, one entry each per callback, so the same index in both
         * belongs to one answer.
         */
        final List<JSONObject> answers = new ArrayList<>();
        final List<Boolean> flags = new ArrayList<>();
        final UZModuleContext context;

        Call(String param) throws Exception {
            // Every answer the module gives for this call, whether at once or posted, is recorded
            // in arrival order.
            context = new UZModuleContext(new JSONObject(param), (ret, flag) -> {
                answers.add(ret);
                flags.add(flag);
            });
        }

        List<String> types() {
            // An answer without a type key maps to the empty string, so it still takes its place
            // in the list.
            return answers.stream().map(answer -> answer.optString("type")).collect(Collectors.toList());
        }

        JSONObject last() {
            // Throws IndexOutOfBoundsException when no answer came, so a missing answer fails the
            // test instead of passing unnoticed.
            return answers.get(answers.size() - 1);
        }

        boolean lastFlag() {
            return flags.get(flags.size() - 1);
        }
    }

    private static void idle() {
        // Runs the main-looper tasks due now, including ones they post, without moving the clock.
        // A task delayed by seconds, such as a splash closing itself, waits for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Call initSdk(String param) throws Exception {
        Call call = new Call(param);
        // Idling here delivers any answer the module posted, so callers can assert on it right
        // after.
        module.jsmethod_initSdk(call.context);
        idle();
        return call;
    }

    private ViewGroup window() {
        // Child 0 of the content frame is the web view set by open; the containers the module adds
        // to the window follow it in the order they were added.
        return activity.findViewById(android.R.id.content);
    }

    private static List<String> types(String... types) {
        return Arrays.asList(types);
    }

    private static <T> T served(int index, Class<T> type) {
        // Indexes count every kind of ad together, and a failed load builds none, so it shifts no
        // later index.
        return type.cast(TTAdSdk.getServedAds().get(index));
    }

    /**
     * A second initSdk with another appId still answers onInit with status true, yet the config
     * keeps the first app id, so the SDK starts only once per reset. When the call gives no appId,
     * the id comes from the widget.
     */
    @Test
    public void initSdkStartsTheSdkOnceWithTheFeatureValueAsDefaultAppId() throws Exception {
        Call first = initSdk("{}");
        assertEquals(types("onInit"), first.types());
        assertTrue(first.last().getBoolean("status"));
        assertEquals(TTAdSdk.getAdManager().getSDKVersion(), first.last().getJSONObject("result").getString("version"));
        assertTrue(first.lastFlag());
        assertEquals(APP_ID, TTAdSdk.getConfig().getAppId());

        Call second = initSdk("{\"appId\": \"another\"}");
        assertEquals(types("onInit"), second.types());
        assertTrue(second.last().getBoolean("status"));
        assertEquals(APP_ID, TTAdSdk.getConfig().getAppId());
    }

    /**
     * A widget folder that does not exist yields no app id. The answer then carries status false
     * and a non-zero code rather than throwing.
     */
    @Test
    public void initSdkAnswersTheSdkFailureWithoutAnyAppId() throws Exception {
        module = open(new File("example/no-such-widget"));
        Call call = initSdk("{}");
        assertEquals(types("onInit"), call.types());
        assertFalse(call.last().getBoolean("status"));
        assertNotEquals(0, call.last().getInt("code"));
        assertTrue(call.lastFlag());
    }

    /**
     * dnType [1, "x", 4] reaches the SDK as {1, 0, 4}: a non-number element becomes 0 in place
     * rather than being dropped. Permissions the call leaves out, here alist, Wi-Fi state,
     * external write and audio recording, come back false from the controller.
     */
    @Test
    public void initSdkHandsDnTypeAndPermissionToTheSdk() throws Exception {
        initSdk("{\"appId\": \"a1\", \"dnType\": [1, \"x\", 4], \"permission\": {\"isCanUseLocation\": true,"
                + " \"isCanUsePhoneState\": true, \"isDevImei\": \"imei-1\", \"macAddress\": \"mac-1\","
                + " \"devOaid\": \"oaid-1\", \"isCanUseAndroidId\": true, \"androidId\": \"aid-1\"}}");
        TTAdConfig config = TTAdSdk.getConfig();
        assertArrayEquals(new int[] {1, 0, 4}, config.getDirectDownloadNetworkType());
        TTCustomController controller = config.getCustomController();
        assertTrue(controller.isCanUseLocation());
        assertTrue(controller.isCanUsePhoneState());
        assertEquals("imei-1", controller.getDevImei());
        assertEquals("mac-1", controller.getMacAddress());
        assertEquals("oaid-1", controller.getDevOaid());
        assertTrue(controller.isCanUseAndroidId());
        assertEquals("aid-1", controller.getAndroidId());
        assertFalse(controller.alist());
        assertFalse(controller.isCanUseWifiState());
        assertFalse(controller.isCanUseWriteExternal());
        assertFalse(controller.isCanUsePermissionRecordAudio());
    }

    /**
     * The sync method's result is compared through toString, so the test does not depend on the
     * type it returns.
     */
    @Test
    public void isInitSuccessTellsWhetherTheSdkStarted() throws Exception {
        assertEquals("false", module.jsmethod_isInitSuccess_sync(new Call("{}").context).toString());
        initSdk("{}");
        assertEquals("true", module.jsmethod_isInitSuccess_sync(new Call("{}").context).toString());
    }

    /**
     * The click goes to the ad view inside the container's only child. Advancing five seconds
     * passes the 3000 ms after which CSJSplashAd closes itself, so onClosed follows onClicked.
     * Then the container empties and the system UI visibility, changed while the splash showed,
     * returns to 0.
     */
    @Test
    public void showSplashADShowsTheAdUntilItClosesItself() throws Exception {
        initSdk("{}");
        Call call = new Call("{\"posId\": \"887\"}");
        module.jsmethod_showSplashAD(call.context);
        idle();
        assertEquals(types("onLoad", "onShow"), call.types());
        // Window child 0 is the web view, so the first container the module adds is child 1.
        ViewGroup container = (ViewGroup) window().getChildAt(1);
        assertEquals(1, container.getChildCount());
        assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility());

        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(types("onLoad", "onShow", "onClicked", "onClosed"), call.types());
        assertTrue(call.lastFlag());
        assertEquals(0, container.getChildCount());
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    /**
     * A call without posId fails with onError and leaves no splash pending, so the next call
     * loads. While a splash is loading (asserted before idle) or showing, further calls answer
     * onShowing at once. After the close, a new call loads again.
     */
    @Test
    public void showSplashADAnswersOnShowingOnlyWhileASplashLoadsOrShows() throws Exception {
        initSdk("{}");
        Call failed = new Call("{}");
        module.jsmethod_showSplashAD(failed.context);
        idle();
        assertEquals(types("onError"), failed.types());
        assertTrue(failed.lastFlag());

        Call first = new Call("{\"posId\": \"887\"}");
        module.jsmethod_showSplashAD(first.context);
        Call whileLoading = new Call("{\"posId\": \"887\"}");
        module.jsmethod_showSplashAD(whileLoading.context);
        assertEquals(types("onShowing"), whileLoading.types());
        idle();
        Call whileShowing = new Call("{\"posId\": \"887\"}");
        module.jsmethod_showSplashAD(whileShowing.context);
        assertEquals(types("onShowing"), whileShowing.types());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Call afterClose = new Call("{\"posId\": \"887\"}");
        module.jsmethod_showSplashAD(afterClose.context);
        idle();
        assertEquals(types("onLoad", "onShow"), afterClose.types());
    }

    @Test
    public void showSplashADPutsTheLogoStripUnderTheAd() throws Exception {
        initSdk("{}");
        module.jsmethod_showSplashAD(new Call("{\"posId\": \"887\", \"logo\": \"widget://logo.png\"}").context);
        idle();
        ViewGroup container = (ViewGroup) window().getChildAt(1);
        assertEquals(2, container.getChildCount());
        RelativeLayout.LayoutParams ad = (RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        ImageView logo = (ImageView) container.getChildAt(1);
        RelativeLayout.LayoutParams strip = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        int screen = ad.height + strip.height;
        assertEquals((int) (screen * 0.2), strip.height);
        assertEquals(ad.height, strip.topMargin);
        assertEquals(ad.width, strip.width);
        assertNotNull(logo.getDrawable());
    }

    /**
     * The banner is as wide as the display and a sixth of that high, by integer division: 320
     * pixels wide gives 53. Its only child is the SDK's express view itself. Each show adds a new
     * container after the earlier ones instead of reusing them. A close made before the load is
     * answered still leaves the new container, window child 2, empty after idle.
     */
    @Test
    public void showBannerADShowsAFullWidthBannerUntilClosed() throws Exception {
        initSdk("{}");
        Call call = new Call("{\"posId\": \"947\"}");
        module.jsmethod_showBannerAD(call.context);
        idle();
        assertEquals(types("onLoad", "onShow"), call.types());
        ViewGroup banner = (ViewGroup) window().getChildAt(1);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, banner.getLayoutParams().width);
        assertEquals(width / 6, banner.getLayoutParams().height);
        assertSame(served(0, TTNativeExpressAd.class).getExpressAdView(), banner.getChildAt(0));

        banner.getChildAt(0).performClick();
        assertEquals(types("onLoad", "onShow", "onClicked"), call.types());
        module.jsmethod_closeBannerAD(new Call("{}").context);
        assertEquals(0, banner.getChildCount());

        module.jsmethod_showBannerAD(new Call("{\"posId\": \"947\"}").context);
        module.jsmethod_closeBannerAD(new Call("{}").context);
        idle();
        assertEquals(0, ((ViewGroup) window().getChildAt(2)).getChildCount());
    }

    /**
     * A second showBannerAD empties the first banner before placing the new one. With frameName,
     * the container goes into the web view instead of the window, and rect x, y, w and h become
     * the left margin, top margin, width and height.
     */
    @Test
    public void showBannerADInAFrameReplacesTheBannerBeforeIt() throws Exception {
        initSdk("{}");
        module.jsmethod_showBannerAD(new Call("{\"posId\": \"947\"}").context);
        idle();
        ViewGroup first = (ViewGroup) window().getChildAt(1);
        module.jsmethod_showBannerAD(new Call("{\"posId\": \"947\", \"frameName\": \"main\","
                + " \"rect\": {\"x\": 10, \"y\": 20, \"w\": 200, \"h\": 50}}").context);
        idle();
        assertEquals(0, first.getChildCount());
        ViewGroup second = (ViewGroup) webView.getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) second.getLayoutParams();
        assertEquals(Arrays.asList(10, 20, 200, 50), Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));
        assertSame(served(1, TTNativeExpressAd.class).getExpressAdView(), second.getChildAt(0));
    }

    /**
     * Unlike a feed or draw ad, a banner dislike removes the view only when enforce is true, and
     * only then answers onClosed. A render failure reported through the ad's interaction listener
     * also removes the view, and the SDK's code, 107 here, is passed on in the onError answer.
     */
    @Test
    public void showBannerADIsRemovedByAnEnforcedDislikeOrARenderFailureOnly() throws Exception {
        initSdk("{}");
        Call call = new Call("{\"posId\": \"947\"}");
        module.jsmethod_showBannerAD(call.context);
        idle();
        ViewGroup banner = (ViewGroup) window().getChildAt(1);
        TTNativeExpressAd ad = served(0, TTNativeExpressAd.class);
        ad.getDislikeCallback().onSelected(0, "not interested", false);
        assertEquals(1, banner.getChildCount());
        ad.getDislikeCallback().onSelected(0, "not interested", true);
        assertEquals(0, banner.getChildCount());
        assertEquals(types("onLoad", "onShow", "onClosed"), call.types());
        assertTrue(call.lastFlag());

        Call failing = new Call("{\"posId\": \"947\"}");
        module.jsmethod_showBannerAD(failing.context);
        idle();
        ViewGroup next = (ViewGroup) window().getChildAt(2);
        // Plays the SDK reporting that the view now in the new container failed to render.
        served(1, TTNativeExpressAd.class).getExpressInteractionListener().onRenderFail(next.getChildAt(0), "render failed", 107);
        assertEquals(0, next.getChildCount());
        assertEquals(107, failing.last().getInt("code"));
        assertEquals(types("onLoad", "onShow", "onError"), failing.types());
    }

    /**
     * A single idle must bring the whole sequence, from load through close, with onClosed as the
     * final answer.
     */
    @Test
    public void showInterstitialADPlaysTheVideoOnceCached() throws Exception {
        initSdk("{}");
        Call call = new Call("{\"posId\": \"947\"}");
        module.jsmethod_showInterstitialAD(call.context);
        idle();
        assertEquals(types("onLoad", "onVideoCached", "onShow", "onCompleted", "onClosed"), call.types());
        assertTrue(call.lastFlag());
    }

    /**
     * Showing without posId plays the preloaded ad, and its answers go to the load call's
     * callback, so the show call's own callback hears nothing. Showing with posId loads and plays
     * on the show call's callback. A show made while a load is still unanswered, before idle,
     * still reaches onShow.
     */
    @Test
    public void showFullScreenVideoADPlaysThePreloadedAdElseLoadsOne() throws Exception {
        initSdk("{}");
        Call load = new Call("{\"posId\": \"947\"}");
        module.jsmethod_loadFullScreenVideoAD(load.context);
        idle();
        assertEquals(types("onLoad", "onVideoCached"), load.types());

        Call preloaded = new Call("{}");
        module.jsmethod_showFullScreenVideoAD(preloaded.context);
        idle();
        assertEquals(types("onLoad", "onVideoCached", "onShow", "onCompleted", "onClosed"), load.types());
        assertTrue(preloaded.types().isEmpty());

        Call alone = new Call("{\"posId\": \"947\"}");
        module.jsmethod_showFullScreenVideoAD(alone.context);
        idle();
        assertEquals(types("onLoad", "onVideoCached", "onShow", "onCompleted", "onClosed"), alone.types());
        assertTrue(alone.lastFlag());

        module.jsmethod_loadFullScreenVideoAD(new Call("{\"posId\": \"947\"}").context);
        Call early = new Call("{\"posId\": \"947\"}");
        module.jsmethod_showFullScreenVideoAD(early.context);
        idle();
        assertTrue(early.types().contains("onShow"));
    }

    /**
     * isRewardValid is absent from the onVideoCached answer. The onReward answer, index 4, sets it
     * true, and the onClosed answer after it still carries it. The same holds when
     * showRewardVideoAD loads by itself.
     */
    @Test
    public void showRewardVideoADKeepsIsRewardValidInLaterAnswers() throws Exception {
        initSdk("{}");
        Call load = new Call("{\"posId\": \"947\", \"userId\": \"u1\"}");
        module.jsmethod_loadRewardVideoAD(load.context);
        idle();
        assertEquals(types("onLoad", "onVideoCached"), load.types());
        assertFalse(load.last().getJSONObject("result").has("isRewardValid"));

        module.jsmethod_showRewardVideoAD(new Call("{}").context);
        idle();
        assertEquals(types("onLoad", "onVideoCached", "onShow", "onCompleted", "onReward", "onClosed"), load.types());
        assertTrue(load.answers.get(4).getJSONObject("result").getBoolean("isRewardValid"));
        assertTrue(load.last().getJSONObject("result").getBoolean("isRewardValid"));

        Call alone = new Call("{\"posId\": \"947\"}");
        module.jsmethod_showRewardVideoAD(alone.context);
        idle();
        assertEquals(types("onLoad", "onVideoCached", "onShow", "onCompleted", "onReward", "onClosed"), alone.types());
        assertTrue(alone.last().getJSONObject("result").getBoolean("isRewardValid"));

        module.jsmethod_loadRewardVideoAD(new Call("{\"posId\": \"947\"}").context);
        Call early = new Call("{\"posId\": \"947\"}");
        module.jsmethod_showRewardVideoAD(early.context);
        idle();
        assertTrue(early.types().contains("onShow"));
    }

    /**
     * Feed ads are kept per index: closing index 1 empties only its container and leaves that ad
     * without a view, while index 0 stays. Without rect, the container is as high as its content.
     * A dislike removes a feed ad even with enforce false, and adds no answer. The failed index 2
     * builds no ad and adds no container, so index 3 is served ad 2 and web view child 2.
     */
    @Test
    public void showNativeExpressADKeepsFeedAdsByIndexUntilClosed() throws Exception {
        initSdk("{}");
        Call first = new Call("{\"index\": 0, \"posId\": \"947\", \"rect\": {\"x\": 5, \"y\": 30, \"w\": 300, \"h\": 120}}");
        module.jsmethod_showNativeExpressAD(first.context);
        idle();
        assertEquals(types("onLoad", "onShow"), first.types());
        ViewGroup firstContainer = (ViewGroup) webView.getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) firstContainer.getLayoutParams();
        assertEquals(Arrays.asList(5, 30, 300, 120), Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));
        assertSame(served(0, TTFeedAd.class).getAdView(), firstContainer.getChildAt(0));

        module.jsmethod_showNativeExpressAD(new Call("{\"index\": 1, \"posId\": \"947\"}").context);
        idle();
        ViewGroup secondContainer = (ViewGroup) webView.getChildAt(1);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, secondContainer.getLayoutParams().height);
        module.jsmethod_closeNativeExpressAD(new Call("{\"index\": 1}").context);
        assertEquals(0, secondContainer.getChildCount());
        assertNull(served(1, TTFeedAd.class).getAdView());
        assertEquals(1, firstContainer.getChildCount());

        served(0, TTFeedAd.class).getDislikeCallback().onSelected(0, "not interested", false);
        assertEquals(0, firstContainer.getChildCount());
        assertEquals(types("onLoad", "onShow"), first.types());

        Call failed = new Call("{\"index\": 2}");
        module.jsmethod_showNativeExpressAD(failed.context);
        idle();
        assertEquals(types("onError"), failed.types());
        Call afterFailure = new Call("{\"index\": 3, \"posId\": \"947\"}");
        module.jsmethod_showNativeExpressAD(afterFailure.context);
        idle();
        assertEquals(types("onLoad", "onShow"), afterFailure.types());
        assertSame(served(2, TTFeedAd.class).getAdView(), ((ViewGroup) webView.getChildAt(2)).getChildAt(0));
    }

    /**
     * closeDrawExpressAD without an index still empties the shown ad. Unlike a feed ad, a dislike
     * here also answers onClosed with flag true. A failed call for index 2 does not keep index 3
     * from loading.
     */
    @Test
    public void showDrawExpressADAnswersOnClosedOnADislike() throws Exception {
        initSdk("{}");
        Call call = new Call("{\"index\": 0, \"posId\": \"947\"}");
        module.jsmethod_showDrawExpressAD(call.context);
        idle();
        assertEquals(types("onLoad", "onShow"), call.types());
        ViewGroup container = (ViewGroup) webView.getChildAt(0);
        View adView = served(0, TTDrawFeedAd.class).getAdView();
        assertSame(adView, container.getChildAt(0));
        adView.performClick();
        module.jsmethod_closeDrawExpressAD(new Call("{}").context);
        assertEquals(0, container.getChildCount());
        assertEquals(types("onLoad", "onShow", "onClicked"), call.types());

        Call disliked = new Call("{\"index\": 0, \"posId\": \"947\"}");
        module.jsmethod_showDrawExpressAD(disliked.context);
        idle();
        ViewGroup next = (ViewGroup) webView.getChildAt(1);
        served(1, TTDrawFeedAd.class).getDislikeCallback().onSelected(0, "not interested", false);
        assertEquals(0, next.getChildCount());
        assertEquals(types("onLoad", "onShow", "onClosed"), disliked.types());
        assertTrue(disliked.lastFlag());

        module.jsmethod_showDrawExpressAD(new Call("{\"index\": 2}").context);
        Call afterFailure = new Call("{\"index\": 3, \"posId\": \"947\"}");
        module.jsmethod_showDrawExpressAD(afterFailure.context);
        idle();
        assertEquals(types("onLoad", "onShow"), afterFailure.types());
    }

    /**
     * Before initSdk, every load or show answers one onError with status false and flag true, and
     * nothing is placed in the first container. Showing a full-screen or reward video with a posId
     * but nothing preloaded fails the same way.
     */
    @Test
    public void everyAdCallAnswersOnErrorBeforeTheSdkStarts() throws Exception {
        List<Call> calls = new ArrayList<>();
        // Each call carries a posId, so that only the unstarted SDK can be the cause of the error.
        for (int i = 0; i < 7; i++) {
            calls.add(new Call("{\"posId\": \"947\"}"));
        }
        module.jsmethod_showSplashAD(calls.get(0).context);
        module.jsmethod_showBannerAD(calls.get(1).context);
        module.jsmethod_showInterstitialAD(calls.get(2).context);
        module.jsmethod_loadFullScreenVideoAD(calls.get(3).context);
        module.jsmethod_loadRewardVideoAD(calls.get(4).context);
        module.jsmethod_showNativeExpressAD(calls.get(5).context);
        module.jsmethod_showDrawExpressAD(calls.get(6).context);
        idle();
        for (Call call : calls) {
            assertEquals(types("onError"), call.types());
            assertFalse(call.last().getBoolean("status"));
            assertTrue(call.lastFlag());
        }
        assertEquals(0, ((ViewGroup) window().getChildAt(1)).getChildCount());

        Call full = new Call("{\"posId\": \"947\"}");
        module.jsmethod_showFullScreenVideoAD(full.context);
        Call reward = new Call("{\"posId\": \"947\"}");
        module.jsmethod_showRewardVideoAD(reward.context);
        idle();
        assertEquals(types("onError"), full.types());
        assertEquals(types("onError"), reward.types());
    }
}
