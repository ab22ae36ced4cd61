/*
 * A centered popup that previews a summary before import. onCreate fills a rich-text input from
 * the HTML title or the plain title, adds a formatting toolbar and shows fhb's name. When the
 * summary has an event name, it also reveals a second button. Each action button passes its own
 * view id to callback and then dismisses. An event-bus observer is built in onCreate, registered
 * after show and removed after dismiss; it closes this popup when the share popup with the
 * matching time is dismissed.
 */
package com.syrodex.innovation.connect.popup.summary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.CenterPopupView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FromHtmlBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.SummaryBean;
import com.syrodex.innovation.connect.databinding.DialogSummaryImportBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import widemouthlibrary.wmview.BoldTool;
import widemouthlibrary.wmview.ImageTool;
import widemouthlibrary.wmview.TableTool;
import widemouthlibrary.wmview.UnderlineTool;

import widemouthlibrary.wmview.WMToolContainer;

public final class SummaryImportPopupView extends CenterPopupView {
    public final Context context;
    public final SummaryBean summaryBean;
    public final FromHtmlBean fhb;
    public final Function1<Integer, Unit> callback;

    public DialogSummaryImportBinding vb;

    /**
     * Built in onCreate; the null checks in doAfterShow and doAfterDismiss cover calls made before
     * that.
     */
    private Observer<Long> dismissObserver;

    public SummaryImportPopupView(Context context, SummaryBean summaryBean,
                                  FromHtmlBean fhb, Function1<? super Integer, Unit> callback) {
        super(context);
        this.context = context;
        this.summaryBean = summaryBean;
        this.fhb = fhb;
        this.callback = (Function1<Integer, Unit>) callback;
    }

    public final Function1<Integer, Unit> getCallback() {
        return callback;
    }

    public final FromHtmlBean getFhb() {
        return fhb;
    }

    public final SummaryBean getSummaryBean() {
        return summaryBean;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_summary_import;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        // Removing the observer here stops the bus from closing or referencing this popup once it
        // is gone.
        if (dismissObserver != null) {
            LiveEventBus.get("dismiss_share_popup_view", long.class).removeObserver(dismissObserver);
        }
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        if (dismissObserver != null) {
            LiveEventBus.get("dismiss_share_popup_view", long.class)
                    .observe((AppCompatActivity) context, dismissObserver);
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onCreate() {
        super.onCreate();
        vb = DialogSummaryImportBinding.bind(getPopupImplView());
        // A non-empty event name turns on two-button mode: addButton is relabelled to import the
        // summary only, and cancelButton is shown and reports the add-event choice.
        if (summaryBean.getEventName() != null
                && summaryBean.getEventName().length() != 0) {
            vb.labelOne.setVisibility(View.VISIBLE);
            vb.labelOne.setText("事件：" + summaryBean.getEventName());
            vb.addButton.setText("仅导入纪要");
            vb.cancelButton.setVisibility(View.VISIBLE);
            // Allows up to six lines in the name input while in two-button mode.
            vb.nameInput.setMaxLines(6);
            vb.cancelButton.setOnClickListener(this::onAddEventClicked);
        }

        WMToolContainer wmToolContainer = new WMToolContainer(context);
        // The toolbar is 50dp high, converted to pixels, and only as wide as its tools.
        vb.panel.addView(wmToolContainer, new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, FunctionExtKt.dpToPx(50)));
        wmToolContainer.addToolItem(new TableTool());
        wmToolContainer.addToolItem(new ImageTool());
        wmToolContainer.addToolItem(new BoldTool());
        wmToolContainer.addToolItem(new UnderlineTool());
        // Links the toolbar to the input so the table, image, bold and underline tools act on its
        // content.
        vb.nameInput.setupWithToolContainer(wmToolContainer);

        // Shows at most the last two characters of the name
        vb.confirmButton.setText(fhb.getName().length() < 2 ? fhb.getName() :
                fhb.getName().substring(fhb.getName().length() - 2, fhb.getName().length()));

        vb.labelTwo.setText(fhb.getName());
        // The HTML title takes precedence; a null or empty one falls back to the plain title.
        if (summaryBean.getHtmlTitle() == null || summaryBean.getHtmlTitle().length() == 0) {
            vb.nameInput.setText(summaryBean.getTitle());
        } else {
            vb.nameInput.fromHtml(summaryBean.getHtmlTitle());
        }
        vb.closeIcon.setOnClickListener(this::onCloseClicked);
        vb.addButton.setOnClickListener(this::onImportOnlyClicked);

        // Closes the popup when the share popup with the same time is dismissed
        dismissObserver = eventId -> {
                    // The observer is registered in doAfterShow with the context cast to
                    // AppCompatActivity, so this popup must be built with one. The event value
                    // is compared by value with fhb's time, so only the matching share popup
                    // closes this one.
                    long eventTime = fhb.getTime().getTime();
                    // The null check must come first: comparing the boxed Long with a long unboxes
                    // it, which throws on null.
                    if (eventId != null && eventId == eventTime) dismiss();
                };
    }

    private void onImportOnlyClicked(View view) {
        // The caller tells the actions apart by comparing this value with the layout's view ids.
        callback.invoke(vb.addButton.getId());
        dismiss();
    }

    private void onAddEventClicked(View v) {
        callback.invoke(vb.cancelButton.getId());
        dismiss();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }
}
