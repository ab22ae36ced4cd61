/*
 * Shows a bottom popup with an editable share title, prefilled from the arranger's trimmed name,
 * and two actions that build the same link: a JSON payload of arranger id and name plus two
 * summary ids, encoded and made URL-safe, then appended with the URL-encoded name and the current
 * time to the fixed share address. One action sends the link as a web card to WeChat through
 * UMeng's ShareAction, but only if WeChat is installed; the other copies it, with the title, to
 * the clipboard. Both reject a blank title with a toast and hand their work to the view model's
 * runAction as a task that dismisses the popup when it finishes. onCreate must run before any
 * click or show callback, because it sets the binding they read.
 */
package com.syrodex.innovation.connect.popup.summary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogSummaryShareBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.util.ClipboardUtils;
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 纪要分享弹窗
 */
public final class SummarySharePopupView extends BaseBottomPopupView {

    /**
     * Used both as a plain Context and cast to Activity or AppCompatActivity in the click
     * handlers, so the popup has to be built with an AppCompatActivity or those casts throw.
     */
    private final Context context;
    /**
     * Shared with the caller: it supplies the arranger, both summary ids and runAction, and its
     * title is reset when the popup closes.
     */
    private final SummaryShareViewModel vm;
    private DialogSummaryShareBinding binding;
    private final String appId = "YOUR_WECHAT_APP_ID";
    private final String shareUrl = "https://share.example/wxshare/index.html#/";
    /**
     * The WeChat API object is created on the first getApi call, which is the first share tap, so
     * the copy action never creates it.
     */
    private final Lazy apiLazy = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return WXAPIFactory.createWXAPI(context, appId);
        }
    });

    public SummarySharePopupView(Context context, SummaryShareViewModel vm) {
        super(context);
        this.context = context;
        this.vm = vm;
    }

    public final SummaryShareViewModel getVm() {
        return this.vm;
    }

    @Override
    public void beforeDismiss() {
        super.beforeDismiss();
        // Runs on every close, whether from cancel or after a share or copy task, so the shared
        // view model never keeps a stale title.
        this.vm.setTitle("");
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        // Re-enables the title field each time the popup appears.
        this.binding.editText1.setEnabled(true);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_summary_share;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public void onCreate() {
        super.onCreate();
        DialogSummaryShareBinding bind = DialogSummaryShareBinding.bind(getPopupImplView());
        this.binding = bind;
        bind.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCancelClick(SummarySharePopupView.this, view);
            }
        });
        // The title field is single-line and starts as the trimmed arranger name followed by a
        // fixed suffix.
        this.binding.editText1.setSingleLine(true);
        this.binding.editText1.setText(StringsKt.trim(this.vm.getArranger().getName()).toString() + "的纪要分享");
        // textView6 takes focus so that the title field does not start focused.
        this.binding.textView6.setFocusable(true);
        this.binding.textView6.setFocusableInTouchMode(true);
        this.binding.textView6.requestFocus();
        EditText editText = this.binding.editText1;
        ImageView imageView = this.binding.imageView1;
        FunctionExtKt.bindClearIconToEditText(editText, imageView);
        this.binding.view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                shareToWeixinClick(SummarySharePopupView.this, view);
            }
        });
        this.binding.view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                copyShareLinkClick(SummarySharePopupView.this, view);
            }
        });
    }

    /**
     * The Lazy is untyped, so its value is cast back to IWXAPI.
     */
    private final IWXAPI getApi() {
        return (IWXAPI) this.apiLazy.getValue();
    }

    public static final void onCancelClick(SummarySharePopupView popup, View it) {
        popup.dismiss();
    }

    public static final void shareToWeixinClick(SummarySharePopupView popup, View it) {
        // The install check comes first, so with WeChat missing the user sees that toast even when
        // the title is blank.
        if (popup.getApi().isWXAppInstalled()) {
            CharSequence title = StringsKt.trim(popup.binding.editText1.getText().toString()).toString();
            // The title is tested after trimming, so a title of "  " trims to "" and shows the
            // title toast.
            boolean titleEmpty = title == null || title.length() == 0;
            if (!titleEmpty) {
                Function0<Unit> shareTask = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        try {
                            JSONObject json = new JSONObject();
                            // The payload keys are the ones the shared link carries in its message
                            // parameter.
                            json.put("arrangerId", popup.getVm().getArranger().getId());
                            json.put("arrangerName", StringsKt.trim(popup.getVm().getArranger().getName()).toString());
                            json.put("summaryId", popup.getVm().getSummaryDetailBean().getId());
                            json.put("sId", popup.getVm().getSummaryId());
                            String data = json.toString();
                            String base64 = FunctionExtKt.encodeString(data);
                            // Swapping '/' for '_' and '+' for '-' gives the URL-safe alphabet, so
                            // "ab+/c" becomes "ab-_c" and the query value avoids those two
                            // characters.
                            String base64en = base64.replace("/", "_").replace("+", "-");
                            Activity activity = (Activity) popup.context;
                            ShareAction shareAction = new ShareAction(activity);
                            // URLEncoder turns a name like "A B" into "A+B". The millisecond time
                            // makes each generated link distinct.
                            String shareUrl = popup.shareUrl + "?name=" + URLEncoder.encode(StringsKt.trim(popup.getVm().getArranger().getName()).toString(), "utf-8") + "&time=" + System.currentTimeMillis() + "&message=" + base64en;
                            UMWeb umWeb = new UMWeb(shareUrl);
                            umWeb.setTitle(StringsKt.trim(popup.binding.editText1.getText().toString()).toString());
                            umWeb.setDescription(StringsKt.trim(popup.getVm().getArranger().getName()).toString() + "在SampleApp中整理了一份纪要分享给您，可一键导入您SampleApp账号中");
                            umWeb.setThumb(new UMImage(popup.context, 2131231527));
                            shareAction.withMedia(umWeb).setPlatform(SHARE_MEDIA.WEIXIN).share();
                            popup.dismiss();
                        } catch (JSONException | UnsupportedEncodingException e) {
                            // The leading throw lets the compiler treat the catch block as ending.
                            // The checked exception leaves invoke unchanged, and "utf-8" is a
                            // charset every Java platform must support.
                            throw rethrow(e);
                        }
                        return Unit.INSTANCE;
                    }
                };
                // Code 0 marks sharing and 1 marks copying. Nothing is shared until the view model
                // invokes the task.
                popup.vm.runAction(0, shareTask);
                return;
            }
            FunctionExtKt.showToast((AppCompatActivity) popup.context, "请输入分享标题");
            return;
        }
        FunctionExtKt.showToast((AppCompatActivity) popup.context, "未安装微信");
    }

    public static final void copyShareLinkClick(SummarySharePopupView popup, View it) {
        CharSequence title = StringsKt.trim(popup.binding.editText1.getText().toString()).toString();
        boolean titleEmpty = title == null || title.length() == 0;
        if (!titleEmpty) {
            Function0<Unit> copyTask = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("arrangerId", popup.getVm().getArranger().getId());
                        json.put("arrangerName", StringsKt.trim(popup.getVm().getArranger().getName()).toString());
                        json.put("summaryId", popup.getVm().getSummaryDetailBean().getId());
                        json.put("sId", popup.getVm().getSummaryId());
                        String data = json.toString();
                        String base64 = FunctionExtKt.encodeString(data);
                        String base64en = base64.replace("/", "_").replace("+", "-");
                        // The clipboard text is the trimmed title, a fixed prompt, a newline and
                        // the same link the share action builds.
                        String clipboardText = StringsKt.trim(popup.binding.editText1.getText().toString()).toString() + "，点击这段链接即可一键导入。\n链接：" + popup.shareUrl + "?name=" + URLEncoder.encode(StringsKt.trim(popup.getVm().getArranger().getName()).toString(), "utf-8") + "&time=" + System.currentTimeMillis() + "&message=" + base64en;
                        ClipboardUtils.copyText(clipboardText);
                        AppCompatActivity activity = (AppCompatActivity) popup.context;
                        FunctionExtKt.showToast(activity, "链接复制成功");
                        popup.dismiss();
                    } catch (JSONException | UnsupportedEncodingException e) {
                        throw rethrow(e);
                    }
                    return Unit.INSTANCE;
                }
            };
            popup.vm.runAction(1, copyTask);
            return;
        }
        FunctionExtKt.showToast((AppCompatActivity) popup.context, "请输入分享标题");
    }

    /** Rethrows a checked exception unchanged, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Under erasure this cast is not checked at run time, so the original throwable is thrown
        // as it is.
        throw (T) thrown;
    }
}
