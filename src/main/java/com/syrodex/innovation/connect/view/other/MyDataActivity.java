/*
 * Drives the my-data screen: `initData` wires every click handler and event-bus observer, and
 * routes each action through the view model. VIP state is read from the view model's
 * `VipInfoBean`, where status type "3" hides the upsell views and unlocks export. A
 * `vip_info_update` event rewrites that field and re-syncs the views. The restore button's label,
 * set from the backup condition, chooses between uploading a log and restoring data. Both paths go
 * through `isAvailable` with a success and a failure callback object, and a restore's outcome
 * arrives on `operationLog_backup_data_over`.
 */
package com.syrodex.innovation.connect.view.other;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.hjq.toast.Toaster;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.VipInfoBean;
import com.syrodex.innovation.connect.databinding.ActivityMyDataBinding;
import com.syrodex.innovation.connect.util.ClipboardUtils;
import com.syrodex.innovation.connect.view.account.MemberCenterActivity;

import kotlin.Unit;

public final class MyDataActivity extends BaseActivity2<MyDataViewModel, ActivityMyDataBinding> {
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        getVb().back.setOnClickListener(v -> onBackPressed());

        // Status type "3" counts as VIP here and in every later check. The entry is hidden for VIP
        // and shown for any other value, including a null status.
        getVb().vip.setVisibility("3".equals(getVm().getVipInfoBean().getValidStatusType()) ? View.GONE : View.VISIBLE);
        getVb().exportData.setOnClickListener(v -> {
            // 判断是否是VIP会员
            if ("3".equals(getVm().getVipInfoBean().getValidStatusType())) {
                // 是VIP会员，跳转到导出数据页面
                Intent intent = new Intent(MyDataActivity.this, com.syrodex.innovation.connect.view.other.ExportDataActivity.class);
                startActivity(intent);
                overridePendingTransition(2130772027, 2130772028);
                // After starting the screen, its simple name is posted on the
                // `go_to_contact_detail` channel.
                LiveEventBus.get("go_to_contact_detail").post("ExportDataActivity");
            } else {
                //跳转到VIP中心
                Intent intent = new Intent(MyDataActivity.this, MemberCenterActivity.class);
                startActivity(intent);
                overridePendingTransition(2130772027, 2130772028);
            }
        });
        // Condition 2 relabels the restore button to 上传操作日志. The restore click handler compares
        // against that exact text to pick log upload over restore.
        getVm().getBackupCondition(status -> {
            if (status == 2) {
                getVb().restore.setText("上传操作日志");
            }
            return Unit.INSTANCE;
        });
        //订阅VIP信息更新事件，当VIP信息更新时，更新VM中的VIP信息
        LiveEventBus.get("vip_info_update", VipInfoBean.class).observe(this, vipInfoBean -> {
            // Only the status type is copied into the view model's bean, so every later "3" check
            // in this screen sees the update.
            getVm().getVipInfoBean().setValidStatusType(vipInfoBean.getValidStatusType());

            getVb().isOpenSbClick.setVisibility("3".equals(getVm().getVipInfoBean().getValidStatusType()) ? View.GONE : View.VISIBLE);
            // The visibility computed for `isOpenSbClick` is reused for `vip` and `vipBackup`,
            // keeping the three views in step.
            getVb().vip.setVisibility(getVb().isOpenSbClick.getVisibility());
            getVb().vipBackup.setVisibility(getVb().isOpenSbClick.getVisibility());

        });
        LiveEventBus.get("go_back_to_home", boolean.class).observe(MyDataActivity.this, aBoolean -> {
            onBackPressed();
        });


        getVb().vipBackup.setVisibility("3".equals(getVm().getVipInfoBean().getValidStatusType()) ? View.GONE : View.VISIBLE);

        // The first callback flips the switch and forces a redraw with `invalidate` and
        // `requestLayout`. The change listener is attached only in the second callback, and from
        // then on each change is saved through `setBackupState`.
        getVm().getBackupState(() -> {
            getVb().isOpenSb.toggle();
            getVb().isOpenSb.invalidate();
            getVb().isOpenSb.requestLayout();
            return Unit.INSTANCE;
        }, () -> {

            getVb().isOpenSb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                getVm().setBackupState(isChecked);
            });
            return Unit.INSTANCE;
        });


        getVb().isOpenSbClick.setVisibility("3".equals(getVm().getVipInfoBean().getValidStatusType()) ? View.GONE : View.VISIBLE);

        getVb().isOpenSbClick.setOnClickListener(v -> {
            // Status is checked again at click time, so a user who became VIP after the visibility
            // was set is not sent to the member centre.
            if (!"3".equals(getVm().getVipInfoBean().getValidStatusType())) {
                //跳转到VIP中心
                Intent intent = new Intent(MyDataActivity.this, MemberCenterActivity.class);
                startActivity(intent);
                overridePendingTransition(2130772027, 2130772028);
            }
        });
        //增量备份
        getVb().lookOver.setOnClickListener(v -> {
            // 检查是否有备份，有备份则跳转到备份页面，无备份则提示
            getVm().getBackupTimeList(hasBackup -> {
                // With a backup the backup screen opens. Without one, the hint differs: non-VIP
                // users are told to enable incremental backup, VIP users that backup runs daily
                // after midnight.
                if (hasBackup) {
                    // 有备份，跳转到备份页面
                    Intent intent = new Intent(MyDataActivity.this, com.syrodex.innovation.connect.view.other.DataBackupActivity.class);
                    startActivity(intent);
                    overridePendingTransition(2130772027, 2130772028);
                    LiveEventBus.get("go_to_contact_detail").post("DataBackupActivity");
                } else {
                    // 无备份，提示
                    if (!"3".equals(getVm().getVipInfoBean().getValidStatusType())) {
                        FunctionExtKt.showToastWithOptions(this, "还没有备份过，快开启增量备份吧");
                    } else {
                        FunctionExtKt.showToastWithOptions(this, "暂无备份，在每日0点后自动备份");
                    }

                }
                return Unit.INSTANCE;
            });
        });
        // `isAvailable` takes a success action and a failure action. Here success does nothing and
        // failure reveals `emptyLinear`, and `emptyUpdate` reruns the same check.
        getVm().isAvailable(NoOpAction.INSTANCE, () -> {
            getVb().emptyLinear.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        });
        getVb().emptyUpdate.setOnClickListener(v -> {
            getVm().isAvailable(NoOpBackupAction.INSTANCE, () -> {
                getVb().emptyLinear.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            });
        });
        LiveEventBus.get("operationLog_backup_data_over", boolean.class).observe(MyDataActivity.this, aBoolean -> {

            // Handled while a restore started here shows 恢复中..., or in a lost condition (not 1); a success sets
            // the condition to 1, so other full loads' posts are dropped.
            if (getVm().getBackupCondition() != 1 || getLoadingPopup().isShow()) {
                // Every handled post closes the loading dialog first, whichever path led here.
                dismissLoading();
                if (aBoolean) {

                    FunctionExtKt.showToast("您的数据恢复成功");
                    getVm().setBackupCondition(1);
                } else {

                    // On failure, the dialog's confirm button copies a support ID to the clipboard
                    // and, 2000 ms later, opens the `com.tencent.mm` app.
                    new XPopup.Builder(this).
                            asConfirm("数据恢复提示",
                                    "恢复失败\n别担心，我们还有其他方法帮您恢复，请联系客服，我们将竭诚为您服务。",
                                    "取消", "微信联系客服",
                                    () -> {
                                        ClipboardUtils.copyText("example_support");
                                        Toaster.showLong("客服微信复制成功，前往微信添加客服");
                                        getVb().restore.postDelayed(() -> {
                                            // This check skips the launch if the binding is no
                                            // longer ready when the delayed runnable fires.
                                            if (isViewBindingReady()) {
                                                launchWechat();
                                            }
                                        }, 2000);
                                    },
                                    null,
                                    false,
                                    2131493122)
                            .show();
                }
            }

        });
        getVm().saveBackupFiles();
        FunctionExtKt.setClickListener(getVb().restore, it -> {
            // The label text is the only switch between the two paths, so it must match the string
            // set by the backup-condition callback exactly.
            if (getVb().restore.getText().toString().equals("上传操作日志")) {
                getVm().isAvailable(new UploadLogAction(MyDataActivity.this), new NetworkUnavailableAction(MyDataActivity.this));
            } else {
                getVm().isAvailable(new RestoreAction(MyDataActivity.this), NetworkErrorAction.INSTANCE);
            }
            return Unit.INSTANCE;
        });
    }

    // Gives the callback classes access to the inherited MMKV instance.
    public static final MMKV getMmkv(MyDataActivity activity) {
        return activity.getKv();
    }

    @Override
    public MyDataViewModel createViewModel() {
        // `ViewModelProviders` scopes the model to this activity, so the same instance is returned
        // across configuration changes.
        return ViewModelProviders.of(this).get(MyDataViewModel.class);
    }

    public final void launchWechat() {
        try {
            // `getLaunchIntentForPackage` returns null when the package is not installed, and then
            // nothing is started.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            // Any launch failure is only printed. The screen stays as it is.
            e.printStackTrace();
        }

    }

}
