/*
 * Holds the state of an event search: the keyword, a label read from key-value storage, paging
 * fields and a single event list that each search empties and refills. search resets paging, then
 * runs EventCalendarUtil.searchEvents against the event-detail box through runAsyncWithResult. The
 * search pushes an offset into pageIndex, and the results are copied into the list before the
 * supplied success callback is called. The boxes, the fixed arrays and a label list ordered by
 * creation time are all created lazily on first read.
 */
package com.syrodex.innovation.connect.view.event;

import com.syrodex.innovation.connect.base.BaseViewModel;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.BoxEventLabelBean;
import com.syrodex.innovation.connect.base.BoxEventLabelBean_;
import com.syrodex.innovation.connect.base.EventBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.query.Query;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.objectbox.Box;

public final class SearchEventViewModel extends BaseViewModel{

    /**
     * page and hasMore are reset to 1 and false at the start of each search.
     */
    public int page = 1;
    public boolean hasMore;
    public final Lazy colors$delegate = LazyKt.lazy(SearchEventViewModel$ColorResFactory.INSTANCE);
    public final Lazy icons$delegate = LazyKt.lazy(SearchEventViewModel$IconResFactory.INSTANCE);
    public final Lazy eventList$delegate = LazyKt.lazy(SearchEventViewModel$EventListFactory.INSTANCE);
    public final Lazy detailBox$delegate = LazyKt.lazy(SearchEventViewModel$DetailBoxFactory.INSTANCE);
    public final Lazy labelBox$delegate = LazyKt.lazy(SearchEventViewModel$LabelBoxFactory.INSTANCE);
    /**
     * Read once, so labels added after the first getLabelCache call do not appear in this list.
     */
    public final Lazy labelCache$delegate = LazyKt.lazy(new Function0<List<BoxEventLabelBean>>() {
        @Override
        public final List<BoxEventLabelBean> invoke() {
            // 按本地创建时间倒序查询全部标签，查询结束后关闭Query
            Query query = SearchEventViewModel.access$getLabelBox(SearchEventViewModel.this).query().order(BoxEventLabelBean_.localCreateTime, 1).build();
            List list;

            // Closes the query on both paths. On failure, closeFinally runs with the thrown error
            // before it propagates; on success, it runs with null after find returns.
            try {
                list = query.find();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(query, e);
                }
            }

            CloseableKt.closeFinally(query, (Throwable)null);
            return list;
        }
    });
    /**
     * Read from getKv when the model is constructed, falling back to the default string if the key
     * is absent. setTitleLabel changes only this in-memory copy.
     */
    public String titleLabel = getKv().decodeString("event_search_type_str", "标题");
    public String keyword = "";
    /**
     * Set to 0 by search, then to the offset the search reports through OffsetUpdater.
     */
    public int pageIndex;
    public int keyboardHeight;

    public final List<BoxEventLabelBean> getLabelCache() {
        return (List)this.labelCache$delegate.getValue();
    }

    public final Integer[] getColors() {
        return (Integer[])this.colors$delegate.getValue();
    }

    public final Integer[] getIcons() {
        return (Integer[])this.icons$delegate.getValue();
    }

    public final List<EventBean> getEventList() {
        return (List)this.eventList$delegate.getValue();
    }

    public final Box<BoxEventLabelBean> getLabelBox() {
        return (Box)this.labelBox$delegate.getValue();
    }

    public final Box<BoxEventDetailBean> getDetailBox() {
        return (Box)this.detailBox$delegate.getValue();
    }

    /**
     * keyword is stored before the background work starts, but titleLabel is read inside that
     * work. A setTitleLabel call made in between therefore changes the label passed to
     * searchEvents.
     */
    public final void search(final String keyword, final Function0<Unit> success) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(success, "success");
        this.keyword = keyword;
        // Paging state restarts on every call, even when the keyword is unchanged.
        this.hasMore = false;
        this.page = 1;
        this.pageIndex = 0;
        FunctionExtKt.runAsyncWithResult(this, new Function0<List<? extends EventBean>>() {
            @Override
            public final List<EventBean> invoke() {
                EventCalendarUtil util = EventCalendarUtil.INSTANCE;
                Box eventBox = SearchEventViewModel.access$getDetailBox(SearchEventViewModel.this);
                Intrinsics.checkNotNullExpressionValue(eventBox, "eventBox");
                // The search reports an offset through this callback, which stores it in pageIndex.
                return util.searchEvents(eventBox, keyword, SearchEventViewModel.this.getTitleLabel(), new SearchEventViewModel$search$OffsetUpdater(SearchEventViewModel.this));
            }
        }, (Function1)(new Function1<List<? extends EventBean>, Unit>() {
            @Override
            public Unit invoke(List<? extends EventBean> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // The same list instance is cleared rather than replaced, so any holder of
                // getEventList sees the new results. An empty result leaves the list empty.
                SearchEventViewModel.this.getEventList().clear();
                if (!data.isEmpty()) {
                    SearchEventViewModel.this.getEventList().addAll(data);
                }

                // success runs whether or not anything matched.
                success.invoke();
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Static bridges that let the anonymous classes above reach the lazy boxes.
     */
    public static final Box access$getLabelBox(SearchEventViewModel model) {
        return model.getLabelBox();
    }

    public static final Box access$getDetailBox(SearchEventViewModel model) {
        return model.getDetailBox();
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    /**
     * Called from OffsetUpdater with the value the search reports.
     */
    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final int getKeyboardHeight() {
        return this.keyboardHeight;
    }

    public final void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final void setKeyword(String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "<set-?>");
        this.keyword = keyword;
    }

    public final String getTitleLabel() {
        return this.titleLabel;
    }

    public final void setTitleLabel(String titleLabel) {
        Intrinsics.checkNotNullParameter(titleLabel, "<set-?>");
        this.titleLabel = titleLabel;
    }
}
