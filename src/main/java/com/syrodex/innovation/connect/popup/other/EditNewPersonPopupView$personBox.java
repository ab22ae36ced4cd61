package com.syrodex.innovation.connect.popup.other;

import cc.o_2;

import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBean;

import oa.a_2;

public final class EditNewPersonPopupView$personBox extends o_2<a_2<PersonBean>> implements bc.a_2<a_2<PersonBean>> {
        public static final EditNewPersonPopupView$personBox INSTANCE = new EditNewPersonPopupView$personBox();

        public EditNewPersonPopupView$personBox() {
            super(0);
        }

        @Override
        public final a_2<PersonBean> invoke() {
            // This is the PersonBean box. The contact-update observer looks up each entry's
            // localId here to detect deleted contacts.
            return ObjectBox.INSTANCE.getBoxStore().i(PersonBean.class);
        }
    }
