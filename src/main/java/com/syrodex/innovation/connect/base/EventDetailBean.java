/*
 * Holds the data of one calendar event as a mutable bean that can be built from defaults,
 * compared, hashed, printed and passed through an Android Parcel. The mask constructor and the
 * no-argument constructor both fill in default values and hand everything to the full constructor,
 * which only stores the arguments. writeToParcel writes the fields in a fixed sequence, and
 * Creator.createFromParcel reads them back in the same sequence. The nullable person list is
 * framed by a presence flag and a size, and the two JsonArrays travel as JSON text that
 * readJsonArray parses back. A field added to the bean has to be added to both parcel methods,
 * equals, hashCode and toString to keep them consistent.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.annotations.JsonAdapter;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every field has package-private storage and is changed only through the constructors and
 * setters; nothing here validates values, so any String may hold null or text of any form.
 */
public final class EventDetailBean implements Parcelable {
   /**
    * Gson deserializes this field through the named adapter instead of its built-in long handling;
    * the same applies to localId below.
    */
   @JsonAdapter(LongDefault1Adapter.class)
   private long id;
   @JsonAdapter(LongDefault1Adapter.class)
   private long localId;
   /**
    * Flags, times and counts such as advanceMinute, isDel and isAllDay are kept as Strings; their
    * defaults are set by the mask and no-argument constructors, for example "-1" here and "F" for
    * isAllDay.
    */
   private String advanceMinute;
   private String place;
   private String images;
   private String color;
   private String repeatType;
   private String finishRepeatTime;
   private String createTime;
   private String startTime;
   private String endTime;
   private String title;
   private String isDel;
   private String isAllDay;
   private String intro;
   private long calId;
   private long calEventId;
   private String rRule;
   private List<PersonBean> eventConnectionItems;
   /**
    * Label items and summaries are held as raw Gson trees; the parcel methods turn them into JSON
    * strings and back rather than writing their elements one by one.
    */
   private JsonArray eventLabelItems;
   private JsonArray summaries;

   /**
    * Plain int with default 0 on both default paths; it is compared by value in equals and written
    * with writeInt.
    */
   private int dataFrom;

   /**
    * These Str fields are stored, compared and parcelled on their own; nothing in this class
    * derives them from the list or the JsonArrays or keeps them in step.
    */
   private String eventLabelItemsStr;
   private String eventConnectionItemsStr;
   private String summariesStr;
   private String hideDays;

   /**
    * Stores every argument as given, with no copying and no null checks, so the list and
    * JsonArrays are the caller's own objects and later changes made through those references show
    * up in this bean.
    */
   public EventDetailBean(long id,
                          long localId,
                          String repeatType,
                          String finishRepeatTime,
                          String createTime,
                          String startTime,
                          String endTime,
                          String intro,
                          String title,
                          String advanceMinute,
                          String isDel,
                          String isAllDay,
                          String place,
                          List<PersonBean> eventConnectionItems,
                          JsonArray eventLabelItems,
                          JsonArray summaries,
                          String eventLabelItemsStr,
                          String eventConnectionItemsStr,
                          String summariesStr,
                          String hideDays,
                          String color,
                          long calId,
                          long calEventId,
                          String rRule,
                          int dataFrom,
                          String images) {
      this.id = id;
      this.localId = localId;
      this.repeatType = repeatType;
      this.finishRepeatTime = finishRepeatTime;
      this.createTime = createTime;
      this.startTime = startTime;
      this.endTime = endTime;
      this.intro = intro;
      this.title = title;
      this.advanceMinute = advanceMinute;
      this.isDel = isDel;
      this.isAllDay = isAllDay;
      this.place = place;
      this.eventConnectionItems = eventConnectionItems;
      this.eventLabelItems = eventLabelItems;
      this.summaries = summaries;
      this.eventLabelItemsStr = eventLabelItemsStr;
      this.eventConnectionItemsStr = eventConnectionItemsStr;
      this.summariesStr = summariesStr;
      this.hideDays = hideDays;
      this.color = color;
      this.calId = calId;
      this.calEventId = calEventId;
      this.rRule = rRule;
      this.dataFrom = dataFrom;
      this.images = images;
   }

   /* every argument whose bit is set in mask is replaced by its default value */
   public EventDetailBean(long id,
                          long localId,
                          String repeatType,
                          String finishRepeatTime,
                          String createTime,
                          String startTime,
                          String endTime,
                          String intro,
                          String title,
                          String advanceMinute,
                          String isDel,
                          String isAllDay,
                          String place,
                          List<PersonBean> eventConnectionItems,
                          JsonArray eventLabelItems,
                          JsonArray summaries,
                          String eventLabelItemsStr,
                          String eventConnectionItemsStr,
                          String summariesStr,
                          String hideDays,
                          String color,
                          long calId,
                          long calEventId,
                          String rRule,
                          int dataFrom,
                          String images,
                          int mask,
                          DefaultConstructorMarker marker) {
      // Bit k of mask stands for the k-th parameter in declaration order, from 0x1 for id up to
      // 0x2000000 for images. For example, mask 0x204 sets bits 0x4 and 0x200, so repeatType
      // becomes "1" and advanceMinute "-1" while all other values come from the arguments.
      // generateLocalId is called only when bit 0x2 is set.
      this((mask & 1) != 0 ? 0L : id,
              (mask & 2) != 0 ? EventCalendarUtil.INSTANCE.generateLocalId() : localId,
              (mask & 4) != 0 ? "1" : repeatType,
              (mask & 8) != 0 ? "" : finishRepeatTime,
              (mask & 0x10) != 0 ? "" : createTime,
              (mask & 0x20) != 0 ? "" : startTime,
              (mask & 0x40) != 0 ? "" : endTime,
              (mask & 0x80) != 0 ? "" : intro,
              (mask & 0x100) != 0 ? "" : title,
              (mask & 0x200) != 0 ? "-1" : advanceMinute,
              (mask & 0x400) != 0 ? "" : isDel,
              (mask & 0x800) != 0 ? "F" : isAllDay,
              (mask & 0x1000) != 0 ? "" : place,
              (mask & 0x2000) != 0 ? null : eventConnectionItems,
              (mask & 0x4000) != 0 ? null : eventLabelItems,
              (mask & 0x8000) != 0 ? null : summaries,
              (mask & 0x10000) != 0 ? "" : eventLabelItemsStr,
              (mask & 0x20000) != 0 ? "" : eventConnectionItemsStr,
              (mask & 0x40000) != 0 ? "" : summariesStr,
              (mask & 0x80000) != 0 ? "" : hideDays,
              (mask & 0x100000) != 0 ? "#FF4D6FE3" : color,
              (mask & 0x200000) != 0 ? 0L : calId,
              (mask & 0x400000) != 0 ? 0L : calEventId,
              (mask & 0x800000) != 0 ? "" : rRule,
              (mask & 0x1000000) != 0 ? 0 : dataFrom,
              (mask & 0x2000000) != 0 ? "" : images);
   }

   /* default constructor */
   public EventDetailBean() {
      // Passes the same values the mask constructor would give with all 26 bits set (mask
      // 0x3FFFFFF). A fresh localId is requested on each call, so whether two default-built beans
      // are equal depends on the ids that generateLocalId returns.
      this(0, EventCalendarUtil.INSTANCE.generateLocalId(), "1", "", "",
              "", "", "", "", "-1",
              "", "F", "", null, null,
              null, "", "", "", "",
              "#FF4D6FE3", 0, 0, "", 0, "");
   }


   public final long getId() {
      return id;
   }

   public final void setId(long id) {
      this.id = id;
   }


   public final long getLocalId() {
      return localId;
   }

   public final void setLocalId(long localId) {
      this.localId = localId;
   }

   public final String getRepeatType() {
      return repeatType;
   }

   public final void setRepeatType(String repeatType) {
      this.repeatType = repeatType;
   }

   public final String getFinishRepeatTime() {
      return finishRepeatTime;
   }

   public final void setFinishRepeatTime(String finishRepeatTime) {
      this.finishRepeatTime = finishRepeatTime;
   }

   public final void setCreateTime(String createTime) {
      this.createTime = createTime;
   }

   public final String getStartTime() {
      return startTime;
   }

   public final void setStartTime(String startTime) {
      this.startTime = startTime;
   }

   public final String getEndTime() {
      return endTime;
   }

   public final void setEndTime(String endTime) {
      this.endTime = endTime;
   }

   public final String getIntro() {
      return intro;
   }

   public final void setIntro(String intro) {
      this.intro = intro;
   }

   public final String getTitle() {
      return title;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final String getAdvanceMinute() {
      return advanceMinute;
   }

   public final void setAdvanceMinute(String advanceMinute) {
      this.advanceMinute = advanceMinute;
   }


   public final String getIsAllDay() {
      return isAllDay;
   }

   public final void setIsAllDay(String isAllDay) {
      this.isAllDay = isAllDay;
   }

   public final String getPlace() {
      return place;
   }

   public final void setPlace(String place) {
      this.place = place;
   }

   public final List<PersonBean> getEventConnectionItems() {
      return eventConnectionItems;
   }

   public final void setEventConnectionItems(List<PersonBean> eventConnectionItems) {
      this.eventConnectionItems = eventConnectionItems;
   }

   public final JsonArray getEventLabelItems() {
      return eventLabelItems;
   }

   public final void setEventLabelItems(JsonArray eventLabelItems) {
      this.eventLabelItems = eventLabelItems;
   }

   public final JsonArray getSummaries() {
      return summaries;
   }

   public final void setSummaries(JsonArray summaries) {
      this.summaries = summaries;
   }

   public final String getEventLabelItemsStr() {
      return eventLabelItemsStr;
   }

   public final void setEventLabelItemsStr(String eventLabelItemsStr) {
      this.eventLabelItemsStr = eventLabelItemsStr;
   }

   public final String getEventConnectionItemsStr() {
      return eventConnectionItemsStr;
   }

   public final void setEventConnectionItemsStr(String eventConnectionItemsStr) {
      this.eventConnectionItemsStr = eventConnectionItemsStr;
   }

   public final String getSummariesStr() {
      return summariesStr;
   }

   public final void setSummariesStr(String summariesStr) {
      this.summariesStr = summariesStr;
   }


   public final void setCalId(long calId) {
      this.calId = calId;
   }

   public final String getColor() {
      return color;
   }

   public final void setColor(String color) {
      this.color = color;
   }

   public final String getHideDays() {
      return hideDays;
   }

   public final void setHideDays(String hideDays) {
      this.hideDays = hideDays;
   }


   public final String getRRule() {
      return rRule;
   }

   public final void setRRule(String rRule) {
      this.rRule = rRule;
   }


   public final long getCalEventId() {
      return calEventId;
   }

   public final void setCalEventId(long calEventId) {
      this.calEventId = calEventId;
   }

   public final String getImages() {
      return images;
   }

   public final void setImages(String images) {
      this.images = images;
   }



   /**
    * Lists every field in the full constructor's parameter order; the list and JsonArrays are
    * printed through their own toString, and a null field prints as "null".
    */
   public String toString() {
      return "EventDetailBean(id=" + this.id + ", localId=" + this.localId + ", repeatType=" + this.repeatType + ", finishRepeatTime=" + this.finishRepeatTime + ", createTime=" + this.createTime + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", intro=" + this.intro + ", title=" + this.title + ", advanceMinute=" + this.advanceMinute + ", isDel=" + this.isDel + ", isAllDay=" + this.isAllDay + ", place=" + this.place + ", eventConnectionItems=" + this.eventConnectionItems + ", eventLabelItems=" + this.eventLabelItems + ", summaries=" + this.summaries + ", eventLabelItemsStr=" + this.eventLabelItemsStr + ", eventConnectionItemsStr=" + this.eventConnectionItemsStr + ", summariesStr=" + this.summariesStr + ", hideDays=" + this.hideDays + ", color=" + this.color + ", calId=" + this.calId + ", calEventId=" + this.calEventId + ", rRule=" + this.rRule+", dataFrom="+this.dataFrom+", images="+images+")";
   }

   /**
    * Folds the fields in the order equals checks them, using the usual multiply-by-31 scheme. A
    * parenthesized pair such as (r * 31 + a) * 31 + b is the same as running r = r * 31 + a and
    * then r = r * 31 + b. Only intro, place, the list, both arrays, rRule and images count as 0
    * when null. The other Strings are dereferenced directly, so they must be non-null when this is
    * called.
    */
   public int hashCode() {
      int result = Long.hashCode(this.id);
      // Starting from Long.hashCode(id), which is (int)(id ^ (id >>> 32)), so an id of 5 starts
      // the result at 5 before localId and repeatType are mixed in.
      result = (result * 31 + Long.hashCode(this.localId)) * 31 + this.repeatType.hashCode();
      result = result * 31 + this.finishRepeatTime.hashCode();
      result = result * 31 + this.createTime.hashCode();
      result = result * 31 + this.startTime.hashCode();
      result = result * 31 + this.endTime.hashCode();
      String text = this.intro;
      result = (result * 31 + (text != null ? text.hashCode() : 0)) * 31 + this.title.hashCode();
      result = (result * 31 + this.advanceMinute.hashCode()) * 31 + this.isDel.hashCode();
      result = result * 31 + this.isAllDay.hashCode();
      text = this.place;
      result = result * 31 + (text != null ? text.hashCode() : 0);
      List<PersonBean> items = this.eventConnectionItems;
      result = result * 31 + (items != null ? items.hashCode() : 0);
      JsonArray array = this.eventLabelItems;
      result = result * 31 + (array != null ? array.hashCode() : 0);
      array = this.summaries;
      result = result * 31 + (array != null ? array.hashCode() : 0);
      result = result * 31 + this.eventLabelItemsStr.hashCode();
      result = result * 31 + this.eventConnectionItemsStr.hashCode();
      result = (result * 31 + this.summariesStr.hashCode()) * 31 + this.hideDays.hashCode();
      result = (result * 31 + this.color.hashCode()) * 31 + Long.hashCode(this.calId);
      result = result * 31 + Long.hashCode(this.calEventId);
      text = this.rRule;
      result = result * 31 + (text != null ? text.hashCode() : 0);
      result = result * 31 + Integer.hashCode(dataFrom);
      text = this.images;
      return result * 31 + (text != null ? text.hashCode() : 0);
   }

   /**
    * Compares the same fields that hashCode uses, so equal beans produce equal hashes.
    * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. The person list is
    * compared through List.equals and so through each PersonBean's equals, and the JsonArrays
    * through Gson's element-by-element equality.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EventDetailBean)) {
         return false;
      } else {
         EventDetailBean bean = (EventDetailBean)other;
         // The long and int fields are compared by value; each check returns at the first
         // mismatch, so later fields are never read once one differs.
         if (this.id != bean.id) {
            return false;
         }

         if (this.localId != bean.localId) {
            return false;
         }

         if (!Intrinsics.areEqual(this.repeatType, bean.repeatType)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.finishRepeatTime, bean.finishRepeatTime)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.createTime, bean.createTime)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.startTime, bean.startTime)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.endTime, bean.endTime)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.intro, bean.intro)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.title, bean.title)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.advanceMinute, bean.advanceMinute)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.isDel, bean.isDel)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.isAllDay, bean.isAllDay)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.place, bean.place)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.eventConnectionItems, bean.eventConnectionItems)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.eventLabelItems, bean.eventLabelItems)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.summaries, bean.summaries)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.eventLabelItemsStr, bean.eventLabelItemsStr)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.eventConnectionItemsStr, bean.eventConnectionItemsStr)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.summariesStr, bean.summariesStr)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.hideDays, bean.hideDays)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.color, bean.color)) {
            return false;
         }

         if (this.calId != bean.calId) {
            return false;
         }

         if (this.calEventId != bean.calEventId) {
            return false;
         }

         if (!Intrinsics.areEqual(this.rRule, bean.rRule)) {
            return false;
         }

         if (this.dataFrom != bean.dataFrom) {
            return false;
         }

         return Intrinsics.areEqual(this.images, bean.images);
      }
   }


   /**
    * Returning 0 declares that the parcel holds no file descriptors.
    */
   public int describeContents() {
      return 0;
   }

   /**
    * The write order here is the read order in Creator.createFromParcel. Moving, adding or
    * removing one write without the matching read shifts every later value, so later fields would
    * read the wrong data.
    */
   public void writeToParcel(Parcel out, int flags) {
      // Throws before any write when out is null, so a null parcel never receives partial data.
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeLong(this.id);
      out.writeLong(this.localId);
      out.writeString(this.repeatType);
      out.writeString(this.finishRepeatTime);
      out.writeString(this.createTime);
      out.writeString(this.startTime);
      out.writeString(this.endTime);
      out.writeString(this.intro);
      out.writeString(this.title);
      out.writeString(this.advanceMinute);
      out.writeString(this.isDel);
      out.writeString(this.isAllDay);
      out.writeString(this.place);
      // The list is framed as a flag, then a size, then the elements: null writes a single 0, and
      // a list writes 1, its size and each PersonBean. An empty list writes 1 and 0 and is read
      // back as an empty ArrayList, which stays distinct from null.
      List<PersonBean> items = this.eventConnectionItems;
      if (items == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(items.size());
         Iterator<PersonBean> iterator = items.iterator();

         while(iterator.hasNext()) {
            // Each element writes itself with the same flags, so PersonBean's own write and read
            // order has to match for the reader's loop to stay aligned.
            iterator.next().writeToParcel(out, flags);
         }
      }

      // The two JsonArrays are written as JSON strings and parsed back on read. eventLabelItems
      // is written first and summaries second, and the reader relies on that order.
      out.writeString(this.eventLabelItems != null ? this.eventLabelItems.toString() : null);
      out.writeString(this.summaries != null ? this.summaries.toString() : null);
      // The remaining Strings go through writeString, which also encodes null, so null values come
      // back as null rather than as empty text.
      out.writeString(this.eventLabelItemsStr);
      out.writeString(this.eventConnectionItemsStr);
      out.writeString(this.summariesStr);
      out.writeString(this.hideDays);
      out.writeString(this.color);
      // calId and calEventId are written as longs in this order, and the reader takes them with
      // two readLong calls in the same order.
      out.writeLong(this.calId);
      out.writeLong(this.calEventId);
      out.writeString(this.rRule);
      out.writeInt(this.dataFrom);
      // images is the last value written; anything appended after it must also be read after
      // images.
      out.writeString(images);
   }

   /**
    * Reads one string and returns null when it was written as null. Otherwise the text is parsed
    * as JSON, and getAsJsonArray throws IllegalStateException if the parsed value is not an array,
    * so only strings produced by JsonArray.toString should reach here.
    */
   private static JsonArray readJsonArray(Parcel parcel) {
      String json = parcel.readString();
      return json != null ? new JsonParser().parse(json).getAsJsonArray() : null;
   }

   public final int getDataFrom() {
		return dataFrom;
	}

	public final void setDataFrom(int dataFrom) {
		this.dataFrom = dataFrom;
	}

	/**
	 * Android finds the Parcelable factory through this public static field named CREATOR, so the
	 * name and modifiers must stay as they are.
	 */
	public static final Parcelable.Creator<EventDetailBean> CREATOR = new Creator();

   public static final class Creator implements Parcelable.Creator<EventDetailBean> {
      /**
       * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them and then
       * passing them to the full constructor.
       */
      public EventDetailBean createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         long id = parcel.readLong();
         long localId = parcel.readLong();
         String repeatType = parcel.readString();
         String finishRepeatTime = parcel.readString();
         String createTime = parcel.readString();
         String startTime = parcel.readString();
         String endTime = parcel.readString();
         String intro = parcel.readString();
         String title = parcel.readString();
         String advanceMinute = parcel.readString();
         String isDel = parcel.readString();
         String isAllDay = parcel.readString();
         String place = parcel.readString();
         ArrayList<PersonBean> eventConnectionItems;
         // A flag of 0 means the list was null when written; any other value means a size and that
         // many PersonBeans follow.
         if (parcel.readInt() == 0) {
            eventConnectionItems = null;
         } else {
            int size = parcel.readInt();
            // Pre-sizing with the written count avoids regrowth; a negative size would make the
            // ArrayList constructor throw IllegalArgumentException before any element is read.
            eventConnectionItems = new ArrayList<>(size);

            // The loop runs exactly size times, reading one PersonBean per pass through
            // PersonBean.CREATOR; for size 0 it is skipped and the list stays empty.
            for(int index = 0; index != size; ++index) {
               eventConnectionItems.add(PersonBean.CREATOR.createFromParcel(parcel));
            }
         }

         // The first read is eventLabelItems and the second is summaries, matching the write
         // order.
         JsonArray eventLabelItems = readJsonArray(parcel);
         JsonArray summaries = readJsonArray(parcel);
         // From here the reads mirror the tail of writeToParcel one to one: three Str fields,
         // hideDays, color, two longs, rRule, dataFrom and images.
         String eventLabelItemsStr = parcel.readString();
         String eventConnectionItemsStr = parcel.readString();
         String summariesStr = parcel.readString();
         String hideDays = parcel.readString();
         String color = parcel.readString();
         long calId = parcel.readLong();
         long calEventId = parcel.readLong();
         String rrule = parcel.readString();
         int  dataFrom =  parcel.readInt();
         String images = parcel.readString();
         // The full constructor is used, so no defaults are substituted: a String written as null
         // comes back as null, and localId keeps its parcelled value instead of getting a new one.
         return new EventDetailBean(id, localId, repeatType, finishRepeatTime, createTime, startTime, endTime, intro, title, advanceMinute, isDel, isAllDay, place, eventConnectionItems, eventLabelItems, summaries, eventLabelItemsStr, eventConnectionItemsStr, summariesStr, hideDays, color, calId,calEventId,rrule,dataFrom,images);
      }


      /**
       * Returns an array of the requested length with every slot null, as Parcelable.Creator
       * requires for typed arrays.
       */
      public EventDetailBean[] newArray(int size) {
         return new EventDetailBean[size];
      }
   }
}
