/*
 * Holds the state for gesture unlock: an enabled flag, two counters, the GestureBean loaded from
 * MMKV under "gesture_bean", and a lastBean snapshot. loadBean must run before getBean, or getBean
 * throws. lastBean is filled only on the first load, so later loads refresh bean but keep that
 * first snapshot.
 */
package com.syrodex.innovation.connect.view.other;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.base.BaseViewModel;
import com.syrodex.innovation.connect.base.GestureBean;

public final class GesturesUnlockViewModel extends BaseViewModel {
   /**
    * enabled starts true, while count and maxCount start at 0 until set.
    */
   public boolean enabled = true;
   public GestureBean bean;
   public GestureBean lastBean;
   public int count;
   public int maxCount;

   public final void loadBean() {
      MMKV mmkv = this.getKv();
      // A GestureBean with every field defaulted is returned when nothing is stored under the key.
      Parcelable bean = mmkv.decodeParcelable("gesture_bean", GestureBean.class, new GestureBean(0, null, null, 0L, null, null, 0L, 127, null));
      Intrinsics.checkNotNullExpressionValue(bean, "kv.decodeParcelable(\"ges…lass.java, GestureBean())");
      this.setBean((GestureBean)bean);
      // Only the first call fills lastBean, so it keeps the state from that first load.
      if (this.lastBean == null) {
         // The copy keeps every field of the bean that was just loaded, because no field is
         // overridden.
         this.lastBean = GestureBean.copy$default(this.getBean(), 0, null, null, 0L, null, null, 0L, 127, null);
      }

   }

   public final GestureBean getBean() {
      GestureBean bean = this.bean;
      if (bean != null) {
         return bean;
      } else {
         // Reached when loadBean has not run yet. The call throws, so the null return is never
         // used.
         Intrinsics.throwUninitializedPropertyAccessException("bean");
         return null;
      }
   }

   public final void setBean(GestureBean bean) {
      Intrinsics.checkNotNullParameter(bean, "<set-?>");
      this.bean = bean;
   }

   public final int getCount() {
      return this.count;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final GestureBean getLastBean() {
      return this.lastBean;
   }

   public final int getMaxCount() {
      return this.maxCount;
   }

   public final void setMaxCount(int maxCount) {
      this.maxCount = maxCount;
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
