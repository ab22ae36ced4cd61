/*
 * Builds a list of upcoming birthdays from stored beans, and a countdown label for one person.
 * loadBirthdays reads the beans that have a solar or a lunar string and makes a previous-year
 * occurrence and a next-year occurrence of each. It merges these with the stored entries and drops
 * 29 February entries in non-leap years through removeLeapDays. It then sorts everything by
 * occurrence time, writes HTML year labels through markYearLabels, and keeps only occurrences from
 * today's midnight through 30 days later. appendWeekday adds a weekday suffix to the yyyy-MM-dd
 * dates, and buildDisplayName works on its own from one bean's JSON to count the days to the next
 * birthday.
 */
package app.todo.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopupext.bean.SelectDateBean;
import com.lxj.xpopupext.utils.LunarCalendar;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.PersonBirthdayBean;
import com.syrodex.innovation.connect.base.PersonBirthdayBean_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import io.objectbox.Box;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import kotlin.io.CloseableKt;

public final class BirthdayUtils {

    /**
     * Shared instance; loadBirthdays makes its appendWeekday calls through it.
     */
    public static final BirthdayUtils instance = new BirthdayUtils();

    /**
     * Returns str unchanged unless it is exactly 10 characters long, so only a bare yyyy-MM-dd
     * date gets a suffix. The suffix makes the result at least 12 characters, so a second call
     * leaves it alone. The caller's calendar is overwritten to read DAY_OF_WEEK (1 for Sunday
     * through 7 for Saturday), and toChineseWeekday turns that into the text after " 周". A
     * 10-character string that does not match the format makes sdf.parse throw ParseException.
     */
    public final String appendWeekday(String str, SimpleDateFormat sdf, Calendar calendar) throws ParseException {
        if ((str == null || str.length() == 0) || !(str.length() == 10)) {
            return str;
        }
        Date parsed = sdf.parse(str);
        if (parsed == null) {
            parsed = new Date();
        }
        calendar.setTime(parsed);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        return Intrinsics.stringPlus(str, " 周" + FunctionExtKt.toChineseWeekday(weekday));
    }

    /**
     * Each stored bean yields three entries: itself in tempList, where it only gains the weekday
     * suffix, a previous-year occurrence in currentYearMiniList, and a next-year occurrence in
     * solarDateList. Any exception, including ParseException or NumberFormatException from a
     * non-numeric year, reaches the caller unchanged through sneakyThrow.
     */
    public final List<PersonBirthdayBean> loadBirthdays(Box<PersonBirthdayBean> birthBox) {
        try {
            Intrinsics.checkNotNullParameter(birthBox, "birthBox");
            List<PersonBirthdayBean> result = new ArrayList<>();

            // Truncated to 00:00:00.000 today; this instant is the lower bound of the returned
            // window.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            Calendar weekCal = Calendar.getInstance();
            // Captured before the loop because cal is reused for every bean below and no longer
            // holds today afterwards.
            long timeInMillis = cal.getTimeInMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // The next-year entries use their own calendar and format, so their steps never see
            // the state that the previous-year steps leave in cal.
            final Calendar nextYearCal = Calendar.getInstance();
            SimpleDateFormat nextYearFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Keeps beans whose solarStr or lunarStr differs from the empty string. closeFinally
            // closes the query on both the success path and the failure path.
            Query<PersonBirthdayBean> query = birthBox.query()
                    .notEqual(PersonBirthdayBean_.solarStr, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .or()
                    .notEqual(PersonBirthdayBean_.lunarStr, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build();
            List<PersonBirthdayBean> tempList;
            try {
                tempList = query.find();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(query, e);
                }
            }
            CloseableKt.closeFinally(query, null);
            Intrinsics.checkNotNullExpressionValue(tempList, "birthBox.query()\n       …       .use { it.find() }");

            List<PersonBirthdayBean> solarLunarList = new ArrayList<>();
            List<PersonBirthdayBean> currentYearMiniList = new ArrayList<>();
            List<PersonBirthdayBean> solarDateList = new ArrayList<>();
            for (PersonBirthdayBean pbb : tempList) {
                // Only the stored current date gains the weekday; a value that is not exactly 10
                // characters long is left as it is.
                pbb.setCurrentSolarMonthDay(instance.appendWeekday(pbb.getCurrentSolarMonthDay(), simpleDateFormat, weekCal));

                // 【记录上一年】
                PersonBirthdayBean _pbb = PersonBirthdayBean.copyDefault(pbb, 0L, 0L, null, null, 0, 0, null, null, null, null,
                        null, null, null, null, false, false, false, false, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, -1, 3, null);
                // A bean with no current timestamp is still added to the previous-year list, as
                // copyDefault produced it, with its year and dates unchanged.
                Long createTimestamp = _pbb.getCurrentSolarTimeMillis();
                if (createTimestamp != null) {
                    Intrinsics.checkNotNull(createTimestamp);
                    cal.setTimeInMillis(createTimestamp.longValue());

                    String currentYear = _pbb.getCurrentYear();
                    Intrinsics.checkNotNull(currentYear);
                    // The stored year must be numeric. For example, "2025" sets cal to 2024, while
                    // cal keeps the month, day and time of the stored timestamp for the year-end
                    // case below.
                    int year = Integer.parseInt(currentYear);
                    cal.set(Calendar.YEAR, year - 1);
                    int targetYear = cal.get(Calendar.YEAR);
                    _pbb.setCurrentYear(String.valueOf(targetYear));

                    // Cleared before branching so that the undated branch below reads 0 and
                    // assigns a year-end time.
                    _pbb.setCurrentSolarTimeMillis(0L);
                    if (_pbb.isSolar() && _pbb.getSolarMonthDay().length() > 0) {
                        // Rebuilds the date from the target year and the month-day. For example,
                        // 2024 and "03-15" give "2024-03-15" plus the weekday suffix.
                        _pbb.setCurrentSolarMonthDay(instance.appendWeekday(Intrinsics.stringPlus(cal.get(Calendar.YEAR) + "-", _pbb.getSolarMonthDay()), simpleDateFormat, weekCal));
                        String currentSolarMonthDay = _pbb.getCurrentSolarMonthDay();
                        Intrinsics.checkNotNull(currentSolarMonthDay);
                        // DateFormat.parse stops after the date pattern and ignores the trailing
                        // weekday text, so the suffixed string still parses.
                        Date parsed = simpleDateFormat.parse(currentSolarMonthDay);
                        if (parsed == null) {
                            parsed = new Date();
                        }
                        cal.setTimeInMillis(parsed.getTime());
                        _pbb.setCurrentSolarTimeMillis(cal.getTimeInMillis());
                        if (_pbb.getSolar() != null) {
                            Date solar = _pbb.getSolar();
                            Intrinsics.checkNotNull(solar);
                            long solarMillisecond = solar.getTime();
                            Long _pbbCurrentSolarTimeMillis = _pbb.getCurrentSolarTimeMillis();
                            Intrinsics.checkNotNull(_pbbCurrentSolarTimeMillis);

                            // A birth date later than this occurrence means the person was not yet
                            // born that year. The original bean is recorded so its previous-year
                            // entry can be removed after the loop. For example, someone born on
                            // 2024-06-01 whose current year is 2024 gets an occurrence on
                            // 2023-06-01, which is earlier than the birth date.
                            if (solarMillisecond > _pbbCurrentSolarTimeMillis.longValue()) {
                                solarLunarList.add(pbb);
                            }
                        }
                        // Calendar months are zero-based, hence the + 1 for the lunar conversion.
                        String lunarMonthDay = LunarCalendar.getLunarStr(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
                        _pbb.setCurrentLunarMonthDay(lunarMonthDay);
                    } else if (!_pbb.isSolar() && _pbb.getLunarMonthDay().length() > 0) {
                        // array[0] is used as the solar date string, array[1] as the lunar label
                        // and array[2] as the occurrence time in milliseconds. array[2] must be a
                        // decimal number for Long.parseLong.
                        String[] array = LunarCalendar.getLunarToSolarStr(cal.get(Calendar.YEAR), _pbb.getLunarMonthDay());
                        _pbb.setCurrentSolarMonthDay(instance.appendWeekday(array[0], simpleDateFormat, weekCal));
                        _pbb.setCurrentLunarMonthDay(array[1]);

                        _pbb.setCurrentSolarTimeMillis(Long.parseLong(array[2]));
                        if (_pbb.getSolar() != null) {
                            Date solar = _pbb.getSolar();
                            Intrinsics.checkNotNull(solar);
                            long solarMillisecond = solar.getTime();
                            Long _pbbCurrentSolarTimeMillis = _pbb.getCurrentSolarTimeMillis();
                            Intrinsics.checkNotNull(_pbbCurrentSolarTimeMillis);

                            // Same not-yet-born check as in the solar branch, made against the
                            // converted lunar occurrence.
                            if (solarMillisecond > _pbbCurrentSolarTimeMillis.longValue()) {
                                solarLunarList.add(pbb);
                            }
                        }
                    } else {
                        Long _currentSolarTimeMillis = _pbb.getCurrentSolarTimeMillis();
                        // cal still holds the stored timestamp with the target year, so only the
                        // hour, month and day change here. The minutes and seconds stay as they
                        // were, so the entry lands at 23:xx on 31 December and sorts after the
                        // dated occurrences of that year.
                        if ((_currentSolarTimeMillis == null ? 0L : _currentSolarTimeMillis.longValue()) == 0) {
                            // 【无生日日期时，排在当年年末】
                            cal.set(Calendar.HOUR_OF_DAY, 23);
                            cal.set(Calendar.MONTH, 11);
                            cal.set(Calendar.DAY_OF_MONTH, 31);
                            long nonData = cal.getTimeInMillis();
                            _pbb.setCurrentSolarTimeMillis(Long.valueOf(nonData));
                        }
                    }
                }
                // Added whichever branch ran; entries for people not yet born at this occurrence
                // are removed after the loop.
                currentYearMiniList.add(_pbb);

                // 【记录下一年】
                PersonBirthdayBean pbbNextYear = PersonBirthdayBean.copyDefault(pbb, 0L, 0L, null, null, 0, 0, null, null, null, null,
                        null, null, null, null, false, false, false, false, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, -1, 3, null);
                Long createTimestampNextYear = pbbNextYear.getCurrentSolarTimeMillis();
                // Same steps as the previous-year block, using nextYearCal and year + 1 (for example
                // "2025" → 2026). No comparison with the birth date is made here.
                if (createTimestampNextYear != null) {
                    Intrinsics.checkNotNull(createTimestampNextYear);
                    // Starts from the stored timestamp, unaffected by the changes made to cal for
                    // the previous-year entry.
                    nextYearCal.setTimeInMillis(createTimestampNextYear.longValue());
                    String currentYear = pbbNextYear.getCurrentYear();
                    Intrinsics.checkNotNull(currentYear);
                    int year = Integer.parseInt(currentYear);
                    nextYearCal.set(Calendar.YEAR, year + 1);
                    int targetYear = nextYearCal.get(Calendar.YEAR);
                    pbbNextYear.setCurrentYear(String.valueOf(targetYear));
                    pbbNextYear.setCurrentSolarTimeMillis(0L);
                    if (pbbNextYear.isSolar() && pbbNextYear.getSolarMonthDay().length() > 0) {
                        pbbNextYear.setCurrentSolarMonthDay(instance.appendWeekday(Intrinsics.stringPlus(nextYearCal.get(Calendar.YEAR) + "-", pbbNextYear.getSolarMonthDay()), nextYearFormat, weekCal));
                        String currentSolarMonthDay = pbbNextYear.getCurrentSolarMonthDay();
                        Intrinsics.checkNotNull(currentSolarMonthDay);
                        Date parsed = nextYearFormat.parse(currentSolarMonthDay);
                        if (parsed == null) {
                            parsed = new Date();
                        }
                        nextYearCal.setTimeInMillis(parsed.getTime());
                        pbbNextYear.setCurrentSolarTimeMillis(nextYearCal.getTimeInMillis());

                        String lunarMonthDay = LunarCalendar.getLunarStr(nextYearCal.get(Calendar.YEAR), nextYearCal.get(Calendar.MONTH) + 1, nextYearCal.get(Calendar.DAY_OF_MONTH));
                        pbbNextYear.setCurrentLunarMonthDay(lunarMonthDay);
                    } else if (!pbbNextYear.isSolar() && pbbNextYear.getLunarMonthDay().length() > 0) {
                        String[] array = LunarCalendar.getLunarToSolarStr(nextYearCal.get(Calendar.YEAR), pbbNextYear.getLunarMonthDay());
                        pbbNextYear.setCurrentSolarMonthDay(instance.appendWeekday(array[0], simpleDateFormat, weekCal));
                        pbbNextYear.setCurrentLunarMonthDay(array[1]);
                        pbbNextYear.setCurrentSolarTimeMillis(Long.parseLong(array[2]));
                    } else {
                        Long _currentSolarTimeMillis = pbbNextYear.getCurrentSolarTimeMillis();
                        if ((_currentSolarTimeMillis == null ? 0L : _currentSolarTimeMillis.longValue()) == 0) {
                            // 【无生日日期时，排在当年年末】
                            nextYearCal.set(Calendar.HOUR_OF_DAY, 23);
                            nextYearCal.set(Calendar.MONTH, 11);
                            nextYearCal.set(Calendar.DAY_OF_MONTH, 31);
                            long nonData = nextYearCal.getTimeInMillis();
                            pbbNextYear.setCurrentSolarTimeMillis(Long.valueOf(nonData));
                        }
                    }
                }

                // Every bean also yields a next-year entry, with no not-yet-born filtering.
                solarDateList.add(pbbNextYear);
            }

            // 【整理数据】
            if (!solarLunarList.isEmpty()) {
                for (PersonBirthdayBean pbb : solarLunarList) {
                    // Removes each previous-year entry whose local id matches a bean born after
                    // its previous-year occurrence.
                    currentYearMiniList.removeIf(it -> isSameBirthdayKey(pbb, it));
                }
            }
            // Must run before markYearLabels, which replaces currentYear with HTML that
            // Integer.parseInt in removeLeapDays would reject.
            removeLeapDays(currentYearMiniList);
            removeLeapDays(tempList);
            removeLeapDays(solarDateList);

            // 【整合三个列表】
            result.clear();
            // Before sorting, the order is previous-year entries, then stored entries, then
            // next-year entries. sortWith is stable, so entries with fully equal keys keep this
            // order.
            result.addAll(currentYearMiniList);
            result.addAll(tempList);
            result.addAll(solarDateList);

            // 【排序】
            CollectionsKt.sortWith(result, ComparisonsKt.compareBy(TimeKeySelector.INSTANCE, OrderKeySelector.INSTANCE, IndexKeySelector.INSTANCE));

            // 【标记年】
            markYearLabels(result);
            // Today's midnight plus 2,592,000,000 ms, computed in long arithmetic because of 30L.
            // Both bounds are inclusive, so from 2025-03-01 00:00 the last instant kept is
            // 2025-03-31 00:00.
            long maxTimestamp = timeInMillis + (30L * 24 * 60 * 60 * 1000); // 【30天】
            Collection<PersonBirthdayBean> destination = new ArrayList<>();
            for (Object element : result) {
                PersonBirthdayBean it = (PersonBirthdayBean) element;
                Long _currentSolarTimeMillis = it.getCurrentSolarTimeMillis();
                // A null occurrence time counts as 0 and falls before the window. Entries whose
                // lunar and solar birth dates are both null are also dropped.
                if ((_currentSolarTimeMillis == null ? 0L : _currentSolarTimeMillis.longValue()) >= timeInMillis) {
                    Long _currentSolarTimeMillis2 = it.getCurrentSolarTimeMillis();
                    if ((_currentSolarTimeMillis2 == null ? 0L : _currentSolarTimeMillis2.longValue()) <= maxTimestamp) {
                        if (it.getLunar() != null || it.getSolar() != null) {
                            destination.add(it);
                        }
                    }
                }
            }
            List inWindow = TypeIntrinsics.asMutableList(destination);

            // 【标记首项年份】
            if (!tempList.isEmpty()) {
                String firstYear = tempList.get(0).getCurrentYear();
                if (firstYear == null) {
                    firstYear = "";
                }
                if (!StringsKt.contains(firstYear, "color", false)) {
                    tempList.set(0, PersonBirthdayBean.copyDefault(tempList.get(0), 0L, 0L, null, null, 0, 0, null, null, null,
                            null, null, null, null, null, false, false, false, false, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, -1, 3, null));
                    tempList.get(0).setCurrentYear(Intrinsics.stringPlus("<font color='#4d6fe3'>" + tempList.get(0).getCurrentYear(), "年</font>"));
                }
            }

            return inWindow;
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked ones included, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Matches two beans by getLocalId alone; loadBirthdays uses it to find the previous-year copy
     * of each not-yet-born bean.
     */
    public static final boolean isSameBirthdayKey(final PersonBirthdayBean pbb, PersonBirthdayBean it) {
        return it.getLocalId() == pbb.getLocalId();
    }

    /**
     * The birthday type comes from birthVal.selected when the JSON has birthVal, and from
     * val.selected otherwise. Only the exact value "lunar" selects lunarDate; any other value uses
     * solarDate. The chosen date must split on "-" into at least three parts, or result.get(2)
     * throws.
     */
    public final String buildDisplayName(PersonBirthdayBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        LocalDate nowDate = LocalDate.now();
        SelectDateBean birthDate = new SelectDateBean();
        JsonObject job = FunctionExtKt.toJsonObject(JsonParser.parseString(bean.getJsonStr()));
        String selected;
        if (job.has("birthVal")) {
            JsonObject birthVal = FunctionExtKt.toJsonObject(job.get("birthVal"));
            selected = FunctionExtKt.getStrNotNull(birthVal, "selected");
        } else {
            JsonObject value = FunctionExtKt.toJsonObject(job.get("val"));
            selected = FunctionExtKt.getStrNotNull(value, "selected");
        }
        boolean isSolar;
        if (Intrinsics.areEqual(selected, "lunar")) {
            isSolar = false;
            String lunarDate = FunctionExtKt.getStrNotNull(job, "lunarDate");
            Intrinsics.checkNotNullExpressionValue(lunarDate, "json.getStrNotNull(KeyConstants.LUNAR_DATE)");
            List result = StringsKt.split(lunarDate, new String[]{"-"}, false, 0);
            birthDate.setLunarYear((String) result.get(0));
            birthDate.setLunarMonth((String) result.get(1));
            birthDate.setLunarDay((String) result.get(2));
        } else {
            isSolar = true;
            String solarDate = FunctionExtKt.getStrNotNull(job, "solarDate");
            Intrinsics.checkNotNullExpressionValue(solarDate, "json.getStrNotNull(KeyConstants.SOLAR_DATE)");
            List result = StringsKt.split(solarDate, new String[]{"-"}, false, 0);
            birthDate.setSolarYear((String) result.get(0));
            birthDate.setSolarMonth((String) result.get(1));
            birthDate.setSolarDay((String) result.get(2));
        }

        long toDays = 0L;
        // For a lunar birthday, currentLunarDateArray[0] and [1] are used as the current lunar
        // year and month. The Gregorian year drops by one while the Gregorian month number is
        // below that lunar month. For example, Gregorian January with lunar month 12 uses last
        // year.
        if (!isSolar) {
            // 【阴历生日】
            int[] currentLunarDateArray = LunarCalendar.solarToLunar(System.currentTimeMillis());
            // 【当前日期和生日日期比较后，对阳历日期赋值】
            int currentYear = nowDate.getYear() - (nowDate.getMonth().getValue() < currentLunarDateArray[1] ? 1 : 0);
            // A missing lunar month or day falls back to "1" before being converted in
            // currentYear.
            String lunarMonth = birthDate.getLunarMonth();
            if (lunarMonth == null) {
                lunarMonth = "1";
            }
            int iMonth = Integer.parseInt(lunarMonth);
            String lunarDay = birthDate.getLunarDay();
            if (lunarDay == null) {
                lunarDay = "1";
            }
            int iDay = Integer.parseInt(lunarDay);
            int[] solarData = LunarCalendar.lunarToSolar(currentYear, iMonth, iDay, false);

            LocalDate thisYearBirth = LocalDate.of(solarData[0], solarData[1], solarData[2]);
            LocalDate today = LocalDate.of(nowDate.getYear(), nowDate.getMonth(), nowDate.getDayOfMonth());
            // A birthday falling today counts as 0 days. Only a birthday that has already passed
            // is converted again in lunar year currentLunarDateArray[0] + 1.
            if (!thisYearBirth.isBefore(today)) {
                toDays = ChronoUnit.DAYS.between(today, thisYearBirth);
            } else {
                currentYear = currentLunarDateArray[0] + 1;
                String lunarMonth2 = birthDate.getLunarMonth();
                if (lunarMonth2 == null) {
                    lunarMonth2 = "1";
                }
                iMonth = Integer.parseInt(lunarMonth2);
                String lunarDay2 = birthDate.getLunarDay();
                if (lunarDay2 == null) {
                    lunarDay2 = "1";
                }
                iDay = Integer.parseInt(lunarDay2);
                int[] nextSolarDate = LunarCalendar.lunarToSolar(currentYear, iMonth, iDay, false);

                LocalDate nextYearBirth = LocalDate.of(nextSolarDate[0], nextSolarDate[1], nextSolarDate[2]);
                toDays = ChronoUnit.DAYS.between(today, nextYearBirth);
            }
        } else {
            // 【处理闰年】
            LocalDate birthdayThisYear;
            // A 29 February birthday is shown on 28 February in non-leap years. The month may be
            // "2" or "02", but the day must be exactly "29". When that date has passed, the next
            // occurrence is 29 February in a leap year and 28 February otherwise, so today
            // 2025-03-01 gives 2026-02-28.
            if ((Intrinsics.areEqual(birthDate.getSolarMonth(), "2") || Intrinsics.areEqual(birthDate.getSolarMonth(), "02")) && Intrinsics.areEqual(birthDate.getSolarDay(), "29") && !FunctionExtKt.isLeapYear(nowDate.getYear())) {
                birthdayThisYear = LocalDate.of(nowDate.getYear(), 2, 28);
            } else {
                // A null month or day string falls back to "1". An impossible date such as 04-31
                // makes LocalDate.of throw DateTimeException.
                birthdayThisYear = LocalDate.of(nowDate.getYear(), Integer.parseInt(birthDate.getSolarMonth() == null ? "1" : birthDate.getSolarMonth()), Integer.parseInt(birthDate.getSolarDay() == null ? "1" : birthDate.getSolarDay()));
            }

            // 【今天的日期】
            LocalDate today = LocalDate.of(nowDate.getYear(), nowDate.getMonth(), nowDate.getDayOfMonth());
            // 【计算差值】
            if (birthdayThisYear.isBefore(today)) {
                // 今年生日已过
                LocalDate nextBirthday = birthdayThisYear.plusYears(1L);
                // LocalDate.plusYears turns 29 February into 28 February in a non-leap year, so
                // 2024-02-29 plus one year gives 2025-02-28. This check restores day 29 when the
                // next year is a leap year.
                if (Intrinsics.areEqual(birthDate.getSolarDay(), "29") && nextBirthday.getMonthValue() == 2 && nextBirthday.isLeapYear()) {
                    nextBirthday = nextBirthday.withDayOfMonth(29);
                }
                toDays = ChronoUnit.DAYS.between(today, nextBirthday);
            } else {
                // 今年生日未过
                toDays = ChronoUnit.DAYS.between(today, birthdayThisYear);
            }
        }
        // Participants show participantBirthName, or "未命名" (unnamed) when it is null. Other names
        // whose length() exceeds 11 are shortened with safeSubstringByCodePoints(name, 0, 10)
        // followed by "...", so an 11-character name is kept whole.
        String displayName = bean.isParticipant() ? bean.getParticipantBirthName() != null ? bean.getParticipantBirthName() : "未命名" : bean.getName().length() > 11 ? Intrinsics.stringPlus(FunctionExtKt.safeSubstringByCodePoints(bean.getName(), 0, 10), "...") : bean.getName();
        StringBuilder sb = new StringBuilder();
        StringBuilder builder = sb.append(displayName);
        // Zero days appends "（今日生日）" (birthday today). Otherwise the count of days left is
        // appended, so 5 gives "（离生日还有5天）".
        return toDays == 0 ? builder.append("（今日生日）").toString() : builder.append("（离生日还有").append(toDays).append("天）").toString();
    }

    /**
     * Decides from the first element's currentYear alone, reading null as "2001", which is not a
     * leap year. In a non-leap year it removes every element whose solarMonthDay contains "02-29";
     * an empty list or a leap year changes nothing. The first currentYear must still be digits, so
     * calling this after markYearLabels has labeled that element throws NumberFormatException.
     */
    public final void removeLeapDays(List<PersonBirthdayBean> tempList) {
        if (!tempList.isEmpty()) {
            String currentYear = tempList.get(0).getCurrentYear();
            if (currentYear == null) {
                currentYear = "2001";
            }
            if (!isLeapYear(Integer.parseInt(currentYear))) {
                // Matches are collected first and removed after the loop, because removing from
                // the list while iterating over it would throw ConcurrentModificationException.
                ArrayList<PersonBirthdayBean> toDeleteList = new ArrayList<>();
                for (Object element : tempList) {
                    PersonBirthdayBean it = (PersonBirthdayBean) element;
                    if (StringsKt.contains(it.getSolarMonthDay(), "02-29", false)) {
                        toDeleteList.add(it);
                    }
                }
                for (PersonBirthdayBean pbb : toDeleteList) {
                    tempList.remove(pbb);
                }
            }
        }
    }

    /**
     * Expects a list already sorted by time and writes HTML font tags into currentYear. The first
     * entry of base year + 1 gets color #4d6fe3, the first entries of + 2 and + 3 get #333333, and
     * the list's first entry gets #999999 with the base year itself. An empty list, or a first
     * entry with an empty year, is left untouched.
     */
    public final void markYearLabels(List<PersonBirthdayBean> result) {
        int currentYear;
        String substring;
        if (!result.isEmpty()) {
            CharSequence _currentYear = result.get(0).getCurrentYear();
            if (!(_currentYear == null || _currentYear.length() == 0)) {
                String firstMonthDay = result.get(0).getCurrentSolarMonthDay();
                if (firstMonthDay == null) {
                    firstMonthDay = "";
                }
                // The year is read from the first four characters only when the date is exactly 10
                // characters long. A date carrying the weekday suffix is at least 12 characters,
                // so the year then comes from currentYear, for example "2025".
                if (firstMonthDay.length() == 10) {
                    String monthDay = result.get(0).getCurrentSolarMonthDay();
                    if (monthDay == null) {
                        monthDay = "";
                    }
                    substring = monthDay.substring(0, 4);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                } else {
                    substring = result.get(0).getCurrentYear();
                    Intrinsics.checkNotNull(substring);
                }
                // Base year for all three searches. It must parse as an integer, so a first entry
                // whose currentYear already holds a label throws here.
                currentYear = Integer.parseInt(substring);
                Iterator<PersonBirthdayBean> nextYearIterator = result.iterator();
                int _index = 0;
                while (true) {
                    if (!nextYearIterator.hasNext()) {
                        _index = -1;
                        break;
                    }
                    PersonBirthdayBean bean = nextYearIterator.next();
                    String monthDay = bean.getCurrentSolarMonthDay();
                    if (monthDay == null) {
                        monthDay = "";
                    }
                    // With base year 2025, the search stops at the first entry whose date starts
                    // with "2026" or whose currentYear equals "2026". If nothing matches, _index
                    // stays -1 and no label is written.
                    if ((StringsKt.startsWith(monthDay, String.valueOf(currentYear + 1), false) || Intrinsics.areEqual(bean.getCurrentYear(), String.valueOf(currentYear + 1))) != false) {
                        break;
                    } else {
                        _index++;
                    }
                }
                if (_index > -1) {
                    result.get(_index).setCurrentYear("<font color='#4d6fe3'>" + (currentYear + 1) + "年</font>");
                }
                Iterator<PersonBirthdayBean> secondYearIterator = result.iterator();
                int _index2 = 0;
                while (true) {
                    if (!secondYearIterator.hasNext()) {
                        _index2 = -1;
                        break;
                    }
                    PersonBirthdayBean bean = secondYearIterator.next();
                    String monthDay = bean.getCurrentSolarMonthDay();
                    if (monthDay == null) {
                        monthDay = "";
                    }
                    // Same search for base year + 2. An entry labeled by the previous search now
                    // holds HTML in currentYear, so it can only match here through its date
                    // prefix.
                    if ((StringsKt.startsWith(monthDay, String.valueOf(currentYear + 2), false) || Intrinsics.areEqual(bean.getCurrentYear(), String.valueOf(currentYear + 2))) != false) {
                        break;
                    } else {
                        _index2++;
                    }
                }
                if (_index2 > -1) {
                    result.get(_index2).setCurrentYear("<font color='#333333'>" + (currentYear + 2) + "年</font>");
                }
                Iterator<PersonBirthdayBean> thirdYearIterator = result.iterator();
                int _index3 = 0;
                while (true) {
                    if (!thirdYearIterator.hasNext()) {
                        _index3 = -1;
                        break;
                    }
                    PersonBirthdayBean bean = thirdYearIterator.next();
                    String monthDay = bean.getCurrentSolarMonthDay();
                    if (monthDay == null) {
                        // "@" never starts with a year, so entries with no date are skipped; this
                        // base year + 3 search checks only the date prefix.
                        monthDay = "@";
                    }
                    if (StringsKt.startsWith(monthDay, String.valueOf(currentYear + 3), false)) {
                        break;
                    } else {
                        _index3++;
                    }
                }
                if (_index3 > -1) {
                    result.get(_index3).setCurrentYear("<font color='#333333'>" + (currentYear + 3) + "年</font>");
                }
                // The first entry is labeled last, with the base year, and this overwrites any
                // label that a search above gave it.
                PersonBirthdayBean firstBean = result.get(0);
                StringBuilder sb = new StringBuilder();
                StringBuilder builder = sb.append("<font color='#999999'>");
                String labelMonthDay = result.get(0).getCurrentSolarMonthDay();
                if (labelMonthDay == null) {
                    labelMonthDay = "";
                }
                if (labelMonthDay.length() == 10) {
                    String monthDay = result.get(0).getCurrentSolarMonthDay();
                    if (monthDay == null) {
                        monthDay = "";
                    }
                    String yearPrefix = monthDay.substring(0, 4);
                    Intrinsics.checkNotNullExpressionValue(yearPrefix, "this as java.lang.String…ing(startIndex, endIndex)");
                    substring = yearPrefix;
                } else {
                    substring = result.get(0).getCurrentYear();
                    Intrinsics.checkNotNull(substring);
                }
                firstBean.setCurrentYear(builder.append(substring).append("年</font>").toString());
            }
        }
    }

    /**
     * Gregorian rule: divisible by 4, except centuries not divisible by 400. So 2024 and 2000 are
     * leap years and 1900 is not.
     */
    public final boolean isLeapYear(int year) {
        if (year % 4 == 0) {
            return year % 100 != 0 || year % 400 == 0;
        }
        return false;
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
