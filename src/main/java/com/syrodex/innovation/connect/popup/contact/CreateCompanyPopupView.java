/*
 * Full-screen popup for naming a company, a post or a gift occasion: it creates the item when no
 * existing bean was supplied, and renames or deletes it when one was. The view model's type keys
 * pick the mode. A post type key of "giftOccasion" means occasion mode; otherwise a company type
 * key of "post" means post mode; otherwise it is company mode, and doAfterShow and onConfirmClick
 * both test the keys in that order. onCreate binds the layout into vb and fills the input and
 * edit-only views from whichever beans are set, then doAfterShow applies the mode's title, hint
 * and length limit. Every save or delete goes through the view model, and on success it runs
 * callback and then dismisses the popup.
 */
package com.syrodex.innovation.connect.popup.contact;

import com.lxj.xpopup.XPopup;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.base.BoxCompanyBean;
import com.syrodex.innovation.connect.base.BoxOccasionBean;
import com.syrodex.innovation.connect.base.BoxPostBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogCreateCompanyBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.util.ScreenUtils;
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CreateCompanyPopupView extends BaseFullScreenPopupView {
    /**
     * Views of the bound layout, assigned in onCreate; any read before that ends in the
     * uninitialized-property exception raised by the null checks repeated throughout.
     */
    public DialogCreateCompanyBinding vb;
    /**
     * Supplies the two type keys that choose the mode and performs every add, modify and remove
     * call made from this popup.
     */
    public final BaseConnectLabelViewModel vm;
    /**
     * Context the delete confirmation dialogs are built on; the failure toasts cast it to
     * BaseNoModelActivity2, so a context of any other type fails there with a ClassCastException.
     */
    public Context context1;
    /**
     * Company being edited, or null when creating; in company mode its nullness alone picks
     * createNewCompany over modifyCompany.
     */
    public BoxCompanyBean bean;
    /**
     * Text put into the input when non-empty; never null, since the constructor and setter both
     * reject null.
     */
    public String newName;
    /**
     * Post being edited, or null when creating; only post mode reads it to choose between addPost
     * and modifyPost.
     */
    public BoxPostBean postBean;
    /**
     * Occasion being edited, or null when creating; only occasion mode reads it to choose between
     * addOccasion and modifyOccasion.
     */
    public BoxOccasionBean occasionBean;
    /**
     * Invoked after each successful add, modify or remove, just before the popup dismisses itself.
     */
    public Function0<Unit> callback;

    /**
     * Rejects a null vm, context1, newName or callback up front; the three beans stay nullable
     * because null is what marks create mode for each of them.
     */
    public CreateCompanyPopupView(BaseConnectLabelViewModel vm, Context context1, BoxCompanyBean boxCompanyBean, String newName, BoxPostBean boxPostBean, BoxOccasionBean boxOccasionBean, Function0<Unit> callback) {
        super(context1);
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(context1, "context1");
        Intrinsics.checkNotNullParameter(newName, "newName");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.vm = vm;
        this.context1 = context1;
        this.bean = boxCompanyBean;
        this.newName = newName;
        this.postBean = boxPostBean;
        this.occasionBean = boxOccasionBean;
        this.callback = callback;
    }

    // Default-argument constructor: bits in mask select defaults for newName, postBean and occasionBean.
    public CreateCompanyPopupView(BaseConnectLabelViewModel baseConnectLabelViewModel, Context context1, BoxCompanyBean boxCompanyBean, String newName, BoxPostBean boxPostBean, BoxOccasionBean boxOccasionBean, Function0 callback, int mask, DefaultConstructorMarker marker) {
        // Example: mask 48 keeps the given newName but passes null for both postBean and
        // occasionBean, while mask 8 gives an empty newName, which onCreate then skips when
        // prefilling.
        this(baseConnectLabelViewModel, context1, boxCompanyBean, (mask & 8) != 0 ? "" : newName, (mask & 16) != 0 ? null : boxPostBean, (mask & 32) != 0 ? null : boxOccasionBean, callback);
    }

    public final BaseConnectLabelViewModel getVm() {
        return this.vm;
    }

    public final Context getContext1() {
        return this.context1;
    }

    public final void setContext1(Context context1) {
        Intrinsics.checkNotNullParameter(context1, "<set-?>");
        this.context1 = context1;
    }

    public final BoxCompanyBean getBean() {
        return this.bean;
    }

    /**
     * onCreate fills views from bean only once, but onConfirmClick reads the field when clicked,
     * so a later change still switches the company save between create and modify.
     */
    public final void setBean(BoxCompanyBean boxCompanyBean) {
        this.bean = boxCompanyBean;
    }

    public final String getNewName() {
        return this.newName;
    }

    /**
     * Only onCreate reads newName, so a value set after the popup is created never reaches the
     * input.
     */
    public final void setNewName(String newName) {
        Intrinsics.checkNotNullParameter(newName, "<set-?>");
        this.newName = newName;
    }

    public final BoxPostBean getPostBean() {
        return this.postBean;
    }

    /**
     * The filled views keep the old post, but doAfterShow and onConfirmClick read the new value,
     * so it changes the title wording and the post-mode save path.
     */
    public final void setPostBean(BoxPostBean boxPostBean) {
        this.postBean = boxPostBean;
    }

    public final BoxOccasionBean getOccasionBean() {
        return this.occasionBean;
    }

    /**
     * As with the post, the views keep the old occasion while doAfterShow and onConfirmClick pick
     * up the new one.
     */
    public final void setOccasionBean(BoxOccasionBean boxOccasionBean) {
        this.occasionBean = boxOccasionBean;
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    /**
     * Read through getCallback only when a save or delete succeeds, so a replacement set before
     * then is the one invoked.
     */
    public final void setCallback(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        // layout of this dialog
        return 2131493151;
    }

    /**
     * Needs vb from onCreate; it applies the mode-specific title, hint and input length, then
     * decides whether the name input gets the keyboard.
     */
    @Override
    public void doAfterShow() {
        super.doAfterShow();
        DialogCreateCompanyBinding dialogCreateCompanyBinding = null;
        // Occasion mode is tested first, matching onConfirmClick; company mode falls through both
        // tests and keeps the layout's own title, hint and input filters.
        if (!Intrinsics.areEqual(this.vm.getPostTypeKey(), "giftOccasion")) {
            if (Intrinsics.areEqual(this.vm.getCompanyTypeKey(), "post")) {
                DialogCreateCompanyBinding dialogCreateCompanyBinding2 = this.vb;
                if (dialogCreateCompanyBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    dialogCreateCompanyBinding2 = null;
                }
                // The title is the edit wording when a postBean is present and the create wording
                // otherwise, replacing any post name onCreate wrote there.
                dialogCreateCompanyBinding2.title.setText(this.postBean != null ? "编辑职位" : "创建职位");
                DialogCreateCompanyBinding dialogCreateCompanyBinding3 = this.vb;
                if (dialogCreateCompanyBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    dialogCreateCompanyBinding3 = null;
                }
                dialogCreateCompanyBinding3.nameInput.setHint("输入职位名称");
                DialogCreateCompanyBinding dialogCreateCompanyBinding4 = this.vb;
                if (dialogCreateCompanyBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    dialogCreateCompanyBinding4 = null;
                }
                // setFilters replaces the whole filter array, so this 20-character LengthFilter
                // becomes the only filter on the input.
                dialogCreateCompanyBinding4.nameInput.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(20)});
            }
        } else {
            DialogCreateCompanyBinding dialogCreateCompanyBinding5 = this.vb;
            if (dialogCreateCompanyBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding5 = null;
            }
            // Same choice for occasions: edit wording with an occasionBean, create wording without
            // one.
            dialogCreateCompanyBinding5.title.setText(this.occasionBean != null ? "编辑场合" : "创建场合");
            DialogCreateCompanyBinding dialogCreateCompanyBinding6 = this.vb;
            if (dialogCreateCompanyBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding6 = null;
            }
            dialogCreateCompanyBinding6.nameInput.setHint("输入场合名称");
            DialogCreateCompanyBinding dialogCreateCompanyBinding7 = this.vb;
            if (dialogCreateCompanyBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding7 = null;
            }
            // Occasion names get a 10-character limit, half of the post limit.
            dialogCreateCompanyBinding7.nameInput.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(10)});
        }
        // Only a pure create, with no company, post or occasion bean, opens the soft keyboard on
        // the name input; if any bean is set, focus moves to the confirm view instead.
        if (this.bean == null && this.postBean == null && this.occasionBean == null) {
            DialogCreateCompanyBinding dialogCreateCompanyBinding8 = this.vb;
            if (dialogCreateCompanyBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            } else {
                dialogCreateCompanyBinding = dialogCreateCompanyBinding8;
            }
            KeyboardUtils.showSoftInput(dialogCreateCompanyBinding.nameInput);
            // Returning here keeps the requestFocus below from taking focus away from the input
            // that was just given the keyboard.
            return;
        }
        DialogCreateCompanyBinding dialogCreateCompanyBinding9 = this.vb;
        if (dialogCreateCompanyBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            dialogCreateCompanyBinding = dialogCreateCompanyBinding9;
        }
        dialogCreateCompanyBinding.confirm.requestFocus();
    }

    @Override
    public void doAfterDismiss() {
        // Hides any keyboard left open by the name input, whichever path dismissed the popup: a
        // save, a delete or the confirm view's touch handler.
        super.doAfterDismiss();
        DialogCreateCompanyBinding dialogCreateCompanyBinding = this.vb;
        if (dialogCreateCompanyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogCreateCompanyBinding = null;
        }
        KeyboardUtils.hideSoftInput(dialogCreateCompanyBinding.nameInput);
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void onCreate() {
        super.onCreate();
        // vb must be set here before anything else, because every other method in the class reads
        // it.
        DialogCreateCompanyBinding bind = DialogCreateCompanyBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        this.vb = bind;
        DialogCreateCompanyBinding dialogCreateCompanyBinding = null;
        if (bind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            bind = null;
        }
        // The confirm view only dismisses the popup; saving is wired to desc further down, not to
        // this view.
        bind.confirm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return CreateCompanyPopupView.dismissOnTouch(CreateCompanyPopupView.this, view, motionEvent);
            }
        });
        DialogCreateCompanyBinding dialogCreateCompanyBinding2 = this.vb;
        if (dialogCreateCompanyBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogCreateCompanyBinding2 = null;
        }
        EditText editText = dialogCreateCompanyBinding2.nameInput;
        Intrinsics.checkNotNullExpressionValue(editText, "vb.nameEt");
        DialogCreateCompanyBinding dialogCreateCompanyBinding3 = this.vb;
        if (dialogCreateCompanyBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogCreateCompanyBinding3 = null;
        }
        ImageView imageView = dialogCreateCompanyBinding3.deleteIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "vb.clear");
        // Links the clear icon to the name input through the shared helper.
        FunctionExtKt.bindClearIconToEditText(editText, imageView);
        DialogCreateCompanyBinding dialogCreateCompanyBinding4 = this.vb;
        if (dialogCreateCompanyBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogCreateCompanyBinding4 = null;
        }
        // A click on desc runs onConfirmClick, which saves the trimmed name for the current mode.
        dialogCreateCompanyBinding4.desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CreateCompanyPopupView.onConfirmClick(CreateCompanyPopupView.this, view);
            }
        });
        // The newName prefill runs first, so any bean name set below overwrites it; for example,
        // newName "Acme" with a company named "Beta" leaves "Beta" in the input.
        if (this.newName.length() > 0) {
            DialogCreateCompanyBinding dialogCreateCompanyBinding5 = this.vb;
            if (dialogCreateCompanyBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding5 = null;
            }
            dialogCreateCompanyBinding5.nameInput.setText(this.newName);
        }
        // Held in a final local so the delete listener captures this exact bean, even if setBean
        // replaces the field later.
        final BoxCompanyBean boxCompanyBean = this.bean;
        if (boxCompanyBean != null) {
            DialogCreateCompanyBinding dialogCreateCompanyBinding6 = this.vb;
            if (dialogCreateCompanyBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding6 = null;
            }
            dialogCreateCompanyBinding6.title.setText(boxCompanyBean.getName());
            DialogCreateCompanyBinding dialogCreateCompanyBinding7 = this.vb;
            if (dialogCreateCompanyBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding7 = null;
            }
            dialogCreateCompanyBinding7.nameInput.setText(boxCompanyBean.getName());
            DialogCreateCompanyBinding dialogCreateCompanyBinding8 = this.vb;
            if (dialogCreateCompanyBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding8 = null;
            }
            // Edit mode reveals fourthText, which opens the delete
            // confirmation, plus secondIcon and thirdText.
            dialogCreateCompanyBinding8.editTextLength.setVisibility(View.VISIBLE);
            DialogCreateCompanyBinding dialogCreateCompanyBinding9 = this.vb;
            if (dialogCreateCompanyBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding9 = null;
            }
            dialogCreateCompanyBinding9.editIcon.setVisibility(View.VISIBLE);
            DialogCreateCompanyBinding dialogCreateCompanyBinding10 = this.vb;
            if (dialogCreateCompanyBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding10 = null;
            }
            dialogCreateCompanyBinding10.edtFocus.setVisibility(View.VISIBLE);
            DialogCreateCompanyBinding dialogCreateCompanyBinding11 = this.vb;
            if (dialogCreateCompanyBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding11 = null;
            }
            // edtFocus shows how many people the company holds; a personBeanList of three entries
            // displays "3".
            dialogCreateCompanyBinding11.edtFocus.setText(String.valueOf(boxCompanyBean.getPersonBeanList().size()));
            DialogCreateCompanyBinding dialogCreateCompanyBinding12 = this.vb;
            if (dialogCreateCompanyBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding12 = null;
            }
            // The delete confirmation for the company is opened from editTextLength's click.
            dialogCreateCompanyBinding12.editTextLength.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CreateCompanyPopupView.showDeleteCompanyDialog(CreateCompanyPopupView.this, boxCompanyBean, view);
                }
            });
        }
        // The post block repeats the company one; if both beans are set, it runs later and its
        // title, input text, count and delete listener replace the company's.
        final BoxPostBean boxPostBean = this.postBean;
        if (boxPostBean != null) {
            DialogCreateCompanyBinding dialogCreateCompanyBinding13 = this.vb;
            if (dialogCreateCompanyBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding13 = null;
            }
            dialogCreateCompanyBinding13.title.setText(boxPostBean.getName());
            DialogCreateCompanyBinding dialogCreateCompanyBinding14 = this.vb;
            if (dialogCreateCompanyBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding14 = null;
            }
            dialogCreateCompanyBinding14.nameInput.setText(boxPostBean.getName());
            DialogCreateCompanyBinding dialogCreateCompanyBinding15 = this.vb;
            if (dialogCreateCompanyBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding15 = null;
            }
            dialogCreateCompanyBinding15.editTextLength.setVisibility(View.VISIBLE);
            DialogCreateCompanyBinding dialogCreateCompanyBinding16 = this.vb;
            if (dialogCreateCompanyBinding16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding16 = null;
            }
            dialogCreateCompanyBinding16.editIcon.setVisibility(View.VISIBLE);
            DialogCreateCompanyBinding dialogCreateCompanyBinding17 = this.vb;
            if (dialogCreateCompanyBinding17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding17 = null;
            }
            dialogCreateCompanyBinding17.edtFocus.setVisibility(View.VISIBLE);
            DialogCreateCompanyBinding dialogCreateCompanyBinding18 = this.vb;
            if (dialogCreateCompanyBinding18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding18 = null;
            }
            // Same person count as for the company, taken from the post's personBeanList.
            dialogCreateCompanyBinding18.edtFocus.setText(String.valueOf(boxPostBean.getPersonBeanList().size()));
            DialogCreateCompanyBinding dialogCreateCompanyBinding19 = this.vb;
            if (dialogCreateCompanyBinding19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding19 = null;
            }
            dialogCreateCompanyBinding19.editTextLength.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CreateCompanyPopupView.showDeletePostDialog(CreateCompanyPopupView.this, boxPostBean, view);
                }
            });
        }
        // An occasion sets only the title, the name and the delete entry; editIcon and edtFocus
        // are left as the layout set them, and no person count is shown.
        final BoxOccasionBean boxOccasionBean = this.occasionBean;
        if (boxOccasionBean != null) {
            DialogCreateCompanyBinding dialogCreateCompanyBinding20 = this.vb;
            if (dialogCreateCompanyBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding20 = null;
            }
            dialogCreateCompanyBinding20.title.setText(boxOccasionBean.getName());
            DialogCreateCompanyBinding dialogCreateCompanyBinding21 = this.vb;
            if (dialogCreateCompanyBinding21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding21 = null;
            }
            dialogCreateCompanyBinding21.nameInput.setText(boxOccasionBean.getName());
            DialogCreateCompanyBinding dialogCreateCompanyBinding22 = this.vb;
            if (dialogCreateCompanyBinding22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding22 = null;
            }
            dialogCreateCompanyBinding22.editTextLength.setVisibility(View.VISIBLE);
            DialogCreateCompanyBinding dialogCreateCompanyBinding23 = this.vb;
            if (dialogCreateCompanyBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
            } else {
                dialogCreateCompanyBinding = dialogCreateCompanyBinding23;
            }
            // Set last, this listener replaces any that the company or post blocks attached when
            // several beans are non-null.
            dialogCreateCompanyBinding.editTextLength.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CreateCompanyPopupView.showDeleteOccasionDialog(CreateCompanyPopupView.this, boxOccasionBean, view);
                }
            });
        }
    }

    /**
     * Dismisses on ACTION_UP or ACTION_CANCEL, so a cancelled gesture also closes the popup.
     * Returning true for every event consumes it, so the confirm view's own click handling never
     * sees the touch.
     */
    public static final boolean dismissOnTouch(CreateCompanyPopupView this$0, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            this$0.dismiss();
        }
        return true;
    }

    /**
     * Builds a confirm dialog 90% of the real screen width, with the max width raised to the full
     * width so that size is not cut down; a 1080-pixel-wide screen gives 972 pixels. The delete
     * button runs deleteCompany and the cancel button runs the empty cancelCompanyDelete.
     */
    public static final void showDeleteCompanyDialog(CreateCompanyPopupView this$0, BoxCompanyBean bean, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$bean");
        // 2131493122: layout of the confirm dialog
        new XPopup.Builder(this$0.context1).maxWidth(ScreenUtils.getRealScreenWidth()).popupWidth((int) (ScreenUtils.getRealScreenWidth() * 0.9f)).asConfirm("删除后，此公司/组织将从人脉中移除", "此操作不能撤回", "取消", "删除", () -> deleteCompany(this$0, bean), () -> cancelCompanyDelete(), false, 2131493122).show();
    }

    /**
     * Same dialog size and buttons as the company deletion, with occasion wording; confirming
     * calls deleteOccasion.
     */
    public static final void showDeleteOccasionDialog(CreateCompanyPopupView this$0, BoxOccasionBean bean, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$bean");
        new XPopup.Builder(this$0.context1).maxWidth(ScreenUtils.getRealScreenWidth()).popupWidth((int) (ScreenUtils.getRealScreenWidth() * 0.9f)).asConfirm("删除后，此场合将从礼物库中移除", "此操作不能撤回", "取消", "删除", () -> deleteOccasion(this$0, bean), () -> cancelOccasionDelete(), false, 2131493122).show();
    }

    /**
     * Picks the mode in the same order as doAfterShow, then within it adds when the matching bean
     * is null and modifies otherwise. The name passed on is the input text with surrounding
     * whitespace trimmed, so "  Acme " becomes "Acme", and no check for an empty result is made
     * here.
     */
    public static final void onConfirmClick(CreateCompanyPopupView this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (Intrinsics.areEqual(this$0.vm.getPostTypeKey(), "giftOccasion")) {
            if (this$0.occasionBean == null) {
                BaseConnectLabelViewModel baseConnectLabelViewModel = this$0.vm;
                DialogCreateCompanyBinding dialogCreateCompanyBinding = this$0.vb;
                if (dialogCreateCompanyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    dialogCreateCompanyBinding = null;
                }
                // On success the caller's callback runs before dismiss; on failure the message is
                // shown as a toast and nothing dismisses, so the popup stays open for another try.
                baseConnectLabelViewModel.addOccasion(StringsKt.trim(dialogCreateCompanyBinding.nameInput.getText().toString()).toString(), () -> {
                    this$0.getCallback().invoke();
                    this$0.dismiss();
                    return Unit.INSTANCE;
                }, it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    FunctionExtKt.showToast((BaseNoModelActivity2) this$0.getContext1(), it);
                    return Unit.INSTANCE;
                });
                // The return stops the modify path below from also running after an add has been
                // requested.
                return;
            }
            BaseConnectLabelViewModel baseConnectLabelViewModel2 = this$0.vm;
            BoxOccasionBean boxOccasionBean = this$0.occasionBean;
            // The branch above already returned for a null occasionBean, so this check always
            // passes.
            Intrinsics.checkNotNull(boxOccasionBean);
            DialogCreateCompanyBinding dialogCreateCompanyBinding2 = this$0.vb;
            if (dialogCreateCompanyBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding2 = null;
            }
            baseConnectLabelViewModel2.modifyOccasion(boxOccasionBean, StringsKt.trim(dialogCreateCompanyBinding2.nameInput.getText().toString()).toString(), () -> {
                this$0.getCallback().invoke();
                this$0.dismiss();
                return Unit.INSTANCE;
            }, it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                FunctionExtKt.showToast((BaseNoModelActivity2) this$0.getContext1(), it);
                return Unit.INSTANCE;
            });
        } else if (Intrinsics.areEqual(this$0.vm.getCompanyTypeKey(), "post")) {
            if (this$0.postBean == null) {
                BaseConnectLabelViewModel baseConnectLabelViewModel3 = this$0.vm;
                DialogCreateCompanyBinding dialogCreateCompanyBinding3 = this$0.vb;
                if (dialogCreateCompanyBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    dialogCreateCompanyBinding3 = null;
                }
                baseConnectLabelViewModel3.addPost(StringsKt.trim(dialogCreateCompanyBinding3.nameInput.getText().toString()).toString(), () -> {
                    this$0.getCallback().invoke();
                    this$0.dismiss();
                    return Unit.INSTANCE;
                }, it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    FunctionExtKt.showToast((BaseNoModelActivity2) this$0.getContext1(), it);
                    return Unit.INSTANCE;
                });
                return;
            }
            BaseConnectLabelViewModel baseConnectLabelViewModel4 = this$0.vm;
            BoxPostBean boxPostBean = this$0.postBean;
            Intrinsics.checkNotNull(boxPostBean);
            DialogCreateCompanyBinding dialogCreateCompanyBinding4 = this$0.vb;
            if (dialogCreateCompanyBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding4 = null;
            }
            baseConnectLabelViewModel4.modifyPost(boxPostBean, StringsKt.trim(dialogCreateCompanyBinding4.nameInput.getText().toString()).toString(), () -> {
                this$0.getCallback().invoke();
                this$0.dismiss();
                return Unit.INSTANCE;
            }, it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                FunctionExtKt.showToast((BaseNoModelActivity2) this$0.getContext1(), it);
                return Unit.INSTANCE;
            });
        } else if (this$0.bean == null) {
            BaseConnectLabelViewModel baseConnectLabelViewModel5 = this$0.vm;
            DialogCreateCompanyBinding dialogCreateCompanyBinding5 = this$0.vb;
            if (dialogCreateCompanyBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding5 = null;
            }
            baseConnectLabelViewModel5.createNewCompany(StringsKt.trim(dialogCreateCompanyBinding5.nameInput.getText().toString()).toString(), () -> {
                this$0.getCallback().invoke();
                this$0.dismiss();
                return Unit.INSTANCE;
            }, it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                FunctionExtKt.showToast((BaseNoModelActivity2) this$0.getContext1(), it);
                return Unit.INSTANCE;
            });
        } else {
            // Edit path for an existing company; it renames the bean through modifyCompany with
            // the same success and failure handling as the other saves.
            BaseConnectLabelViewModel baseConnectLabelViewModel6 = this$0.vm;
            BoxCompanyBean boxCompanyBean = this$0.bean;
            Intrinsics.checkNotNull(boxCompanyBean);
            DialogCreateCompanyBinding dialogCreateCompanyBinding6 = this$0.vb;
            if (dialogCreateCompanyBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogCreateCompanyBinding6 = null;
            }
            baseConnectLabelViewModel6.modifyCompany(boxCompanyBean, StringsKt.trim(dialogCreateCompanyBinding6.nameInput.getText().toString()).toString(), () -> {
                this$0.getCallback().invoke();
                this$0.dismiss();
                return Unit.INSTANCE;
            }, it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                FunctionExtKt.showToast((BaseNoModelActivity2) this$0.getContext1(), it);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Removal passes only a success callback, so unlike the save paths no failure toast comes from
     * here; on success the caller's callback runs and the popup dismisses.
     */
    public static final void deleteCompany(CreateCompanyPopupView this$0, BoxCompanyBean bean) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$bean");
        this$0.vm.removeCompany(bean, () -> {
            this$0.getCallback().invoke();
            this$0.dismiss();
            return Unit.INSTANCE;
        });
    }

    /**
     * Cancel handler for the company delete confirmation; it does nothing, so the edit popup stays
     * open behind the closed dialog.
     */
    public static final void cancelCompanyDelete() {
    }

    /**
     * Counterpart of deleteCompany for occasions, removing the bean through removeOccasion.
     */
    public static final void deleteOccasion(CreateCompanyPopupView this$0, BoxOccasionBean bean) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$bean");
        this$0.vm.removeOccasion(bean, () -> {
            this$0.getCallback().invoke();
            this$0.dismiss();
            return Unit.INSTANCE;
        });
    }

    /**
     * Empty cancel handler for the occasion delete confirmation.
     */
    public static final void cancelOccasionDelete() {
    }

    /**
     * Post version of the delete confirmation, with post wording; confirming calls deletePost.
     */
    public static final void showDeletePostDialog(CreateCompanyPopupView this$0, BoxPostBean bean, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$bean");
        new XPopup.Builder(this$0.context1).maxWidth(ScreenUtils.getRealScreenWidth()).popupWidth((int) (ScreenUtils.getRealScreenWidth() * 0.9f)).asConfirm("删除后，此职位将从人脉中移除", "此操作不能撤回", "取消", "删除", () -> deletePost(this$0, bean), () -> cancelPostDelete(), false, 2131493122).show();
    }

    /**
     * Removes the post through removePost, then runs the callback and dismisses on success.
     */
    public static final void deletePost(CreateCompanyPopupView this$0, BoxPostBean bean) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$bean");
        this$0.vm.removePost(bean, () -> {
            this$0.getCallback().invoke();
            this$0.dismiss();
            return Unit.INSTANCE;
        });
    }

    /**
     * Empty cancel handler for the post delete confirmation.
     */
    public static final void cancelPostDelete() {
    }
}
