/*
 * Binds a ConstraintLayout-rooted layout to final fields: two RecyclerViews, an EditText, a
 * SideBarLayout and a StickyHeadContainer, along with several text and image views and one plain
 * View. The inflate overloads build the view tree and pass it to bind. bind resolves each child id
 * in a fixed order, stops at the first one it cannot find and throws with that id's resource name.
 * The root itself is stored twice, as rootView and as container, so those two fields refer to the
 * same layout.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.SideBarLayout;
import com.syrodex.innovation.connect.customize.sticky.StickyHeadContainer;

/**
 * 通讯录
 */
public final class ActivityPhoneContactBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind also passes this same object in as container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final ImageView audio;

  @NonNull
  public final TextView back;

  /**
   * Filled from the id that the imported R class calls back. The field named back is found under a
   * separate numeric id, so both views must exist for the binding to succeed.
   */
  @NonNull
  public final ImageView back_1;

  @NonNull
  public final View bg;

  /**
   * Not a child lookup. bind passes the root itself here, so anything done through container also
   * acts on rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Looked up under the id named container. The field called container, by contrast, holds the
   * root.
   */
  @NonNull
  public final StickyHeadContainer containerHead;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView scanner;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView sides;

  @NonNull
  public final EditText title;

  @NonNull
  public final ImageView translation;

  @NonNull
  public final RecyclerView version;

  /**
   * Typed as SideBarLayout, so the view at this id must be that class or a subclass, or the typed
   * assignment in bind fails.
   */
  @NonNull
  public final SideBarLayout versions;

  @NonNull
  public final TextView word;

  public ActivityPhoneContactBinding(@NonNull ConstraintLayout rootView, @NonNull TextView add,
      @NonNull ImageView audio, @NonNull TextView back, @NonNull ImageView back_1,
      @NonNull View bg, @NonNull ConstraintLayout container,
      @NonNull StickyHeadContainer containerHead, @NonNull TextView edit, @NonNull TextView empty,
      @NonNull ImageView icon, @NonNull LinearLayout layoutSearch, @NonNull TextView name,
      @NonNull RecyclerView recyclerView, @NonNull ImageView scanner, @NonNull ImageView search,
      @NonNull TextView sides, @NonNull EditText title, @NonNull ImageView translation,
      @NonNull RecyclerView version, @NonNull SideBarLayout versions, @NonNull TextView word) {
    this.rootView = rootView;
    this.add = add;
    this.audio = audio;
    this.back = back;
    this.back_1 = back_1;
    this.bg = bg;
    this.container = container;
    this.containerHead = containerHead;
    this.edit = edit;
    this.empty = empty;
    this.icon = icon;
    this.layoutSearch = layoutSearch;
    this.name = name;
    this.recyclerView = recyclerView;
    this.scanner = scanner;
    this.search = search;
    this.sides = sides;
    this.title = title;
    this.translation = translation;
    this.version = version;
    this.versions = versions;
    this.word = word;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the XML root's layout attributes get no parent to resolve against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params, then attaches by hand.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131493025, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneContactBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the resource that was not found.
    int id;
    // The lookups run in field order. When several views are absent, only the first one in this
    // sequence is reported.
    missingId: {
      id = 2131296366;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = 2131296417;
      ImageView audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = 2131296418;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Reads the id from the imported R class rather than a numeric literal. The resulting view
      // goes into back_1, not back.
      id = R.id.back;
      ImageView back1 = ViewBindings.findChildViewById(rootView, id);
      if (back1 == null) {
        break missingId;
      }

      id = 2131296514;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than searched for, so it can never trigger the
      // missing-view exit. A root of any other type throws ClassCastException here instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The id name here is container, but the value must be a StickyHeadContainer; a view of
      // another type at this id fails on assignment.
      id = com.lxj.xpopupext.R.id.container;
      StickyHeadContainer containerHead = ViewBindings.findChildViewById(rootView, id);
      if (containerHead == null) {
        break missingId;
      }

      id = 2131296684;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = 2131296879;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = 2131296883;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296884;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = 2131296888;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297846;
      ImageView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = 2131297849;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = 2131297850;
      TextView sides = ViewBindings.findChildViewById(rootView, id);
      if (sides == null) {
        break missingId;
      }

      id = 2131297853;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView translation = ViewBindings.findChildViewById(rootView, id);
      if (translation == null) {
        break missingId;
      }

      id = 2131297857;
      RecyclerView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = 2131297949;
      SideBarLayout versions = ViewBindings.findChildViewById(rootView, id);
      if (versions == null) {
        break missingId;
      }

      id = 2131298232;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      // Arguments must match the constructor's order. back1 fills back_1, and the first and
      // seventh arguments are the same root object.
      return new ActivityPhoneContactBinding((ConstraintLayout) rootView, add, audio, back, back1,
          bg, container, containerHead, edit, empty, icon, layoutSearch, name, recyclerView,
          scanner, search, sides, title, translation, version, versions, word);
    }
    // Reached only after a break. id then holds the last id tried, which getResourceName turns
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
