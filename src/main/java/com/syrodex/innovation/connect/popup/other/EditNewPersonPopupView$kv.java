/*
 * Stateless singleton initializer for the popup's lazy kv field. It returns MMKV's default
 * instance, which onCreate and its event observer read the pending-contact JSON from.
 */
package com.syrodex.innovation.connect.popup.other;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.tencent.mmkv.MMKV;

public final class EditNewPersonPopupView$kv extends Lambda<MMKV> implements Function0<MMKV> {
        public static final EditNewPersonPopupView$kv INSTANCE = new EditNewPersonPopupView$kv();

        public EditNewPersonPopupView$kv() {
            super(0);
        }

        @Override
        public final MMKV invoke() {
            return MMKV.defaultMMKV();
        }
    }
