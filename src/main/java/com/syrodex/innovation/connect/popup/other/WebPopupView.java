/*
 * Hosts an AgentWeb browser in a bottom popup, loads a URL, and shows each page title in the
 * header. It can also offer a list of policy entries whose selection loads a new URL in the same
 * browser. `onCreate` builds the browser, starts the load and clears the web cache. It shows the
 * policy toggle only when the list is non-empty. Showing and dismissing resume and pause the web
 * lifecycle, and `onDestroy` clears the disk cache and destroys it. The context must be an
 * `AppCompatActivity`, because AgentWeb and the cache clearing cast to it.
 */
package com.syrodex.innovation.connect.popup.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.lxj.xpopup.core.BasePopupView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.PolicyBean;
import com.syrodex.innovation.connect.databinding.DialogWebBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupPosition;

import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import com.elvishew.xlog.XLog;

public final class WebPopupView extends BaseBottomPopupView {
    private final Context context;
    /**
     * Created in `onCreate`; `doAfterShow`, `doAfterDismiss`, `onBackClick` and `onDestroy` all
     * dereference it, so they depend on `onCreate` having run.
     */
    private AgentWeb mAgentWeb;
    private DialogWebBinding binding;
    private String url;
    /**
     * Must not be null, since `onCreate` calls `toString()` and `isEmpty()` on it; an empty list
     * hides the policy toggle.
     */
    private List<PolicyBean> list;

    public WebPopupView(@NonNull Context context1, String url, List<PolicyBean> list) {
        super(context1);
        context = context1;
        this.url = url;
        this.list = list;
    }

    // Without a policy list the popup starts with an empty one
    public WebPopupView(@NonNull Context context1, String url) {
        this(context1, url, new ArrayList<>());
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_web;
    }

    public List<PolicyBean> getList() {
        return list;
    }

    /**
     * The toggle's visibility is decided once in `onCreate`, so a list set afterwards changes only
     * what the dropdown shows.
     */
    public void setList(List<PolicyBean> list) {
        this.list = list;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The URL is loaded only in `onCreate`, so changing it after creation does not reload the
     * page.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        // Paired with `onResume` in `doAfterShow`, so the page is paused whenever the popup is
        // hidden.
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        XLog.tag("WebPopupView").v(list.toString());

        binding = DialogWebBinding.bind(getPopupImplView());
        binding.backButton.setOnClickListener(this::onBackClick);

        // The browser fills `binding.container`, since -1 is MATCH_PARENT for both width and
        // height.
        mAgentWeb = AgentWeb.with((AppCompatActivity) context)
                .setAgentWebParent(binding.container, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(5074915)
                .useMiddlewareWebChrome(new MiddlewareWebChromeBase() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // A null title leaves the previous header text in place.
                        if (title != null) binding.message.setText(title);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);

        mAgentWeb.clearWebCache();
        binding.label.setOnClickListener(this::showPolicyPopup);
        // With entries, the arrow and label appear; without them, the header message gets 40dp
        // left and 18dp right padding instead.
        if (!list.isEmpty()) {
            binding.image.setVisibility(View.VISIBLE);
            binding.label.setVisibility(View.VISIBLE);
        } else {
            binding.message.setPadding(
                    FunctionExtKt.dpToPx(40), 0, FunctionExtKt.dpToPx(18), 0
            );
        }

    }

    /**
     * Opens the dropdown below the label, shifted 23dp right. The arrow turns to 90 degrees while
     * it is open and back to 270 on dismiss. A picked entry's string is loaded as a URL in the
     * current browser.
     */
    private void showPolicyPopup(View v) {
        new XPopup.Builder(context)
                .atView(binding.label)
                .hasShadowBg(false)
                .offsetX(FunctionExtKt.dpToPx(23))
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        binding.image.setRotation(270f);
                    }
                })
                .asCustom(new CheckPolicyPopupView(context, list, it -> {
                    mAgentWeb.getUrlLoader().loadUrl(it);
                    return Unit.INSTANCE;
                }))
                .show();
        binding.image.setRotation(90f);
    }

    private void onBackClick(View v) {
        // `back()` returns true when it stepped back in web history, so the popup closes only when
        // there is no page to go back to.
        if (!mAgentWeb.back()) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The disk cache is cleared before the web view is destroyed, and `super.onDestroy()` runs
        // last.
        AgentWebConfig.clearDiskCache((AppCompatActivity) context);
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
