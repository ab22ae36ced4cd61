/*
 * Holds one contact as an ObjectBox entity that also travels between Android components as a
 * Parcelable and feeds a sectioned list adapter as a SectionEntity. The full constructor sets 31
 * fields and binds three ToMany relations to the new instance, while the no-arg constructor fills
 * defaults and draws a fresh local id. writeToParcel and Creator.createFromParcel must walk the
 * fields in the same order, with height handled last and outside the constructor. copy and
 * copy$default build new beans from chosen values, and equals and hashCode compare exactly the 31
 * constructor fields, leaving out tempTag, height and the relations.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Each instance is one row for ObjectBox, one Parcel payload and one adapter item, so a field
 * added here has to be handled separately in the constructor, writeToParcel, createFromParcel,
 * copy, copy$default, equals, hashCode and toString.
 */
@Entity
public final class PersonBean implements Parcelable, SectionEntity {
  /**
   * Android rebuilds beans from a Parcel through this static field, which hands the work to the
   * nested Creator below.
   */
  public static final Parcelable.Creator<PersonBean> CREATOR = new PersonBean.Creator();

  /**
   * Parameter order is a contract: createFromParcel passes its reads positionally in this order
   * and copy forwards its arguments the same way, so reordering parameters silently shifts values
   * between fields of the same type.
   */
  public PersonBean(long localId, String name, String headImg, String lastTwo, String initials,
      long id, boolean isSelect, String connectionName, long connectionId, String mobile,
      String fieldList, Long userId, Date localCreateTime, Date localUpdateTime, int colorIndex,
      String nickname, String isDel, boolean isHeader, String isSend, String cardAddress,
      String pinyinName, String remindInitDate, long remindCycle, long residualRemind, boolean isHasSameName,
      List<String> groupLabelList, String isWatch, String groupStr, String companyStr, Date getAllDataDate, String groupLocalIdStr) {
    super();
    // The relations are created before any field is assigned and are bound to this instance
    // through the PersonBean_ relation info, so every bean, whether built by a constructor, copy
    // or unparceling, gets its own relation holders rather than sharing another bean's.
    personCompanies = new ToMany<>(this, PersonBean_.personCompanies);
    personLabels = new ToMany<>(this, PersonBean_.personLabels);
    personEvents = new ToMany<>(this, PersonBean_.personEvents);
    this.localId = localId;
    this.name = name;
    this.headImg = headImg;
    this.lastTwo = lastTwo;
    this.initials = initials;
    this.id = id;
    this.isSelect = isSelect;
    this.connectionName = connectionName;
    this.connectionId = connectionId;
    this.mobile = mobile;
    this.fieldList = fieldList;
    this.userId = userId;
    this.localCreateTime = localCreateTime;
    this.localUpdateTime = localUpdateTime;
    this.colorIndex = colorIndex;
    this.nickname = nickname;
    this.isDel = isDel;
    this.isHeader = isHeader;
    this.isSend = isSend;
    this.cardAddress = cardAddress;
    this.pinyinName = pinyinName;
    this.remindInitDate = remindInitDate;
    this.remindCycle = remindCycle;
    this.residualRemind = residualRemind;
    this.isHasSameName = isHasSameName;
    this.groupLabelList = groupLabelList;
    this.isWatch = isWatch;
    this.groupStr = groupStr;
    this.companyStr = companyStr;
    this.getAllDataDate = getAllDataDate;
    this.groupLocalIdStr = groupLocalIdStr;
  }

  /**
   * The no-arg constructor fills this from EventCalendarUtil.Companion.generateLocalId(); it is
   * the first field compared in equals and the seed of hashCode.
   */
  private long localId;
  private String name;
  private String headImg;//照片
  /**
   * Kept as given; the no-arg constructor starts it as "" and hashCode reads it without a null
   * check.
   */
  private String lastTwo;

  public String getInitials() {
    return initials;
  }

  private String initials;//部分截取{姓}
  private long id;//uni表内{人-人表唯一id}
  private boolean isSelect;//是否选中
  private String connectionName;//关系名称
  private long connectionId;//连接人id
  private String mobile;//联系方式
  /**
   * Stored as one String, not a list, and compared with Objects.equals and a null-checked hash.
   */
  private String fieldList;
  private Long userId;//关联人表的唯一id
  private Date localCreateTime;
  private Date localUpdateTime;
  /**
   * The no-arg constructor starts it at 0; it is parceled with writeInt and read back with readInt
   * in the same slot.
   */
  private int colorIndex;
  private String nickname;//昵称
  /**
   * Not a constructor parameter and not parceled, compared or hashed, so copy, copy$default and
   * unparceling all reset it to this initializer value "".
   */
  private String tempTag = "";// a mark the sync steps put on the person while they work on it
  /**
   * Outside the constructor as well, so writeToParcel writes it after every constructor field,
   * createFromParcel sets it through setHeight, and copy carries it over by hand; equals, hashCode
   * and toString ignore it.
   */
  private String height = "";//身高, as the server sends it (e.g. "180cm")
  //是否删除
  private String isDel;
  /**
   * Backs the isHeader() override; equals, hashCode and copy$default read it through that method
   * rather than the field.
   */
  private boolean isHeader;

  public String getIsSend() {
    return isSend;
  }

  public void setIsSend(String isSend) {
    this.isSend = isSend;
  }

  /**
   * 联系人是否发送内容T-是
   */
  private String isSend;

  public String getCardAddress() {
    return cardAddress;
  }


  /**
   * 名片地址
   */
  private String cardAddress;

  public String getPinyinName() {
    return pinyinName;
  }

  public void setPinyinName(String pinyinName) {
    this.pinyinName = pinyinName;
  }

  /**
   * 拼音
   */
  private String pinyinName;

  public String getRemindInitDate() {
    return remindInitDate;
  }

  public void setRemindInitDate(String remindInitDate) {
    this.remindInitDate = remindInitDate;
  }

  /**
   * 提醒周期-初始日期
   */
  private String remindInitDate;

  public long getRemindCycle() {
    return remindCycle;
  }

  public void setRemindCycle(long remindCycle) {
    this.remindCycle = remindCycle;
  }

  /**
   * 提醒周期-提醒天数
   */
  private long remindCycle;

  public long getResidualRemind() {
    return residualRemind;
  }

  public void setResidualRemind(long residualRemind) {
    this.residualRemind = residualRemind;
  }

  /**
   * 提醒周期-剩余天数
   */
  private long residualRemind;

  //ObjectBox 关系需要
  public transient BoxStore __boxStore;
  //联系人与公司的中间表
  public ToMany<BoxCompanyBean> personCompanies;
  //联系人与标签的中间表
  public ToMany<BoxContactLabelBean> personLabels;
  //联系人与联系人事件的中间表
  public ToMany<BoxEventDetailBean> personEvents;

  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public String getIsDel() {
    return isDel;
  }

  public boolean getIsHasSameName() {
    return isHasSameName;
  }

  //是否有相同的名字
  private boolean isHasSameName;

  public boolean getIsSelect() {
    return isSelect;
  }

  public String getIsWatch() {
    return isWatch;
  }

  public void setIsWatch(String isWatch) {
    this.isWatch = isWatch;
  }

  //是否关注
  private String isWatch;

  /**
   * 联系人所属标签组 key:groupName
   */
  private List<String> groupLabelList;

  /**
   * 联系人组-id拼装
   */
  private String groupLocalIdStr;
  /**
   * 联系人所属标签组 key:groupName 拼装
   */
  private String groupStr;
  /**
   * 联系人所属公司
   */
  private String companyStr;

  /**
   * Shares its name with the getAllDataDate() accessor below, which Java allows because fields and
   * methods live in separate namespaces; the no-arg constructor sets it to the moment of
   * construction.
   */
  private Date getAllDataDate;

  public void setCompanyStr(String companyStr) {
    this.companyStr = companyStr;
  }

  public void setGroupStr(String groupStr) {
    this.groupStr = groupStr;
  }

  public int getColorIndex() {
    return colorIndex;
  }

  public void setLocalUpdateTime(Date localUpdateTime) {
    this.localUpdateTime = localUpdateTime;
  }

  public void setLocalId(long localId) {
    this.localId = localId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setHeadImg(String headImg) {
    this.headImg = headImg;
  }

  public void setLastTwo(String lastTwo) {
    this.lastTwo = lastTwo;
  }

  public void setInitials(String initials) {
    this.initials = initials;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setConnectionName(String connectionName) {
    this.connectionName = connectionName;
  }

  public void setConnectionId(long connectionId) {
    this.connectionId = connectionId;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setFieldList(String fieldList) {
    this.fieldList = fieldList;
  }

  public void setColorIndex(int colorIndex) {
    this.colorIndex = colorIndex;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setIsDel(String isDel) {
    this.isDel = isDel;
  }

  public void setIsHeader(boolean isHeader) {
    this.isHeader = isHeader;
  }

  public void setIsSelect(boolean isSelect) {
    this.isSelect = isSelect;
  }

  public void setIsHasSameName(boolean isHasSameName) {
    this.isHasSameName = isHasSameName;
  }

  public void setGroupLabelList(List<String> groupLabelList) {
    this.groupLabelList = groupLabelList;
  }

  public void setGroupLocalIdStr(String groupLocalIdStr) {
    this.groupLocalIdStr = groupLocalIdStr;
  }

  /**
   * Defaults keep the fields that hashCode reads without a null check non-null: Strings start as
   * "", both local dates and getAllDataDate as now, isDel and isWatch as "F", remindCycle as -1,
   * residualRemind as 0, userId as 0L rather than null, and groupLabelList as null.
   */
  public PersonBean() {
    this(EventCalendarUtil.Companion.generateLocalId(), "", "", "", "", 0, false, "", 0, "", "", 0L,
        new Date(), new Date(), 0, "", "F", false, "", "", "", "", -1, 0, false,
        null, "F","", "",new Date(),"");
  }

  public List<String> getGroupLabelList() {
    return groupLabelList;
  }

  public String getConnectionName() {
    return connectionName;
  }

  public long getConnectionId() {
    return connectionId;
  }

  public String getGroupStr() {
    return groupStr;
  }

  public String getCompanyStr() {
    return companyStr;
  }

  public String getMobile() {
    return mobile;
  }

  public String getFieldList() {
    return fieldList;
  }

  @Override
  public int getItemType() {
    // Delegates to the interface's default, so the item type is derived from isHeader() rather
    // than stored here.
    return SectionEntity.super.getItemType();
  }

  @Override
  public boolean isHeader() {
    return isHeader;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Every value is written in constructor-parameter order because createFromParcel reads them
    // back positionally, and any mismatch shifts the rest of the stream.
    dest.writeLong(localId);
    dest.writeString(name);
    dest.writeString(headImg);
    dest.writeString(lastTwo);
    dest.writeString(initials);
    dest.writeLong(id);
    dest.writeInt(isSelect ? 1 : 0);
    dest.writeString(connectionName);
    dest.writeLong(connectionId);
    dest.writeString(mobile);
    dest.writeString(fieldList);
    // userId is the only boxed number, so a marker int comes first: null writes just 0, while 42L
    // writes 1 followed by the long 42, and the reader only reads a long after seeing a non-zero
    // marker.
    if (userId == null) {
      dest.writeInt(0);
    } else {
      dest.writeInt(1);
      dest.writeLong(userId);
    }
    // Dates go through Java serialization, which also carries a null Date back as null.
    dest.writeSerializable(localCreateTime);
    dest.writeSerializable(localUpdateTime);
    dest.writeInt(colorIndex);
    dest.writeString(nickname);
    dest.writeString(isDel);
    dest.writeInt(isHeader ? 1 : 0);
    dest.writeString(isSend);
    dest.writeString(cardAddress);
    dest.writeString(pinyinName);
    dest.writeString(remindInitDate);
    dest.writeLong(remindCycle);
    dest.writeLong(residualRemind);
    dest.writeInt(isHasSameName ? 1 : 0);
    // writeStringList and the reader's createStringArrayList carry a null list back as null, and a
    // non-null list arrives as a new ArrayList holding the same strings.
    dest.writeStringList(groupLabelList);
    dest.writeString(isWatch);
    dest.writeString(groupStr);
    dest.writeString(companyStr);
    dest.writeSerializable(getAllDataDate);
    dest.writeString(groupLocalIdStr);
    // Written after groupLocalIdStr so it is the last value read, after the constructor call has
    // consumed all the others.
    dest.writeString(height);
  }

  public final Date getAllDataDate() {
    return this.getAllDataDate;
  }

  public final long getLocalId() {
    return this.localId;
  }

  public final String getName() {
    return this.name;
  }


  public final String getHeadImg() {
    return this.headImg;
  }

  public final long getId() {
    return this.id;
  }

  public final String getTempTag() {
    return this.tempTag;
  }

  public final void setTempTag(String tempTag) {
    this.tempTag = tempTag;
  }

  public final String getHeight() {
    return this.height;
  }

  public final void setHeight(String height) {
    this.height = height;
  }

  public final String getNickname() {
    return this.nickname;
  }

  public final String getGroupLocalIdStr() {
    return this.groupLocalIdStr;
  }

  public final String getLastTwo() {
    return this.lastTwo;
  }

  public final Date getLocalCreateTime() {
    return this.localCreateTime;
  }

  public final Date getLocalUpdateTime() {
    return this.localUpdateTime;
  }

  public ToMany<BoxCompanyBean> getPersonCompanies() {
    return personCompanies;
  }

  public ToMany<BoxEventDetailBean> getPersonEvents() {
    return personEvents;
  }
  public static final class Creator implements Parcelable.Creator<PersonBean> {
    @Override
    public PersonBean createFromParcel(Parcel parcel) {
      // Java evaluates arguments left to right, so these reads run in parameter order and match
      // writeToParcel; the userId slot mirrors the marker int, skipping readLong when the marker
      // is 0.
      PersonBean bean = new PersonBean(parcel.readLong(), parcel.readString(),
          parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readLong(),parcel.readInt() != 0, parcel.readString(),
          parcel.readLong(), parcel.readString(), parcel.readString(),
          parcel.readInt() == 0 ? null : parcel.readLong(), (Date) parcel.readSerializable(),
          (Date) parcel.readSerializable(), parcel.readInt(),
          parcel.readString(), parcel.readString(), parcel.readInt() != 0
          , parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readLong(), parcel.readLong(),
          parcel.readInt() != 0, parcel.createStringArrayList(), parcel.readString(),
          parcel.readString(), parcel.readString(), (Date) parcel.readSerializable(),
          parcel.readString());
      // Height is not a constructor parameter, so it is read only after the constructor call has
      // consumed all 31 earlier values.
      bean.setHeight(parcel.readString());
      return bean;
    }

    @Override
    public PersonBean[] newArray(int size) {return new PersonBean[size];}
  }

  @Override
  public String toString() {
    // Lists the 31 constructor fields only; tempTag, height and the relations are not shown.
    return "PersonBean(localId=" + localId + ", name=" + name + ", headImg=" + headImg
        + ", lastTwo=" + lastTwo + ", initials=" + initials + ", id=" + id + ", isSelect="
        + isSelect + ", connectionName=" + connectionName + ", connectionId=" + connectionId
        + ", mobile=" + mobile + ", fieldList=" + fieldList + ", userId=" + userId
        + ", localCreateTime=" + localCreateTime + ", localUpdateTime=" + localUpdateTime
        + ", colorIndex=" + colorIndex + ", nickname=" + nickname + ", isDel=" + isDel
        + ", isHeader=" + isHeader + ", isSend=" + isSend + ", cardAddress=" + cardAddress
        + ", pinyinName=" + pinyinName + ", remindInitDate=" + remindInitDate + ", remindCycle="
        + remindCycle + ", residualRemind=" + residualRemind + ", isHasSameName=" + isHasSameName
        + ", groupLabelList=" + groupLabelList + ", isWatch=" + isWatch + ", groupStr=" + groupStr
        + ", companyStr=" + companyStr + ", getAllDataDate=" + getAllDataDate
        + ", groupLocalIdStr=" + groupLocalIdStr + ")";
  }

  /**
   * Builds a new bean from the arguments, keeping this bean's height. The ToMany relations start empty, and lists and
   * Dates passed in are shared with the caller.
   */
  public PersonBean copy(long localId, String name,
      String headImg, String lastTwo, String initials, long id,
      boolean isSelect, String connectionName, long connectionId, String mobile,
      String fieldList, Long userId, Date localCreateTime,
      Date localUpdateTime, int colorIndex, String nickname,
      String isDel, boolean isHeader, String isSend,
      String cardAddress, String pinyinName,
      String remindInitDate, long remindCycle, long residualRemind,
      boolean isHasSameName, List<String> groupLabelList, String isWatch,
      String groupStr, String companyStr, Date getAllDataDate, String groupLocalIdStr) {
    // Field initializers run inside the constructor, so the result starts with tempTag "" and
    // height "" until the next line restores this bean's height.
    PersonBean copied = new PersonBean(localId, name, headImg, lastTwo, initials, id,
        isSelect, connectionName, connectionId, mobile,
        fieldList, userId, localCreateTime,
        localUpdateTime, colorIndex, nickname,
        isDel, isHeader, isSend,
        cardAddress, pinyinName, remindInitDate,
        remindCycle, residualRemind, isHasSameName,
        groupLabelList, isWatch, groupStr, companyStr, getAllDataDate,groupLocalIdStr);
    // Only height is carried from this bean, because it is the one value not taken through the
    // constructor.
    copied.height = this.height;
    return copied;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference short-circuits to true; otherwise the other object must be a PersonBean
    // whose 31 constructor fields all match, with primitives compared by == and objects by
    // null-tolerant Objects.equals.
    if (this != other) {
      if (other instanceof PersonBean) {
        PersonBean bean = (PersonBean) other;
        if (this.localId == bean.localId && Objects.equals(this.name, bean.name)
            && Objects.equals(this.headImg, bean.headImg)
            && Objects.equals(this.lastTwo, bean.lastTwo) && Objects
            .equals(this.initials, bean.initials) && this.id == bean.id && this.isSelect == bean.isSelect
            && Objects.equals(this.connectionName, bean.connectionName)
            && this.connectionId == bean.connectionId && Objects.equals(this.mobile, bean.mobile)
            && Objects.equals(this.fieldList, bean.fieldList) && Objects
            .equals(this.userId, bean.userId) && Objects.equals(this.localCreateTime, bean.localCreateTime)
            && Objects.equals(this.localUpdateTime, bean.localUpdateTime)
            && this.colorIndex == bean.colorIndex && Objects.equals(this.nickname, bean.nickname)
            && Objects.equals(this.isDel, bean.isDel) && this.isHeader() == bean.isHeader()
            && Objects.equals(this.isSend, bean.isSend) && Objects.equals(this.cardAddress, bean.cardAddress)
            && Objects.equals(this.pinyinName, bean.pinyinName) && Objects
            .equals(this.remindInitDate, bean.remindInitDate) && this.remindCycle == bean.remindCycle
            && this.residualRemind == bean.residualRemind
            && this.isHasSameName == bean.isHasSameName && Objects.equals(this.groupLabelList, bean.groupLabelList)
            && Objects.equals(this.isWatch, bean.isWatch) && Objects
            .equals(this.groupStr, bean.groupStr) && Objects.equals(this.companyStr, bean.companyStr)
            && Objects.equals(this.getAllDataDate, bean.getAllDataDate) && Objects.equals(this.groupLocalIdStr, bean.groupLocalIdStr)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Folds the same 31 fields that equals compares, multiplying by 31 each step with int
    // wraparound; for example localId 5 gives 5, then an empty name gives 5 * 31 + 0 = 155.
    int result = Long.hashCode(this.localId);
    // name, lastTwo, initials, both local dates, nickname, isDel, isSend, cardAddress, pinyinName,
    // remindInitDate, groupStr and companyStr are hashed without null checks, so they must be
    // non-null when hashCode runs, as the no-arg constructor ensures.
    result = result * 31 + this.name.hashCode();
    result = result * 31 + (this.headImg == null ? 0 : this.headImg.hashCode());
    result = result * 31 + this.lastTwo.hashCode();
    result = result * 31 + this.initials.hashCode();
    result = result * 31 + Long.hashCode(this.id);
    int result3 = this.isSelect ? 1 : 0;
    // Both branches yield result3, so a true flag adds 1 and a false flag adds 0 to the running
    // value.
    result = result * 31 + (result3 == 0 ? result3 : result3);
    result = result * 31 + (this.connectionName == null ? 0 : this.connectionName.hashCode());
    result = result * 31 + Long.hashCode(this.connectionId);
    result = result * 31 + (this.mobile == null ? 0 : this.mobile.hashCode());
    result = result * 31 + (this.fieldList == null ? 0 : this.fieldList.hashCode());
    result = result * 31 + (this.userId == null ? 0 : this.userId.hashCode());
    result = result * 31 + this.localCreateTime.hashCode();
    result = result * 31 + this.localUpdateTime.hashCode();
    result = result * 31 + Integer.hashCode(this.colorIndex);
    result = result * 31 + this.nickname.hashCode();
    result = result * 31 + this.isDel.hashCode();
    // isHeader() returns isHeader, so equals, hashCode and copy$default all read the header flag through
    // it.
    boolean header = this.isHeader();
    int result2 = header ? 1 : 0;
    // The header flag is folded in as 1 or 0, the same way as isSelect above and isHasSameName
    // below.
    result = result * 31 + (result2 != 0 ? result2 : result2);
    result = result * 31 + this.isSend.hashCode();
    result = result * 31 + this.cardAddress.hashCode();
    result = result * 31 + this.pinyinName.hashCode();
    result = result * 31 + this.remindInitDate.hashCode();
    result = result * 31 + Long.hashCode(this.remindCycle);
    result = result * 31 + Long.hashCode(this.residualRemind);
    result3 = this.isHasSameName ? 1 : 0;
    result = result * 31 + (result3 == 0 ? result3 : result3);
    // The list hash depends on its elements and their order, matching List.equals used in equals.
    result = result * 31 + (this.groupLabelList == null ? 0 : this.groupLabelList.hashCode());
    result = result * 31 + (this.isWatch == null ? 0 : this.isWatch.hashCode());
    result = result * 31 + this.groupStr.hashCode();
    result = result * 31 + this.companyStr.hashCode();
    result = result * 31 + (this.getAllDataDate == null ? 0 : this.getAllDataDate.hashCode());
    result = result * 31 + (this.groupLocalIdStr == null ? 0 : this.groupLocalIdStr.hashCode());
    return result;
  }

  /**
   * Each mask bit picks one field in parameter order: a set bit keeps the bean's current value and
   * ignores the matching argument, while a clear bit takes the argument. For example mask 514 (2 +
   * 512) keeps the bean's name and mobile and takes the other 29 values from the arguments, and
   * copy then carries the bean's height across.
   */
  public static PersonBean copy$default(PersonBean bean, long localId, String name, String headImg,
      String lastTwo, String initials, long id, boolean isSelect, String connectionName, long connectionId,
      String mobile, String fieldList, Long userId, Date localCreateTime, Date localUpdateTime, int colorIndex, String nickname,
      String isDel, boolean isHeader, String isSend, String cardAddress, String pinyinName, String remindInitDate,
      long remindCycle, long residualRemind, boolean isHasSameName, List groupLabelList, String isWatch, String groupStr, String companyStr,
      Date getAllDataDate, String groupLocalIdStr, int mask, Object ignored) {
    return bean.copy(
        (mask & 1) != 0 ? bean.localId : localId,
        (mask & 2) != 0 ? bean.name : name,
        (mask & 4) != 0 ? bean.headImg : headImg,
        (mask & 8) != 0 ? bean.lastTwo : lastTwo,
        (mask & 16) != 0 ? bean.initials : initials,
        (mask & 32) != 0 ? bean.id : id,
        (mask & 64) != 0 ? bean.isSelect : isSelect,
        (mask & 128) != 0 ? bean.connectionName : connectionName,
        (mask & 256) != 0 ? bean.connectionId : connectionId,
        (mask & 512) != 0 ? bean.mobile : mobile,
        (mask & 1024) != 0 ? bean.fieldList : fieldList,
        (mask & 2048) != 0 ? bean.userId : userId,
        (mask & 4096) != 0 ? bean.localCreateTime : localCreateTime,
        (mask & 8192) != 0 ? bean.localUpdateTime : localUpdateTime,
        (mask & 16384) != 0 ? bean.colorIndex : colorIndex,
        (mask & '耀') != 0 ? bean.nickname : nickname,
        (mask & 65536) != 0 ? bean.isDel : isDel,
        (mask & 131072) != 0 ? bean.isHeader() : isHeader,
        (mask & 262144) != 0 ? bean.isSend : isSend,
        (mask & 524288) != 0 ? bean.cardAddress : cardAddress,
        (mask & 1048576) != 0 ? bean.pinyinName : pinyinName,
        (mask & 2097152) != 0 ? bean.remindInitDate : remindInitDate,
        (mask & 4194304) != 0 ? bean.remindCycle : remindCycle,
        (mask & 8388608) != 0 ? bean.residualRemind : residualRemind,
        (mask & 16777216) != 0 ? bean.isHasSameName : isHasSameName,
        (mask & 33554432) != 0 ? bean.groupLabelList : groupLabelList,
        (mask & 67108864) != 0 ? bean.isWatch : isWatch,
        (mask & 134217728) != 0 ? bean.groupStr : groupStr,
        (mask & 268435456) != 0 ? bean.companyStr : companyStr,
        (mask & 536870912) != 0 ? bean.getAllDataDate : getAllDataDate,
        (mask & 1073741824) != 0 ? bean.groupLocalIdStr : groupLocalIdStr
    );
  }

}
