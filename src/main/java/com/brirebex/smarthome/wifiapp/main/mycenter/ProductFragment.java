/*
 * Shows a fixed product web page in a WebView, with a progress bar that hides once loading is
 * nearly done. newInstance stores a title in the arguments, and onCreate reads it back.
 * onViewCreated binds the views, configures the WebView and loads the page. The back key steps
 * through the page history by posting to the handler rather than calling goBack directly. When the
 * view is torn down, the WebView is hidden and emptied at once, and a Timer later posts a message
 * that has the handler destroy it.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.wifiapp.R;

import java.util.Timer;
import java.util.TimerTask;

public class ProductFragment extends BaseFragment {

    @BindView(R.id.productWV)
    WebView productWV;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Static, so every instance loads this same page.
     */
    private static String productUrl = "http://doc.vendor.example:2000/index.html";
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar shows below 85 percent and hides from 85 up; for example, 60 shows it and 90
            // hides it. The null checks guard against progress calls arriving while mProgressBar
            // is not bound.
            if (newProgress >= 85) {
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    public static ProductFragment newInstance(String title) {
        Bundle args = new Bundle();
        ProductFragment fragment = new ProductFragment();
        args.putString("title", title);

        fragment.setArguments(args);
        // Asks for options menu callbacks before the fragment is attached.
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.title = bundle.getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_suggest_fragment_product, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen first, because productWV is used on the next lines.
        ButterKnife.bind(this, view);

        WebSettings webSettings = productWV.getSettings();
        configureWebSettings(webSettings);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        productWV.setWebViewClient(new WebViewClient());
        productWV.setWebChromeClient(this.chromeClient);

        productWV.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key is consumed only when there is history to go back to. Otherwise
                // false lets the host handle back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 表示按返回键 canGoBack()表示是否可以后退
                    if (productWV.canGoBack()) {
                        handler.sendEmptyMessage(0); //html 自身后退历史网页 goBack()
                        return true;
                    }
                }
                return false;
            }
        });

        productWV.loadUrl(productUrl);

    }

    private void configureWebSettings(WebSettings webSettings) {
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 缩放操作
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // A wide viewport combined with overview mode below makes the page open zoomed out to fit
        // the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
    }

    private void goBack() {
        productWV.goBack();
    }

    // what == 1 destroys the WebView, what == 0 goes back in its history
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Either message can arrive after the view is gone, so both branches check for a
            // WebView first.
            if (msg.what == 1) {
                if (msg.obj instanceof WebView)
                    ((WebView) msg.obj).destroy();
            } else if (msg.what == 0) {
                if (productWV != null)
                    goBack();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (productWV != null) {
            // destroy the WebView only after its zoom controls have timed out
            long time = ViewConfiguration.getZoomControlsTimeout() + 1000;
            // The WebView is captured in a final local so the timer task still holds it. Posting
            // to the handler keeps the destroy call off the Timer thread.
            final WebView oldWV = productWV;
            // The delay is the zoom controls timeout plus one second; for example, a 3000 ms
            // timeout gives 4000 ms.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = oldWV;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }
            }, time);

            // Hiding and emptying the WebView right away means nothing stays on screen during the
            // delay before it is destroyed.
            productWV.setVisibility(View.GONE);
            productWV.removeAllViews();
        }
    }
}
