/*
 * Shows the page given by the url intent extra in an AgentWeb inside the container view, and takes
 * the header title from the page's title. Links with a host and a non-http scheme go to another
 * app when one can open them. On information-protection-policy pages, the type 4 entries of the
 * stored policy array fill a dropdown, and a chosen entry loads in the same AgentWeb. mAgentWeb is
 * created in initData, and the back press and lifecycle callbacks below use it, so they depend on
 * initData having run first.
 */
package com.syrodex.innovation.connect.view.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.WebViewClient;
import com.lxj.xpopup.core.BasePopupView;
import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.base.BaseNoModelActivity3;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.PolicyBean;
import com.syrodex.innovation.connect.base.VersionBean;
import com.syrodex.innovation.connect.databinding.ActivityWebBinding;
import com.syrodex.innovation.connect.popup.other.CheckPolicyPopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupPosition;

import com.lxj.xpopup.interfaces.SimpleCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class WebActivity extends BaseNoModelActivity3<ActivityWebBinding> {
    /**
     * The value is read once on first access and cached by the Lazy; a missing extra becomes an
     * empty string.
     */
    public final Lazy url$delegate = LazyKt.lazy(() -> {
        String stringExtra = getIntent().getStringExtra("url");
        return stringExtra == null ? "" : stringExtra;
    });
    public final Lazy name$delegate = LazyKt.lazy(() -> {
        String stringExtra = getIntent().getStringExtra("name");
        return stringExtra == null ? "" : stringExtra;
    });

    public AgentWeb mAgentWeb;

    /**
     * The popup sits below labelText, shifted 23 dp right, and iconImage turns to 90 while it is
     * open and back to 270 on dismiss. Because the popup is destroyed on dismiss, each click
     * builds a new one.
     */
    public static final void showPolicyPopup(
            WebActivity this$0,
            List policyList,
            View it
    ) {
        new XPopup.Builder(this$0)
                .atView(this$0.getVb().labelText)
                .hasShadowBg(false)
                .offsetX(FunctionExtKt.dpToPx(23))
                .isDestroyOnDismiss(true)
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {
                        super.onDismiss(basePopupView);
                        this$0.getVb().iconImage.setRotation(270);
                    }
                })
                .asCustom(
                        new CheckPolicyPopupView(
                                this$0,
                                policyList,
                                str -> {
                                    this$0.mAgentWeb.getUrlLoader().loadUrl(str);
                                    return Unit.INSTANCE;
                                }
                        )
                )
                .show();
        this$0.getVb().iconImage.setRotation(90);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initData() {
        KeyboardUtils.adjustResize(this);
        String url = getUrl();
        getVb().backButton.setOnClickListener(
                view -> onBackClick(
                        this,
                        view
                )
        );

        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(
                        getVb().container,
                        new FrameLayout.LayoutParams(-1, -1)
                )//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator(5074915)// 使用默认进度条
                .useMiddlewareWebChrome(
                        new MiddlewareWebChromeBase() {
                            @Override
                            public void onReceivedTitle(WebView view, String title) {
                                super.onReceivedTitle(view, title);
                                // A null title leaves the previous header text in place.
                                if (title != null) {
                                    WebActivity.this.getVb().titleText.setText(title);
                                }
                            }
                        }
                )
                .setWebViewClient(
                        new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                Uri uri = request == null ? null : request.getUrl();
                                CharSequence host = uri == null ? null : uri.getHost();
                                String scheme = uri == null ? null : uri.getScheme();
                                if (host != null && host.length() != 0
                                        && scheme != null && scheme.length() != 0
                                        && !StringsKt.startsWith(scheme, "http", false)) {
                                    Intent intent =
                                            new Intent(
                                                    "android.intent.action.VIEW",
                                                    uri
                                            );
                                    if (MyApplication.Companion.getInstance().getPackageManager()
                                            .queryIntentActivities(intent, 65536)
                                            .size() > 0) {
                                        WebActivity.this.startActivity(intent);
                                        return true;
                                    }
                                }
                                return super.shouldOverrideUrlLoading(view, request);
                            }
                        }
                )
                .createAgentWeb()
                .ready()
                .go(url);


        mAgentWeb.clearWebCache();
        // A missing version_data entry yields a fresh VersionBean, which is why the policy array
        // is checked for null or empty below.
        VersionBean mmkv =
                getKv().decodeParcelable(
                        "version_data",
                        VersionBean.class,
                        new VersionBean()
                );
        String str = getKv().decodeString("policy_type_4", "");
        String it = this.getUrl();
        // The dropdown is offered when the URL contains InformationProtectionPolicy or equals the
        // stored policy_type_4 string, which defaults to empty.
        if (StringsKt.contains(
                it,
                "InformationProtectionPolicy",
                false
        ) || Intrinsics.areEqual(
                str,
                this.getUrl()
        )) {


            String policyArray = mmkv.getAgreementPolicyArray();
            if (!(policyArray == null || policyArray.length() == 0)) {

                // Only beans whose type equals "4" are kept. The label and arrow icon become
                // visible, and clickable, only when at least one bean matched.
                Type type = new PolicyListToken().getType();
                Object o = new Gson().fromJson(
                        mmkv.getAgreementPolicyArray(),
                        type
                );
                ArrayList policyList = new ArrayList();
                for (Object element : (Iterable) o) {
                    PolicyBean bean = (PolicyBean) element;
                    if (Intrinsics.areEqual(
                            bean.getType(),
                            "4"
                    )) {
                        policyList.add(element);
                    }

                }
                if (!policyList.isEmpty()) {
                    getVb().iconImage.setVisibility(View.VISIBLE);
                    getVb().labelText.setVisibility(View.VISIBLE);
                    getVb().labelText.setOnClickListener(
                            view -> showPolicyPopup(
                                    this,
                                    policyList,
                                    view
                            )
                    );
                }
            }
        }
    }

    @Override
    public void initView() {
    }

    public final String getUrl() {
        return (String) this.url$delegate.getValue();
    }

    @Override
    public void onBackPressed() {
        if (!mAgentWeb.back()) {// true表示AgentWeb处理了该  如果返回false 说明 没有可以返回的历史(Web页面)
            super.onBackPressed();
        }
    }

    /**
     * The header back button finishes at once, unlike the system back key, which first walks the
     * page history.
     */
    public static final void onBackClick(
            WebActivity this$0,
            View it
    ) {
        this$0.finish();
    }

    @Override
    public void onDestroy() {
        AgentWebConfig.clearDiskCache(this);
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();//暂停应用内所有WebView ， 调用mWebView.resumeTimers();/mAgentWeb.getWebLifeCycle().onResume(); 恢复
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();//恢复
        super.onResume();
    }
}
