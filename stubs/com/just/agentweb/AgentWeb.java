/*
 * Stand-in for AgentWeb (com.just.agentweb, io.github.justson:agentweb-core, not served on Maven
 * Central): builds a WebView into the given parent with the given clients and loads the url;
 * back() goes back in its history, getUrlLoader() loads other urls and getWebLifeCycle() pauses,
 * resumes and destroys it with its host.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class AgentWeb {
    private final WebView webView;
    private final IUrlLoader urlLoader;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(CommonBuilder builder) {
        webView = new WebView(builder.activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(builder.chromeClient != null ? builder.chromeClient : new WebChromeClient());
        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        if (builder.parent != null) {
            if (builder.layoutParams != null) builder.parent.addView(webView, builder.layoutParams);
            else builder.parent.addView(webView);
        }
        urlLoader = url -> webView.loadUrl(url);
        webLifeCycle = new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        };
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebView getWebView() {
        return webView;
    }

    public IUrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Goes back one page; false when there is no page to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        webView.clearHistory();
        return this;
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder builder = new CommonBuilder(activity);
            builder.parent = parent;
            builder.layoutParams = layoutParams;
            return new IndicatorBuilder(builder);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** A progress line in the given colour while pages load. */
        public CommonBuilder useDefaultIndicator(int color) {
            // The colour is only kept in the builder and no indicator is drawn, so pages load here
            // without a progress line, unlike AgentWeb, whose default indicator shows load
            // progress.
            builder.indicatorColor = color;
            return builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private WebChromeClient chromeClient;
        private android.webkit.WebViewClient webViewClient;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase chrome) {
            // The middleware becomes the WebView's only chrome client and replaces any set before,
            // and a later setWebChromeClient replaces it in turn; AgentWeb instead chains
            // middleware chrome clients ahead of the main one.
            chromeClient = chrome;
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
