package com.syrodex.innovation.connect.popup.other;

import bc.a_2;

import cc.o_2;

import com.tencent.mmkv.MMKV;

public final class EditNewPersonPopupView$kv extends o_2<MMKV> implements a_2<MMKV> {
        public static final EditNewPersonPopupView$kv INSTANCE = new EditNewPersonPopupView$kv();

        public EditNewPersonPopupView$kv() {
            super(0);
        }

        @Override
        public final MMKV invoke() {
            // This MMKV instance holds the is_need_show_edit_new_person JSON string read by the
            // popup.
            return MMKV.k();
        }
    }
