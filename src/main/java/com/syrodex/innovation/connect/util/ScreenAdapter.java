/*
 * Overrides the horizontal dpi that Android reports, so that sizes given in points scale with it.
 * applyXdpi writes the value into the given Resources, into the application's Resources, and into
 * any DisplayMetrics held in fields of the Resources. Those fields are found by reflection once
 * and cached for later calls. restoreSystemXdpi puts back the system value, and dpToPx converts
 * using whatever xdpi is current.
 */
package com.syrodex.innovation.connect.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕适配工具类
 */
public final class ScreenAdapter {
    /**
     * Filled by the first scan from the class of the first Resources passed, then reused for every
     * later Resources; it is never reset.
     */
    public static List<Field> cachedMetricsFields;
    
    /**
     * 应用自定义密度
     */
    public static void applyXdpi(Resources resources, float xdpi) {
                // 更新 Resources 自身的 DisplayMetrics
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                displayMetrics.xdpi = xdpi;
                
                // 更新 Application 上下文的 DisplayMetrics
                Context context = ApplicationHolder.getApplication();
                DisplayMetrics appMetrics = context.getResources().getDisplayMetrics();
                appMetrics.xdpi = xdpi;
                
                // 更新 Resources 中其余 DisplayMetrics 类型的字段
                scanAndApplyXdpi(resources, xdpi);
            
    }
    /**
     * 恢复系统默认密度
     */
    public static void restoreSystemXdpi() {
        applySystemXdpi();
    }
    
    /**
     * 创建恢复系统默认密度的任务
     */
    public static Runnable createRestoreTask() {
        return ScreenAdapter::restoreSystemXdpi;
    }
    
    /**
     * 应用系统默认密度
     */
    public static void applySystemXdpi() {
        // Passes the system Resources itself, so if this is the first call the reflective scan
        // runs on that class.
        applyXdpi(Resources.getSystem(), Resources.getSystem().getDisplayMetrics().xdpi);
    }
    
    /**
     * 扫描并应用指定密度
     */
    public static void scanAndApplyXdpi(Resources resources, float xdpi) {
        // Only the first call scans. A DisplayMetrics field that was null at that moment is not
        // cached and is never updated later.
        if (cachedMetricsFields == null) {
            cachedMetricsFields = new ArrayList<>();
            Class<?> clazz = resources.getClass();
            
            while (clazz != null) {
                Field[] fields = clazz.getDeclaredFields();
                // The walk up the superclass chain stops at the first class that declares no
                // fields.
                if (fields == null || fields.length <= 0) {
                    break;
                }
                
                for (Field field : fields) {
                    // 只关注 DisplayMetrics 类型字段
                    if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
                        field.setAccessible(true);
                        DisplayMetrics displayMetrics = getMetrics(resources, field);
                        if (displayMetrics != null) {
                            cachedMetricsFields.add(field);
                            displayMetrics.xdpi = xdpi;
                        }
                    }
                }
                clazz = clazz.getSuperclass();
            }
        } else {
            updateCachedMetrics(resources, xdpi);
        }
    }
    
    /**
     * 更新缓存的 DisplayMetrics 字段
     */
    public static void updateCachedMetrics(Resources resources, float xdpi) {
        for (Field field : cachedMetricsFields) {
            try {
                DisplayMetrics dm = (DisplayMetrics) field.get(resources);
                if (dm != null) {
                    dm.xdpi = xdpi;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 反射获取的 DisplayMetrics
     */
    public static DisplayMetrics getMetrics(Resources resources, Field field) {
        try {
            return (DisplayMetrics) field.get(resources);
        } catch (Exception e) {
            return null;
        }
    }

    //pt转换px
    public static int dpToPx(float dp) {
            final float scale = ApplicationHolder.getApplication().getResources().getDisplayMetrics().xdpi;
            // Treats the input as points, at 72 per inch. With xdpi 144, an input of 10 gives 10 *
            // 144 / 72 = 20; adding 0.5 before the cast rounds to the nearest pixel.
            return (int) (dp * scale / 72f + 0.5);
    }
}
