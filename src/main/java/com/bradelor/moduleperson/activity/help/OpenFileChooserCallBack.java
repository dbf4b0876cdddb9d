package com.bradelor.moduleperson.activity.help;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hears a web page's file chooser: the old form with one file, and the form of Android 5 and
 * later with a list.
 */
public interface OpenFileChooserCallBack {

    void openFileChooserCallBack(ValueCallback<Uri> uploadMessage, String acceptType);

    void openFileChooser5CallBack(WebView webView, ValueCallback<Uri[]> uploadMessage, WebChromeClient.FileChooserParams fileChooserParams);
}
