/*
 * Shows a reminder popup for one stored record and closes itself when the popup is dismissed or
 * there is nothing to show. initData reads the intent's type and id extras, loads the matching
 * event, to-do, memorial day or birthday from ObjectBox through lazily created boxes, and passes
 * it to showPopup, directly or through showPopupDefaults; type 3 passes its id with no lookup. A
 * missing record or a non-positive id ends the activity without a popup.
 */
package com.syrodex.innovation.connect.view.other;

import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.core.BasePopupView;
import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.BoxEventDetailBean_;
import com.syrodex.innovation.connect.base.BoxMemorialDayBean;
import com.syrodex.innovation.connect.base.PersonBirthdayBean;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.databinding.ActivityRemindBinding;
import com.syrodex.innovation.connect.popup.RemindPopupView;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupAnimation;

import io.objectbox.query.Query;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;

public final class RemindActivity extends
        BaseNoModelActivity2<ActivityRemindBinding> {

    /**
     * Each box is fetched from the store on first use through a shared provider, so reminder kinds
     * that are never shown never touch their box.
     */
    public final Lazy eventBoxLazy = LazyKt.lazy(EventBoxProvider.INSTANCE);

    public final Lazy personBirthdayBoxLazy =
            LazyKt.lazy(PersonBirthdayBoxProvider.INSTANCE);

    public final Lazy todoBoxLazy = LazyKt.lazy(TodoBoxProvider.INSTANCE);

    public final Lazy memorialDayBoxLazy =
            LazyKt.lazy(MemorialDayBoxProvider.INSTANCE);

    /**
     * These getters cast the Lazy values back to typed boxes; the first call to each triggers
     * boxFor.
     */
    public final io.objectbox.Box<PersonBirthdayBean> getPersonBirthdayBox() {
        return (io.objectbox.Box) this.personBirthdayBoxLazy.getValue();
    }

    public final io.objectbox.Box<BoxEventDetailBean> getEventBox() {
        return (io.objectbox.Box) this.eventBoxLazy.getValue();
    }

    public final io.objectbox.Box<BoxMemorialDayBean> getMemorialDayBox() {
        return (io.objectbox.Box) this.memorialDayBoxLazy.getValue();
    }

    @Override
    public void setupStatusBar() {
        com.gyf.immersionbar.ImmersionBar.with(
                        this
                ).statusBarDarkFont(true, 0.2F)
                .navigationBarColor(2131099805)
                .init();
    }

    public final io.objectbox.Box<ToDoBean> getTodoBox() {
        return (io.objectbox.Box) this.todoBoxLazy.getValue();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Type 0 is an event, 2 a to-do, 3 a remind id and 4 a memorial day; any other value, 1
        // included, is handled as a birthday.
        if (this.getIntent().getIntExtra("type", 0) == 0) {
            BoxEventDetailBean eventBean;
            // A positive calendar event id takes priority over localId, and the event is matched
            // on its calEventId property rather than its box id.
            if (this.getIntent().getLongExtra("cal_event_id", 0L) > 0L) {
                io.objectbox.Property<BoxEventDetailBean> calEventId = BoxEventDetailBean_.calEventId;
                Query<BoxEventDetailBean> query = this.getEventBox().query(calEventId.equal(this.getIntent().getLongExtra("cal_event_id", 0L))).build();
                // the query is closed whether or not the lookup throws
                try {
                    // findFirst yields null when no row matches, which leads to finish below.
                    eventBean = query.findFirst();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(query, e);
                    }
                }
                CloseableKt.closeFinally(query, null);
                if (eventBean != null) {
                    this.showPopupDefaults(this, eventBean, null, null, 0L, null, 28, null);
                } else {
                    this.finish();
                }

            } else {
                long id = this.getIntent().getLongExtra("localId", 0L);
                if (id > 0L) {
                    eventBean = this.getEventBox().get(id);
                    if (eventBean != null) {

                        this.showPopupDefaults(this, eventBean, null, null, 0L, null, 28, null);
                    } else {
                        this.finish();
                    }
                } else {
                    this.finish();
                }

            }
        } else if (this.getIntent().getIntExtra("type", 0) == 2) {
            long todoId = this.getIntent().getLongExtra("localId", 0L);
            if (todoId > 0L) {
                ToDoBean todoBean = this.getTodoBox().get(todoId);
                if (todoBean != null) {

                    // Mask 24 is 8+16: the to-do survives, while remindId becomes 0 and the
                    // memorial bean null.
                    this.showPopupDefaults(this, null, null, todoBean, 0L, null, 24, null);
                } else {
                    this.finish();
                }
            } else {
                this.finish();
            }
        } else if (this.getIntent().getIntExtra("type", 0) == 3) {
            long remindId = this.getIntent().getLongExtra("localId", 0L);
            if (remindId > 0L) {
                // Mask 16 keeps remindId; nothing is loaded here, and the id goes straight to the
                // popup.
                this.showPopupDefaults(this, null, null, null, remindId, null, 16, null);
            } else {
                this.finish();
            }
        } else if (this.getIntent().getIntExtra("type", 0) == 4) {
            BoxMemorialDayBean memorialDayBean;
            long memorialDayId = this.getIntent().getLongExtra("localId", 0L);
            if (memorialDayId > 0L) {
                memorialDayBean = this.getMemorialDayBox().get(memorialDayId);
                if (memorialDayBean != null) {

                    // Memorial days call showPopup directly, because mask bit 16 in
                    // showPopupDefaults would null the bean.
                    this.showPopup(null, null, null, 0L, memorialDayBean);
                } else {
                    this.finish();
                }
            } else {
                this.finish();
            }

        } else {
            // Fallback for every other type value: a birthday is looked up by localId.
            long birthdayId = this.getIntent().getLongExtra("localId", 0L);
            if (birthdayId > 0L) {
                PersonBirthdayBean birthdayBean = this.getPersonBirthdayBox().get(birthdayId);
                if (birthdayBean != null) {

                    this.showPopupDefaults(this, null, birthdayBean, null, 0L, null, 28, null);
                } else {
                    this.finish();
                }
            } else {
                this.finish();
            }

        }
    }

    /**
     * The popup has no shadow, is destroyed on dismiss and ignores outside touches; its onDismiss
     * finishes the activity, so the activity lasts only as long as the popup.
     */
    public final void showPopup(BoxEventDetailBean detail, PersonBirthdayBean birth,
                           ToDoBean todo, long remindId, BoxMemorialDayBean memorialDayBean) {
        (new XPopup.Builder(this)).hasShadowBg(Boolean.FALSE).isDestroyOnDismiss(true).dismissOnTouchOutside(Boolean.FALSE).popupAnimation(PopupAnimation.TranslateFromTop).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                RemindActivity.this.finish();
            }
        }).asCustom(
                new RemindPopupView(this, detail, birth, todo, remindId, memorialDayBean)).show();
    }

    public static void showPopupDefaults(RemindActivity activity, BoxEventDetailBean detail, PersonBirthdayBean birth, ToDoBean todo, long remindId, BoxMemorialDayBean memorialDayBean, int mask, Object marker) {
        if ((mask & 4) != 0) {
            todo = null;
        }

        if ((mask & 8) != 0) {
            remindId = 0L;
        }

        if ((mask & 16) != 0) {
            memorialDayBean = null;
        }
        activity.showPopup(detail, birth, todo, remindId, memorialDayBean);
    }
}
