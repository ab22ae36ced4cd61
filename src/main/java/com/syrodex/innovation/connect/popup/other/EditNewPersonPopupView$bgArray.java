/*
 * Stateless singleton initializer for the popup's lazy bgArray field. It returns a fixed
 * three-element array, and PersonAdapter indexes it with each row's colorIndex, which onCreate
 * keeps between 0 and 2.
 */
package com.syrodex.innovation.connect.popup.other;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EditNewPersonPopupView$bgArray extends Lambda<int[]> implements Function0<int[]> {
        public static final EditNewPersonPopupView$bgArray INSTANCE = new EditNewPersonPopupView$bgArray();

        public EditNewPersonPopupView$bgArray() {
            super(0);
        }

        /**
         * @return 条目可用的背景资源
         */
        @Override
        public final int[] invoke() {
            return new int[]{2131230891, 2131230890, 2131230949};
        }
    }
