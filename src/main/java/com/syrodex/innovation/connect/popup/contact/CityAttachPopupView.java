/*
 * A positioned popup that lists city records in a RecyclerView. Three lazily created values back
 * it: a result list (a new empty ArrayList), an adapter built over that same list, and an
 * ObjectBox box for BoxCityBean. onCreate binds the layout, then attaches a vertical linear layout
 * manager and the adapter. The first getAdapter call forces both the adapter and the list. The box
 * is opened only when getCityBox is first called.
 */
package com.syrodex.innovation.connect.popup.contact;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.PositionPopupView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BoxCityBean;
import com.syrodex.innovation.connect.databinding.DialogCityAttachBinding;

import io.objectbox.Box;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CityAttachPopupView extends PositionPopupView {

    public final Context context;
    public final Lazy resultList$delegate;
    public final Lazy adapter$delegate;
    public final Lazy cityBox$delegate;

    public DialogCityAttachBinding binding;

    public CityAttachPopupView(Context context) {
        super(context);
        this.context = context;
        // The lazies defer creation until the first getValue, so constructing the popup touches
        // neither the list nor the database.
        this.resultList$delegate = LazyKt.lazy((Function0) EmptyResultListProvider.instance);
        this.cityBox$delegate = LazyKt.lazy((Function0) CityBoxProvider.instance);
        this.adapter$delegate = LazyKt.lazy(new Function0() {
            public final CityAttachPopupView.CityAttachAdapter invoke() {
                // Mask 1 makes the secondary constructor replace the layout id 0 with
                // adapter_city_attach. The adapter keeps the exact list instance returned by
                // getResultList, so changes to that list are what it displays.
                return new CityAttachPopupView.CityAttachAdapter(0, CityAttachPopupView.this.getResultList(), 1, null);
            }
        });
    }


    public final class CityAttachAdapter extends BaseQuickAdapter<BoxCityBean, BaseViewHolder> {
        public CityAttachAdapter(int layoutResId, List<BoxCityBean> data) {
            super(layoutResId, data);
        }

        // Falls back to the default item layout when bit 0 of the mask is set
        public CityAttachAdapter(int layoutResId, List data, int defaultsMask, DefaultConstructorMarker marker) {
            // With mask 1, (1 & 1) != 0 selects adapter_city_attach. With mask 0, the given
            // layoutResId is used unchanged.
            this((defaultsMask & 1) != 0 ? R.layout.adapter_city_attach : layoutResId, data);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void convert(BaseViewHolder holder, BoxCityBean item) {
            // Each row shows the city name followed by its province name in full-width
            // parentheses.
            holder.setText(R.id.nameTv, item.getCityName() + "（" + item.getProvinceName() + "）");
        }
    }

    private final List getResultList() {
        return (List) this.resultList$delegate.getValue();
    }

    private final CityAttachAdapter getAdapter() {
        return (CityAttachAdapter) this.adapter$delegate.getValue();
    }

    private final Box<BoxCityBean> getCityBox() {
        // The first call runs CityBoxProvider, which looks up the BoxCityBean box in the shared
        // store; later calls reuse that box.
        return (Box) this.cityBox$delegate.getValue();
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_city_attach;
    }


    @Override
    public int getMaxWidth() {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();

        binding = DialogCityAttachBinding.bind(getPopupImplView());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // This first access to getAdapter creates the adapter and, through it, the result list.
        binding.recyclerView.setAdapter(getAdapter());

    }


    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
    }
}
