/*
 * Shows the web page named by the "url" extra in a WebView with JavaScript and zoom enabled, with
 * a progress bar during loading and an optional fixed title that falls back to the page's own
 * title when absent. The Back key steps through the WebView's history before leaving the activity.
 * On destroy the WebView is hidden and emptied at once, and a Timer later sends message 1 to
 * destroyHandler, which calls destroy on the main thread.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;

import java.util.Timer;
import java.util.TimerTask;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private String url;
    private String title;

    /**
     * Created as a field so it exists before onCreate attaches it to the WebView.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The two thresholds leave a band: from 20 to 84 the bar keeps its current state, so a
            // load at 50 neither shows nor hides it, and only a reload that drops below 20 shows
            // it again.
            if (newProgress >= 85) {
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
            } else if (newProgress < 20) {
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, final String receivedTitle) {
            super.onReceivedTitle(view, receivedTitle);
            // The page's title is used only when the intent gave none, so a caller-supplied title
            // is never overwritten.
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(receivedTitle)) {
                // The title is set through runOnUiThread so the toolbar is updated on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setToolbarTitle((CharSequence) receivedTitle);
                    }
                });

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        // Must run before loadUrl because it sets the url field being loaded.
        readIntentExtras();

        configureSettings(mWebView.getSettings());
        // A plain WebViewClient makes link navigation stay inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(chromeClient);
        mWebView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings(WebSettings setting) {
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setUseWideViewPort(true);
        // Together with wide viewport and overview mode, pages are laid out as one column and
        // start zoomed out to fit the screen width.
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);

    }

    /**
     * The extras "url" and "title" are the keys readIntentExtras reads.
     */
    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public void readIntentExtras() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A null title is passed on as is, and onReceivedTitle then treats it as empty.
        setToolbarTitle((CharSequence) title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a Back press with history left is consumed; otherwise the default handling closes
        // the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The decor view's children are removed before finishing, which also detaches the WebView
        // from the window.
        if (getWindow() != null) {
            ViewGroup view = (ViewGroup) getWindow().getDecorView();
            view.removeAllViews();
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // destroy the WebView only after the zoom controls have timed out
            long delay = ViewConfiguration.getZoomControlsTimeout() + 1000L;
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // what is set to 1 because destroyHandler acts only on that value.
                    Message message = new Message();
                    message.what = 1;
                    if(destroyHandler != null) {
                        destroyHandler.sendMessage(message);
                    }
                }
            }, delay);
            // Hidden and emptied at once so nothing is drawn from it while the delayed destroy is
            // pending.
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
        }
    }

    /**
     * A Handler built with no looper argument uses the looper of the thread creating it, which for
     * an activity's field initializer is the main thread, so destroy runs there although the Timer
     * fires on its own thread.
     */
    Handler destroyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1 && mWebView != null) mWebView.destroy();
        }
    };

}
