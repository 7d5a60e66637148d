/*
 * Shows a web page in a full-window Tencent X5 WebView and gives it a title bar. The launching
 * Intent supplies the URL, title, token and close-button flag. A WebViewClient watches navigation:
 * course, exam and activity detail links end the activity and return the link to the caller,
 * "tel:" links open the dialer, and each page start records the page's host. A "Token" JavaScript
 * bridge gives the bearer token only to pages on the same host as the first URL. Back, from the
 * key or the title bar, first steps back through the WebView's history.
 */
package com.zxy.studentapp.business.web;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhixueyun.commonlib.utils.DisplayUtils;
import com.zxy.studentapp.R;
import com.zxy.studentapp.business.utils.AndroidUtilsController;
import com.zxy.studentapp.common.constants.GlobalConstants;
import com.zxy.studentapp.common.constants.StatusConstants;
import com.zxy.studentapp.common.view.TitleView;

public class WebViewActivity extends Activity {

    @InjectView(R.id.common_webview)
    WebView commonWebview;
    /**
     * Never assigned or read in this class.
     */
    private long exitTime;
    @InjectView(R.id.title)
    TitleView titleView;
    String url = "";
    String title = "";
    private String token;
    /**
     * Volatile because onPageStarted writes it on the UI thread while the JavaScript bridge reads
     * it on another thread.
     */
    private volatile String pageHost;
    boolean addCloseButton = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_webview_layout);
        // Must run after setContentView so the injected views exist.
        ButterKnife.inject(this);
        // Replaces the static shared controller so later calls, such as sendMessageToJS below,
        // reach this activity's WebView.
        AndroidUtilsController.andUtilPlugin = new AndroidUtilsController(commonWebview);
        titleView.getMoreView().setVisibility(View.INVISIBLE);
        titleView.getBackView().setOnClickListener(view -> finish());
        try {
            Intent intent = getIntent();
            url = intent.getStringExtra(StatusConstants.WEB_URL);
            title = intent.getStringExtra(StatusConstants.WEB_DISPLAY_TITLE);
            token = intent.getStringExtra(StatusConstants.WEB_TOEKN);
            addCloseButton = intent.getBooleanExtra(StatusConstants.WEB_DISPLAY_ADD_CLOSE, false);

            // In close-button mode the right icon closes the screen and the back icon steps back
            // through history first.
            if (addCloseButton){
                ImageView moreView = titleView.getMoreView();
                moreView.setVisibility(View.VISIBLE);
                // The "title_close" drawable is looked up by name at runtime and recoloured with
                // the default image colour.
                moreView.setImageBitmap(DisplayUtils.transImgColor(this, getResources().getIdentifier("title_close", "drawable", getPackageName()), GlobalConstants.DEFAULT_IMG_COLOR));
                moreView.setOnClickListener(view -> {
                    finish();
                });
                titleView.getBackView().setOnClickListener(view -> {
                    if (commonWebview.canGoBack()){
                        commonWebview.goBack();
                    } else {
                        finish();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        commonWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A detail link finishes the activity with RESULT_CANCELED and the link under
                // SPECAIL_URL. The method does not return here, so super still runs for that link.
                if (isJumpUrl(url)) {
                    Intent intent = new Intent();
                    intent.putExtra(StatusConstants.SPECAIL_URL, url);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                } else if (url.contains("sectionType=3")) {
                    AndroidUtilsController.andUtilPlugin.sendMessageToJS(url);
                }
                // Returning true stops the WebView from loading the "tel:" link itself, so only
                // the dialer handles it.
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                pageHost = Uri.parse(url).getHost();
                super.onPageStarted(webView, url, favicon);
            }
        });
        commonWebview.setWebChromeClient(new WebChromeClient());
        commonWebview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String getToken() {
                String token = "";
                try {
                    // The token goes out only while the current page's host matches the initial
                    // URL's host. A mismatch, a null token or a token without the marker all
                    // return "". For example, "x;authorization=Bearer__abc" returns "abc".
                    if (TextUtils.equals(pageHost, Uri.parse(url).getHost()))
                        token = WebViewActivity.this.token.split("authorization=Bearer__")[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return token;
            }
        }, "Token");
        commonWebview.getSettings().setJavaScriptEnabled(true);
        commonWebview.getSettings().setDomStorageEnabled(true);
        commonWebview.loadUrl(url);
        // A null title, or the literal string "null", shows as an empty title.
        titleView.getTitleTv().setText(!TextUtils.isEmpty(title) && !"null".equals(title) ? title : "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView's history first and finishes the activity only when no
        // earlier page remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && commonWebview.canGoBack()) {
            commonWebview.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isJumpUrl(String url) {
        return url.contains("/study/subject/detail") || url.contains("/study/course/detail")
                || url.contains("/exam/exam-detail/") || url.contains("/study/task/")
                || url.contains("/exam/research-activity/") || url.contains("/activity/gensee/detail/")
                || url.contains("/exam/paper/");
    }

    @Override
    protected void onDestroy() {
        if (commonWebview != null) {
            // The WebView is detached from its parent before it is destroyed, so destroy() never
            // runs on a view that is still attached.
            ViewParent parent = commonWebview.getParent();
            if (null != parent)
                ((ViewGroup) parent).removeView(commonWebview);
            commonWebview.stopLoading();
            commonWebview.getSettings().setJavaScriptEnabled(false);
            commonWebview.clearHistory();
            commonWebview.clearView();
            commonWebview.removeAllViews();
            commonWebview.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title bar so the page fills the screen; any other orientation shows
        // it again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        } else {
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }
}
