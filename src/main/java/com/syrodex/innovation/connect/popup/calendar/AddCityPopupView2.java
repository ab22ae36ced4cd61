/*
 * Bottom popup where the user types or picks a city and, once the popup has closed, receives the
 * trimmed text through the callback. Typing runs a prefix query over the view model's area box,
 * refills the area list cache and shows the matches in a RecyclerView or an empty hint; tapping a
 * match or confirming the picker writes into the same edit text. The view model, adapter, picker
 * and MMKV store are created lazily on first access, and binding is set only in onCreate, so every
 * handler that reads binding relies on onCreate having run. The picker is preset from initialCity
 * when it is first built, and from the typed text on later taps.
 */
package com.syrodex.innovation.connect.popup.calendar;

import com.lxj.xpopup.XPopup;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopupext.popup.CityPickerPopup;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BoxAreaBean;
import com.syrodex.innovation.connect.base.BoxAreaBean_;
import com.syrodex.innovation.connect.databinding.DialogAddCityBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.util.ViewUtils;
import com.syrodex.innovation.connect.view.connections.ContactSearchActivity;
import com.syrodex.innovation.connect.view.connections.ContactSearchViewModel;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * 搜索/添加城市
 */
public final class AddCityPopupView2 extends BaseBottomPopupView {
    /**
     * Also used to build the picker and the XPopup builder, and cast to ContactSearchActivity to
     * reach the view model, so it must be that activity.
     */
    public final Context context;

    /**
     * Must not be null, because doAfterShow and the picker factory call length() on it; an empty
     * value means no preset city.
     */
    public final String initialCity;

    /**
     * Invoked after every dismiss with the trimmed edit text, which may be empty.
     */
    public kotlin.jvm.functions.Function1<? super String, Unit> callback;

    /**
     * The picker reads its city JSON from this store.
     */
    public final Lazy cacheKvLazy = LazyKt.lazy(AddCityPopupView2$CacheKvInitializer.INSTANCE);

    private final MMKV getCacheKv() {
        return (MMKV) cacheKvLazy.getValue();
    }

    public DialogAddCityBinding binding;

    /**
     * View model scoped to the hosting activity; it owns the area box, the area list cache, the
     * keyboard height and searchByCity.
     */
    public final Lazy vmLazy = LazyKt.lazy(new ContactSearchVmLazy());

    private final ContactSearchViewModel getVm() {
        return (ContactSearchViewModel) vmLazy.getValue();
    }

    public final Lazy cityAdapterLazy = LazyKt.lazy(new CityAdapterLazy());

    private final CityAttachAdapter getCityAdapter() {
        return (CityAttachAdapter) cityAdapterLazy.getValue();
    }

    /**
     * Built on the first tap of the city button; later taps reuse the same picker.
     */
    public final Lazy cityPickerLazy = LazyKt.lazy(new CityPickerLazy());

    private final CityPickerPopup getCityPopup() {
        return (CityPickerPopup) cityPickerLazy.getValue();
    }

    public AddCityPopupView2(Context context, String initCity, kotlin.jvm.functions.Function1<? super String, Unit> callback) {
        super(context);
        this.context = context;
        this.initialCity = initCity;
        this.callback = callback;
    }

    /**
     * 点击周围空白处关闭弹窗
     */
    public static final boolean handleTouchDismiss(AddCityPopupView2 popupView, View view, MotionEvent event) {
        // Dismisses only when the finger lifts or the gesture is cancelled. Returning true
        // consumes every event, including DOWN, so the view's own click handling does not receive
        // the touch.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            popupView.dismiss();
        }
        return true;
    }

    /**
     * 点击城市选择按钮
     */
    public static final void onCityFieldClick(AddCityPopupView2 popupView, Ref.IntRef count, View it) {
        // count.element lives for the whole popup, so the tap count persists between picker openings.
        new XPopup.Builder(popupView.context).asCustom(popupView.getCityPopup()).show();
        // The first tap only opens the picker; later taps move it to the typed city
        if (!TextUtils.isEmpty(popupView.binding.editText.getText()) && count.element > 0) {
            // Does the same as AddCityPopupView2$PickerIndexUpdater, but looks the picker up
            // through getCityPopup on each call.
            final class PickerIndexSetter extends Lambda implements Function3 {
                public PickerIndexSetter() {
                    super(3);
                }

                public final void applyIndices(String province, String city, String area) {
                    popupView.getCityPopup().options1Index = province;
                    popupView.getCityPopup().options2Index = city;
                    popupView.getCityPopup().options3Index = area;
                }

                @Override
                public Object invoke(Object province, Object city, Object area) {
                    applyIndices((String) province, (String) city, (String) area);
                    return Unit.INSTANCE;
                }
            }
            // searchByCity gets the trimmed text and calls PickerIndexSetter with the matching
            // province, city and area; updateCurrentItems then refreshes the picker from those
            // indices.
            popupView.getVm().searchByCity(StringsKt.trim(popupView.binding.editText.getText().toString()).toString(), new PickerIndexSetter());
            popupView.getCityPopup().updateCurrentItems();
        }
        // Counted on every tap, even with empty text. Example: first tap, count 0, only opens and
        // count becomes 1; a second tap with "X" typed opens, searches "X" and refreshes.
        count.element = count.element + 1;
    }

    /**
     * 点击关闭按钮
     */
    public static final void onCloseClick(AddCityPopupView2 popupView, View it) {
        popupView.dismiss();
    }

    /**
     * 点击清空按钮
     */
    public static final void onClearTextClick(AddCityPopupView2 popupView, View it) {
        // The empty text runs the TextWatcher, which hides the clear button and the result list.
        popupView.binding.editText.setText("");
    }

    public static final void onFocusChange(AddCityPopupView2 popupView, View view, boolean hasFocus) {
        // Gaining focus shows the clear button only when there is text; gaining focus with empty
        // text leaves it as it was.
        if (hasFocus && !TextUtils.isEmpty(popupView.binding.editText.getText())) {
            popupView.binding.secondImageView.setVisibility(View.VISIBLE);
        } else if (!hasFocus) {
            popupView.binding.secondImageView.setVisibility(View.GONE);
        }
        // Losing focus always closes the result list, while gaining focus leaves the list as the
        // watcher last set it.
        if (!hasFocus) {
            popupView.hideResults();
        }
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        // trim strips only leading and trailing whitespace, so "  X " is passed on as "X".
        this.callback.invoke(StringsKt.trim(this.binding.editText.getText().toString()).toString());
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        // A preset city is written into the edit text, which fires the watcher's query, and focus
        // then goes to secondTextView instead of the edit text.
        if (initialCity.length() > 0) {
            DialogAddCityBinding viewBinding = this.binding;
            this.binding.editText.setText(initialCity);
            viewBinding.secondTextView.setFocusable(true);
            viewBinding.secondTextView.setFocusableInTouchMode(true);
            viewBinding.secondTextView.requestFocus();
        } else {
            // With no preset, the edit text takes focus so the user can type at once.
            binding.editText.requestFocus();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void onCreate() {
        super.onCreate();
        // From here on binding is non-null; the lazies that read it are only reached through
        // listeners set below.
        this.binding = DialogAddCityBinding.bind(getPopupImplView());
        DialogAddCityBinding vb = this.binding;
        vb.secondEditText.setVisibility(View.GONE);
        vb.editText.setSingleLine();
        vb.secondTextView.setOnClickListener(v -> onCloseClick(this, v));
        vb.secondTextView.setOnTouchListener((v, event) -> handleTouchDismiss(this, v, event));
        vb.firstTextView.setText("城市");
        RecyclerView it = vb.recyclerView;
        it.setLayoutManager(new LinearLayoutManager(this.context));
        it.setAdapter(getCityAdapter());
        it.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden only when a drag starts while the view model reports a
                // keyboard height above zero.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && getVm().getKeyboardHeight() > 0) {
                    KeyboardUtils.hideSoftInput(AddCityPopupView2.this.binding.editText);
                }
            }
        });
        // One counter per popup, shared by every click on firstImageView through the lambda below.
        Ref.IntRef count = new Ref.IntRef();
        vb.firstImageView.setOnClickListener(v -> onCityFieldClick(this, count, v));
        ViewUtils.expandTouchArea(vb.secondImageView, 20);
        vb.secondImageView.setOnClickListener(v -> onClearTextClick(this, v));
        vb.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The clear button shows only when there is text and the edit text has focus.
                    if (s.length() > 0 && AddCityPopupView2.this.binding.editText.hasFocus()) {
                        AddCityPopupView2.this.binding.secondImageView.setVisibility(View.VISIBLE);
                    } else {
                        AddCityPopupView2.this.binding.secondImageView.setVisibility(View.GONE);
                    }

                    if (s.length() > 0) {
                        // Text that is not empty is drawn bold; empty text returns to normal
                        // weight.
                        AddCityPopupView2.this.binding.editText.setTypeface((Typeface) null, Typeface.BOLD);
                    } else {
                        AddCityPopupView2.this.binding.editText.setTypeface((Typeface) null, Typeface.NORMAL);
                    }

                    if (s.length() > 0) {
                        AddCityPopupView2.this.getVm().getAreaListCache().clear();
                        // Prefix match on allStr: typing "Gu" fetches every BoxAreaBean whose
                        // allStr starts with "Gu". The list is cleared first so earlier matches
                        // don't remain, and the adapter was built over the list from
                        // getAreaListCache, so notifyDataSetChanged redraws it from the new
                        // contents.
                        AddCityPopupView2.this.getVm().getAreaListCache().addAll(AddCityPopupView2.this.getVm().getAreaBoxCache().query(BoxAreaBean_.allStr.startsWith(s.toString())).build().find());
                        AddCityPopupView2.this.updateResultsVisibility();
                        AddCityPopupView2.this.getCityAdapter().notifyDataSetChanged();
                    } else {
                        // Empty text hides the list and the empty hint alike, without querying.
                        AddCityPopupView2.this.hideResults();
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        vb.editText.setOnFocusChangeListener((v, hasFocus) -> onFocusChange(this, v, hasFocus));
    }

    /**
     * Hides the list and the empty-hint image and text together; used after any selection and when
     * focus is lost.
     */
    public final void hideResults() {
        this.binding.recyclerView.setVisibility(View.GONE);
        this.binding.imageView.setVisibility(View.GONE);
        this.binding.textView.setVisibility(View.GONE);
    }

    public final void showCityEmptyHint() {
        this.binding.recyclerView.setVisibility(View.GONE);
        this.binding.imageView.setVisibility(View.VISIBLE);
        this.binding.textView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list when the cache holds at least one match, otherwise the empty hint.
     */
    public final void updateResultsVisibility() {
        if (!getVm().getAreaListCache().isEmpty()) {
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            this.binding.imageView.setVisibility(View.GONE);
            this.binding.textView.setVisibility(View.GONE);
        } else {
            this.showCityEmptyHint();
        }

    }

    /**
     * Each row shows a BoxAreaBean's allStr in R.id.text1.
     */
    public final class CityAttachAdapter extends BaseQuickAdapter<BoxAreaBean, BaseViewHolder> {
        public CityAttachAdapter(int layoutResId, List<BoxAreaBean> data) {
            super(layoutResId, data);
        }

        public CityAttachAdapter(int layoutResId, List data,
                                 int mask, kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            // Bit 0 of mask selects the built-in layout id in place of layoutResId;
            // CityAdapterLazy passes 0 with mask 1, so the built-in id is used. The marker
            // argument is ignored.
            this((mask & 1) != 0 ? 2131493110 : layoutResId, data);
        }

        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public void convert(BaseViewHolder holder, BoxAreaBean item) {
            holder.setText(R.id.text1, item.getAllStr());
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_add_city;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    public final kotlin.jvm.functions.Function1<String, Unit> getCallback() {
        // Unchecked cast from the wildcard type held in the field.
        return (kotlin.jvm.functions.Function1<String, Unit>) callback;
    }

    public final void setCallback(kotlin.jvm.functions.Function1<? super String, Unit> callback) {
        this.callback = callback;
    }

    private final class ContactSearchVmLazy extends Lambda<ContactSearchViewModel> implements kotlin.jvm.functions.Function0<ContactSearchViewModel> {
        public ContactSearchVmLazy() {
            super(0);
        }

        @Override
        public final ContactSearchViewModel invoke() {
            // Throws ClassCastException if the popup was built with any other kind of context.
            return ViewModelProviders.of((ContactSearchActivity) context).get(ContactSearchViewModel.class);
        }
    }

    private final class CityAdapterLazy extends Lambda<CityAttachAdapter> implements kotlin.jvm.functions.Function0<CityAttachAdapter> {
        public CityAdapterLazy() {
            super(0);
        }

        private void onCityItemClick(int position) {
            // position indexes the same cache the adapter displays. setText makes the watcher
            // query again and show the list, so hideResults runs last to close it, and the cursor
            // is moved to the end.
            binding.editText.setText(getVm().getAreaListCache().get(position).getAllStr());
            binding.editText.setSelection(binding.editText.getText().length());
            hideResults();
        }

        @Override
        public final CityAttachAdapter invoke() {
            // Layout id 0 with mask 1 makes the constructor use its built-in layout.
            CityAttachAdapter adapter = new CityAttachAdapter(0, getVm().getAreaListCache(), 1, null);
            adapter.setOnItemClickListener((clickedAdapter, view, position) -> onCityItemClick(position));
            return adapter;
        }
    }

    private final class CityPickerLazy extends Lambda<CityPickerPopup> implements kotlin.jvm.functions.Function0<CityPickerPopup> {
        public CityPickerLazy() {
            super(0);
        }

        @Override
        public final CityPickerPopup invoke() {
            CityPickerPopup popup = new CityPickerPopup(context);
            // An empty string is used when the key city_data_array is absent.
            popup.setJsonData(getCacheKv().decodeString("city_data_array", ""));
            if (initialCity.length() > 0) {
                // Presets the picker from initialCity; this runs only once, when the lazy first
                // builds the picker.
                getVm().searchByCity(initialCity, new AddCityPopupView2$PickerIndexUpdater(popup));
            }
            // Confirming the picker writes the formatted city into this popup's edit text.
            popup.setCityPickerListener(new AddCityPopupView2$CityPickerCallback(AddCityPopupView2.this));
            return popup;
        }
    }
}
