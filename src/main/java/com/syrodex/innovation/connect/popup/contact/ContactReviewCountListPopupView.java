/*
 * Shows a bottom popup that lists the persons supplied by ContactReviewViewModel, each with an
 * interaction count for the selected period. onCreate binds the layout, builds the title from the
 * view model's click type and selected period index, attaches the lazily created adapter, opens
 * AddContactActivity when a row is tapped, and refetches whenever the
 * "update_contact_review_count_list" event fires. doAfterShow also asks the view model for
 * persons. Both callbacks toggle the empty view and pass the list to the adapter. Rows read
 * counts, backgrounds and context through the outer popup, so the view model's click type and
 * indices decide what every row shows.
 */
package com.syrodex.innovation.connect.popup.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.ContactReviewClickType;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.PersonBean;
import com.syrodex.innovation.connect.databinding.DialogContactReviewCountListBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.view.connections.AddContactActivity;
import com.syrodex.innovation.connect.view.connections.ContactReviewViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/**
 * 接触仪表盘--最新n周列表数
 */
public final class ContactReviewCountListPopupView extends BaseBottomPopupView {

    /**
     * An inner class, so convert can reach the popup's view model, background array and context
     * while binding each PersonBean row.
     */
    public final class ContactReviewCountAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PersonBean, BaseViewHolder> {

        public ContactReviewCountAdapter(int layoutResId, List<PersonBean> data) {
            super(layoutResId, data);
        }

        /**
         * When bit 1 of defaultMask is set, the given layoutResId is ignored and the built-in
         * layout id is used. The lazy adapter passes 0 with mask 1, so it always gets that
         * default.
         */
        public ContactReviewCountAdapter(int layoutResId, List list, int defaultMask, DefaultConstructorMarker marker) {
            this((defaultMask & 1) != 0 ? 2131493147 : layoutResId, list);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, PersonBean item) {
            // For a count of 3 the subtitle reads "互动3次". The avatar background cycles by absolute
            // position modulo 3, so rows 0, 1, 2, 3 use indices 0, 1, 2, 0. The image view is gone
            // when the head image URL is empty.
            baseViewHolder
                    .setText(R.id.idRefreshTitleTv, item.getName())
                    .setText(R.id.headImgTv, item.getLastTwo())
                    .setText(R.id.idRefreshSubTitleTv, "互动" + interactionCount(item) + "次")
                    .setGone(R.id.idRefreshSubTitleTv, false)
                    .setGone(R.id.idRefreshHeadImg, TextUtils.isEmpty(item.getHeadImg()))
                    .setBackgroundResource(R.id.headImgTv, getBgArray()[baseViewHolder.getAbsoluteAdapterPosition() % 3]);

            // The image is loaded only in the same case in which the image view was left visible
            // above.
            if (!TextUtils.isEmpty(item.getHeadImg())) {
                ImageView headImg = baseViewHolder.getView(R.id.idRefreshHeadImg);
                FunctionExtKt.loadImage(headImg,
                        ContactReviewCountListPopupView.this.context,
                        item.getHeadImg());
            }
        }
    }

    /**
     * The click handler casts this to AppCompatActivity, so it must be an activity context; it is
     * also used for image loading.
     */
    public final Context context;

    /**
     * 接触仪表盘使用的 viewmodel
     */
    public final ContactReviewViewModel vm;
    /**
     * Created empty on first access; onCreate and both fetch callbacks share this one instance.
     */
    public final Lazy<ContactReviewCountAdapter> adapter$delegate = LazyKt.lazy(new Function0<ContactReviewCountAdapter>() {
        @Override
        public final ContactReviewCountAdapter invoke() {
            return new ContactReviewCountAdapter(0, new ArrayList(), 1, null);
        }
    });
    public final Lazy<int[]> bgArray$delegate = LazyKt.lazy(BgArrayProvider.INSTANCE);

    /**
     * Assigned in onCreate; both fetch callbacks dereference it, so they must not run before
     * onCreate.
     */
    public DialogContactReviewCountListBinding binding;

    public ContactReviewCountListPopupView(Context context, ContactReviewViewModel vm) {
        super(context);
        this.context = context;
        this.vm = vm;
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        // Runs on every show, so reopening the popup reloads the list; results arrive through
        // ListUpdateCallback.
        vm.fetchPersons(new ListUpdateCallback(ContactReviewCountListPopupView.this));
    }

    /**
     * Picks the count map by click type: ALL_INTERACTIONS reads allInteractMap at
     * allLastSelectIndex; NEW_CONTACTS and NEW_INTERACTIONS read newInteractMap at
     * newLastSelectIndex. Each map is keyed by localId and holds Long values. For example, with
     * ALL_INTERACTIONS, index 2 and an entry of 5 for this localId, the result is 5. A missing
     * period map, a missing person or any other click type gives 0.
     */
    public final long interactionCount(PersonBean item) {
        long count;
        switch (getVm().getClickType()) {
            case ALL_INTERACTIONS:
                ArrayMap allPeriodMap = (ArrayMap) getVm().getAllInteractMap().get(getVm().getAllLastSelectIndex());
                if (allPeriodMap != null) {
                    Object allStored = allPeriodMap.get(item.getLocalId());
                    Long allCount = (Long) allStored;
                    // Replaces a missing entry with 0 so that unboxing never meets null.
                    if (allStored == null) {
                        allCount = (Long) 0L;
                    }
                    count = allCount.longValue();
                    break;
                } else {
                    count = 0;
                }
                break;
            case NEW_CONTACTS:
            case NEW_INTERACTIONS:
                ArrayMap newPeriodMap = (ArrayMap) getVm().getNewInteractMap().get(getVm().getNewLastSelectIndex());
                if (newPeriodMap != null) {
                    Object newStored = newPeriodMap.get(item.getLocalId());
                    Long newCount = (Long) newStored;
                    if (newStored == null) {
                        newCount = (Long) 0L;
                    }
                    count = newCount.longValue();
                    break;
                } else {
                    count = 0;
                }
                break;
            // NO_INTERACTIONS, NEW_NO_INTERACTIONS and any other type land here and always show 0.
            default:
                count = 0;
                break;
        }
        return count;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate() {
        super.onCreate();
        // The binding is kept in the field for the callbacks and used locally as bind.
        DialogContactReviewCountListBinding bind = DialogContactReviewCountListBinding.bind(getPopupImplView());
        binding = bind;

        // "未" is inserted only for the no-interaction types. For example, NEW_NO_INTERACTIONS with
        // index 1 gives "上周新增人脉未互动人数", and NO_INTERACTIONS with allLastSelectIndex 3 gives
        // "上月全部人脉未互动人数".
        String notPrefix = "未";
        String periodText = "本周";
        String titleText;
        // 选择序号: 1 上周, 2 本月, 3 上月, 其余为本周
        if (getVm().getClickType() != ContactReviewClickType.ALL_INTERACTIONS
                && getVm().getClickType() != ContactReviewClickType.NO_INTERACTIONS) {
            // Every type except ALL_INTERACTIONS and NO_INTERACTIONS takes its period from
            // newLastSelectIndex.
            StringBuilder stringBuilder = new StringBuilder();
            int newLastSelectIndex = getVm().getNewLastSelectIndex();
            if (newLastSelectIndex != 1) {
                if (newLastSelectIndex == 2) {
                    periodText = "本月";
                } else if (newLastSelectIndex == 3) {
                    periodText = "上月";
                }
            } else {
                periodText = "上周";
            }
            // NEW_CONTACTS adds no suffix, so index 0 gives just "本周新增人脉". Other new-contact types
            // append "互动人数", with "未" before it only for NEW_NO_INTERACTIONS.
            titleText = stringBuilder
                    .append(periodText)
                    .append("新增人脉")
                    .append(getVm().getClickType() != ContactReviewClickType.NEW_CONTACTS
                            ? (getVm().getClickType() != ContactReviewClickType.NEW_NO_INTERACTIONS ? "" : notPrefix) + "互动人数"
                            : "")
                    .toString();
        } else {
            StringBuilder stringBuilder2 = new StringBuilder();
            int allLastSelectIndex = getVm().getAllLastSelectIndex();
            if (allLastSelectIndex != 1) {
                if (allLastSelectIndex == 2) {
                    periodText = "本月";
                } else if (allLastSelectIndex == 3) {
                    periodText = "上月";
                }
            } else {
                periodText = "上周";
            }
            titleText = stringBuilder2
                    .append(periodText)
                    .append("全部人脉")
                    .append(getVm().getClickType() != ContactReviewClickType.NO_INTERACTIONS ? "" : notPrefix)
                    .append("互动人数")
                    .toString();
        }
        binding.title.setText(titleText);

        // Attached while still empty; rows appear once a fetch callback supplies data.
        bind.recyclerView.setAdapter(getAdapter());

        // The position i is resolved against the adapter's current data when the throttled action
        // runs, so the tapped row's localId is read at that moment.
        getAdapter().setOnItemClickListener((baseQuickAdapter, view, i) -> {
            //打开人脉编辑
            FunctionExtKt.throttlePopupClick(ContactReviewCountListPopupView.this, () -> {
                Activity activity = (AppCompatActivity) context;
                // The extra's type follows the runtime class of localId. A value of any type not
                // checked below is skipped, and the activity then receives no localId.
                Pair[] pairArr = new Pair[1];
                pairArr[0] = TuplesKt.to("localId", getAdapter()
                        .getData().get(i).getLocalId()
                );
                Intent intent = new Intent(activity, AddContactActivity.class);
                for (Pair pair : pairArr) {
                    Object value = pair.getSecond();
                    if (value instanceof Integer) {
                        intent.putExtra((String) pair.getFirst(), ((Integer) value).intValue());
                    } else if (value instanceof String) {
                        intent.putExtra((String) pair.getFirst(), (String) value);
                    } else if (value instanceof Boolean) {
                        intent.putExtra((String) pair.getFirst(), ((Boolean) value).booleanValue());
                    } else if (value instanceof Long) {
                        intent.putExtra((String) pair.getFirst(), ((Long) value).longValue());
                    } else if (value instanceof Parcelable) {
                        intent.putExtra((String) pair.getFirst(), (Parcelable) value);
                    }
                }
                activity.startActivity(intent);
                // The slide transition is applied right after the launch so that it animates this
                // start.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return Unit.INSTANCE;
            });
            return;
        });


        // Observed with the popup as lifecycle owner. Any string payload triggers a refetch, and
        // the value itself is ignored.
        LiveEventBus
                .get("update_contact_review_count_list", String.class)
                .observe(ContactReviewCountListPopupView.this, value -> {    //更新 list
                    getVm().fetchPersons(new ReviewListCallback(ContactReviewCountListPopupView.this));
                });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_contact_review_count_list;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    /**
     * Hands fetched persons to the list after each show.
     */
    private final class ListUpdateCallback extends Lambda<Unit>
            implements Function1<List<PersonBean>, Unit> {
        final ContactReviewCountListPopupView this$0;

        ListUpdateCallback(ContactReviewCountListPopupView $receiver) {
            super(1);
            this.this$0 = $receiver;
        }

        @Override
        public final Unit invoke(List<PersonBean> newList) {
            // The empty view shows only when the list has no persons.
            this$0.binding.contentLayout.setVisibility(newList.isEmpty() ? View.VISIBLE : View.GONE);
            // Passes the whole new list to the adapter's setList.
            this$0.getAdapter().setList(newList);
            return Unit.INSTANCE;
        }
    }

    public final ContactReviewViewModel getVm() {
        return vm;
    }

    private ContactReviewCountAdapter getAdapter() {
        return adapter$delegate.getValue();
    }

    private int[] getBgArray() {
        return bgArray$delegate.getValue();
    }

    /**
     * Behaves the same as ListUpdateCallback but serves refetches triggered by the update event.
     */
    private final class ReviewListCallback extends Lambda<Unit>
            implements Function1<List<PersonBean>, Unit> {
        final ContactReviewCountListPopupView this$0;

        ReviewListCallback(ContactReviewCountListPopupView $receiver) {
            super(1);
            this.this$0 = $receiver;
        }

        @Override
        public final Unit invoke(List<PersonBean> newList) {
            this$0.binding.contentLayout.setVisibility(newList.isEmpty() ? View.VISIBLE : View.GONE);
            this$0.getAdapter().setList(newList);
            return Unit.INSTANCE;
        }
    }
}
