/*
 * Callback run after the record list is reloaded. It notifies list listeners over the event bus,
 * then swaps the popup's record for the reloaded one with the same agreement number and redraws
 * the closed auto-renew state.
 */
package com.syrodex.innovation.connect.popup.account;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syrodex.innovation.connect.base.PayRecordBean;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 通知记录列表更新，并以列表中同一协议号的记录替换当前记录后刷新续费状态
public final class RefreshRecordAction extends Lambda<Unit> implements Function0<Unit> {
    public final PaymentDetailPopupView view;

    public RefreshRecordAction(PaymentDetailPopupView view) {
        super(0);
        this.view = view;
    }

    @Override
    public Unit invoke() {
        updateRecord();
        return Unit.INSTANCE;
    }

    public final void updateRecord() {
        // Posts FALSE on the "vip_record_list_update" channel before the lookup, so listeners are
        // notified even if the search below throws.
        LiveEventBus.get("vip_record_list_update").post(Boolean.FALSE);
        Iterator it = view.getVm().getRecordList().iterator();
        while (true) {
            if (!it.hasNext()) {
                // If no reloaded record shares the agreement number, the callback throws
                // NoSuchElementException and the old record stays in place.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            PayRecordBean record = (PayRecordBean) it.next();
            // The first match wins; any later records with the same agreement number are ignored.
            if (Intrinsics.areEqual(record.getAgreementNo(), view.getBean().getAgreementNo())) {
                view.setBean(record);
                PaymentDetailPopupView.refreshAfterCancel(view);
                return;
            }
        }
    }
}
