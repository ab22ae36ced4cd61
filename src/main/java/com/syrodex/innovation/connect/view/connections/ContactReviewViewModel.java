/*
 * Computes contact review statistics for one of four periods: this week, last week, this month or
 * last month. For a period it counts, per person, the interactions found in event details,
 * interaction records and gifts, and it records which persons were created in that period. Results
 * are kept in SparseArrays keyed by period index, and updateType selects both the date range and
 * the slot being filled. loadAllData hands ReloadDataAction and LoadCompleteAction to launchTask,
 * and these call reloadData for the indices picked by allLastSelectIndex and newLastSelectIndex.
 * fetchPersons then turns the stored slots into a person list for the current clickType.
 */
package com.syrodex.innovation.connect.view.connections;

import android.util.ArrayMap;
import android.util.SparseArray;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodex.innovation.connect.base.BaseViewModel;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.BoxEventDetailBean_;
import com.syrodex.innovation.connect.base.BoxMassBean;
import com.syrodex.innovation.connect.base.ContactGiftBean;
import com.syrodex.innovation.connect.base.ContactGiftBean_;
import com.syrodex.innovation.connect.base.ContactReviewClickType;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.InteractionRecordBean;
import com.syrodex.innovation.connect.base.InteractionRecordBean_;
import com.syrodex.innovation.connect.base.PersonBean;
import com.syrodex.innovation.connect.base.PersonBean_;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class ContactReviewViewModel extends BaseViewModel {

   /**
    * Each box is looked up from the ObjectBox store only on the first getValue, through the
    * matching factory's INSTANCE.
    */
   public final Lazy<Box<PersonBean>> personBox;
   public final Lazy<Box<BoxEventDetailBean>> boxEventDetailBox;
   public final Lazy<Box<InteractionRecordBean>> interactionRecordBox;
   public final Lazy<Box<ContactGiftBean>> contactGiftBox;
   public final Lazy<Box<BoxMassBean>> boxMassBox;

   /**
    * Chooses which list fetchPersons builds; by default it lists persons with any counted
    * interaction.
    */
   public ContactReviewClickType clickType = ContactReviewClickType.ALL_INTERACTIONS;
   /**
    * Holds the total person count that ReloadDataAction reads from the person box.
    * loadInteractions subtracts interactedCount from it.
    */
   public long lastUpdateTime;
   /**
    * Number of distinct person ids with a counted interaction in the allLastSelectIndex slot.
    */
   public long interactedCount;

   /**
    * 用户所有的交互记录
    * key: 用户标识
    * value: 交互次数
    */
   public final SparseArray<ArrayMap<Long, Long>> allInteractMap = new SparseArray<>();

   /**
    * 上一次筛选：所有交互记录
    */
   public int allLastSelectIndex;
   /**
    * Total persons minus interactedCount; for example, 50 persons with 12 interacted gives 38.
    */
   public long notInteractedCount;
   /**
    * Read by ReloadDataAction: 0 makes it reload the allLastSelectIndex period first, 1 the
    * newLastSelectIndex period first.
    */
   public int previousUpdateType;

   /**
    * 创建时间筛选记录
    */
   public SparseArray<ArrayList<Long>> newCountMap = new SparseArray<>();
   /**
    * Size of the newLastSelectIndex slot of newInteractMap, set by ReloadDataAction after its
    * reloads.
    */
   public long newInteractCount;

   /**
    * 所有新联系人的联系次数
    */
   public final SparseArray<ArrayMap<Long, Long>> newInteractMap = new SparseArray<>();
   /**
    * 上一次筛选：新创建联系人
    */
   public int newLastSelectIndex;
   /**
    * Persons created in the newLastSelectIndex period that have no interaction copied into
    * newInteractMap.
    */
   public long newCountDiff;

   /**
    * Period index being loaded: 1 is last week, 2 this month, 3 last month and any other value
    * this week. It is also the key of the SparseArray slot that resetMap, loadNewCounts and
    * countInteraction write.
    */
   public int updateType;
   /**
    * Set by loadAllData and cleared by LoadCompleteAction; while it is true, further loadAllData
    * calls return at once.
    */
   public boolean isLoading;

   /**
    * Reused output of fetchPersons: the callback receives this same list, which the next
    * fetchPersons call clears.
    */
   public final List<PersonBean> persons = new ArrayList<>();

   public ContactReviewViewModel() {
      personBox = LazyKt.lazy(PersonBoxFactory.INSTANCE);
      boxEventDetailBox = LazyKt.lazy(BoxEventDetailBoxFactory.INSTANCE);
      interactionRecordBox = LazyKt.lazy(InteractionRecordBoxFactory.INSTANCE);
      contactGiftBox = LazyKt.lazy(ContactGiftBoxFactory.INSTANCE);
      boxMassBox = LazyKt.lazy(BoxMassBoxFactory.INSTANCE);
   }

   public long getLastUpdateTime() {
      return lastUpdateTime;
   }

   public void setLastUpdateTime(long value) {
      lastUpdateTime = value;
   }

   public long getInteractedCount() {
      return interactedCount;
   }

   public SparseArray<ArrayMap<Long, Long>> getAllInteractMap() {
      return allInteractMap;
   }

   public int getAllLastSelectIndex() {
      return allLastSelectIndex;
   }

   public void setAllLastSelectIndex(int value) {
      allLastSelectIndex = value;
   }

   public long getNotInteractedCount() {
      return notInteractedCount;
   }

   public int getPreviousUpdateType() {
      return previousUpdateType;
   }

   public void setPreviousUpdateType(int value) {
      previousUpdateType = value;
   }

   public ContactReviewClickType getClickType() {
      return clickType;
   }

   public void setClickType(ContactReviewClickType type) {
      clickType = type;
   }

   public Box<BoxEventDetailBean> getBoxEventDetailBox() {
      return boxEventDetailBox.getValue();
   }

   public Box<ContactGiftBean> getContactGiftBox() {
      return contactGiftBox.getValue();
   }

   public Box<InteractionRecordBean> getInteractionRecordBox() {
      return interactionRecordBox.getValue();
   }

   public SparseArray<ArrayList<Long>> getNewCountMap() {
      return newCountMap;
   }

   public long getNewInteractCount() {
      return newInteractCount;
   }

   public void setNewInteractCount(long value) {
      newInteractCount = value;
   }

   public SparseArray<ArrayMap<Long, Long>> getNewInteractMap() {
      return newInteractMap;
   }

   public int getNewLastSelectIndex() {
      return newLastSelectIndex;
   }

   public void setNewLastSelectIndex(int value) {
      newLastSelectIndex = value;
   }

   public long getNewCountDiff() {
      return newCountDiff;
   }

   public void setNewCountDiff(long value) {
      newCountDiff = value;
   }

   public void setUpdateType(int value) {
      updateType = value;
   }

   public Box<PersonBean> getPersonBoxAccessor() {
      return personBox.getValue();
   }

   /**
    * Adds one to the person's count in the updateType slot, starting at 1 for a first sighting.
    * The slot must already exist, as reloadData's resetMap creates it.
    */
   public void countInteraction(long localId) {
      if (allInteractMap.get(updateType).containsKey(localId)) {
         allInteractMap.get(updateType).put(localId, allInteractMap.get(updateType).get(localId) + 1);
      } else {
         allInteractMap.get(updateType).put(localId, 1L);
      }
   }

   /**
    * Rebuilds the updateType slot in order: it clears the counts, picks the range, records new
    * persons, counts interactions, then copies into newInteractMap the counts of persons created
    * on or after the range start. The copy must follow both loads because it reads their results.
    */
   public void reloadData() {
      resetMap(allInteractMap);
      Pair<Long, Long> range;

      switch (updateType) {
         case 1:
            range = lastWeekRange();
            break;
         case 2:
            range = currentMonthRange();
            break;
         case 3:
            range = lastMonthRange();
            break;
         default:
            range = thisWeekRange();
            break;
      }
      long startMillis = range.getFirst();
      long endMillis = range.getSecond();

      loadNewCounts(startMillis, endMillis);
      loadInteractions(startMillis, endMillis);
      resetMap(newInteractMap);
      // Skipped when no person was created in the period, leaving the freshly cleared
      // newInteractMap slot empty.
      if (newCountMap.get(updateType).size() > 0) {
         if (!allInteractMap.get(updateType).isEmpty()) {
            allInteractMap.get(updateType).forEach((localId, aLong) ->
                  updateNewInteractEntry(this, startMillis, localId, aLong));
         }
      }
   }

   /**
    * Counts interactions in the range from three sources: JSON arrays in event detail items, JSON
    * arrays in interaction records, and single ids on gifts. A person listed twice in one event,
    * or in several sources, is counted each time. Every JSON array element must be an object,
    * since Gson's getAsJsonObject throws otherwise.
    */
   public void loadInteractions(long startMillis, long endMillis) {
      Query<BoxEventDetailBean> eventQuery = getBoxEventDetailBox().query()
            .between(BoxEventDetailBean_.startTime, startMillis, endMillis)
            .notEqual(BoxEventDetailBean_.eventConnectionItems, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build();
      // The notEqual filter keeps empty strings away from the parser; the interaction-record loop
      // below checks for them itself.
      for (String jsonArrayStr : eventQuery.property(BoxEventDetailBean_.eventConnectionItems).findStrings()) {
         JsonElement jeRoot = JsonParser.parseString(jsonArrayStr);
         for (JsonElement je : FunctionExtKt.toJsonArray(jeRoot)) {
            JsonObject jo = je.getAsJsonObject();
            long localId = FunctionExtKt.optLong(jo, "localId");
            // Ids of zero or below are not counted.
            if (localId <= 0) {
               continue;
            }
            countInteraction(localId);
         }
      }
      // Closing releases the query's native resources before the next query is built.
      eventQuery.close();

      Query<InteractionRecordBean> interactionQuery = getInteractionRecordBox().query()
            .between(InteractionRecordBean_.interactionTimeDate, startMillis, endMillis)
            .build();
      for (String jsonArrayStr : interactionQuery.property(InteractionRecordBean_.connectionLocalIds)
            .findStrings()) {
         if (!jsonArrayStr.isEmpty()) {
            JsonElement jeRoot = JsonParser.parseString(jsonArrayStr);
            for (JsonElement je : FunctionExtKt.toJsonArray(jeRoot)) {
               JsonObject jo = je.getAsJsonObject();
               long localId = FunctionExtKt.optLong(jo, "localId");
               if (localId <= 0) {
                  continue;
               }
               countInteraction(localId);
            }
         }
      }
      interactionQuery.close();

      Query<ContactGiftBean> giftQuery = getContactGiftBox().query()
            .between(ContactGiftBean_.giftDateDate, startMillis, endMillis)
            .build();
      for (long localId : giftQuery.property(ContactGiftBean_.connectionLocalId).findLongs()) {
         if (localId <= 0) {
            continue;
         }
         countInteraction(localId);
      }
      giftQuery.close();

      // The totals read the allLastSelectIndex slot, so they reflect the period chosen for the
      // all-contacts view whichever slot this call filled.
      if (allInteractMap.get(allLastSelectIndex).containsKey(0L)) {
         allInteractMap.get(allLastSelectIndex).remove(0L);
      }
      interactedCount = allInteractMap.get(allLastSelectIndex).size();
      notInteractedCount = lastUpdateTime - interactedCount;
   }

   /**
    * Fills the updateType slot of newCountMap with the localIds of persons whose localCreateTime
    * lies in the range. An existing list is cleared and reused, otherwise a new one is added.
    */
   public void loadNewCounts(long startMillis, long endMillis) {
      Query<PersonBean> newCountQuery = getPersonBoxAccessor().query()
            .between(PersonBean_.localCreateTime, startMillis, endMillis)
            .build();
      if (newCountMap.indexOfKey(updateType) >= 0) {
         newCountMap.get(updateType).clear();
      } else {
         newCountMap.put(updateType, new ArrayList<>());
      }
      newCountMap.get(updateType).addAll(ArraysKt.toList(newCountQuery.property(PersonBean_.localId).findLongs()));
      newCountQuery.close();
   }

   /**
    * Starts a reload unless one is running. The LongRef is shared so ReloadDataAction can stamp
    * the start time that LoadCompleteAction logs, and function goes to LoadCompleteAction, which
    * runs it before clearing isLoading.
    */
   public void loadAllData(final Function0<Unit> function) {
      if (isLoading) {
         return;
      }
      Ref.LongRef startTime = new Ref.LongRef();
      isLoading = true;

      FunctionExtKt.launchTask(this, new ReloadDataAction(startTime, this),
            new LoadCompleteAction(startTime, function, this));
   }

   /**
    * Fills persons for clickType from the stored slots: the all-contacts cases read the
    * allLastSelectIndex slots, the new-contact cases the newLastSelectIndex slots. Ids whose
    * person is no longer in the box are skipped.
    */
   public void fetchPersons(Function1<? super List<PersonBean>, Unit> function) {
      persons.clear();

      switch (clickType) {
         case ALL_INTERACTIONS:
            for (Long personId : allInteractMap.get(allLastSelectIndex).keySet()) {
               PersonBean personBean = getPersonBoxAccessor().get(personId);
               if (personBean == null) {
                  continue;
               }
               persons.add(personBean);
            }
            break;
         case NO_INTERACTIONS:
            // Every stored person minus those with a counted interaction in the selected period.
            ArrayMap<Long, Long> interactedPersons = allInteractMap.get(allLastSelectIndex);
            persons.addAll(getPersonBoxAccessor().getAll());
            persons.removeIf(person -> hasInteraction(interactedPersons, person));
            break;
         case NEW_INTERACTIONS:
            for (Long localId : newInteractMap.get(newLastSelectIndex).keySet()) {
               PersonBean personBean = getPersonBoxAccessor().get(localId);
               if (personBean == null) {
                  continue;
               }
               persons.add(personBean);
            }
            break;
         case NEW_NO_INTERACTIONS:
            // Persons created in the period minus those whose count was copied into
            // newInteractMap.
            ArrayMap<Long, Long> newInteractPersons = newInteractMap.get(newLastSelectIndex);
            for (long personId : newCountMap.get(newLastSelectIndex)) {
               PersonBean personBean = getPersonBoxAccessor().get(personId);
               if (personBean == null) {
                  continue;
               }
               persons.add(personBean);
            }
            persons.removeIf(person -> hasNewInteraction(newInteractPersons, person));
            break;
         // Any other type lists every person created in the period, interacted or not.
         default:
            for (long personId : newCountMap.get(newLastSelectIndex)) {
               PersonBean personBean = getPersonBoxAccessor().get(personId);
               if (personBean == null) {
                  continue;
               }
               persons.add(personBean);
            }
      }
      if (persons.size() > 1) {
         // newest created first
         CollectionsKt.sortWith(persons, new Comparator<PersonBean>() {
            @Override
            public int compare(PersonBean o1, PersonBean o2) {
               // The arguments are swapped for descending order. compareValues ranks null below
               // any date, so persons without a creation time end up last.
               return ComparisonsKt.compareValues(o2.getLocalCreateTime(),
                     o1.getLocalCreateTime());
            }
         });
      }
      function.invoke(persons);
   }

   /**
    * Runs from midnight on the 1st of the current month to midnight tomorrow in the system zone,
    * so all of today is included.
    */
   public Pair<Long, Long> currentMonthRange() {
      LocalDateTime now = LocalDateTime.now();
      long startMillis = now.withDayOfMonth(1)
            .toLocalDate()
            .atStartOfDay()
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli();

      long endMillis = LocalDateTime.now()
            .toLocalDate()
            .plusDays(1)
            .atStartOfDay()
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli();
      return new Pair<>(startMillis, endMillis);
   }

   /**
    * Runs from midnight on the 1st of the previous month to midnight on the 1st of this month. For
    * example, on the 20th of a month it covers the whole prior month.
    */
   public Pair<Long, Long> lastMonthRange() {
      long startMillis = LocalDateTime.of(LocalDate.now()
                  .minusMonths(1)
                  .withDayOfMonth(1), LocalTime.MIDNIGHT)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli();

      long endMillis = LocalDateTime.now()
            .withDayOfMonth(1)
            .toLocalDate()
            .atStartOfDay()
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli();
      return new Pair<>(startMillis, endMillis);
   }

   /**
    * Starts at midnight on the Monday before this week's Monday, where this week's Monday is today
    * if today is Monday. It then spans a fixed 7 × 24 × 3600 × 1000 ms.
    */
   public Pair<Long, Long> lastWeekRange() {
      long startMillis = LocalDateTime.of(LocalDate.now()
            .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            .minusWeeks(1), LocalTime.MIDNIGHT)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli();
      // one week in milliseconds
      long endMillis = startMillis + (604800000L);
      return new Pair<>(startMillis, endMillis);
   }

   /**
    * Runs from midnight on this week's Monday to midnight tomorrow; for example, on a Wednesday it
    * covers Monday, Tuesday and all of Wednesday.
    */
   public Pair<Long, Long> thisWeekRange() {
      long startMillis = LocalDateTime.of(
            LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), LocalTime.MIDNIGHT)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli();

      long endMillis = LocalDateTime.now()
            .toLocalDate()
            .plusDays(1)
            .atStartOfDay()
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli();
      return new Pair<>(startMillis, endMillis);
   }

   /**
    * Ensures the updateType slot holds an empty map, clearing an existing instance in place rather
    * than replacing it.
    */
   public void resetMap(SparseArray<ArrayMap<Long, Long>> map) {
      if (map.indexOfKey(updateType) >= 0) {
         ArrayMap<Long, Long> interactMap = map.get(updateType);
         if (interactMap != null) {
            interactMap.clear();
         }
      } else {
         map.put(updateType, new ArrayMap<>());
      }
   }

   // Lambda use
   public static Box getPersonBox(ContactReviewViewModel obj) {
      return obj.getPersonBoxAccessor();
   }

   public static void setLoading(ContactReviewViewModel obj, boolean loading) {
      obj.isLoading = loading;
   }

   public static void refreshData(ContactReviewViewModel obj) {
      obj.reloadData();
   }

   /**
    * True when the person's localId is a key of the given slot; the count value is not looked at.
    */
   public static boolean hasInteraction(ArrayMap interactedPersons, PersonBean it) {
      return interactedPersons.keySet().contains(it.getLocalId());
   }

   public static boolean hasNewInteraction(ArrayMap newInteractPersons, PersonBean it) {
      return newInteractPersons.keySet().contains(it.getLocalId());
   }

   /**
    * Called from reloadData for each counted id, it copies the count into newInteractMap when the
    * person was created at or after startTime. A missing person or creation time yields 0, which
    * lies below any positive start, so such ids are left out; the range end is not checked here.
    */
   public static void updateNewInteractEntry(ContactReviewViewModel obj, long startTime, Long localId, Long k) {
      PersonBean person = obj.getPersonBoxAccessor().get(localId);
      Date createDate = person == null ? null : person.getLocalCreateTime();
      long createTime = createDate == null ? 0L : createDate.getTime();
      if (createTime >= startTime) {
         obj.newInteractMap.get(obj.updateType).put(localId, obj.allInteractMap.get(obj.updateType).get(localId) == null ? 0 : obj.allInteractMap.get(obj.updateType).get(localId));
      }
   }
}
