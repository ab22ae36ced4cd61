/*
 * Stateless singleton initializer for the popup's lazy personBox field. It takes the BoxStore from
 * the app's ObjectBox holder and returns its PersonBean box, which doAfterShow queries by localId
 * to find contacts that no longer exist.
 */
package com.syrodex.innovation.connect.popup.other;

import kotlin.jvm.internal.Lambda;

import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBean;

import io.objectbox.Box;

public final class EditNewPersonPopupView$personBox extends Lambda<Box<PersonBean>> implements kotlin.jvm.functions.Function0<Box<PersonBean>> {
        public static final EditNewPersonPopupView$personBox INSTANCE = new EditNewPersonPopupView$personBox();

        public EditNewPersonPopupView$personBox() {
            super(0);
        }

        @Override
        public final Box<PersonBean> invoke() {
            return ObjectBox.INSTANCE.getBoxStore().boxFor(PersonBean.class);
        }
    }
