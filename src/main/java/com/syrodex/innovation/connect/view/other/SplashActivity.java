/*
 * Launch screen that records a deep-link target, runs the first-launch consent popup, then routes
 * to the guide, login or main screen. initData resets a few MMKV keys and stores a FromHtmlBean
 * under from_html_data_bean for a recognised VIEW link. It then either asks the view model for
 * reminder text or calls navigateNext straight away. navigateNext reads the view model's enabled
 * flag, which in this class only the three fixed links set, so link handling has to come before
 * routing.
 */
package com.syrodex.innovation.connect.view.other;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.base.FromHtmlBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.databinding.ActivitySplashBinding;
import com.syrodex.innovation.connect.popup.WarmReminderPopupView;
import com.syrodex.innovation.connect.view.account.LoginActivity;

import com.lxj.xpopup.XPopup;

import java.util.Date;

import com.gyf.immersionbar.ImmersionBar;

import kotlin.text.StringsKt;

import kotlin.Unit;

import com.elvishew.xlog.XLog;

public final class SplashActivity extends BaseActivity2<SplashViewModel, ActivitySplashBinding> {
    @Override
    public void setupStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(2131099805)
                .init();
    }

    /**
     * With is_guide1 unset (default true) the guide opens first. Otherwise, a logged-out user has
     * the ObjectBox store emptied and goes to LoginActivity only when enabled is true; every other
     * case reaches MainActivity. finish runs on all three routes, so the splash never stays behind
     * them.
     */
    public final void navigateNext() {
        if (getKv().decodeBool("is_guide1", true)) {
            startActivity(new Intent(this, GuideActivity.class));
            overridePendingTransition(2130772027, 2130772028);
        } else {
            if (!getKv().decodeBool("is_login", false)) {
                ObjectBox.INSTANCE.getBoxStore().removeAllObjects();
            }
            // With enabled false, a logged-out user skips login and still reaches MainActivity in
            // the else branch.
            if (getVm().getEnabled() && !getKv().decodeBool("is_login", false)) {
                startActivity(new Intent(this, LoginActivity.class));
                overridePendingTransition(2130772027, 2130772028);
            } else {
                boolean isViewIntent = Intrinsics.areEqual(
                        getIntent().getAction(),
                        "android.intent.action.VIEW"
                );

                Intent intent = new Intent(this, MainActivity.class);
                // A launch from a VIEW link adds FLAG_ACTIVITY_NEW_TASK; a normal launch keeps the
                // default flags.
                if (isViewIntent) {  // 使用之前保存的标志
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intent);
                overridePendingTransition(2130772027, 2130772028);
            }
        }
        finish();
    }

    /**
     * Non-empty str is read as HTML and shown in WarmReminderPopupView; empty str shows a built-in
     * confirm dialog instead. Neither popup closes on back press or outside touch, so the user has
     * to press a button.
     */
    public final void showPrivacyDialog(String str) {
        if (str.length() > 0) {
            // The pattern is the two characters backslash and n, not a newline, so a, backslash,
            // n, b becomes ab.
            String replace = StringsKt.replace(
                    str,
                    "\\n",
                    "",
                    false
            );

            Spanned originalSpanned = Html.fromHtml(replace, Html.FROM_HTML_MODE_LEGACY);

            SpannableStringBuilder builder = new SpannableStringBuilder(originalSpanned);
            // Each URLSpan over the whole text is handed to makeLinkClickable with the builder and
            // then removed from the builder. Removing spans inside the loop does not disturb it,
            // because getSpans returned an array copy.
            URLSpan[] spans = builder.getSpans(
                    0,
                    originalSpanned.length(),
                    URLSpan.class
            );

            for (URLSpan span : spans) {
                FunctionExtKt.makeLinkClickable(this, builder, span);
                builder.removeSpan(span);
            }

            new XPopup.Builder(this)
                    .borderRadius(5.0f)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                            new WarmReminderPopupView(
                                    this,
                                    builder,
                                    () -> {
                                        // Same effect as acceptPolicy: writing is_first false
                                        // stops the popup on later launches.
                                        getKv().encode("is_first", false);
                                        navigateNext();
                                        return Unit.INSTANCE;
                                    }
                            )
                    )
                    .show();
        } else {
            // The first lambda runs on the confirm button (agree and continue) and the second on
            // cancel (disagree and exit). Cancel only finishes the activity without writing
            // is_first, so the popup returns on the next launch.
            new XPopup.Builder(this)
                    .borderRadius(5.0f)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asConfirm(
                            "用户使用协议和信息保护政策",
                            FunctionExtKt.buildPolicyText(
                                    this,
                                    "感谢您信任并使用WOLB！\n" +
                                            "我们十分重视您的个人信息和隐私保护。\n" +
                                            "为了更好的保障您的个人权益，请您仔细阅读WOLB《用户使用协议》和《个人信息保护政策》对于您需要重点注意的内容，我们已经在协议中进行了重点标注，建议您在操作前仔细阅读。WOLB深知个人信息对您的重要性,并保护您的" +
                                            "个人信息安全可靠。\n" +
                                            "特别提示您：您应当在充分理解并同意上述文件后开始使用我们的产品和服务。您点击“同意并继续”，即视为您已经阅读并接受上述所有文件。\n" +
                                            "若点击“不同意并退出”，您将无法使用我们的产品和服务，并会退出应用。"
                            ),
                            "不同意并退出",
                            "同意并继续",
                            () -> acceptPolicy(),
                            () -> finish(),
                            false,
                            2131493125
                    )
                    .show();
        }

    }



    private void acceptPolicy() {
        getKv().encode("is_first", false);
        navigateNext();
    }

    @Override
    public void initData() {
        XLog.tag("EChartsActivity1").v("SplashActivity");

        // Keys append the userId: for userId 42 they are last_export_data_time42 and
        // last_export_data_count42. With no stored userId, decodeLong gives 0 and the suffix is 0.
        MMKV cacheMMKV = MMKV.mmkvWithID("cache");
        cacheMMKV.encode("last_export_data_time" + getKv().decodeLong("userId"), 0L);
        cacheMMKV.encode("last_export_data_count" + getKv().decodeLong("userId"), 0L);
        MMKV mmkv = getKv();
        mmkv.encode("is_from_splash", true);
        MMKV mmkv2 = getKv();
        mmkv2.encode("open_birth_list_popup", false);
        // break deepLink leaves the whole if for a matched fixed link, skipping the parsing below.
        // Any exception inside, such as a missing message parameter or an id that fails to parse,
        // is only printed, and launch goes on to the consent check.
        deepLink:
        if (Intrinsics.areEqual(getIntent().getAction(), "android.intent.action.VIEW")) {

            try {
                // 解析 Deep Link 参数
                Uri uri = getIntent().getData();
                if (uri != null) {
                    // 提取参数并处理跳转逻辑
                    String repName = uri.toString();

                    // The switch compares the whole URI string with equals. Any extra query or
                    // trailing character therefore misses every case and continues into the event
                    // or summary parsing.
                    switch (repName) {
                        case "wolb://com.syrodex.innovation.connect/createEvent": {
                            getVm().setEnabled(true);

                            getKv().encode("from_html_data_bean", new FromHtmlBean("createEvent", null, 0L, 0L, 0, 0L, 0L, 126, null));
                            break deepLink;
                        }
                        case "wolb://com.syrodex.innovation.connect/globalSearch": {
                            getVm().setEnabled(true);

                            getKv().encode("from_html_data_bean", new FromHtmlBean("globalSearch", null, 0L, 0L, 0, 0L, 0L, 126, null));
                            break deepLink;
                        }
                        case "wolb://com.syrodex.innovation.connect/addToDo": {
                            getVm().setEnabled(true);

                            getKv().encode("from_html_data_bean", new FromHtmlBean("addToDo", null, 0L, 0L, 0, 0L, 0L, 126, null));
                            break deepLink;
                        }
                    }
                    String replace;
                    String webLink = uri.toString();
                    // The fixed prefix for the bind=y or plain form is stripped, then _ becomes /
                    // and - becomes +, the pairs that differ between the URL-safe and standard
                    // Base64 alphabets. For example, eid=ab_c-d yields ab/c+d for decode.
                    if (StringsKt.contains(webLink,
                            "openType=event", false)) {
                        if (StringsKt.contains(webLink,  "bind=y", false)) {
                            replace = StringsKt.replace(
                                    StringsKt.replace(
                                            StringsKt.replace(
                                                    webLink,
                                                    "wolb://com.syrodex.innovation.connect/summary/#/?bind=y&openType=event&eid=",
                                                    "",
                                                    false
                                            ),
                                            "_",
                                            "/",
                                            false
                                    ),
                                    "-",
                                    "+",
                                    false
                            );
                        } else {
                            replace = StringsKt.replace(
                                    StringsKt.replace(
                                            StringsKt.replace(
                                                    webLink,
                                                    "wolb://com.syrodex.innovation.connect/summary/#/?openType=event&eid=",
                                                    "",
                                                    false
                                            ),
                                            "_",
                                            "/",
                                            false
                                    ),
                                    "-",
                                    "+",
                                    false
                            );
                        }
                        String encodedId = replace;
                        // decode has to yield decimal digits for Long.parseLong; the id goes in as
                        // the sixth constructor argument.
                        getKv().encode("from_html_data_bean", new FromHtmlBean(
                                "WeChat",
                                null,
                                0L,
                                0L,
                                0,
                                Long.parseLong(FunctionExtKt.decode(encodedId)),
                                0L,
                                94,
                                null
                        ));
                        LiveEventBus.get("show_event_detail").post(false);
                    } else {
                        // name is optional and becomes an empty caption. A missing message makes
                        // checkNotNull throw into the catch below.
                        String caption = uri.getQueryParameter("name");

                        String codeParam = uri.getQueryParameter("message");
                        Intrinsics.checkNotNull(codeParam);

                        // message gets the same character mapping and must decode to a JSON object
                        // holding sId, summaryId and arrangerId. The bean then stores these ids
                        // with the caption and the current time.
                        String result = FunctionExtKt.decode(
                                StringsKt.replace(
                                        StringsKt.replace(
                                                codeParam,
                                                "_",
                                                "/",
                                                false

                                        ),
                                        "-",
                                        "+",
                                        false
                                ));
                        JsonElement jsonElement = JsonParser.parseString(result);
                        JsonObject jsonObject = FunctionExtKt.toJsonObject(jsonElement);
                        long sId = FunctionExtKt.getLong(jsonObject, "sId");
                        long summaryId = FunctionExtKt.optLong(jsonObject, "summaryId");
                        long arrangerId = FunctionExtKt.optLong(jsonObject, "arrangerId");
                        getKv().encode("from_html_data_bean", new FromHtmlBean(
                                caption==null ?   "" : caption,
                                new Date(),
                                summaryId,
                                arrangerId,
                                0,
                                0L,
                                sId,
                                48,
                                null
                        ));
                        LiveEventBus.get("show_summary_view_success").post(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 非 Deep Link 启动，清除标志
            if (getKv().containsKey("is_alipay_sign")) {
                // Only non-link launches drop is_alipay_sign; a VIEW launch leaves it in place.
                MMKV mmkv3 = getKv();
                mmkv3.removeValueForKey("is_alipay_sign");
            }
        }

        // is_first defaults to true, so a fresh install asks for reminder text. The success
        // callback's two branches behave the same, since showPrivacyDialog itself picks the
        // fallback dialog for empty text, and failure shows the fallback too.
        if (getKv().decodeBool("is_first", true)) {
            getVm().getReminderContent(
                    text -> {
                        if (text.length() == 0) {
                            showPrivacyDialog("");
                        } else {
                            showPrivacyDialog(text);
                        }
                        return Unit.INSTANCE;
                    },
                    () -> {
                        showPrivacyDialog("");
                        return Unit.INSTANCE;
                    }
            );
        } else {
            navigateNext();
        }
    }

    @Override
    public void initView() {
    }



    @Override
    public SplashViewModel createViewModel() {
        // ViewModelProviders scopes the instance to this activity, so the same SplashViewModel
        // outlives a configuration change.
        ViewModel viewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
        return (SplashViewModel) viewModel;
    }
}
