/*
 * Runs the login screen. On creation it clears the local session from the MMKV store (kv), then
 * offers password login, SMS-code login and carrier one-tap login through OneLogin. Typed
 * credentials go to the LoginViewModel (vm). Its success callbacks choose one of three routes:
 * show SetPasswordFragment, open SetSecretKeyActivity, or set is_login and move to MainActivity
 * through navigateToMain. The SMS path needs BlockPuzzleDialog to succeed before vm.sendSmsCode
 * runs; after that, vm.sendCodeState drives a 60-second countdown re-posted on mainHandler. A
 * version check may show an update popup and replace the privacy-policy link used both by the
 * agreement text and by the OneLogin page.
 */
package com.syrodex.innovation.connect.view.account

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import com.example.verificationcodedemo.network.Configuration
import com.example.verificationcodedemo.widget.BlockPuzzleDialog
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.OneLoginThemeConfig
import com.geetest.onelogin.listener.AbstractOneLoginListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PolicyBean
import com.syrodex.innovation.connect.base.VersionBean
import com.syrodex.innovation.connect.base.addFragment
import com.syrodex.innovation.connect.base.agreementText
import com.syrodex.innovation.connect.base.bindClearButton
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.errorCode
import com.syrodex.innovation.connect.base.errorMessage
import com.syrodex.innovation.connect.base.setupImmersive
import com.syrodex.innovation.connect.base.showMessage
import com.syrodex.innovation.connect.base.showTip
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.singleClick
import com.syrodex.innovation.connect.base.toast
import com.syrodex.innovation.connect.databinding.ActivityLoginBinding
import com.syrodex.innovation.connect.popup.NewVersionPopupView
import com.syrodex.innovation.connect.util.ActivityStack
import com.syrodex.innovation.connect.util.DeviceInfo
import com.syrodex.innovation.connect.util.DeviceTypeHelper
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.RegexUtils
import com.elvishew.xlog.XLog
import org.json.JSONObject
import app.push.PushHelper
import com.gyf.immersionbar.ImmersionBar

/**
 * Login screen bound to ActivityLoginBinding; vm and kv come from BaseActivity2, and vm is built
 * by createViewModel.
 */
class LoginActivity : BaseActivity2<LoginViewModel, ActivityLoginBinding>(){
    override fun setupStatusBar() {
        // Dark status-bar font with a colour resource id.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarColor(2131099805).init()
    }

    /**
     * The extras from the launching intent are read lazily, with defaults of 0 and an empty
     * string. navigateToMain forwards them only when user_id matches the logged-in user.
     */
    private val extraId: Long by lazy {
        intent.getLongExtra("id", 0)
    }
    private val extraType: String by lazy {
        intent.getStringExtra("type") ?: ""
    }
    private val extraUserId: String by lazy {
        intent.getStringExtra("user_id") ?: ""
    }
    /**
     * Each run lowers sendCodeState by one. The sendCodeState observer posts this runnable again
     * while the value stays above zero, so the countdown goes 60, 59 and so on down to 0.
     */
    private val countdownRunnable: Runnable by lazy { Runnable { vm.sendCodeState.value = (vm.sendCodeState.value as Int) - 1 } }
    /**
     * Built on first access, when initData attaches its result listener.
     */
    private val blockPuzzleDialog: BlockPuzzleDialog by lazy { BlockPuzzleDialog(this) }
    /**
     * Guards PushHelper.init so it runs at most once per activity instance. Either the form's
     * agreement toggle (thirdImage) or the OneLogin privacy checkbox can trigger it.
     */
    private var privacyAgreed = false
    /**
     * Set in initData from the cached policy_type_4 value and replaced by applyVersionUpdate.
     * requestOneLoginToken reads it each time it builds the auth page, so a page built before the
     * version check uses the earlier link.
     */
    private var policyUrl = ""
    /**
     * Main-looper handler that carries the countdown; onDestroy clears its callbacks.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Read once while the activity object is being built, with an empty VersionBean as the
     * default. applyVersionUpdate uses its localPath to decide whether a downloaded APK is already
     * cached.
     */
    private val cachedVersion = kv.decodeParcelable("version_data", VersionBean::class.java, VersionBean())
    /**
     * Builds the OneLogin auth-page theme and requests a token. showProgress is false for the
     * silent call at the end of initData and true when the user taps oneLoginTv. Error toasts and
     * error uploads happen only when it is true, so the silent attempt fails without any message.
     */
    private fun requestOneLoginToken(showProgress: Boolean = false) {
        if (showProgress) showDialog("")
        // Sizes, offsets and colours are passed positionally to the builder. The privacy clause
        // strings pair each link title with its URL, and the second URL is the current policyUrl.
        val authConfig = OneLoginThemeConfig.Builder()
            .setAuthNavTextView(
                "一键登录",
                0xFF000000.toInt(),
                17,
                false,
                "服务条款",
                0xFF000000.toInt(),
                17,
                36
            )
            .setAuthNavReturnImgView(
                "back_arrow_settings",
                24,
                24,
                false,
                12,
                10
            )
            .setWebNavReturnImgView(
                "back_arrow_settings",
                24,
                24,
                12,
                true,
                0
            )
            .setLogoImgView(
                "one_login_logo1",
                140,
                140,
                false,
                50,
                0,
                0
            )
            .setNumberView(
                0xFF000000.toInt(),
                32,
                162,
                0,
                0
            )
            .setNumberViewTypeface(Typeface.DEFAULT_BOLD)
            .setSloganView(
                0xFF999999.toInt(),
                13,
                205,
                0,
                0
            )
            .setLogBtnLayout(
                "tv_4d6fe3_radius6_rectangle_bg",
                "tv_f5f5f5_radius6_rectangle_bg",
                340,
                45,
                334,
                0,
                0
            )
            .setLogBtnTextView(
                "本机号码一键登录",
                0xFFFFFFFF.toInt(),
                17
            )
            .setPrivacyLayout(
                340,
                400,
                0,
                0,
                true
            )
            .setPrivacyAddFrenchQuotes(true)
            .setPrivacyCheckBox(
                "bg_f2f6ff_oval_9ebcff_stroke",
                "bg_2_fff_oval_3399ff_stroke",
                false,
                11,
                11,
                0,
                5
            )

            .setPrivacyClauseView(
                0xFFA8A8A8.toInt(),
                0xFF333333.toInt(),
                12
            )
            .setPrivacyClauseTextStrings(
                "已阅读并同意",
                "用户使用协议",
                "https://www.company.example/xieyizhengce/protocolUsage.html",
                "",
                "、",
                "个人信息保护政策",
                policyUrl,
                "",
                "和",
                "",
                "",
                "并使用本手机号码登录"
            )
            .setSwitchView(
                "其他方式登录",
                0xFF4D6FE3.toInt(),
                12,
                false,
                0,
                60,
                0
            )
            .build()
        // The listener's callbacks arrive from OneLogin after the auth page is shown or the
        // request finishes.
        OneLoginHelper.with().requestToken(authConfig, object : AbstractOneLoginListener() {
            override fun onAuthActivityCreate(activity: Activity?) {
                super.onAuthActivityCreate(activity)
                // The loading indicator stays up only until the auth page exists.
                dismissLoading()
            }

            override fun onResult(jsonObject: JSONObject?) {
                dismissLoading()
                try {
                    XLog.tag("OneLogin").v(jsonObject?.toString())
                    // Only status 200 continues. org.json getString throws when a key is absent,
                    // and the catch below absorbs that. All three values must be non-empty before
                    // they go to vm.oneLogin.
                    if (jsonObject != null && jsonObject.getInt("status") == 200) {
                        val token = jsonObject.getString("token")
                        val process_id = jsonObject.getString("process_id")
                        val authcode = jsonObject.getString("authcode")
                        if (!token.isNullOrEmpty() && !process_id.isNullOrEmpty() && !authcode.isNullOrEmpty()) {
                            vm.oneLogin(
                                token,
                                process_id,
                                authcode,
                                {
                                    // The auth page is closed before navigation, so the user does
                                    // not return to it.
                                    OneLoginHelper.with().dismissAuthActivity()
                                    // Same routing as the form login: secret-key setup first if vm
                                    // needs it; otherwise mark the session as logged in and open
                                    // MainActivity.
                                    if (vm.isNeedSecretSetup()) {
                                        startActivity(Intent(this@LoginActivity, SetSecretKeyActivity::class.java))
                                        overridePendingTransition(2130772027, 2130772028)
                                        finish()
                                    } else {
                                        // is_login becomes true only here and in the form-login
                                        // path; initData resets it to false.
                                        kv.encode("is_login", true)
                                        navigateToMain()
                                        finish()
                                    }
                                },
                                {
                                    // A server-side failure only shows the error message.
                                    showMessage(it.errorMessage())
                                },
                            )
                        }
                    } else {
                        // A failed token request is handled only when the user started it; the
                        // silent prefetch ignores errors.
                        if (showProgress) {
                            if (jsonObject != null && jsonObject.has("errorCode")) {
                                val errCode = jsonObject.getString("errorCode")
                                if (!errCode.isNullOrEmpty()) {
                                    // Sends the phone number currently typed in the form together
                                    // with the raw result JSON.
                                    vm.uploadErrorMsg(vb.phoneInput.phoneText, jsonObject.toString())
                                    // 按错误码提示或重新拉起授权页
                                    when(jsonObject.getString("errorCode")){
                                        "-20106" -> {
                                            // This error code requests a new token with progress
                                            // shown, reusing the same listener logic.
                                            requestOneLoginToken(true)
                                        }
                                        "-20200" -> {
                                            toast("请检查您的网络状态")
                                        }
                                        "-20201", "-20202" -> {
                                            toast("打开数据流量后重试")
                                        }
                                        "-20301", "-20302", "-20303" -> {
                                        }
                                        "-40101", "-40102", "-40201",
                                            "-40202", "-40301", "-40302"
                                        -> {
                                            // The listed codes each get the toast text shown; the
                                            // -2030x group gets no message at all.
                                            toast("请关闭WIFI后重试")
                                        }

                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A parse error is only printed. Loading was already hidden before the try, so
                    // the UI is not left blocked.
                    e.printStackTrace()
                }
            }

            override fun onPrivacyCheckBoxClick(isChecked: Boolean) {
                super.onPrivacyCheckBoxClick(isChecked)
                // Only the first tick of the checkbox starts push; unticking does not undo it.
                if(!privacyAgreed && isChecked){
                    privacyAgreed = true
                    PushHelper.init(applicationContext)
                }
            }

            override fun onSwitchButtonClick() {
                super.onSwitchButtonClick()
                // "Other login method" closes the auth page and leaves the user on this activity's
                // own form.
                OneLoginHelper.with().dismissAuthActivity()
            }
        })
    }

    /**
     * Logs the device description and passes it to vm, then clears gesture_bean, ObjectBox data
     * and the calendar-permission flag. If an analytics profile sign-in was recorded, it signs off
     * in Umeng and removes the marker.
     */
    override fun initView() {
        XLog.tag("DeviceInfo").v(DeviceInfo.instance.getDeviceInfo())
        vm.setDeviceInfo(DeviceInfo.instance.getDeviceInfo())
        kv.removeValueForKey("gesture_bean")
        // packageId is generated once and reused: on first launch it is empty, so "A" plus a
        // generated id is stored, and later launches find it set.
        if(kv.decodeString("packageId","").isEmpty()) kv.encode(
            "packageId",
            "A${EventCalendarUtil.generateId()}"
        )
        // The captcha library's Configuration receives the same persisted id.
        Configuration.packageId = kv.decodeString("packageId","")
        ObjectBox.boxStore.removeAllObjects()
        setupImmersive(true, true, true, true)

        if(kv.decodeString("UMProfileSignIn","") != ""){
            MobclickAgent.onProfileSignOff()
            kv.removeValueForKey("UMProfileSignIn")
        }
        kv.removeValueForKey("permission_calendar")
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Registers OneLogin before requestOneLoginToken runs at the end of this method.
        OneLoginHelper.with().register("")
        EventCalendarUtil.setOnLoginPage(true)
        // -1 means no device type is stored yet, so it is computed once and cached.
        if (kv.decodeInt("android_device_type", -1) == -1)
            kv.encode("android_device_type", DeviceTypeHelper.instance.getDefaultDeviceType())
        // Removing settings, token and awaken_bean, setting is_login to false and clearing the
        // cache store logs the user out locally whenever this screen opens.
        kv.remove("settings")
        kv.remove("token")
        kv.remove("awaken_bean")
        kv.encode("is_login", false)
        MMKV.mmkvWithID("cache").clearAll()
        // The default URL is used until a version check has stored a type-4 policy link.
        policyUrl = kv.decodeString("policy_type_4", "https://www.company.example/xieyizhengce/InformationProtectionPolicyNew.html")
        // The phone field gets focus and the keyboard 300 ms later rather than right away.
        vb.phoneInput.postDelayed(
            {
                vb.phoneInput.isFocusable = true
                vb.phoneInput.isFocusableInTouchMode = true
                vb.phoneInput.requestFocus()
                KeyboardUtils.showSoftInput(this@LoginActivity, vb.phoneInput)
            }, 300
        )

        // On success the bean is stored in vm and applied to update and policy handling; a failure
        // is ignored.
        vm.checkVersion({
            vm.setVersionBean2(it)
            applyVersionUpdate(it) },{})
        // The clear icon starts with the 120dp margin that switchToSmsMode also uses; password
        // mode sets 75dp.
        val layoutParams = vb.secondImage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, 0, 120.dpToPx(), 0)
        // fourthImage leaves through onBackPressed and then opens MainActivity.
        vb.fourthImage.setOnClickListener {
            onBackPressed()
            startActivity(Intent(this, MainActivity::class.java))
            overridePendingTransition(2130772027, 2130772028)
        }
        // Text posted on the "push" bus is shown in fifthText while this activity's lifecycle is
        // active.
        LiveEventBus.get("push", String::class.java).observe(this@LoginActivity) {
            vb.fifthText.text = it
        }
        // The button is disabled as soon as it is tapped so repeated taps do not send parallel
        // logins. Every branch below re-enables it.
        vb.shadowLayout.singleClick {
            vb.shadowLayout.isEnabled = false
            // The shared event params are cleared so this event carries only the login-button
            // flag.
            MobclickAgent.onEventObject(applicationContext,"app_login_button", vm.clickMap.apply {
                clear()
                put("whether_login_button","是")
            })
            // seventhImage being selected means the agreement is accepted; without it the tip
            // below is shown. With it, the phone number must still pass RegexUtils.isMobile.
            if (vb.fifthImage.isSelected)
                if (!RegexUtils.INSTANCE.isPhoneNumber(vb.phoneInput.phoneText)) {
                    showToast("手机号格式错误")
                    vb.shadowLayout.isEnabled = true
                } else {
                    // The second field holds either the password or the SMS code, depending on
                    // loginMode.
                    vm.login(vb.phoneInput.phoneText, vb.editText.text.toString(),
                        {
                            // Routing order on success: password setup (SetPasswordFragment in
                            // frameLayout), then secret-key setup, then the main screen.
                            if(vm.isNeedSetPassword){
                                addFragment(
                                    R.id.frameLayout,
                                    SetPasswordFragment.newInstance(3, vb.phoneInput.phoneText)
                                )
                                vb.frameLayout.visibility = View.VISIBLE
                            }else{
                                if(vm.isNeedSecretSetup()) {
                                    startActivity(Intent(this, SetSecretKeyActivity::class.java))
                                    overridePendingTransition(2130772027, 2130772028)
                                    finish()
                                }else{
                                    kv.encode("is_login",true)
                                    navigateToMain()
                                    finish()
                                }
                            }
                            vb.shadowLayout.isEnabled = true
                        },
                        {
                            vb.shadowLayout.isEnabled = true
                            showMessage(it.errorMessage())
                        })
                    // 请求未返回时一秒后恢复按钮可点
                    vb.shadowLayout.postDelayed({
                        try {
                            if (isViewBindingReady) vb.shadowLayout.isEnabled = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 1000)
                }
            else {
                // Agreement not accepted: a tip is shown and no request is sent.
                showTip(vb.root, "请先阅读并同意服务条款")
                vb.shadowLayout.isEnabled = true
            }
        }

        // Only changes vm state; the loginMode observer below redraws the form.
        vb.tenthText.setOnClickListener { vm.toggleLoginMode() }

        // Mode 0 means password login; any other value, null included, means SMS login. Each
        // switch clears the second field and unticks the agreement, so it must be accepted again.
        vm.loginMode.observe(this@LoginActivity) {
            vb.editText.setText("")
            if (it == null || it != 0) switchToSmsMode()
            else switchToPasswordMode()
            vb.fifthImage.isSelected = false
        }
        // The eye toggles between two input types. switchToPasswordMode sets the same type as the
        // unselected branch and resets the eye to unselected.
        vb.seventhImage.setOnClickListener {
            vb.seventhImage.isSelected = !vb.seventhImage.isSelected
            if (vb.seventhImage.isSelected)
                vb.editText.inputType = 0x00000090
            else
                vb.editText.inputType = 0x00000081
        }
        // This local flag is shared by the callbacks below so only one rate-limit popup shows at a
        // time; confirming the popup clears it.
        var isShow1034 = false
        // Passing the puzzle is the only path in this file that reaches vm.sendSmsCode.
        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                vm.sendSMS(vb.phoneInput.phoneText, {
                    showToast("验证码发送成功")
                    vb.twelfthText.setTextColor(0xffb8b8b8.toInt())
                    // Setting 60 starts the countdown through the sendCodeState observer.
                    vm.sendCodeState.value = 60
                },
                    {
                        val code = it.errorCode()
                        // Codes 1034 to 1036 (greater than 1033 and less than 1037) get a confirm
                        // popup instead of a toast; other codes get a toast.
                        if (code > 1033 && code < 1037) {
                            if (!isShow1034) {
                                isShow1034 = true
                                XPopup.Builder(this@LoginActivity)
                                    .asConfirm(it.errorMessage(), "", "", "知道了", { isShow1034 = false }, {}, true, 2131493116)
                                    .show()
                            }
                        } else {
                            showToast(it.errorMessage())
                        }
                    }
                )
            }

        })
        vb.sixthText.setOnClickListener {}
        vb.twelfthText.setOnClickListener {
            // Taps count only while the label shows an idle text. During the countdown it reads
            // "Ns", so taps are ignored.
            if (vb.twelfthText.text == "获取验证码" || vb.twelfthText.text == "重新获取") {
                if (RegexUtils.INSTANCE.isPhoneNumber(vb.phoneInput.phoneText))
                    // A network check runs before the puzzle; the keyboard is hidden so the dialog
                    // is not covered.
                    vm.isAvailable(
                        {
                            KeyboardUtils.hideSoftInput(this)
                            blockPuzzleDialog.show()
                        },
                        {
                            showMessage("当前网络不可用，请检查网络")
                        }
                    )
                else showToast("手机号格式错误")
            }
        }
        // Worked example: 60 shows "60s" and posts the runnable, which sets 59 one second later.
        // At 0 the label becomes "重新获取" with the active colour, and no further post happens, which
        // ends the chain.
        vm.sendCodeState.observe(this) {
            // Skips updates once the activity is finishing or destroyed.
            if (!isViewBindingReady) return@observe
            if (it <= 0) {
                vb.twelfthText.text = "重新获取"
                vb.twelfthText.setTextColor(0xFF4D6FE3.toInt())
            } else {
                vb.twelfthText.text = "${it}s"
                mainHandler.postDelayed(countdownRunnable, 1000)
            }
        }
        vb.ninthText.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
            overridePendingTransition(2130772027, 2130772028)
        }
        // Stores the typed phone under temp_phone before adding ForgetPasswordFragment over the
        // form.
        vb.secondText.setOnClickListener {
            vb.frameLayout.visibility = View.VISIBLE
            kv.encode("temp_phone", vb.phoneInput.phoneText)
            addFragment(
                R.id.frameLayout,
                ForgetPasswordFragment.newInstance()
            )
        }
        vb.phoneInput.bindClearButton(vb.firstImage)
        // The clear icon for the second field shows only while it has focus and holds text; losing
        // focus hides it.
        vb.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !vb.editText.text.isNullOrEmpty()) vb.secondImage.visibility =
                View.VISIBLE
            else if (!hasFocus) vb.secondImage.visibility = View.INVISIBLE
        }
        // An empty phone field hides its clear icon and greys the code button; any text shows the
        // icon and colours the button. The login button state is then refreshed.
        vb.phoneInput.setAfterTextChangedListener {
            if (it.isNullOrEmpty()) vb.firstImage.visibility = View.GONE
            else vb.firstImage.visibility = View.VISIBLE
            if (it.isNullOrEmpty()) vb.twelfthText.setTextColor(0xFF999999.toInt())
            else vb.twelfthText.setTextColor(0xFF4D6FE3.toInt())
            refreshLoginButton()
        }
        vb.secondImage.setOnClickListener { vb.editText.setText("") }
        vb.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Refreshes the login button and the clear icon on every edit. In SMS mode (loginMode
            // 1), reaching six characters hides the keyboard and, when the agreement is accepted
            // and the further conditions hold, calls vm.checkSmsCode with the trimmed code and
            // phone.
            override fun afterTextChanged(s: Editable?) {
                refreshLoginButton()
                s?.let { editable ->
                    vb.secondImage.visibility = if (editable.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    if (vm.loginMode.value==1 && editable.length==6) {
                        if(vb.fifthImage.isSelected){
                            if(!vb.editText.text.isNullOrEmpty() && vb.editText.text.length == 6 && TextUtils.isDigitsOnly(vb.editText.text.toString()))
                            {
                                vm.checkCaptcha(vb.editText.text.toString().trim(), vb.phoneInput.phoneText, {})
                            }
                        }
                        KeyboardUtils.hideSoftInput(vb.editText)
                    }
                }
            }
        })
        // Toggles the agreement state held in seventhImage; the first acceptance starts push, as
        // in the OneLogin checkbox callback.
        vb.secondDivider.setOnClickListener {
            vb.fifthImage.isSelected = !vb.fifthImage.isSelected
            if(!privacyAgreed && vb.fifthImage.isSelected) {
                privacyAgreed = true
                PushHelper.init(this@LoginActivity.applicationContext)
            }
        }
        vb.firstImage.setOnClickListener {
            vb.phoneInput.setText("")
        }
        // LinkMovementMethod makes the link spans produced by agreementText clickable.
        vb.eighthText.movementMethod = LinkMovementMethod.getInstance()
        vb.eighthText.text = agreementText("我已阅读并同意《用户使用协议》和《个人信息保护政策》")
        // A silent token request when the screen opens; errors are not shown for it.
        requestOneLoginToken()
        // An explicit tap repeats the request with progress and error handling.
        vb.fifthText.singleClick {
            requestOneLoginToken(true)
        }
    }

    /**
     * Removing the observers and pending callbacks stops the countdown runnable from firing after
     * the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        vm.sendCodeState.removeObservers(this@LoginActivity)
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onPageStart in onResume so Umeng times the page while it is in the
        // foreground.
        MobclickAgent.onPageEnd("登录页")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("登录页")
    }

    override fun onStop() {
        super.onStop()
        // Stopping also clears the loading state, for example while the OneLogin page or another
        // activity covers this one.
        dismissLoading()
    }

    /**
     * When versionCode is above 86, a cached APK path is handed to vm with this activity;
     * otherwise NewVersionPopupView is shown. For isForce "F" the popup uses default dismiss
     * behaviour; any other value pins it (no back, no outside touch, no auto-dismiss). When the
     * code is not above 86, a cached localPath is cleared and saved. Example: versionCode 90,
     * empty localPath and isForce "T" give the pinned popup.
     */
    private fun applyVersionUpdate(bean: VersionBean?) {
        bean?.let {
            if (it.versionCode > 86) {
                if (cachedVersion.localPath.isNotEmpty()) {
                    vm.apkPath = cachedVersion.localPath
                    vm.requestInstallPermission(this)
                } else {
                    if (it.isForce == "F") {
                        XPopup.Builder(this)
                            .asCustom(NewVersionPopupView(this, it) {})
                            .show()
                    } else {
                        XPopup.Builder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .autoDismiss(false)
                            .asCustom(NewVersionPopupView(this, it) {})
                            .show()
                    }
                }
            } else if (cachedVersion.localPath.isNotEmpty()) {
                cachedVersion.localPath = ""
                kv.encode("version_data", cachedVersion)
            }
            // agreementPolicyArray is JSON for a list of PolicyBean. The first entry of type "4"
            // replaces policyUrl, its cached copy and the agreement text, and the loop stops
            // there.
            if (it.agreementPolicyArray.isNotEmpty()) {
                val list: MutableList<PolicyBean> =
                    Gson().fromJson(it.agreementPolicyArray, object : TypeToken<ArrayList<PolicyBean>>() {}.type)
                for (policyBean in list) {
                    if (policyBean.type == "4") {
                        policyUrl = policyBean.url
                        kv.encode("policy_type_4", policyBean.url)
                        vb.eighthText.text = agreementText("我已阅读并同意《用户使用协议》和《个人信息保护政策》",policyBean.url)
                        break
                    }
                }
            }
        }
    }

    /**
     * The login button is clickable and white only when both the phone field and the second field
     * hold text; otherwise it is grey and not clickable. Enabling it animates the change through
     * TransitionManager.
     */
    private fun refreshLoginButton() {
        if (vb.editText.text.isNullOrEmpty() || vb.phoneInput.text.isNullOrEmpty()) {
            if (!vb.editText.text.isNullOrEmpty() && !vb.phoneInput.text.isNullOrEmpty()) return
            vb.thirdText.setTextColor(0xFFC7C7C7.toInt())
            vb.shadowLayout.isClickable = false
        } else {
            TransitionManager.beginDelayedTransition(vb.root)
            vb.thirdText.setTextColor(0xFFFFFFFF.toInt())
            vb.shadowLayout.isClickable = true
        }
    }

    /**
     * Password layout: up to 20 characters, forgot-password shown, code button hidden, eye shown
     * and reset, clear icon margin 75dp.
     */
    private fun switchToPasswordMode() {
        vb.tenthText.text = "手机号登录"
        vb.editText.hint = "请输入密码"
        vb.firstText.text = "密码"
        vb.sixthText.text = "密码登录"
        vb.editText.filters = arrayOf(InputFilter.LengthFilter(20))
        vb.secondText.visibility = View.VISIBLE
        vb.eleventhText.visibility = View.GONE
        vb.editText.inputType = 0x00000081
        vb.twelfthText.visibility = View.GONE
        vb.seventhImage.visibility = View.VISIBLE
        vb.seventhImage.isSelected=false
        val layoutParams = vb.secondImage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, 0, 75.dpToPx(), 0)
    }

    /**
     * SMS layout: up to 6 characters, code button shown, eye hidden, clear icon margin 120dp,
     * matching initData.
     */
    private fun switchToSmsMode() {
        vb.tenthText.text = "密码登录"
        vb.editText.hint = "请输入验证码"
        vb.firstText.text = "验证码"
        vb.sixthText.text = "手机号登录"
        vb.editText.filters = arrayOf(InputFilter.LengthFilter(6))
        vb.secondText.visibility = View.GONE
        vb.eleventhText.visibility = View.VISIBLE
        vb.editText.inputType = 0x00000002
        vb.twelfthText.visibility = View.VISIBLE
        vb.seventhImage.visibility = View.GONE
        val layoutParams = vb.secondImage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, 0, 120.dpToPx(), 0)
    }

    /**
     * Finishes any MainActivity on the stack and starts a fresh one with from=2. When the
     * launching intent carried a non-empty user_id equal to vm.getUserId(), it also forwards id
     * and type, so the main screen gets them only for the same user.
     */
    private fun navigateToMain(){
        ActivityStack.finishActivity(MainActivity::class.java)

        if (extraUserId.isNotEmpty() && extraUserId == vm.getUserId()) {
            val extras = arrayOf<Pair<String, Any>>(
                "id" to extraId,
                "type" to extraType,
                "from" to 2
            )
            val intent = Intent(this, MainActivity::class.java)
            for (extra in extras) {
                // The when picks the putExtra overload by runtime type; extraId is a Long and goes
                // through the Long branch.
                when (val value = extra.second) {
                    is Int -> intent.putExtra(extra.first, value)
                    is String -> intent.putExtra(extra.first, value)
                    is Boolean -> intent.putExtra(extra.first, value)
                    is Long -> intent.putExtra(extra.first, value)
                    is Parcelable -> intent.putExtra(extra.first, value)
                }
            }
            startActivity(intent)
            overridePendingTransition(2130772027, 2130772029)
        }else{
            val extras = arrayOf<Pair<String, Any>>("from" to 2)
            val intent = Intent(this, MainActivity::class.java)
            for (extra in extras) {
                when (val value = extra.second) {
                    is Int -> intent.putExtra(extra.first, value)
                    is String -> intent.putExtra(extra.first, value)
                    is Boolean -> intent.putExtra(extra.first, value)
                    is Long -> intent.putExtra(extra.first, value)
                    is Parcelable -> intent.putExtra(extra.first, value)
                }
            }
            startActivity(intent)
            overridePendingTransition(2130772027, 2130772029)
        }

    }
    override fun createViewModel(): LoginViewModel {
        // vm is scoped to this activity through ViewModelProviders.
        return ViewModelProviders.of(this)[LoginViewModel::class.java]
    }

}
