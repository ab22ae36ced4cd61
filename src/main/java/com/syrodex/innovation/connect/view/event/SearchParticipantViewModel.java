/*
 * Filters a cached list of stored people by name for the participant search. The list is loaded
 * lazily from the PersonBean box, with a placeholder entry inserted first. search clears a shared
 * result list, keeps people whose name contains the keyword and marks those whose id appears in
 * the comma-separated selectIds. It hands the success callback to runAsyncThenMain wrapped in
 * SuccessCallback.
 */
package com.syrodex.innovation.connect.view.event;

import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.base.BaseViewModel;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.PersonBean;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.objectbox.Box;

public final class SearchParticipantViewModel extends BaseViewModel{

    /**
     * Must be set through setSelectIds before a search matches anyone, because the getter throws
     * while this is unset.
     */
    public String selectIds;
    public final MMKV cache = MMKV.mmkvWithID("cache");
    public final Lazy searchResults$delegate = LazyKt.lazy(SearchParticipantViewModel$EmptyPersonListFactory.INSTANCE);
    /**
     * Declared before personBox$delegate, which works only because both are lazy and first read
     * after construction. An eager version would find personBox$delegate still null.
     */
    public final Lazy participantList$delegate = LazyKt.lazy(new Function0<List<PersonBean>>() {
        @Override
        public final List<PersonBean> invoke() {
            // 全部参与人，首位插入代表"自己"的占位项
            List list = SearchParticipantViewModel.access$getPersonBox(SearchParticipantViewModel.this).getAll();
            PersonBean self = new PersonBean();
            self.setLocalId(0L);
            self.setName("自己");
            self.setLastTwo("自己");
            list.add(0, self);
            return list;
        }
    });
    public final Lazy personBox$delegate = LazyKt.lazy(SearchParticipantViewModel$PersonBoxFactory.INSTANCE);

    public static final Box access$getPersonBox(SearchParticipantViewModel model) {
        return model.getPersonBox();
    }

    public final List<PersonBean> getParticipantList() {
        return (List)this.participantList$delegate.getValue();
    }

    public final Box<PersonBean> getPersonBox() {
        return (Box)this.personBox$delegate.getValue();
    }

    public final List<PersonBean> getSearchResults() {
        return (List)this.searchResults$delegate.getValue();
    }

    public final String getSelectIds() {
        String ids = this.selectIds;
        if (ids == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectIds");
        }

        return ids;
    }

    public final void setSelectIds(String selectIds) {
        Intrinsics.checkNotNullParameter(selectIds, "<set-?>");
        this.selectIds = selectIds;
    }


    public final void search(final String keyword, final Function0<Unit> success) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(success, "success");
        FunctionExtKt.runAsyncThenMain(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Results are built in the same list each time, with the previous search's entries
                // dropped first.
                SearchParticipantViewModel.this.getSearchResults().clear();
                Iterable iterable = SearchParticipantViewModel.this.getParticipantList();
                Intrinsics.checkNotNullExpressionValue(iterable, "participantList");
                SearchParticipantViewModel model = SearchParticipantViewModel.this;

                for(Object element : iterable) {
                    PersonBean bean = (PersonBean)element;
                    // Matching is case-sensitive, and an empty keyword matches every name. The
                    // second test drops only the placeholder, named 自己 with id and localId both 0.
                    // A stored person with that name but a nonzero id is kept.
                    if (StringsKt.contains(bean.getName(), keyword, false) && (!Intrinsics.areEqual(bean.getName(), "自己") || bean.getId() != 0L || bean.getLocalId() != 0L)) {
                        // Comma wrapping avoids partial matches. With selectIds "3,7," the text
                        // searched is ",3,7,", so id 7 probes ",7," and matches, while id 37
                        // probes ",37," and does not.
                        if (StringsKt.contains("," + model.getSelectIds(), "," + bean.getId() + ",", false)) {
                            // isSelect is only ever set to true here, on the cached beans, so a
                            // flag set in one search stays in later searches.
                            bean.setIsSelect(true);
                        }

                        List<PersonBean> list = model.getSearchResults();
                        Intrinsics.checkNotNullExpressionValue(bean, "it");
                        list.add(bean);
                    }
                }

                return Unit.INSTANCE;
            }
        }, new SearchParticipantViewModel$SuccessCallback(success));
    }
}
