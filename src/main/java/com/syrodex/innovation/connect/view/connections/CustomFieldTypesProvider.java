/*
 * Builds, on each invoke, a new list of eight CustomFieldBean entries for the field types a user
 * can pick, in display order: single-line text, multi-line text, single choice, multiple choice,
 * switch, number, date and star rating. CustomFieldViewModel passes INSTANCE to a Kotlin lazy
 * delegate, so each view model calls invoke once and keeps its own list.
 */
package com.syrodex.innovation.connect.view.connections;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.syrodex.innovation.connect.base.CustomFieldBean;

import java.util.ArrayList;
import java.util.List;

public final class CustomFieldTypesProvider extends Lambda<List<CustomFieldBean>> implements Function0<List<CustomFieldBean>> {
    public static final CustomFieldTypesProvider INSTANCE = new CustomFieldTypesProvider();

   public CustomFieldTypesProvider() {
      super(0);
   }

   @Override
   public final List<CustomFieldBean> invoke() {
       List<CustomFieldBean> list = new ArrayList<>();
      // The leading integers use the same codes that CustomFieldViewModel.fillProperties branches
      // on: 3 and 4 for the two text entries here, and 0 and 1 for the two choice entries below.
      CustomFieldBean bean = new CustomFieldBean(3, "单行文本", "单行文本", 2131231140, 0, false, 48, null);
      list.add(bean);
      bean = new CustomFieldBean(4, "多行文本", "多行文本", 2131231140, 0, false, 48, null);
      list.add(bean);
      bean = new CustomFieldBean(0, "单选", "从下拉列表中选择一个选项", 2131231138, 0, false, 48, null);
      list.add(bean);
      bean = new CustomFieldBean(1, "多选", "从下拉列表中选择一个或多个选项", 2131231134, 0, false, 48, null);
      list.add(bean);
      bean = new CustomFieldBean(6, "开关", "可选择开启或关闭", 2131231137, 0, false, 48, null);
      list.add(bean);
      bean = new CustomFieldBean(7, "数字", "支持正负整数、小数", 2131231136, 0, false, 48, null);
      list.add(bean);
      bean = new CustomFieldBean(2, "日期", "可选择一个日期", 2131231129, 0, false, 48, null);
      list.add(bean);
      bean = new CustomFieldBean(5, "星级", "目前最大数量为5", 2131231128, 0, false, 48, null);
      list.add(bean);
      return list;
   }
}
