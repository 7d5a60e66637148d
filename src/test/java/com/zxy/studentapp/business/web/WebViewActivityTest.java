/*
 * Checks the web screen under Robolectric: each test opens the activity with url, title, token and
 * close-button extras, then drives the title bar, the back key, the page's WebViewClient, the
 * token bridge, configuration changes or the lifecycle. Assertions read the shadow WebView and
 * ShadowActivity. open and token build a fresh activity on each call, so tests share no state.
 */
package com.zxy.studentapp.business.web;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.zxy.studentapp.common.constants.GlobalConstants;
import com.zxy.studentapp.common.constants.StatusConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String URL = "https://learn.example/#/home";

    /**
     * setup runs the activity through create, start and resume, so the page has already been
     * loaded when the assertions run.
     */
    private static ActivityController<WebViewActivity> open(String title, String token, boolean addCloseButton) {
        return Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra(StatusConstants.WEB_URL, URL)
                .putExtra(StatusConstants.WEB_DISPLAY_TITLE, title)
                .putExtra(StatusConstants.WEB_TOEKN, token)
                .putExtra(StatusConstants.WEB_DISPLAY_ADD_CLOSE, addCloseButton)).setup();
    }

    private static WebView page(WebViewActivity activity) {
        return (WebView) activity.commonWebview.getView();
    }

    /** Gives the page a step to go back from. */
    private static ShadowWebView withHistory(WebViewActivity activity) {
        // Two entries give the page an earlier step, so the first back press goes back within the
        // page instead of closing the screen.
        ShadowWebView page = shadowOf(page(activity));
        page.pushEntryToHistory(URL);
        page.pushEntryToHistory(URL + "/next");
        return page;
    }

    @Test
    public void opensTheUrlUnderItsTitle() {
        WebViewActivity activity = open("课程", null, false).get();
        assertEquals("课程", activity.titleView.getTitleTv().getText().toString());
        assertEquals(URL, shadowOf(page(activity)).getLastLoadedUrl());
        assertTrue(page(activity).getSettings().getJavaScriptEnabled());
        assertTrue(page(activity).getSettings().getDomStorageEnabled());
        // INVISIBLE rather than GONE keeps the slot's 56dp, so the title stays centred.
        assertEquals(View.INVISIBLE, activity.titleView.getMoreView().getVisibility());
        // The literal string "null" is shown as an empty title, just like a missing extra.
        assertEquals("", open("null", null, false).get().titleView.getTitleTv().getText().toString());
        assertEquals("", open(null, null, false).get().titleView.getTitleTv().getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void closeButtonClosesAndBackStepsBack() {
        WebViewActivity activity = open("", null, true).get();
        ImageView more = activity.titleView.getMoreView();
        Bitmap icon = ((BitmapDrawable) more.getDrawable()).getBitmap();
        assertEquals(View.VISIBLE, more.getVisibility());
        // The centre pixel is the opaque 0xFF333333, while the corner's alpha, shifted down by 24
        // bits, is 0.
        assertEquals(GlobalConstants.DEFAULT_IMG_COLOR, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        assertEquals(0, icon.getPixel(0, 0) >>> 24);

        ShadowWebView page = withHistory(activity);
        // With history present, the title-bar back click steps back once and leaves the screen
        // open, while the right-hand button finishes it.
        activity.titleView.getBackView().performClick();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        more.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backButtonClosesAndBackKeyStepsBackFirst() {
        WebViewActivity activity = open("", null, false).get();
        ShadowWebView page = withHistory(activity);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // After the one goBack there is no earlier step left, so this second press finishes the
        // screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // A fresh activity has no history, so the title-bar back control closes it at once.
        activity = open("", null, false).get();
        activity.titleView.getBackView().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void routesLinks() {
        WebViewActivity activity = open("", null, false).get();
        WebView page = page(activity);
        WebViewClient client = shadowOf(page).getWebViewClient();
        ShadowActivity shadowActivity = shadowOf(activity);

        // A sectionType link loads in place and is also posted to the page; the expected script
        // has each slash escaped as \/ by the quoting.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://learn.example/#/c?sectionType=3"));
        assertEquals("window.postMessage(\"https:\\/\\/learn.example\\/#\\/c?sectionType=3\", '*')",
                shadowOf(page).getLastEvaluatedJavascript());
        assertFalse(client.shouldOverrideUrlLoading(page, "https://learn.example/#/news/1"));
        assertFalse(activity.isFinishing());

        // A tel: link is consumed and handed to the dialer as ACTION_DIAL with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:10086"));
        Intent dial = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // A course-detail link finishes the screen with RESULT_CANCELED and returns the URL under
        // SPECAIL_URL.
        String detail = "https://learn.example/#/study/course/detail/42";
        client.shouldOverrideUrlLoading(page, detail);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowActivity.getResultCode());
        assertEquals(detail, shadowActivity.getResultIntent().getStringExtra(StatusConstants.SPECAIL_URL));
    }

    /**
     * Fires onPageStarted for the given URL, then calls getToken on the bridge registered as Token
     * by reflection, so only its method name is needed.
     */
    private static String token(String extra, String pageUrl) throws Exception {
        WebView page = page(open("", extra, false).get());
        shadowOf(page).getWebViewClient().onPageStarted(page, pageUrl, null);
        Object bridge = shadowOf(page).getJavascriptInterface("Token");
        return (String) bridge.getClass().getMethod("getToken").invoke(bridge);
    }

    @Test
    public void tokenBridgeGivesTheBearerToken() throws Exception {
        // "lang=zh; authorization=Bearer__abc.def" yields "abc.def"; no authorization entry, or a
        // page on another host, yields "".
        assertEquals("abc.def", token("lang=zh; authorization=Bearer__abc.def", URL));
        assertEquals("", token("lang=zh", URL));
        assertEquals("", token("authorization=Bearer__abc.def", "https://other.example/"));
    }

    @Test
    public void landscapeHidesTheTitleBar() {
        ActivityController<WebViewActivity> controller = open("", null, false);
        Configuration config = new Configuration(controller.get().getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        // The activity is read again after each change because a configuration change may recreate
        // it.
        assertEquals(View.GONE, controller.get().titleView.getVisibility());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        assertEquals(View.VISIBLE, controller.get().titleView.getVisibility());
    }

    @Test
    public void leavingDestroysTheWebView() {
        ActivityController<WebViewActivity> controller = open("", null, false);
        WebViewActivity activity = controller.get();
        // The view and shadow are kept before destroy because destroy clears both fields, as the
        // last asserts check.
        View webView = activity.commonWebview;
        ShadowWebView page = shadowOf(page(activity));
        controller.pause().stop().destroy();
        assertNull(webView.getParent());
        assertTrue(page.wasDestroyCalled());
        assertNull(activity.commonWebview);
        assertNull(activity.titleView);
    }
}
