/*
 * Supplies a new empty EditText list on each invoke. CustomFieldViewModel uses it as the lazy
 * initializer of the text inputs, which fillProperties joins first.
 */
package com.syrodex.innovation.connect.view.connections;

import android.widget.EditText;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class TextInputsFactory extends Lambda<List<EditText>> implements Function0<List<EditText>> {
   public static final TextInputsFactory INSTANCE = new TextInputsFactory();

   public TextInputsFactory() {
      super(0);
   }

   @Override
   public final List<EditText> invoke() {
      return new ArrayList<>();
   }
}
