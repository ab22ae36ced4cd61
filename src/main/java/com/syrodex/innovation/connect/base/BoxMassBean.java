/*
 * Holds one message record: local and remote ids, content, state, receiver text, three timestamps,
 * two display strings and a list of MassConnectionBean. Null checks in the main constructor and
 * setters keep most reference fields non-null, so equals and hashCode can read them directly. A
 * second constructor fills chosen arguments with defaults from a bit mask, and the no-argument
 * constructor calls it with every bit set.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description : 消息内容表
 */
@Entity
public final class BoxMassBean {
	/**
	 * The store key. BoxMassBean_'s id getter returns it, and BoxMassBeanCursor.put overwrites it
	 * with the id the store assigns.
	 */
	private long localId;
	private long id;
	private String content;
	private Date localUpdateTime;
	private Date localCreateTime;
	private String state;
	private String smsReceiverArray;
	private Date getAllDataDate;
	/**
	 * timeStr, titleStr and connectionList count in equals and hashCode, but BoxMassBeanCursor.put
	 * never reads them, so their values are not written to the store.
	 */
	private String timeStr;
	private String titleStr;
	private List<MassConnectionBean> connectionList;

	public BoxMassBean(
			long localId,
			long id,
			String content,
			Date localUpdateTime,
			Date localCreateTime,
			String state,
			String smsReceiverArray,
			Date getAllDataDate,
			String timeStr,
			String titleStr,
			List<MassConnectionBean> connectionList) {
		// getAllDataDate is the only reference argument not passed to Intrinsics.checkNotNullParameter. hashCode likewise
		// treats it as the only field that may be null.
		Intrinsics.checkNotNullParameter(content, "content");
		Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
		Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
		Intrinsics.checkNotNullParameter(state, "state");
		Intrinsics.checkNotNullParameter(smsReceiverArray, "smsReceiverArray");
		Intrinsics.checkNotNullParameter(timeStr, "timeStr");
		Intrinsics.checkNotNullParameter(titleStr, "titleStr");
		Intrinsics.checkNotNullParameter(connectionList, "connectionList");
		this.localId = localId;
		this.id = id;
		this.content = content;
		this.localUpdateTime = localUpdateTime;
		this.localCreateTime = localCreateTime;
		this.state = state;
		this.smsReceiverArray = smsReceiverArray;
		this.getAllDataDate = getAllDataDate;
		this.timeStr = timeStr;
		this.titleStr = titleStr;
		this.connectionList = connectionList;
	}

	// Default-arguments constructor: each set bit in mask replaces the matching argument with its default.
	public BoxMassBean(long localId, long id, String content, Date localUpdateTime, Date localCreateTime, String state, String smsReceiverArray, Date getAllDataDate, String timeStr, String titleStr, List connectionList, int mask, DefaultConstructorMarker marker) {
		// The bit values run 1, 2, 4 up to 1024 in argument order. Example: mask 33 (1 + 32) takes
		// localId from EventCalendarUtil.instance.nextLocalId(), sets state to "2" and keeps the
		// other arguments. Each date default is a separate new Date(), so the three dates can
		// differ by a few milliseconds. Bit 512 is tested with == 0, which still gives "" for
		// titleStr when the bit is set.
		this((mask & 1) != 0 ? EventCalendarUtil.instance.nextLocalId() : localId, (mask & 2) != 0 ? 0 : id, (mask & 4) != 0 ? "" : content,
				(mask & 8) != 0 ? new Date() : localUpdateTime, (mask & 16) != 0 ? new Date() : localCreateTime,
				(mask & 32) != 0 ? "2" : state, (mask & 64) != 0 ? "" : smsReceiverArray, (mask & 128) != 0 ? new Date() : getAllDataDate,
				(mask & 256) != 0 ? "" : timeStr, (mask & 512) == 0 ? titleStr : "", (mask & 1024) != 0 ? new ArrayList<>() : connectionList);
	}

	public BoxMassBean() {
		// 2047 is 1 + 2 + ... + 1024, so all eleven bits are set and every argument is replaced by
		// its default. None of the nulls passed here reaches the null checks, and each call draws
		// a fresh localId from nextLocalId.
		this(0L,0,null,null,null,null,null,null,null,null,null,2047,null);
	}


	public final List<MassConnectionBean> getConnectionList() {
		return this.connectionList;
	}

	public final String getContent() {
		return this.content;
	}

	public final Date getAllDataDate() {
		return this.getAllDataDate;
	}

	public final long getId() {
		return this.id;
	}

	public final Date getLocalCreateTime() {
		return this.localCreateTime;
	}

	/**
	 * Compares all eleven fields in declaration order. Intrinsics.areEqual treats two nulls as
	 * equal and otherwise calls equals, so connectionList matches element by element through
	 * List.equals.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof BoxMassBean)) {
			return false;
		}
		BoxMassBean bean = (BoxMassBean) other;
		if (this.localId != bean.localId) {
			return false;
		}
		if (this.id != bean.id) {
			return false;
		}
		if (!Intrinsics.areEqual(this.content, bean.content)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.localUpdateTime, bean.localUpdateTime)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.localCreateTime, bean.localCreateTime)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.state, bean.state)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.smsReceiverArray, bean.smsReceiverArray)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.getAllDataDate, bean.getAllDataDate)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.timeStr, bean.timeStr)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.titleStr, bean.titleStr)) {
			return false;
		}
		return Intrinsics.areEqual(this.connectionList, bean.connectionList);
	}

	public final long getLocalId() {
		return this.localId;
	}

	public final Date getLocalUpdateTime() {
		return this.localUpdateTime;
	}

	public final String getSmsReceiverArray() {
		return this.smsReceiverArray;
	}

	@Override
	public int hashCode() {
		// Folds the fields in declaration order with multiplier 31, so beans that are equal give
		// equal hashes. localId is included, so the hash changes when BoxMassBeanCursor.put
		// assigns a new localId.
		int result = ((((((Long.hashCode(this.localId) * 31 + Long.hashCode(this.id)) * 31 + this.content.hashCode()) * 31
				+ this.localUpdateTime.hashCode()) * 31 + this.localCreateTime.hashCode()) * 31 + this.state.hashCode()) * 31
				+ this.smsReceiverArray.hashCode()) * 31;
		Date getAllDataDate = this.getAllDataDate;
		return (((result + (getAllDataDate == null ? 0 : getAllDataDate.hashCode())) * 31 + this.timeStr.hashCode()) * 31
				+ this.titleStr.hashCode()) * 31 + this.connectionList.hashCode();
	}

	public final String getState() {
		return this.state;
	}

	public final String getTimeStr() {
		return this.timeStr;
	}

	public final String getTitleStr() {
		return this.titleStr;
	}

	public final void setContent(String content) {
		// Each reference setter throws on null, which keeps the non-null state that hashCode
		// relies on when it dereferences these fields.
		Intrinsics.checkNotNullParameter(content, "<set-?>");
		this.content = content;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setLocalId(long localId) {
		this.localId = localId;
	}

	public final void setLocalUpdateTime(Date localUpdateTime) {
		Intrinsics.checkNotNullParameter(localUpdateTime, "<set-?>");
		this.localUpdateTime = localUpdateTime;
	}

	public final void setSmsReceiverArray(String smsReceiverArray) {
		Intrinsics.checkNotNullParameter(smsReceiverArray, "<set-?>");
		this.smsReceiverArray = smsReceiverArray;
	}

	public final void setState(String state) {
		Intrinsics.checkNotNullParameter(state, "<set-?>");
		this.state = state;
	}

	public final void setTimeStr(String timeStr) {
		Intrinsics.checkNotNullParameter(timeStr, "<set-?>");
		this.timeStr = timeStr;
	}

	public final void setTitleStr(String titleStr) {
		Intrinsics.checkNotNullParameter(titleStr, "<set-?>");
		this.titleStr = titleStr;
	}

	@Override
	public String toString() {
		return "BoxMassBean(localId=" + this.localId + ", id=" + this.id + ", content=" + this.content + ", localUpdateTime=" + this.localUpdateTime + ", localCreateTime=" + this.localCreateTime + ", state=" + this.state + ", smsReceiverArray=" + this.smsReceiverArray + ", getAllDataDate=" + this.getAllDataDate + ", timeStr=" + this.timeStr + ", titleStr=" + this.titleStr + ", connectionList=" + this.connectionList + ')';
	}
}
