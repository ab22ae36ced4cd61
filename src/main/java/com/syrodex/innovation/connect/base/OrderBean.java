/*
 * Holds one order: ids, state, payment type, amount, order code, string timestamps, payment info,
 * result and an optional payment code. The full constructor requires six strings and lets endTime,
 * payTime and paymentCode be null. The masked constructor fills defaults for each set bit, and the
 * no-argument constructor sets all thirteen bits. Only orderCode, paymentInfo and result have
 * getters, while equals, hashCode and toString cover every field.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderBean {

    private long id;
    private long userId;
    private int state;
    private int paymentType;
    /**
     * 总数
     */
    private String totalAmount;
    /**
     * 订单编号
     */
    private String orderCode;
    /**
     * 生成时间
     */
    private String createTime;
    private String modifyTime;
    /**
     * 支付信息
     */
    private String paymentInfo;
    /**
     * 交易结果
     */
    private String result;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * payTime and paymentCode are not checked by the full constructor and may hold null; the
     * no-argument path sets them to "" and 0.
     */
    private String payTime;
    private Integer paymentCode;

    public OrderBean(long id, long userId, int state, int paymentType, String totalAmount, String orderCode, String createTime, String modifyTime, String paymentInfo, String result, String endTime, String payTime, Integer paymentCode) {
        // These six checks are the only null guards; endTime, payTime and paymentCode pass through
        // unchecked.
        Intrinsics.checkNotNullParameter(totalAmount, "totalAmount");
        Intrinsics.checkNotNullParameter(orderCode, "orderCode");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(modifyTime, "modifyTime");
        Intrinsics.checkNotNullParameter(paymentInfo, "paymentInfo");
        Intrinsics.checkNotNullParameter(result, "result");
        this.id = id;
        this.userId = userId;
        this.state = state;
        this.paymentType = paymentType;
        this.totalAmount = totalAmount;
        this.orderCode = orderCode;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.paymentInfo = paymentInfo;
        this.result = result;
        this.endTime = endTime;
        this.payTime = payTime;
        this.paymentCode = paymentCode;
    }

    // mask 中每一位为 1 时对应参数使用默认值
    public OrderBean(long id, long userId, int state, int paymentType, String totalAmount, String orderCode, String createTime, String modifyTime, String paymentInfo, String result, String endTime, String payTime, Integer paymentCode, int mask, DefaultConstructorMarker marker) {
        // Bits 4 and 8 give state and paymentType a default of 1, not 0; for example, mask 12
        // turns a state of 5 and a paymentType of 2 into 1 and 1. The payTime test is written as
        // == 0 with its branches swapped, which has the same effect: a set bit 2048 yields "".
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? 0L : userId, (mask & 4) != 0 ? 1 : state, (mask & 8) != 0 ? 1 : paymentType, (mask & 16) != 0 ? "" : totalAmount, (mask & 32) != 0 ? "" : orderCode, (mask & 64) != 0 ? "" : createTime, (mask & 128) != 0 ? "" : modifyTime, (mask & 256) != 0 ? "" : paymentInfo, (mask & 512) != 0 ? "" : result, (mask & 1024) != 0 ? "" : endTime, (mask & 2048) == 0 ? payTime : "", (mask & 4096) != 0 ? Integer.valueOf(0) : paymentCode);
    }

    public OrderBean() {
        // 8191 is bits 1 through 4096, all thirteen, so the 0 passed for state and paymentType
        // becomes 1 and every null becomes "" or 0.
        this(0L, 0L, 0, 0, null, null, null, null, null, null, null, null, null, 8191, null);
    }

    public final String getOrderCode() {
        return this.orderCode;
    }

    public final String getPaymentInfo() {
        return this.paymentInfo;
    }

    public final String getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderBean)) {
            return false;
        }
        OrderBean orderBean = (OrderBean) obj;
        // paymentCode is an Integer, compared by value through Intrinsics.areEqual rather than by
        // reference.
        return this.id == orderBean.id && this.userId == orderBean.userId && this.state == orderBean.state && this.paymentType == orderBean.paymentType && Intrinsics.areEqual(this.totalAmount, orderBean.totalAmount) && Intrinsics.areEqual(this.orderCode, orderBean.orderCode) && Intrinsics.areEqual(this.createTime, orderBean.createTime) && Intrinsics.areEqual(this.modifyTime, orderBean.modifyTime) && Intrinsics.areEqual(this.paymentInfo, orderBean.paymentInfo) && Intrinsics.areEqual(this.result, orderBean.result) && Intrinsics.areEqual(this.endTime, orderBean.endTime) && Intrinsics.areEqual(this.payTime, orderBean.payTime) && Intrinsics.areEqual(this.paymentCode, orderBean.paymentCode);
    }

    @Override
    public int hashCode() {
        // The ten fields that cannot be null go straight into the 31-multiplier chain; the three
        // nullable ones are folded in below and each adds 0 when null.
        int base = (((((((((Long.hashCode(this.id) * 31 + Long.hashCode(this.userId)) * 31 + Integer.hashCode(this.state)) * 31 + Integer.hashCode(this.paymentType)) * 31 + this.totalAmount.hashCode()) * 31 + this.orderCode.hashCode()) * 31 + this.createTime.hashCode()) * 31 + this.modifyTime.hashCode()) * 31 + this.paymentInfo.hashCode()) * 31 + this.result.hashCode()) * 31;
        String endTime = this.endTime;
        int paymentCodeHash = 0;
        // Example: with endTime and payTime null, withEndTime is base * 31 and withPayTime is base
        // * 961; a paymentCode of 0 adds 0, so the result is base * 961 with int overflow
        // wrapping.
        int withEndTime = (base + (endTime == null ? 0 : endTime.hashCode())) * 31;
        String payTime = this.payTime;
        int withPayTime = (withEndTime + (payTime == null ? 0 : payTime.hashCode())) * 31;
        Integer paymentCode = this.paymentCode;
        if (paymentCode != null) {
            paymentCodeHash = paymentCode.hashCode();
        }
        return withPayTime + paymentCodeHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OrderBean(id=");
        builder.append(this.id);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", paymentType=");
        builder.append(this.paymentType);
        builder.append(", totalAmount=");
        builder.append(this.totalAmount);
        builder.append(", orderCode=");
        builder.append(this.orderCode);
        builder.append(", createTime=");
        builder.append(this.createTime);
        builder.append(", modifyTime=");
        builder.append(this.modifyTime);
        builder.append(", paymentInfo=");
        builder.append(this.paymentInfo);
        builder.append(", result=");
        builder.append(this.result);
        builder.append(", endTime=");
        builder.append(this.endTime);
        builder.append(", payTime=");
        builder.append(this.payTime);
        builder.append(", paymentCode=");
        builder.append(this.paymentCode);
        builder.append(')');
        return builder.toString();
    }
}
