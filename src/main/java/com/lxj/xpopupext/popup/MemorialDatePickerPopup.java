/*
 * Shows a bottom sheet of date wheels that can switch between solar and lunar display and reports
 * the chosen date as a java.util.Date. Setters called before the popup is shown store mode, range,
 * year bounds, styling and default date in fields. onCreate wires the buttons and calls
 * initWheelTime, which builds the WheelTimeEventDate from those fields, checks the range and
 * positions the wheels from scrollCal. The solar and lunar icons hold the current calendar choice:
 * toggling reads the wheel value as a string, parses it, switches the wheel's lunar mode and
 * re-positions the wheels through setTime(long). Confirm parses the current wheel string according
 * to the selected icon and hands the Date and the clicked view to the listener before dismissing.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.R;
import com.lxj.xpopupext.listener.ISelectTimeCallback;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.view.WheelTime2;
import com.lxj.xpopupext.view.WheelTimeEventDate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class MemorialDatePickerPopup extends BottomPopupView {

   /**
    * Each value maps in mode2type to a set of visible wheels; HM shows hour and minute only, with
    * no date wheels.
    */
   public enum Mode {
      YMDHMS, YMDHM, YMDH, YMD, YM, Y, HM
   }

   private Mode mode = Mode.YMD;
   /**
    * Starting calendar only: read when the popup is created to set the icons, the wheel's lunar
    * mode and the month label. Later toggles change the icons and the wheel but not this field.
    */
   private boolean isLunar = false;
   /**
    * Applied to the wheel only when both years are nonzero and startYear <= endYear;
    * setYearRange(2000, 1990), for example, is not applied.
    */
   private int startYear = 1970;
   private int endYear = 2099;
   private int itemsVisibleCount = 7;
   private int itemTextSize = 18;
   private Calendar startDate;
   private Calendar endDate;
   /**
    * Default selection. initDefaultSelectedDate may replace it with startDate or endDate, and
    * setTime(long) makes it the same object as scrollCal.
    */
   private Calendar date = Calendar.getInstance();
   private WheelTimeEventDate wheelTime;
   public TimePickerListener timePickerListener;
   public int dividerColor = 0xFFd5d5d5;
   public float lineSpace = 2.4f;
   public int textColorOut = 0xFFA8A8A8;
   public int textColorCenter = 0xFF4D6FE3;

   private String title = "生日设置";
   /**
    * Refreshed from the wheel on every selection change, but only when a listener was set before
    * the popup was created.
    */
   private Calendar lastCal = Calendar.getInstance();

   /**
    * Format for wheel strings in the selection callback and the solar/lunar toggles; confirm
    * parses with WheelTime2.dateFormat instead.
    */
   private DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());


   /**
    * Source of the initial wheel position: the moment of construction, unless setTime(long) or
    * setDefaultDate ran before the popup was created; a date range may move it to startDate.
    */
   private Calendar scrollCal = Calendar.getInstance();





   public MemorialDatePickerPopup(@NonNull Context context) {
      super(context);
   }

   public MemorialDatePickerPopup(@NonNull Context context, String title) {
      super(context);
      this.title = title;
   }

   /**
    * Order matters: the range is set, the default date is moved inside it, and only then copied
    * into scrollCal, which setTime() reads. A null date leaves scrollCal unchanged.
    */
   private void applyDateRange() {
      wheelTime.setRangDate(startDate, endDate);
      initDefaultSelectedDate();
      if (date != null) {
         scrollCal.setTimeInMillis(date.getTimeInMillis());
      }
   }

   private void applyYear() {
      wheelTime.setStartYear(startYear);
      wheelTime.setEndYear(endYear);
   }

   /**
    * With both bounds, date is kept only if it lies inside them, inclusive; a range
    * 2000-01-01..2010-12-31 with default 2020-05-01 gives startDate. With one bound, date always
    * becomes that bound, even when it already lies on the allowed side. date then refers to the
    * caller's Calendar object.
    */
   private void initDefaultSelectedDate() {
      if (startDate != null && endDate != null) {
         if (date == null||date.getTimeInMillis()<startDate.getTimeInMillis() ||
                 date.getTimeInMillis()>endDate.getTimeInMillis()) {
            date=startDate;
         }
      } else if (startDate != null) {
         date = startDate;
      } else if (endDate != null) {
         date = endDate;
      }
   }

   /**
    * Must run after all setters. Throws IllegalArgumentException for a start after the end, a lone
    * startDate before 1900 or a lone endDate after 2099. Year bounds are applied before the date
    * range, and the wheels are positioned only after applyDateRange has updated scrollCal.
    */
   private void initWheelTime (LinearLayout timepickerView) {
      wheelTime = new WheelTimeEventDate(timepickerView, mode2type(), Gravity.CENTER, itemTextSize);
      if (timePickerListener != null) {
         wheelTime.setSelectChangeCallback(new ISelectTimeCallback() {
            @Override
            public void onTimeSelectChanged() {
               // A wheel string that fails to parse is printed, and lastCal keeps its old value.
               try {
                  Date date;
                  if(isLunar){
                     date =dateFormat.parse(wheelTime.getLunarTimeNoLeap());
                  }else{
                     date = dateFormat.parse(wheelTime.getTime());
                  }
                  lastCal.setTimeInMillis(date.getTime());
               } catch (ParseException e) {
                  e.printStackTrace();
               }

            }
         });
      }
      wheelTime.setLunarMode(isLunar);
      if (startYear != 0 && endYear != 0 && startYear <= endYear) {
         applyYear();
      }
      //如果两者都为空，则显示全部
      if (startDate != null && endDate != null) {
         if (startDate.getTimeInMillis() > endDate.getTimeInMillis()) {
            throw new IllegalArgumentException("startDate can't be later than endDate");
         } else {
            applyDateRange();
         }
      } else if (startDate != null) {
         if (startDate.get(Calendar.YEAR) < 1900) {
            throw new IllegalArgumentException("The startDate can not as early as 1900");
         } else {
            applyDateRange();
         }
      } else if (endDate != null) {
         if (endDate.get(Calendar.YEAR) > 2099) {
            throw new IllegalArgumentException("The endDate should not be later than 2099");
         } else {
            applyDateRange();
         }
      } else {
         //两者都为空
         applyDateRange();
      }

      setTime();
      // Must match the labels set by the toggles below; lunar mode clears the month label.
      wheelTime.setLabels("年", isLunar ? "" : "月", "", "", "", "秒");
      wheelTime.setItemsVisible(itemsVisibleCount);
      wheelTime.setAlphaGradient(true);
      wheelTime.setCyclic(false);
      wheelTime.setDividerColor(dividerColor);
      wheelTime.setDividerType(WheelView.DividerType.FILL);
      wheelTime.setLineSpacingMultiplier(lineSpace);
      wheelTime.setTextColorOut(textColorOut);
      wheelTime.setTextColorCenter(textColorCenter);
      wheelTime.isCenterLabel(false);

   }

   /**
    * One flag per wheel, in the order year, month, day, hour, minute, second, the same order as
    * the labels and the setPicker arguments; YMD, for example, sets only the first three flags.
    */
   public boolean[] mode2type() {
      boolean[] result = null;
      switch (mode) {
         case YMDHMS:
            result = new boolean[]{true, true, true, true, true, true};
            break;
         case YMDHM:
            result = new boolean[]{true, true, true, true, true, false};
            break;
         case YMDH:
            result = new boolean[]{true, true, true, true, false, false};
            break;
         case YMD:
            result = new boolean[]{true, true, true, false, false, false};
            break;
         case YM:
            result = new boolean[]{true, true, false, false, false, false};
            break;
         case Y:
            result = new boolean[]{true, false, false, false, false, false};
            break;
         case HM:
            result = new boolean[]{false, false, false, true, true, false};
            break;
      }
      return result;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      View btnCancel = findViewById(R.id.btnCancel);
      btnCancel.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            dismiss();
         }
      });


      final ImageView solarIv = findViewById(R.id.solarIv);
      TextView solarTv = findViewById(R.id.solarTv);
      final ImageView lunarIv = findViewById(R.id.lunarIv);
      TextView lunarTv = findViewById(R.id.lunarTv);
      // From here on the icons, not isLunar, carry the current calendar; confirm and the toggles
      // read lunarIv.isSelected().
      solarIv.setSelected(!isLunar);
      lunarIv.setSelected(isLunar);

      TextView btnConfirm = findViewById(R.id.btnConfirm);
      btnConfirm.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            // With no listener, or when parsing throws, nothing is reported but the popup is still
            // dismissed.
            if (timePickerListener != null) {
               try {
                  Date date ;
                  if(lunarIv.isSelected()){
                     // The tag uses the same codes as setDateType, "2" for lunar and "1" for
                     // solar, so the listener can read the calendar from the view.
                     v.setTag("2");
                     date = WheelTime2.dateFormat.parse(wheelTime.getLunarTimeNoLeap());
                  }else {
                     v.setTag("1");
                     date = WheelTime2.dateFormat.parse(wheelTime.getTime());
                  }
                  timePickerListener.onTimeConfirm(date, v);
               } catch (ParseException e) {
                  e.printStackTrace();
               }
            }
            dismiss();
         }
      });
      LinearLayout timepickerView = findViewById(R.id.timepicker);
      initWheelTime(timepickerView);

      // Acts only when switching away from lunar; clicking the side that is already selected does
      // nothing. The value is read in the old mode before setLunarMode, then setTime(long)
      // re-positions the wheels and overwrites date and scrollCal. The icons are switched first,
      // and any exception is only printed.
      View.OnClickListener solarClickListener = v -> {
         if (lunarIv.isSelected()) {
            try {
               lunarIv.setSelected(false);
               solarIv.setSelected(true);

               Date date = dateFormat.parse(wheelTime.getLunarTimeNoLeap());
               Objects.requireNonNull(date);
               long time = date.getTime();
               wheelTime.setLunarMode(false);
               wheelTime.setLabels("年", "月", "", "", "", "秒");
               setTime(time);

            } catch (Exception e) {
               e.printStackTrace();

            }
         }
      };
      solarIv.setOnClickListener(solarClickListener);
      solarTv.setOnClickListener(solarClickListener);
      // Mirror of the solar listener: reads the solar wheel string, enables lunar mode and clears
      // the month label.
      View.OnClickListener lunarClickListener = v -> {
         if (solarIv.isSelected()) {
            try {
               lunarIv.setSelected(true);
               solarIv.setSelected(false);
               Date date = dateFormat.parse(wheelTime.getTime());
               Objects.requireNonNull(date);
               long time = date.getTime();
               wheelTime.setLunarMode(true);
               wheelTime.setLabels("年", "", "", "", "", "秒");
               setTime(time);

            } catch (Exception e) {
               e.printStackTrace();

            }
         }
      };
      lunarIv.setOnClickListener(lunarClickListener);
      lunarTv.setOnClickListener(lunarClickListener);

   }

   @Override
   public void doAfterDismiss() {
      super.doAfterDismiss();
   }

   @Override
   public int getImplLayoutId() {
      return R.layout._xpopup_ext_time_picker_memorial;
   }

   public MemorialDatePickerPopup setDateRang(Calendar startDate, Calendar endDate) {
      this.startDate = startDate;
      this.endDate = endDate;
      return this;
   }



   /**
    * Only the exact string "2" selects lunar; any other value selects solar. isLunar is read only
    * when the popup is created.
    */
   public void setDateType(String type){
      isLunar = type.equals("2");
   }

   public MemorialDatePickerPopup setDefaultDate(Calendar date) {
      this.date = date;
      return this;
   }

   public MemorialDatePickerPopup setItemTextSize(int itemTextSize) {
      this.itemTextSize = itemTextSize;
      return this;
   }

   public MemorialDatePickerPopup setItemsVisibleCount(int itemsVisibleCount) {
      this.itemsVisibleCount = itemsVisibleCount;
      return this;
   }

   public MemorialDatePickerPopup setLineSpace(float lineSpace) {
      this.lineSpace = lineSpace;
      return this;
   }

   public MemorialDatePickerPopup setLunar(boolean isLunar) {
      this.isLunar = isLunar;
      return this;
   }

   public MemorialDatePickerPopup setMode(Mode mode) {
      this.mode = mode;
      return this;
   }

   public MemorialDatePickerPopup setTimePickerListener(TimePickerListener timePickerListener) {
      this.timePickerListener = timePickerListener;
      return this;
   }


   /**
    * Before creation this only stores the time for initWheelTime, and because date is now
    * scrollCal, a date range can still move it to a bound. After creation it re-positions at once:
    * 2001-03-04 10:20:30 calls setPicker(2001, 2, 4, 10, 20, 30), with the month zero-based.
    */
   public void setTime(long time) {
      scrollCal.setTimeInMillis(time);
      date = scrollCal;

      if (wheelTime != null) {
         wheelTime.setPicker(scrollCal.get(Calendar.YEAR), scrollCal.get(Calendar.MONTH), scrollCal.get(Calendar.DAY_OF_MONTH),
                 scrollCal.get(Calendar.HOUR_OF_DAY), scrollCal.get(Calendar.MINUTE), scrollCal.get(Calendar.SECOND));
      }

   }

   public MemorialDatePickerPopup setYearRange(int startYear, int endYear) {
      this.startYear = startYear;
      this.endYear = endYear;
      return this;
   }

   /**
    * Reads scrollCal only and needs wheelTime to exist, so it runs from initWheelTime.
    */
   private void setTime() {

      wheelTime.setPicker(scrollCal.get(Calendar.YEAR), scrollCal.get(Calendar.MONTH), scrollCal.get(Calendar.DAY_OF_MONTH),
              scrollCal.get(Calendar.HOUR_OF_DAY), scrollCal.get(Calendar.MINUTE), scrollCal.get(Calendar.SECOND));


   }


}
