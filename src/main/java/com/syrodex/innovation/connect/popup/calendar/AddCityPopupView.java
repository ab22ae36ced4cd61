/*
 * A bottom sheet for choosing a city and typing a detail address. The city can come from typing,
 * which runs a prefix search over stored areas and lists the matches, from tapping a match, or
 * from a province/city/area picker opened by an icon. The view model's shared area list feeds the
 * adapter, and every path that settles a city calls showDetailView to swap the match list for the
 * detail field. doAfterShow prefills and focuses the fields. doAfterDismiss hands the trimmed
 * city, plus any detail address after a '§', to the callback. binding is only set in onCreate, so
 * every other method must run after it.
 */
package com.syrodex.innovation.connect.popup.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.lxj.xpopupext.popup.CityPickerPopup;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BoxAreaBean;
import com.syrodex.innovation.connect.base.BoxAreaBean_;
import com.syrodex.innovation.connect.databinding.DialogAddCityBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.util.ViewUtils;
import com.syrodex.innovation.connect.view.connections.AddContactViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;


/**
 * Every binding read throws the Kotlin uninitialized-property exception named "vb" if onCreate has
 * not yet bound the layout.
 */
public final class AddCityPopupView extends BaseBottomPopupView {
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onCreate() {
        super.onCreate();
        // Binds to the view XPopup inflated from getImplLayoutId. Every listener below goes
        // through this binding field.
        DialogAddCityBinding bind = DialogAddCityBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        binding = bind;

        DialogAddCityBinding vb = binding;
        DialogAddCityBinding vb2 = null;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb = null;
        }
        vb.cityName.setSingleLine();

        DialogAddCityBinding vb3 = binding;
        if (vb3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb3 = null;
        }
        // The touch listener below returns true for every event, so it consumes them itself and
        // dismisses on ACTION_UP or ACTION_CANCEL.
        vb3.secondTextView.setOnClickListener(v -> {
            dismiss();
        });

        DialogAddCityBinding vb4 = binding;
        if (vb4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb4 = null;
        }
        vb4.secondTextView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                dismiss();
            }
            return true;
        });

        // This is the first call to getCityPopup, so the lazy picker is built here: its JSON is
        // loaded and, if name is non-empty, it is pointed at that name.
        getCityPopup().setCityPickerListener(new CityPickerListener() {
            @Override
            public void onCityConfirm(String province, String cityName, String area, View view) {
                // shown as "area（province city）", "city（province）" or just the province
                String city;
                // Example: province "Zhejiang", city "Hangzhou", area "Xihu" gives "Xihu（Zhejiang
                // Hangzhou）", with full-width brackets. If all three are null or empty, province
                // null becomes the text "null".
                if (!(area == null || area.length() == 0)) {
                    city = area + "（" + province + " " + cityName + "）";
                } else if (!(cityName == null || cityName.length() == 0)) {
                    city = cityName + "（" + province + "）";
                } else {
                    city = String.valueOf(province);
                }
                DialogAddCityBinding vb5 = binding;
                if (vb5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    vb5 = null;
                }
                vb5.cityName.setText(city);
                DialogAddCityBinding vb6 = binding;
                if (vb6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    vb6 = null;
                }
                // Puts the cursor after the last character of the inserted text.
                vb6.cityName.setSelection(city.length());

                // setText above has already run afterTextChanged, which may have filled and shown
                // the match list. Calling this afterwards hides the list and shows the detail
                // field.
                showDetailView();
                getCityPopup().dismiss();
            }

            @Override
            public void onCityChange(String s, String s1, String s2) {
            }

        });

        DialogAddCityBinding vb5 = binding;
        if (vb5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb5 = null;
        }
        vb5.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DialogAddCityBinding vb6 = binding;
        if (vb6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb6 = null;
        }
        // The adapter wraps vm.getBoxAreas() itself, so it shows whatever afterTextChanged puts
        // into that list.
        vb6.recyclerView.setAdapter(getCityAdapter());

        DialogAddCityBinding vb7 = binding;
        if (vb7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb7 = null;
        }
        vb7.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a finger drag matters, and the keyboard is hidden only when
                // the view model reports a positive keyboard height.
                if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    return;
                }
                if (vm.getKeyboardHeight() <= 0) {
                    return;
                }
                KeyboardUtils.hideSoftInput(binding.cityName);
            }
        });
        // Counts taps on the picker icon. It is mutable from inside the lambda because it is a Ref
        // holder captured by reference.
        Ref.IntRef count = new Ref.IntRef();
        DialogAddCityBinding vb8 = binding;
        if (vb8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb8 = null;
        }
        vb8.firstImageView.setOnClickListener(view -> {
            // Shows the lazily created picker. On the first tap its position comes from the name
            // it was built with.
            new XPopup.Builder(context).asCustom(getCityPopup()).show();
            DialogAddCityBinding vb9 = binding;
            if (vb9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                vb9 = null;
            }
            CharSequence text = vb9.cityName.getText();
            // from the second tap on, the picker is moved to the city already typed
            if (!(text == null || text.length() == 0) && count.element > 0) {
                AddContactViewModel addContactViewModel = vm;
                DialogAddCityBinding vb10 = binding;
                if (vb10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    vb10 = null;
                }
                // Looks up the trimmed text as an area name; the Function3 receives province, city
                // and area and writes them as the picker's three option indexes.
                addContactViewModel.findAreaByName(StringsKt.trim(vb10.cityName.getText().toString()).toString(), new Function3<String, String, String, Unit>() {
                    @Override
                    public Unit invoke(String province, String city, String area) {
                        setPickerIndexes(province, city, area);
                        return Unit.INSTANCE;
                    }

                    public final void setPickerIndexes(String p, String c, String a) {
                        Intrinsics.checkNotNullParameter(p, "p");
                        Intrinsics.checkNotNullParameter(c, "c");
                        Intrinsics.checkNotNullParameter(a, "a");
                        getCityPopup().options1Index = p;
                        getCityPopup().options2Index = c;
                        getCityPopup().options3Index = a;
                    }
                });
                // Called right after the lookup. The indexes it uses are the ones the lookup has
                // set by this point.
                getCityPopup().updateCurrentItems();
            }
            // Incremented on every tap, whatever the text was, so only the very first tap skips
            // repositioning.
            count.element = count.element + 1;
        });
        DialogAddCityBinding vb9 = binding;
        if (vb9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb9 = null;
        }
        // Enlarges the clear icon's touch target by 20 on each side through ViewUtils. The unit
        // depends on that helper.
        ViewUtils.expandTouchArea(vb9.secondImageView, 20);

        DialogAddCityBinding clearBinding = binding;
        if (clearBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            clearBinding = null;
        }
        clearBinding.secondImageView.setOnClickListener(view -> {
            DialogAddCityBinding vbClear = binding;
            if (vbClear == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                vbClear = null;
            }
            // Clearing the text fires afterTextChanged with an empty Editable, which hides the
            // clear icon and returns to the detail view.
            vbClear.cityName.setText("");
        });

        DialogAddCityBinding vb10 = binding;
        if (vb10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb10 = null;
        }
        TextView textView = vb10.cityName;
        Intrinsics.checkNotNullExpressionValue(textView, "vb.cityName");
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count1, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count1) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    return;
                }
                // The clear icon needs all three: some text, editing allowed by the view model,
                // and focus in the city field. Prefilled text set while the field is unfocused
                // leaves it hidden.
                if (editable.length() > 0 && vm.isAllowEdit() && binding.cityName.hasFocus()) {
                    binding.secondImageView.setVisibility(View.VISIBLE);
                } else {
                    binding.secondImageView.setVisibility(View.GONE);
                }
                if (editable.length() > 0) {
                    binding.cityName.setTypeface(null, Typeface.BOLD);
                } else {
                    binding.cityName.setTypeface(null, Typeface.NORMAL);
                }
                // Non-empty text replaces the shared list with every stored area whose allStr
                // starts with the text, in case-sensitive order as the query returns it. Example:
                // "Han" matches "Hangzhou…" but not "hangzhou…".
                if (editable.length() > 0) {
                    vm.getBoxAreas().clear();
                    vm.getBoxAreas().addAll(vm.getAreaBox().query(BoxAreaBean_.allStr.startsWith(editable.toString())).build().find());
                    // Visibility is updated before the adapter refresh, so an empty result hides
                    // the list instead of showing an empty one.
                    updateListVisibility();
                    getCityAdapter().notifyDataSetChanged();
                } else {
                    // Empty text does not clear vm.getBoxAreas(); it only hides the list and shows
                    // the detail address.
                    showDetailView();
                }
            }

        });

        DialogAddCityBinding vb11 = binding;
        if (vb11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            vb2 = vb11;
        }
        // Gaining focus with text shows the clear icon and returns early. Gaining focus with empty
        // text does nothing. Losing focus hides the icon and restores the detail view.
        vb2.cityName.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                DialogAddCityBinding vb12 = binding;
                if (vb12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    vb12 = null;
                }
                CharSequence text = vb12.cityName.getText();
                if (!(text == null || text.length() == 0)) {
                    binding.secondImageView.setVisibility(View.VISIBLE);
                    return;
                }
            }
            if (!hasFocus) {
                binding.secondImageView.setVisibility(View.GONE);
            }
            if (!hasFocus) {
                showDetailView();
            }
        });
    }


    /**
     * Overrides XPopup's maximum-width hook with 0.
     */
    @Override
    public int getMaxWidth() {
        return 0;
    }

    /**
     * Called after each non-empty search. Matches show the list and hide the image, text and
     * detail views. No matches hide only the list, leaving the other three views as they were.
     */
    public final void updateListVisibility() {
        if (!vm.getBoxAreas().isEmpty()) {
            DialogAddCityBinding dialogAddCityBinding = binding;
            DialogAddCityBinding dialogAddCityBinding2 = null;
            if (dialogAddCityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogAddCityBinding = null;
            }
            dialogAddCityBinding.recyclerView.setVisibility(View.VISIBLE);
            DialogAddCityBinding dialogAddCityBinding3 = binding;
            if (dialogAddCityBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogAddCityBinding3 = null;
            }
            dialogAddCityBinding3.imageView.setVisibility(View.GONE);
            DialogAddCityBinding dialogAddCityBinding4 = binding;
            if (dialogAddCityBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogAddCityBinding4 = null;
            }
            dialogAddCityBinding4.textView.setVisibility(View.GONE);
            DialogAddCityBinding dialogAddCityBinding5 = binding;
            if (dialogAddCityBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            } else {
                dialogAddCityBinding2 = dialogAddCityBinding5;
            }
            View view = dialogAddCityBinding2.detailAddress;
            Intrinsics.checkNotNullExpressionValue(view, "vb.detailAddress");
            view.setVisibility(View.GONE);
            return;
        }
        hideCityList();
    }

    /**
     * Hides only the RecyclerView. Unlike showDetailView, it does not bring the detail address
     * back.
     */
    public final void hideCityList() {
        DialogAddCityBinding dialogAddCityBinding = binding;
        if (dialogAddCityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogAddCityBinding = null;
        }
        dialogAddCityBinding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_add_city;
    }

    /**
     * Runs after the popup is on screen, when binding has been set. Given a name or detail
     * address, it fills both fields and focuses secondTextView. Otherwise it focuses the empty
     * city field.
     */
    @Override
    public void doAfterShow() {
        super.doAfterShow();
        // Keeps the name as it was when the popup opened. The name field itself is final, so it
        // never changes later.
        nameSnapshot = name;
        DialogAddCityBinding binding = null;
        if (name.length() > 0 || detailAddress.length() > 0) {
            DialogAddCityBinding dialogAddCityBinding = this.binding;
            if (dialogAddCityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogAddCityBinding = null;
            }
            dialogAddCityBinding.detailAddress.setText(detailAddress);
            DialogAddCityBinding dialogAddCityBinding2 = this.binding;
            if (dialogAddCityBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogAddCityBinding2 = null;
            }
            // This setText runs afterTextChanged, so a prefilled name already runs the prefix
            // search and may show matches.
            dialogAddCityBinding2.cityName.setText(name);
            DialogAddCityBinding dialogAddCityBinding3 = this.binding;
            if (dialogAddCityBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogAddCityBinding3 = null;
            }
            // secondTextView must be made focusable in touch mode before requestFocus, or it
            // cannot take focus from the city field.
            dialogAddCityBinding3.secondTextView.setFocusable(true);
            DialogAddCityBinding dialogAddCityBinding4 = this.binding;
            if (dialogAddCityBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            } else {
                // This assigns the local variable declared above, not the field, so the view calls
                // below use the same bound layout.
                binding = dialogAddCityBinding4;
            }
            binding.secondTextView.setFocusableInTouchMode(true);
            binding.secondTextView.requestFocus();
            return;
        }
        DialogAddCityBinding dialogAddCityBinding5 = this.binding;
        if (dialogAddCityBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            binding = dialogAddCityBinding5;
        }
        binding.cityName.requestFocus();
    }

    /**
     * Fires on every dismissal, from the dismiss view or otherwise, while confirmOnDismiss is
     * true. The callback receives the current text, which may be empty.
     */
    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        if (confirmOnDismiss) {
            DialogAddCityBinding dialogAddCityBinding = binding;
            DialogAddCityBinding dialogAddCityBinding2 = null;
            if (dialogAddCityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogAddCityBinding = null;
            }
            boolean hasDetailAddress = false;
            String city = StringsKt.trim(dialogAddCityBinding.cityName.getText().toString()).toString();
            DialogAddCityBinding dialogAddCityBinding3 = binding;
            if (dialogAddCityBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogAddCityBinding3 = null;
            }
            Editable text = dialogAddCityBinding3.detailAddress.getText();
            Intrinsics.checkNotNullExpressionValue(text, "vb.detailAddress.text");
            // Detail text made only of whitespace counts as empty, so only the city is returned.
            if (StringsKt.trim(text).length() > 0) {
                hasDetailAddress = true;
            }
            if (hasDetailAddress) {
                // city and detail address are handed back joined by '§'
                StringBuilder sb = new StringBuilder();
                // Example: city "  Hangzhou " and detail " No. 5 Road " give "Hangzhou§No. 5
                // Road", with both parts trimmed.
                sb.append(city);
                sb.append((char) 167);
                DialogAddCityBinding dialogAddCityBinding4 = binding;
                if (dialogAddCityBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                } else {
                    dialogAddCityBinding2 = dialogAddCityBinding4;
                }
                Editable text2 = dialogAddCityBinding2.detailAddress.getText();
                Intrinsics.checkNotNullExpressionValue(text2, "vb.detailAddress.text");
                sb.append((Object) StringsKt.trim(text2));
                callback.invoke(sb.toString());
            } else {
                callback.invoke(city);
            }
        }
    }

    /**
     * The state shown once a city is settled or the text is emptied: the list, image and text
     * views are hidden and the detail address field is visible.
     */
    public final void showDetailView() {
        DialogAddCityBinding dialogAddCityBinding = null;
        DialogAddCityBinding dialogAddCityBinding2,dialogAddCityBinding3,dialogAddCityBinding4;
        dialogAddCityBinding2 = binding;
        if (dialogAddCityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogAddCityBinding2 = null;
        }
        dialogAddCityBinding2.recyclerView.setVisibility(View.GONE);
        dialogAddCityBinding3 = binding;
        if (dialogAddCityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogAddCityBinding3 = null;
        }
        dialogAddCityBinding3.imageView.setVisibility(View.GONE);
        dialogAddCityBinding4 = binding;
        if (dialogAddCityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogAddCityBinding4 = null;
        }
        dialogAddCityBinding4.textView.setVisibility(View.GONE);
        DialogAddCityBinding vb = binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            dialogAddCityBinding = vb;
        }
        View view = dialogAddCityBinding.detailAddress;
        Intrinsics.checkNotNullExpressionValue(view, "vb.detailAddress");
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Lazily opens the MMKV instance with ID "cache" through CacheKvFactory. The picker reads its
     * city JSON from it.
     */
    public final Lazy cacheKv;
    public final Context context;
    public final AddContactViewModel vm;
    /**
     * Null until onCreate binds it. Every method reading it requires onCreate to have run.
     */
    public DialogAddCityBinding binding;
    public final String cityType;
    public final String name;
    /**
     * Initial detail address put into the detail field by doAfterShow. On dismiss the live field
     * text is read instead.
     */
    public String detailAddress;
    /**
     * Receives either the city alone or city and detail joined by '§'.
     */
    public Function1<? super String, Unit> callback;
    /**
     * Set to true in the constructor. doAfterDismiss delivers a result only while it stays true.
     */
    public boolean confirmOnDismiss;
    public String nameSnapshot;
    /**
     * The adapter is built on first use with a click handler, and it shares vm.getBoxAreas() as
     * its data list.
     */
    public final Lazy cityAdapter;
    /**
     * The picker is built on first use. It reads its JSON from the cache and, if a name was given,
     * sets its option indexes from that name.
     */
    public final Lazy cityPopup;

    /**
     * The constructor only stores arguments and sets up lazy holders. Views are not touched until
     * onCreate, and any null argument throws at once.
     */
    public AddCityPopupView(Context context, AddContactViewModel vm, String cityType, String name, String detailAddress, Function1<? super String, Unit> callback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context1");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(cityType, "cityType");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(detailAddress, "detailAddress");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.cacheKv = LazyKt.lazy(CacheKvFactory.INSTANCE);
        this.context = context;
        this.vm = vm;
        this.cityType = cityType;
        this.name = name;
        this.detailAddress = detailAddress;
        this.callback = callback;
        this.cityAdapter = LazyKt.lazy(new Function0<CityAttachAdapter>() {
            @Override
            public final CityAttachAdapter invoke() {
                // The arguments 0 and mask 1 select the default-value constructor, so the row
                // layout becomes R.layout.debug_item, not 0.
                CityAttachAdapter cityAttachAdapter = new CityAttachAdapter(0, getVm().getBoxAreas(), 1, null);
                cityAttachAdapter.setOnItemClickListener((adapter, view, i) -> {
                    Intrinsics.checkNotNullParameter(adapter, "adapter");
                    Intrinsics.checkNotNullParameter(view, "view");
                    DialogAddCityBinding vb = binding;
                    DialogAddCityBinding dialogAddCityBinding = null;
                    if (vb == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        vb = null;
                    }
                    // Position i indexes the same shared list the adapter displays, so the tapped
                    // row's allStr becomes the city text.
                    vb.cityName.setText(getVm().getBoxAreas().get(i).getAllStr());
                    DialogAddCityBinding vb2 = binding;
                    if (vb2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                    } else {
                        dialogAddCityBinding = vb2;
                    }
                    EditText editText = dialogAddCityBinding.cityName;
                    DialogAddCityBinding vb3 = binding;
                    if (vb3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        vb3 = null;
                    }
                    editText.setSelection(vb3.cityName.getText().length());
                    // Called after setText, whose text watcher has just re-run the search. This
                    // hides the list again so the detail field shows.
                    showDetailView();
                });
                return cityAttachAdapter;
            }

        });
        this.cityPopup = LazyKt.lazy(new Function0<CityPickerPopup>() {
            @Override
            public final CityPickerPopup invoke() {
                CityPickerPopup cityPickerPopup = new CityPickerPopup(context);
                // An empty string is passed as the default when "city_data_array" is missing from
                // the cache.
                cityPickerPopup.setJsonData(getCacheKv().decodeString("city_data_array", ""));
                // Uses the constructor name, not the current field text. Later repositioning
                // happens in the picker icon's click handler.
                if (name.length() > 0) {
                    getVm().findAreaByName(name, new PickerIndexSetter(cityPickerPopup));
                }
                return cityPickerPopup;
            }

        });
        // No code here sets confirmOnDismiss to false, so as shown each dismissal reports a
        // result.
        this.confirmOnDismiss = true;
        this.nameSnapshot = "";
    }

    public final AddContactViewModel getVm() {
        return this.vm;
    }

    /**
     * An inner class tied to its popup instance. It shows each area's allStr in the row's
     * R.id.content view.
     */
    public final class CityAttachAdapter extends BaseQuickAdapter<BoxAreaBean, BaseViewHolder> {
        public CityAttachAdapter(int layoutResId, List<BoxAreaBean> data) {
            super(layoutResId, data);
            Intrinsics.checkNotNullParameter(AddCityPopupView.this, "this$0");
            Intrinsics.checkNotNullParameter(data, "data");
        }

        /**
         * Bit 1 of defaultMask replaces layoutResId with R.layout.debug_item. Example: mask 1 with
         * layout 0 gives debug_item, while mask 0 keeps the given id.
         */
        public CityAttachAdapter(int layoutResId, List list, int defaultMask, DefaultConstructorMarker marker) {
            this((defaultMask & 1) != 0 ? R.layout.debug_item : layoutResId, list);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void convert(BaseViewHolder holder, BoxAreaBean item) {
             Intrinsics.checkNotNullParameter(holder, "holder");
             Intrinsics.checkNotNullParameter(item, "item");
            holder.setText(R.id.content, item.getAllStr());
        }
    }

    private final MMKV getCacheKv() {
        return (MMKV) this.cacheKv.getValue();
    }

    private final CityAttachAdapter getCityAdapter() {
        return (CityAttachAdapter) this.cityAdapter.getValue();
    }

    /**
     * The first call builds the picker and positions it. onCreate makes that call when it attaches
     * the confirm listener.
     */
    private final CityPickerPopup getCityPopup() {
        return (CityPickerPopup) this.cityPopup.getValue();
    }

    /**
     * An unchecked cast that narrows the stored contravariant function type to Function1<String,
     * Unit>.
     */
    public final Function1<String, Unit> getCallback() {
        return (Function1<String, Unit>) this.callback;
    }

    public final void setCallback(Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.callback = callback;
    }
}
