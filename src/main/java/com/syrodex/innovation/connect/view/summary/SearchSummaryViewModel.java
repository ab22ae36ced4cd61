/*
 * Backs a summary search screen. loadSummaries queries the ObjectBox store for non-deleted
 * SummaryBean rows whose title contains searchTitle, newest first, refills the shared summaryList,
 * sets each row's image count and then calls back. formatDisplayTime turns a bean's
 * localCreateTime into a full createTime string and a shorter display time, measured against a
 * base time fixed on first use. The boxes, MMKV instance, formatter, calendar and list are each
 * built lazily by a nested provider on first access, and the list is reused across loads.
 */
package com.syrodex.innovation.connect.view.summary;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.base.BaseViewModel;
import com.syrodex.innovation.connect.base.BoxOperationLogBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.SummaryBean;
import com.syrodex.innovation.connect.base.SummaryBean_;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.objectbox.Box;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;


import kotlin.io.CloseableKt;

public final class SearchSummaryViewModel extends BaseViewModel {

    /**
     * One list instance serves the view model's whole life; loadSummaries clears and refills it in
     * place, so anyone holding the reference sees each new result.
     */
    public final Lazy<List<SummaryBean>> summaryList = LazyKt.lazy(SummaryListProvider.INSTANCE);

    public final Lazy<Box<SummaryBean>> summaryBox = LazyKt.lazy(SummaryBoxProvider.INSTANCE);

    public final Lazy<MMKV> cacheStore = LazyKt.lazy(MmkvCacheProvider.INSTANCE);

    public final Lazy<Box<BoxOperationLogBean>> operationLogBox = LazyKt.lazy(OperationLogBoxProvider.INSTANCE);

    /**
     * Substring matched against SummaryBean titles by loadSummaries; set it with setSearchTitle
     * before reloading.
     */
    public String searchTitle = "";

    /**
     * Starts at -1; this class only stores and returns it.
     */
    public int selectedIndex = -1;

    /**
     * Shared formatter with pattern yyyy-MM-dd HH:mm:ss; the fixed substring offsets in
     * formatDisplayTime (5..10, 5..16, 0..16) depend on this layout.
     */
    public final Lazy<SimpleDateFormat> dateFormat = LazyKt.lazy(DateFormatProvider.INSTANCE);

    public final Lazy<Calendar> calendar = LazyKt.lazy(CalendarProvider.INSTANCE);

    /**
     * Reads the calendar's time on first access and never changes afterwards, so the current year
     * used by formatDisplayTime stays fixed even though the calendar itself gets moved.
     */
    public final Lazy<Long> baseTime = LazyKt.lazy(() -> getCalendar().getTimeInMillis());

    public boolean refreshing;

    public final void loadSummaries(Function0<Unit> success) {
        Intrinsics.checkNotNullParameter(success, "success");
        // When the calendar utility is not ready, the method returns without touching the list and
        // without calling success.
        if (EventCalendarUtil.instance.isReady()) {
            // Keeps rows whose title contains searchTitle and whose isDel flag is the string F,
            // ordered by localCreateTime descending so the newest come first.
            Query<SummaryBean> query = getSummaryBox()
                    .query(SummaryBean_.title.contains(searchTitle).and(SummaryBean_.isDel.equal("F")))
                    .order(SummaryBean_.localCreateTime, QueryBuilder.DESCENDING)
                    .build();
            List<SummaryBean> list;
            // The query is closed on both paths: closeFinally with the error when find throws, and
            // with null after it succeeds.
            try {
                list = query.find();
            } catch (Throwable e) {
                CloseableKt.closeFinally(query, e);
                throw e;
            }
            CloseableKt.closeFinally(query, (Throwable) null);
            // The list is cleared before the results are scanned, so if JSON parsing below throws,
            // the list stays empty and success is not called.
            getSummaryList().clear();
            Intrinsics.checkNotNullExpressionValue(list, "it");
            if (!list.isEmpty()) {
                for (SummaryBean sb : list) {
                    // Null or empty images strings are skipped, and so are strings of five
                    // characters or fewer; those beans keep whatever imagesCount they already had.
                    if (!(sb.getImages() == null || sb.getImages().length() == 0)) {
                        if (sb.getImages().length() > 5) {
                            // The images text is parsed as JSON and converted to an array, and its
                            // element count becomes imagesCount; for example, a three-element
                            // array gives 3.
                            JsonElement parseString = JsonParser.parseString(sb.getImages());
                            Intrinsics.checkNotNullExpressionValue(parseString, "parseString(sb.images!!)");
                            sb.setImagesCount(FunctionExtKt.toJsonArray(parseString).size());
                        }
                    }
                }
                getSummaryList().addAll(list);
            }
            // Called even when no rows matched, in which case the list is left empty.
            success.invoke();
        }
    }

    public final void formatDisplayTime(SummaryBean summaryBean) {
        try {
            Intrinsics.checkNotNullParameter(summaryBean, "b");
            String format = getDateFormat().format(summaryBean.getLocalCreateTime());
            Intrinsics.checkNotNullExpressionValue(format, "sdf6.format(b.localCreateTime)");
            summaryBean.setCreateTime(format);
            // Resets the calendar to the fixed base time, because the other-year branch moves it
            // to the bean's date; without this step a later call would compare against that
            // earlier bean's year.
            getCalendar().setTimeInMillis(getBaseTime());
            String time;
            // If the year matches the base time, the year is dropped and MM-dd (offsets 5..10) is
            // compared with formatDateOffset(-1) and formatDateOffset(0) to choose the 昨天 or 今天
            // prefix.
            if (StringsKt.startsWith(summaryBean.getCreateTime(), String.valueOf(getCalendar().get(Calendar.YEAR)), false)) {
                String monthDay = summaryBean.getCreateTime().substring(5, 10);
                Intrinsics.checkNotNullExpressionValue(monthDay, "this as java.lang.String…ing(startIndex, endIndex)");
                if (Intrinsics.areEqual(monthDay, FunctionExtKt.formatDateOffset(-1))) {
                    // Offsets 5..16 give MM-dd HH:mm, which becomes MM.dd HH:mm once dashes are
                    // replaced, so a match on the -1 offset yields 昨天 MM.dd HH:mm.
                    String substring = summaryBean.getCreateTime().substring(5, 16);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    time = Intrinsics.stringPlus("昨天 ", StringsKt.replace(substring, "-", ".", false));
                } else if (Intrinsics.areEqual(monthDay, FunctionExtKt.formatDateOffset(0))) {
                    String substring = summaryBean.getCreateTime().substring(5, 16);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    time = Intrinsics.stringPlus("今天 ", StringsKt.replace(substring, "-", ".", false));
                } else {
                    String substring = summaryBean.getCreateTime().substring(5, 16);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    // No prefix is added when the day matches neither offset.
                    time = StringsKt.replace(substring, "-", ".", false);
                }
            } else {
                // For another year, a yyyy-MM-dd parser reads the date from the first 16
                // characters and ignores the trailing time, and the calendar moves to that date; a
                // null result falls back to the current moment.
                Calendar calendar = getCalendar();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String dateText = summaryBean.getCreateTime().substring(0, 16);
                Intrinsics.checkNotNullExpressionValue(dateText, "this as java.lang.String…ing(startIndex, endIndex)");
                Date createDate = simpleDateFormat.parse(dateText);
                if (createDate == null) {
                    createDate = new Date();
                }
                calendar.setTime(createDate);
                String timeText = summaryBean.getCreateTime().substring(0, 16);
                Intrinsics.checkNotNullExpressionValue(timeText, "this as java.lang.String…ing(startIndex, endIndex)");
                // Here the year is kept, giving yyyy.MM.dd HH:mm.
                time = StringsKt.replace(timeText, "-", ".", false);
            }
            summaryBean.setTime(time);
        } catch (Throwable throwable) {
            // Any failure, a parse error included, reaches the caller with setTime skipped, so
            // only createTime has been updated.
            throw rethrow(throwable);
        }
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final List<SummaryBean> getSummaryList() {
        return (List) summaryList.getValue();
    }

    public final String getSearchTitle() {
        return searchTitle;
    }

    public final SummaryBean getSummaryById(long id) {
        // Box.get returns null for an unknown id, and the check then throws rather than returning
        // null, so callers must pass an existing id.
        SummaryBean summaryBean = getSummaryBox().get(id);
        Intrinsics.checkNotNullExpressionValue(summaryBean, "summaryBox[it]");
        return summaryBean;
    }

    public final SimpleDateFormat getDateFormat() {
        return dateFormat.getValue();
    }

    public final Box<SummaryBean> getSummaryBox() {
        return (Box) summaryBox.getValue();
    }

    public final Calendar getCalendar() {
        return calendar.getValue();
    }

    public final long getBaseTime() {
        return ((Number) baseTime.getValue()).longValue();
    }

    public final boolean getRefreshing() {
        return refreshing;
    }


    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public final void setSearchTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        searchTitle = title;
    }

    // Rethrows checked exceptions (such as ParseException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Stateless singleton factory behind cacheStore; the MMKV instance with id cache is opened
     * only on first read.
     */
    public static final class MmkvCacheProvider extends Lambda<MMKV> implements Function0<MMKV> {
        public static final MmkvCacheProvider INSTANCE = new MmkvCacheProvider();

        public MmkvCacheProvider() {
            super(0);
        }

        public final MMKV invoke() {
            return MMKV.mmkvWithID("cache");
        }
    }

    /**
     * Factory for operationLogBox, taken from the shared ObjectBox store.
     */
    public static final class OperationLogBoxProvider extends Lambda<Box<BoxOperationLogBean>> implements Function0<Box<BoxOperationLogBean>> {
        public static final OperationLogBoxProvider INSTANCE = new OperationLogBoxProvider();

        public OperationLogBoxProvider() {
            super(0);
        }

        public final Box<BoxOperationLogBean> invoke() {
            return ObjectBox.INSTANCE.getBoxStore().boxFor(BoxOperationLogBean.class);
        }
    }

    /**
     * Creates the single mutable ArrayList behind summaryList.
     */
    public static final class SummaryListProvider extends Lambda<List<SummaryBean>> implements Function0<List<SummaryBean>> {
        public static final SummaryListProvider INSTANCE = new SummaryListProvider();

        public SummaryListProvider() {
            super(0);
        }

        public final List<SummaryBean> invoke() {
            return new ArrayList();
        }
    }

    /**
     * Factory for summaryBox; loadSummaries and getSummaryById both use the box it returns.
     */
    public static final class SummaryBoxProvider extends Lambda<Box<SummaryBean>> implements Function0<Box<SummaryBean>> {
        public static final SummaryBoxProvider INSTANCE = new SummaryBoxProvider();

        public SummaryBoxProvider() {
            super(0);
        }

        public final Box<SummaryBean> invoke() {
            return ObjectBox.INSTANCE.getBoxStore().boxFor(SummaryBean.class);
        }
    }

    public static final class DateFormatProvider extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
        public static final DateFormatProvider INSTANCE = new DateFormatProvider();

        public DateFormatProvider() {
            super(0);
        }

        public final SimpleDateFormat invoke() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    }

    /**
     * Calendar set to its creation moment in the default zone; formatDisplayTime then moves it as
     * scratch state.
     */
    public static final class CalendarProvider extends Lambda<Calendar> implements Function0<Calendar> {
        public static final CalendarProvider INSTANCE = new CalendarProvider();

        public CalendarProvider() {
            super(0);
        }

        public final Calendar invoke() {
            return Calendar.getInstance();
        }
    }
}
