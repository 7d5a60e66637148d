package com.zxy.studentapp.business.utils;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * Hands messages from the app to the JavaScript of the page that a web screen shows.
 */
public class AndroidUtilsController {

    public static AndroidUtilsController andUtilPlugin;
    private final WebView webView;

    public AndroidUtilsController(WebView webView) {
        this.webView = webView;
    }

    /** Posts the message to the page, whose {@code message} listeners receive it. */
    public void sendMessageToJS(String message) {
        webView.evaluateJavascript("window.postMessage(" + JSONObject.quote(message) + ", '*')", null);
    }
}
