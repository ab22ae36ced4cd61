/*
 * Builds the left-side account drawer: a VIP status card, a daily quote, a data-sync button, a PC
 * banner and a menu list that opens the app's other screens. onCreate binds the layout and then
 * runs the setup steps in a fixed order, so that vipInfoBean is loaded before anything reads it.
 * Event-bus observers keep the VIP card, the feedback red dot and the sync spinner up to date
 * while the drawer is open. Persistent flags are read from and written back to the default MMKV
 * store. The shared MainViewModel is used for network checks, VIP refreshes, version lookups and
 * analytics maps.
 */
package com.syrodex.innovation.connect.popup.account

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.DrawerPopupView
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.MainViewModel
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AwakenBean
import com.syrodex.innovation.connect.base.LeftDrawerBean
import com.syrodex.innovation.connect.base.TipQuestionSurveyBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.requestCameraPermission2
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.databinding.DialogLeftDrawerBinding
import com.syrodex.innovation.connect.popup.NewVersionPopupView
import com.syrodex.innovation.connect.popup.other.InvitationBenefitPopupView
import com.syrodex.innovation.connect.service.InitDataService
import com.syrodex.innovation.connect.service.JobIntentService
import com.syrodex.innovation.connect.util.DisplayUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.account.LoginActivity
import com.syrodex.innovation.connect.view.account.MemberCenterActivity
import com.syrodex.innovation.connect.view.other.FeedbackAndCommunicationActivity
import com.syrodex.innovation.connect.view.other.GlobalSearchActivity
import com.syrodex.innovation.connect.view.other.MyDataActivity
import com.syrodex.innovation.connect.view.other.SettingsActivity
import com.syrodex.innovation.connect.view.other.WebActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * The drawer requires context1 to be an AppCompatActivity, and for the view model a MainActivity;
 * every navigation path below casts it without checking.
 */
class LeftDrawerPopupView(val context1: Context) : DrawerPopupView(context1) {

    /**
     * Read by updateVipLayout and the sync button; it is filled from MMKV by
     * initializeVipInfoIfEmpty or replaced by the vip_info_update event.
     */
    lateinit var vipInfoBean: VipInfoBean

    /**
     * Bound to popupImplView in onCreate; any member that touches it before onCreate throws.
     */
    lateinit var binding: DialogLeftDrawerBinding

    /**
     * The model is scoped to the host MainActivity, so the drawer shares state such as isLoading2,
     * selectedIdIndex and clickMap with the rest of that activity.
     */
    val vm by lazy {
        ViewModelProviders.of(context1 as MainActivity).get(MainViewModel::class.java)
    }

    /**
     * The app's default store, where login writes phone_num_* and the VIP check vip_info_data.
     */
    private val kv by lazy { MMKV.defaultMMKV() }

    /**
     * The order of these entries is the contract for the click `when` in
     * initializeMenuListAndSurvey and for the icon and tag `when`s in LeftDrawerAdapter: index 0
     * is search and index 6, the last, is the version row. Reordering one without the others
     * mismatches the actions and icons.
     */
    private val dataList by lazy {
        mutableListOf<LeftDrawerBean>().apply {
            add(LeftDrawerBean("全局搜索"))
            add(LeftDrawerBean("设置"))
            add(LeftDrawerBean("我的数据"))
            add(LeftDrawerBean("免费领会员", "领取7天会员"))
            add(LeftDrawerBean("快速上手"))
            add(LeftDrawerBean("交流与反馈"))
            // The version label is read from the package manager the first time the list is used,
            // not while the popup is constructed.
            add(
                LeftDrawerBean(
                    "当前版本",
                    "V${
                        context1.packageManager.getPackageInfo(
                            context1.packageName, 0
                        ).versionName
                    }"
                )
            )
        }
    }

    /**
     * Controls the red dot on the feedback row; the adapter reads it in convert, so any change
     * must be followed by a notifyDataSetChanged.
     */
    private var needFeedbackRedPoint = false


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_left_drawer
    }

    /**
     * The content width is instead set explicitly to the full display width in
     * setupContentLayoutWidth.
     */
    override fun getMaxWidth(): Int {
        return 0
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DialogLeftDrawerBinding.bind(popupImplView)
        setupContentLayoutWidth()
        setupDefaultPcBannerState()
        setupCloseButton()
        setupVipFrameClicks()
        setupQuoteAndDetail()
        setupUpdateRotationAndUpdateButton()
        setupEventObservers()
        // This must run before setupLoginState and updateVipLayout, because both dereference
        // vipInfoBean. It runs after setupEventObservers, so a value already delivered by
        // vip_info_update is kept rather than overwritten from storage.
        initializeVipInfoIfEmpty()
        setupLoginState()
        updateVipLayout()
        setupPcBannerInteractions()
        initializeMenuListAndSurvey()
    }

    /**
     * The same quote text appears twice in this list, so that quote can come up on two different
     * days of each cycle.
     */
    private val quotes by lazy {
        listOf(
            "开始吧，最好的时机就是现在。",
            "人脉不是你需要时才想起的人，而是你时常联系的朋友。",
            "真正的人脉，在于你所能创造的价值，和你能帮到的人。",
            "人脉是一种无形资产，需要长期投资和用心经营。",
            "关系的深度，远比通讯录的广度更重要。",
            "最好的关系，是相互成就，彼此温暖。",
            "人脉的核心是\"给予\"而非\"索取\"。",
            "你的价值，决定了你人脉的价值。",
            "弱关系常常能带来意想不到的机会。",
            "人脉就像一面镜子，你是什么样的人，就会吸引什么样的圈子。",
            "关系不是一场零和游戏，而是共同把蛋糕做大的合作。",
            "信任，是人脉银行里最宝贵的存款。",
            "记住别人的名字，是对他最好的尊重。",
            "真诚的赞美，是拉近关系的万能钥匙。",
            "别让人脉变成 \"通讯录里冰冷的数字\"，多花点时间去联系。",
            "在别人得意时给予掌声，不如在失意时送去温暖。",
            "高质量的交流一次，胜过低质量的频繁打扰。",
            "与人交谈，多聊\"我们\"，少聊\"我\"。",
            "分享知识和资源，成为连接他人的节点。",
            "真正的人脉，是我愿为你花时间，你亦肯为我停脚步。",
            "主动介绍朋友相互认识，你会拥有双份的感激。",
            "别让 \"改天\" 耗尽所有时间，真正的人脉，藏在 \"今天\" 的相见里。",
            "真正的人脉，是我愿为你花时间，你亦肯为我停脚步。",
            "关系需要\"无用\"的维系，聊聊闲天，谈谈近况。",
            "自身有价值，人脉才有价值。",
            "不要等到需要帮助时，才去联系朋友。",
            "人脉不是一座你要开采的矿，而是一片你要耕耘的田。",
            "答应的事一定要做到，建立可靠的个人品牌。",
            "对于重要的核心人脉，与其广撒网，不如深耕几处。",
            "长期积累的信任会为你带来源源不断的回报。",
            "经营人脉，功夫在平时；临时抱佛脚，佛也会踢你一脚。",
            "你的人脉圈，就是你的净值。",
            "关系就像银行账户，只取不存，终会透支。",
            "每年清理一次通讯录，但更要用心维护核心圈层。",
            "记住朋友的重要日子（生日、纪念日），小的举动意义非凡。",
            "你能为别人提供价值，是你融入一个圈子的门票。",
            "最好的关系，是彼此成为对方的贵人。",
            "向上社交，要提供情绪价值或独特的视角。",
            "向下兼容，要抱有提携之心和尊重之意。",
            "你的能力是1，人脉是在后面的0。",
            "专注于成为专家，人脉会主动来找你。",
            "分享机遇，当你有一个苹果，分享出去，你收获的是友情。",
            "乐于为他人做\"连接器\"，你的价值会倍增。",
            "参加行业会议，目的不是收名片，而是深度交流一两个人。",
            "定期与比你优秀的人共进午餐。",
            "建立一个\"可帮助他人\"的技能清单。",
            "主动寻求建议，也是一种对他人智慧的尊重。",
            "在社交媒体上为朋友的价值点赞、评论、分享。",
            "不断提升自我，你的价值水平决定了你人圈的天花板。",
            "今天就想一个很久没联系的朋友，发条信息问候他。",
            "记录重要朋友的喜好、重要事件和家庭情况，会让你收获颇丰。",
            "在社交活动前，做好功课，明确你想认识谁以及为什么。",
            "跟进是关键，见面后24小时内发一条信息。",
            "给予具体而非空泛的赞美。",
            "随身带名片，但更重要的是带上你的真诚。",
            "在他人介绍你时，站起来以示尊重。",
            "做一个主动的人，主动介绍自己，主动提供帮助。",
            "聚会时，多去和那些躲在角落的人交谈。",
            "人脉管理的最高境界，是成为信息的枢纽和价值的节点。",
            "真诚地为他人的成就背书。",
            "组织一次线上或线下的主题分享会。",
            "出差时，提前告知当地朋友，争取一见。",
            "寄送手写的感谢卡，在这个时代尤为珍贵。",
            "分享一篇你觉得对某个朋友有价值的文章给他。",
            "把宏大的任务拆解成下一步可以执行的动作。",
            "不要重新发明轮子，善用模板和前人经验。",
            "在等待中工作，不要在工作中等待（利用好碎片时间）。",
            "设置一个\"截止时间\"，比真正期限提前一天。",
            "每晚列出明天的\"三只青蛙\"（最重要的三件事）。",
            "每完成一项任务，给自己一点小小的奖励。",
            "完美的计划从不存在，即刻开始，在行动中调整。",
            "好记性不如烂笔头，清空大脑，信任系统。",
            "你不是时间不够，而是精力不足。",
            "会议是时间的主要消耗者之一，除非明确议程和目标。",
            "记录事件是发现时间漏洞的照妖镜，不妨记录一周。",
            "以终为始，从你的长远目标倒推今天的任务。",
            "没有目标的船，任何风都是逆风。",
            "将大目标分解为小任务，是克服拖延的良方。",
            "每年、每季度、每月、每周、每日都要有清晰的重点。",
            "计划要具体， \"写报告\"不如\"9-11点完成报告第一章\"。",
            "规划未来一周，是效率人士的周日晚上仪式。",
            "10分钟的规划，能节省1小时的执行时间。",
            "设定截止日期，它是生产力的守护神。",
            "为目标设定衡量标准，否则你无法知道是否达成。",
            "灵活性很重要，但计划是让你知道该调整什么。",
            "紧急的事常常戴着\"重要\"的假面具。",
            "时间是你最宝贵的非可再生资源。",
            "不做计划，就是在计划失败。",
            "日程管理的本质是优先级管理。",
            "你不是没有时间，而是不想有时间，时间对于重要的事永远够用。",
            "规划好的时间叫蓝图，没规划的时间叫流水。",
            "日程表是一面镜子，照出你真正重视的事物。",
            "在人脉账户中，平时多\"存款\"，急时才好\"取款\"。",
            "弱关系往往比强关系带来更多机会。",
            "如果你不安排你的人生，别人就会为你安排。",
            "忙碌不等于高效。",
            "管理日程终极目的，是为了有资本不做不必做的事。",
            "当你为重要之事安排日程时，不是将其塞入空隙，而是为其腾出空间。",
            "最有效的日程，不是一根绷紧的弦，而是一段有韵律的呼吸。",
            "衡量时间，不应只看其长度，更应看其密度。"
        )
    }

    // One quote per day, counted from a fixed start date
    val quoteOfToday: String
        get() {
            val startDate = LocalDate.of(2025, 10, 1)
            val today = LocalDate.now()
            val diff = ChronoUnit.DAYS.between(startDate, today).toInt()
            val size = quotes.size
            // floorMod keeps the index in range when today falls before the start date: for diff =
            // -1 it gives size - 1, the last quote. For a non-negative diff the result is an
            // ordinary modulo, so diff = size + 3 selects index 3.
            val idx = if (diff >= 0) diff % size else Math.floorMod(diff, size)
            return quotes[idx]
        }

    override fun doAfterShow() {
        super.doAfterShow()
        // The VIP refresh waits one second after the drawer is shown, so the request starts after
        // the opening animation rather than during it.
        binding.recyclerView.postDelayed({
            if (binding.recyclerView != null) {
                vm.enabled = true
                vm.updateVipInfo()
            }
        }, 1000)

        // It is set when the drawer is shown and cleared in doAfterDismiss, so the view model can
        // tell whether the drawer is open.
        vm.isLoading2 = true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // This stops the sync spinner, whose animation repeats forever, so that it does not keep
        // running after the drawer closes.
        binding.update.clearAnimation()
        vm.isLoading2 = false
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // When the connections tab is the selected navigation item, closing the drawer tells
        // listeners to return to the contact list.
        if (vm.selectedIdIndex == vm.navigationIndexMap[R.id.connections]) {
            LiveEventBus.get<Any>("go_to_contact_detail").post("ContactList")
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateVipLayout() = with(binding) {
        // An empty or "1" status shows the gift card (vipLayout1). "2" shows the expired card,
        // with its expiry time and a prompt to enable auto-renewal. Any other value shows the
        // active card. On the active card, rescindAgreement "F" shows auto-renewal as already
        // enabled, and anything else shows the prompt to enable it.
        if (vipInfoBean.validStatusType == "" || vipInfoBean.validStatusType == "1") {
            vipLayout1.visibility = View.VISIBLE
            vipLayout23.visibility = View.GONE
            avatar.setImageResource(R.drawable.p_vip_gift_border)
        } else {
            vipLayout1.visibility = View.GONE
            vipLayout23.visibility = View.VISIBLE
            if (vipInfoBean.validStatusType == "2") {
                avatar.setImageResource(R.drawable.p_vip_gift_border)
                vipLayout23.setBackgroundResource(R.drawable.p_bg_vip_border_continue)
                vipDesc.text = "在${vm.dateTimeFormat.format(vipInfoBean.expireTime)}已到期"
                vipDesc2.text = "开启自动续费"
            } else {
                avatar.setImageResource(R.drawable.p_vip_gift_cmpl)
                vipLayout23.setBackgroundResource(R.drawable.p_bg_vip_cmpl)
                vipDesc.text = "至${vm.dateTimeFormat.format(vipInfoBean.expireTime)}到期"
                vipDesc2.text =
                    if (vipInfoBean.rescindAgreement == "F") "已开通自动续费" else "开通自动续费"
            }
        }
    }

    private fun setupContentLayoutWidth() {
        // This forces the content to the full display width; requestLayout is needed because the
        // layoutParams object is changed in place.
        binding.contentLayout.layoutParams.width = DisplayUtils.getDisplayWidth(context1)
        binding.contentLayout.requestLayout()
    }

    private fun setupDefaultPcBannerState() {
        // Only the copy and close controls start hidden; the banner background, its texts and its
        // arrow keep whatever visibility the layout gives them.
        binding.pcUrlCopy.visibility = GONE
        binding.pcUrlClose.visibility = GONE
    }

    private fun hidePcBanner() {
        binding.pcBg.visibility = GONE
        binding.pcTopText.visibility = GONE
        binding.pcBottomText.visibility = GONE
        binding.pcUrlCopy.visibility = GONE
        binding.pcUrlClose.visibility = GONE
        binding.pcUrArrow.visibility = GONE
        // The shared util is told the banner is hidden, so other code that checks it sees the same
        // state.
        EventCalendarUtil.setPcBannerVisible(false)
    }

    private fun setupCloseButton() {
        val screenEdgeSpace = StatusBarUtils.getStatusBarHeight()
        (binding.close.layoutParams as ConstraintLayout.LayoutParams).topMargin = screenEdgeSpace
        binding.close.setClickListener {
            dismiss()
        }
    }

    private fun setupVipFrameClicks() {
        binding.vipLayout1.setClickListener {
            // clickMap is one map shared through the view model, so it is cleared first to stop
            // keys from earlier events being sent with this one.
            MobclickAgent.onEventObject(context1, "app_my_card", vm.clickMap.apply {
                clear()
                this["whether_my_card"] = "是"
            })
            val activity = context1 as AppCompatActivity
            activity.startActivity(Intent(activity, MemberCenterActivity::class.java))
            activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_no)
        }
        // This card gets the same handler as vipLayout1; updateVipLayout shows only one of the two
        // at a time.
        binding.vipLayout23.setClickListener {
            MobclickAgent.onEventObject(context1, "app_my_card", vm.clickMap.apply {
                clear()
                this["whether_my_card"] = "是"
            })
            val activity = context1 as AppCompatActivity
            activity.startActivity(Intent(activity, MemberCenterActivity::class.java))
            activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_no)
        }
    }

    private fun setupQuoteAndDetail() {
        binding.sentence.text = quoteOfToday
        // The action object receives this popup, so whatever runs after the permission check can
        // reach the drawer.
        binding.qrCodeTv.setClickListener { (context1 as AppCompatActivity).requestCameraPermission2(RequestCameraPermissionAction(this)) }
    }
    
    private fun setupUpdateRotationAndUpdateButton() {
        val step = 360f
        val timeTakenPerRotation = 1000f
        // Pivot type 1 with 0.5f on both axes rotates the view about its own centre. repeatCount
        // -1 makes it spin until clearAnimation is called, at one full turn per second at constant
        // speed.
        val rotate =
            RotateAnimation(0f, step, 1, 0.5f, 1, 0.5f).apply {
                fillAfter = true
                repeatCount = -1
                duration = timeTakenPerRotation.toLong()
                interpolator = LinearInterpolator()
            }

        // These locals are captured by both the click listener and the bus observer below, and are
        // the only state the two share.
        var animationStartTime = 0L
        var isUpdateClick = false
        var isAvailable = false

        binding.update.setOnClickListener {
            // The first lambda runs when the network is reachable and the second when it is not.
            vm.isAvailable({
                isUpdateClick = true
                val intent = Intent().apply { putExtra("update", true) }
                // This queues a background sync with the "update" extra; its progress comes back
                // as codes on update_all_data_over.
                JobIntentService.enqueueWork(context1, InitDataService::class.java, 1, intent)
                binding.update.startAnimation(rotate)
                animationStartTime = System.currentTimeMillis()
                // The flag is reset on every click. If no code 2 arrives within 2 s, the spinner
                // is stopped and the no-network toast is shown.
                isAvailable = false
                binding.update.postDelayed({
                    if (!isAvailable) {
                        binding.update.clearAnimation()
                        context1.showToast("当前网络不可用，请检查网络")
                    }
                }, 2000)
            }, {
                binding.update.clearAnimation()
                context1.showToast("当前网络不可用，请检查网络")
            })
            // A user on the gift card also has VIP info refreshed, whatever the result of the
            // network check.
            if (vipInfoBean.validStatusType == "1") {
                vm.enabled = true
                vm.updateVipInfo()
            }
        }

        // 1: data synced, 2: network reachable, 3: network unavailable
        LiveEventBus.get("update_all_data_over", Int::class.java)
            .observe(context1 as AppCompatActivity) {
                if (it == 2) {
                    isAvailable = true
                } else if (it == 1) {
                    // Only a sync started from this button ends the spinner; syncs started
                    // elsewhere also send code 1 and are ignored here.
                    if (isUpdateClick) {
                        isUpdateClick = false
                        val duration = System.currentTimeMillis() - animationStartTime
                        // The spinner is kept running for at least one full turn. For example, if
                        // the sync finishes 300 ms after the click, the spinner is stopped and the
                        // toast shown after a further 700 ms.
                        if (duration < 1000) {
                            binding.update.postDelayed(
                                {
                                    binding.update.clearAnimation()
                                    context1.showToast("数据已同步")
                                },
                                1000 - duration
                            )
                        } else {
                            context1.showToast("数据已同步")
                            binding.update.clearAnimation()
                        }
                    }
                } else if (it == 3) {
                    binding.update.clearAnimation()
                    context1.showToast("当前网络不可用，请检查网络")
                }
            }
    }

    private fun setupEventObservers() {
        // The red dot starts on only when the stored AwakenBean has tipFeedback "T"; if nothing is
        // stored, a fresh AwakenBean is used.
        needFeedbackRedPoint = kv.decodeParcelable(
            "awaken_bean",
            AwakenBean::class.java,
            AwakenBean()
        )!!.tipFeedback == "T"

        val tipFeedbackChanged = Observer<Boolean> {
            this.needFeedbackRedPoint = it
            if (binding.recyclerView.adapter != null) {
                binding.recyclerView.adapter!!.notifyDataSetChanged()
            }
            // Turning the dot off is persisted as tipFeedback "F", so the dot stays off the next
            // time the drawer is opened.
            if (!it) {
                val awakenBean = kv.decodeParcelable(
                    "awaken_bean",
                    AwakenBean::class.java,
                    AwakenBean()
                )!!
                awakenBean.tipFeedback = "F"
                kv.encode("awaken_bean", awakenBean)
            }
        }

        LiveEventBus.get("show_feedback_red_point", Boolean::class.java)
            .observe(this, tipFeedbackChanged)

        // A fresh VIP bean replaces the current one; the card is redrawn, and the list is redrawn
        // as well.
        LiveEventBus.get("vip_info_update", VipInfoBean::class.java).observe(this) {
            this.vipInfoBean = it
            updateVipLayout()
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

        // GoHome below posts this same event, so a non-forced update popup also closes this
        // drawer.
        LiveEventBus.get("go_back_to_home", Boolean::class.java).observe(this) { dismiss() }
    }

    private fun initializeVipInfoIfEmpty() {
        if (!::vipInfoBean.isInitialized) {
            // If nothing is stored under vip_info_data, a default VipInfoBean is used, and
            // updateVipLayout then treats its status like the gift state.
            vipInfoBean = kv.decodeParcelable("vip_info_data", VipInfoBean::class.java, VipInfoBean())!!
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupLoginState() {
        if (vm.isLogin) {
            // The placeholder is shown when no phone number is stored under this key.
            binding.phoneNum.text = kv.decodeString("phone_num_*", "111****1111")
        } else {
            binding.phoneNum.text = "登录/注册"
            // A logged-out user is always shown the gift card. This changes only the in-memory
            // bean; nothing is written to storage here.
            vipInfoBean.validStatusType = "1"
            binding.toLogin.setOnClickListener {
                val activity = context1 as AppCompatActivity
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_no)
                (context1 as AppCompatActivity).finish()
            }
            binding.toLogin.visibility = View.VISIBLE
        }
    }

    private fun setupPcBannerInteractions() {
        binding.pcBg.setClickListener {
            XPopup.Builder(context1).popupAnimation(PopupAnimation.TranslateFromRight).isDestroyOnDismiss(true)
                .hasShadowBg(false).asCustom(PCIntroPopupView(context1))
                .show()
        }

        binding.pcUrlClose.setClickListener {
            // The "不再显示" label is the cancel button and is paired with closePcBannerAndRemember.
            // The "直接关闭" label is the confirm button and is paired with hidePcBanner. This matches
            // the dialog text: a direct close hides the banner only until the app restarts.
            XPopup.Builder(context1).asConfirm(
                "选择关闭方式",
                "若选择\u201c直接关闭\u201d，则重新启动APP时会再次显示。",
                "不再显示",
                "直接关闭",
                { hidePcBanner() },
                { closePcBannerAndRemember() },
                false,
                R.layout.kw_dialog_pc_banner
            ).show()
        }
    }

    private fun closePcBannerAndRemember() {
        val awakenBean = kv.decodeParcelable(
            "awaken_bean",
            AwakenBean::class.java,
            AwakenBean()
        )!!
        // The choice is recorded in three places: the AwakenBean, a separate tipClientAddress key
        // and the view model's updateTipStatus. The banner view is hidden only after all three.
        awakenBean.tipClientAddress = "F"
        kv.encode("tipClientAddress", "F")
        kv.encode("awaken_bean", awakenBean)
        vm.updateTipStatus("tipClientAddress", "F")
        hidePcBanner()
    }

    private fun initializeMenuListAndSurvey() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context1)
        val leftDrawerAdapter = LeftDrawerAdapter(data = dataList).apply {
            // The position passed here already excludes the survey header, so the indexes line up
            // with dataList whether or not the header is added.
            setOnItemClickListener { _, _, position ->
                when (position) {
                    0 -> {
                        val activity = context1 as AppCompatActivity
                        activity.startActivity(Intent(activity, GlobalSearchActivity::class.java))
                        activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_no)
                    }

                    1 -> {
                        val activity = context1 as AppCompatActivity
                        activity.startActivity(Intent(activity, SettingsActivity::class.java))
                        activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_no)
                    }

                    2 -> {
                        val activity = context1 as AppCompatActivity
                        activity.startActivity(Intent(activity, MyDataActivity::class.java))
                        activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_no)
                    }

                    3 -> {
                        XPopup.Builder(context1)
                            .hasShadowBg(false).popupAnimation(PopupAnimation.TranslateFromRight)
                            .asCustom(InvitationBenefitPopupView(context1, vm)).show()
                    }

                    // The quick-start page is opened only after the network check passes;
                    // otherwise a toast is shown instead.
                    4 -> vm.isAvailable({
                        val activity = context1 as AppCompatActivity
                        val intent = Intent(activity, WebActivity::class.java)
                        intent.putExtra("url", "https://www.app.example/docs/#/article/home-page")
                        intent.putExtra("name", "快速上手")
                        activity.startActivity(intent)
                        activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_stay)
                    }, {
                        context1.showToast("当前网络不可用，请检查网络")
                    })

                    5 -> {
                        val activity = context1 as AppCompatActivity
                        activity.startActivity(Intent(activity, FeedbackAndCommunicationActivity::class.java))
                        activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_no)
                    }

                    else -> vm.getLastVersion(
                        {
                            // An update popup appears only when the server's versionCode is above
                            // the hard-coded 86. A non-forced update (isForce "F") can be
                            // dismissed and uses GoHome. A forced one cannot be dismissed by back
                            // press, by an outside touch or automatically, and uses DoNothing.
                            if (86 < it.versionCode) {
                                if (it.isForce == "F") {
                                    XPopup.Builder(context1)
                                        .asCustom(NewVersionPopupView(context1, it, GoHome))
                                        .show()
                                } else {
                                    XPopup.Builder(context1).dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false).autoDismiss(false)
                                        .asCustom(NewVersionPopupView(context1, it, DoNothing))
                                        .show()
                                }
                            } else {
                                showToast2("当前为最新版本")
                            }
                        },
                        {}
                    )
                }
            }
        }

        val tipQuestionSurveyBean =
            kv.decodeParcelable("tipQuestionSurvey", TipQuestionSurveyBean::class.java, TipQuestionSurveyBean())!!
        // The survey header is added only when the stored flag is "T". Its click opens the stored
        // survey URL after the same network check as the quick-start row.
        if (tipQuestionSurveyBean.isShow == "T") {
            leftDrawerAdapter.addHeaderView(
                LayoutInflater.from(context1).inflate(R.layout.adapter_tip_item, null).apply {
                    findViewById<View>(com.lxj.xpopupext.R.id.bg).setOnClickListener {
                        vm.isAvailable({
                            val activity = context1 as AppCompatActivity
                            val intent = Intent(activity, WebActivity::class.java)
                            intent.putExtra("url", tipQuestionSurveyBean.url)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_stay)
                        }, {
                            context1.showToast("当前网络不可用，请检查网络")
                        })
                    }
                })
        }
        // The adapter is set last, after the optional header is attached.
        binding.recyclerView.adapter = leftDrawerAdapter
    }

    /**
     * This is an inner class, so convert reads the drawer's current needFeedbackRedPoint each time
     * a row is bound.
     */
    inner class LeftDrawerAdapter(
        layoutResId: Int = R.layout.adapter_left_drawer,
        data: MutableList<LeftDrawerBean>
    ) :
        BaseQuickAdapter<LeftDrawerBean, BaseViewHolder>(
            layoutResId, data
        ) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: LeftDrawerBean) {
            // The header count is subtracted so that the icon and tag indexes match dataList even
            // when the survey header is present.
            val position = holder.absoluteAdapterPosition - headerLayoutCount
            holder
                .setText(R.id.textView, item.left)
                .setText(R.id.endTextView, item.right)
                .setTextColor(
                    R.id.endTextView,
                    if (item.right == "领取7天会员") 0xffff7f00.toInt() else 0xff999999.toInt()
                )
                .setGone(
                    R.id.tipImage,
                    !(item.left == "交流与反馈" && needFeedbackRedPoint)
                )
                .setImageResource(
                    R.id.startImage,
                    when (position) {
                        0 -> R.drawable.p_left_drawer_search
                        1 -> R.drawable.p_left_drawer_setting
                        2 -> R.drawable.p_left_drawer_data
                        3 -> R.drawable.p_left_drawer_free_vip
                        4 -> R.drawable.p_left_drawer_fast_up
                        5 -> R.drawable.p_left_drawer_communication
                        else -> R.drawable.p_left_drawer_version
                    }
                )
                .setGone(
                    R.id.arrowImage,
                    position == 4 || position == 3
                )
                .setBackgroundResource(
                    R.id.textView, when (position) {
                        3 -> R.drawable.p_bg_drawer_tag_vip
                        4 -> R.drawable.p_bg_drawer_tag_up
                        5 -> R.drawable.p_bg_dra_tag_fe
                        else -> R.drawable.p_bg_dra_tag_de
                    }
                )
        }
    }

    /**
     * After a non-forced update popup, this closes the drawer through its own go_back_to_home
     * observer, and any other listener on that event also receives it.
     */
    private object GoHome : () -> Unit {
        override fun invoke() {
            LiveEventBus.get<Any>("go_back_to_home").post(true)
        }
    }

    /**
     * The callback for a forced update popup, which does nothing.
     */
    private object DoNothing : () -> Unit {
        override fun invoke() {}
    }
}
