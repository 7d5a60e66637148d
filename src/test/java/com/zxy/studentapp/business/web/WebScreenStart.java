/*
 * Runs the web screen under Robolectric as a manual harness rather than an assertion test. It
 * builds an intent from system properties and starts the activity through setup. It then prints
 * the title text, whether the right-hand button is visible and the last URL the underlying page
 * loaded.
 */
package com.zxy.studentapp.business.web;

import android.content.Intent;
import android.view.View;

import com.zxy.studentapp.common.constants.StatusConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: opens the web screen from the values given on the command line
 * (-Durl, -Dtitle, -Dtoken, -Dclose) and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreenStart {

    @Test
    public void start() {
        // Missing url, title or token properties become null extras; Boolean.getBoolean is true
        // only when the close property holds the text true, ignoring case.
        Intent intent = new Intent()
                .putExtra(StatusConstants.WEB_URL, System.getProperty("url"))
                .putExtra(StatusConstants.WEB_DISPLAY_TITLE, System.getProperty("title"))
                .putExtra(StatusConstants.WEB_TOEKN, System.getProperty("token"))
                .putExtra(StatusConstants.WEB_DISPLAY_ADD_CLOSE, Boolean.getBoolean("close"));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        System.out.println("title: " + activity.titleView.getTitleTv().getText());
        System.out.println("close button shows: " + (activity.titleView.getMoreView().getVisibility() == View.VISIBLE));
        // The cast to the platform WebView is needed because the Robolectric shadow works on that
        // view.
        System.out.println("loaded url: " + shadowOf((android.webkit.WebView) activity.commonWebview.getView()).getLastLoadedUrl());
    }
}
