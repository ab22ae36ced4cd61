/*
 * Runs a label search screen for one of two label kinds, chosen by the "from" intent extra: 0
 * means event labels, and any other value means contact labels. Each edit or search-key press
 * stores the keyword in the view model and runs the matching search. The search callback replaces
 * the adapter's data and switches between the list and the empty-state layout. Rows can be swiped
 * open to reveal a delete icon, or tapped to open one shared popup, which also creates a label
 * from the keyword when nothing matches. Deletions and popup success set resultChanged, and
 * onBackPressed turns that flag into a LiveEventBus post so the parent screen reloads its list.
 */
package com.syrodex.innovation.connect.view.other

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.listener.SwipeListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2
import com.syrodex.innovation.connect.databinding.ActivitySearchLabelBinding
import com.syrodex.innovation.connect.popup.SearchLabelPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.billy.android.swipe.consumer.SlidingConsumer

/**
 * The view model type and the view-binding type are supplied to the base class, which exposes them
 * here as vm and vb.
 */
class SearchLabelActivity :
    BaseActivity2<SearchLabelViewModel, ActivitySearchLabelBinding>() {

	// 标签类型 (0事件标签，1人脉标签)
	private val fromType: Int by lazy { intent.getIntExtra("from", 0) }
	
	// 结果是否发生改变提示父页面更新列表
	private var resultChanged: Boolean = false

	/**
	 * Loads the label data for the chosen kind in the view model; fromType alone decides which
	 * loader runs.
	 */
	override fun initView() {
		if (fromType == 0) {
			vm.initEventLabelData()
		} else {
			vm.initContactLabelData()
		}
	}

    override fun initData() {
		// Passes the label kind to the view model as index, so later searches know which kind they
		// serve.
		vm.index = fromType
	
		if (fromType == 0) {
			vb.searchEt.hint = "搜索事件标签"
		} else {
			vb.searchEt.hint = "搜索人脉标签"
		}
	
		// Both the back button and the title go through onBackPressed, so the change notification
		// there is still sent.
		vb.backButton.setOnClickListener { onBackPressed() }
	
		// 点击"关闭"按钮处理
		vb.titleText.setOnClickListener { onBackPressed() }
	
		// 点击软键盘"搜索"键
		vb.searchEt.setOnEditorActionListener { _, actionId, _ ->
			onSearchAction(actionId)
		}
	
		// 设置列表分割线颜色和大小
		dividerBuilder()
		.color(0xFFFAFAFA.toInt())
		.size(10, TypedValue.COMPLEX_UNIT_DIP)
		.build()
		.addTo(vb.recyclerView)
	
		// 进入自动弹出软键盘
		vb.searchEt.requestFocus()
		// Focus is requested on the line above first so that the keyboard opens for this field.
		KeyboardUtils.showSoftInput(vb.searchEt)
	
		// 搜索框文本变化监听
		vb.searchEt.addTextChangedListener(object :
				TextWatcher {
				override fun beforeTextChanged(
					s: CharSequence?,
					start: Int,
					count: Int,
					after: Int,
				) {
				}
				override fun onTextChanged(
					s: CharSequence?,
					start: Int,
					before: Int,
					count: Int,
				) {
				}
				// Runs after every edit, so each keystroke starts a new search; typing "ab"
				// searches "a" and then "ab", and the later result replaces the earlier one.
				override fun afterTextChanged(s: Editable?) {
					s?.let {
						// 根据输入数量显隐清空文本按钮
						vb.clear.visibility = if (it.length > 0) View.VISIBLE else View.GONE
	
						// Empty text runs no search: it hides the empty-state layout, shows the
						// list and empties the adapter, so clearing the field leaves a blank list
						// instead of stale results.
						if (it.length == 0) {
							vb.historyLayout.visibility = View.GONE
							vb.recyclerView.visibility = View.VISIBLE
							listAdapter.data.clear()
							listAdapter.notifyDataSetChanged()
						} else {
	
							// 更新联想搜索关键字
							vm.keyword = it.toString()
	
							if (fromType == 0) {
								// The cast holds because listAdapter was built from the same
								// fromType.
								vm.searchEventLabels { array ->
									updateEmptyView(array.isEmpty())
									(listAdapter as EventAdapter).setNewInstance(array.toMutableList())
								}
							} else {
								vm.searchContactLabels { array ->
									updateEmptyView(array.isEmpty())
									(listAdapter as ContactAdapter).setNewInstance(array.toMutableList())
								}
							}
						}
					}
				}
			}
		)
	
		// 清空文本框文本
		vb.clear.setOnClickListener {
			// setText("") also fires the watcher's empty-text branch, which restores list
			// visibility; the lines below empty the adapter.
			vb.searchEt.setText("")
			listAdapter.data.clear()
			listAdapter.notifyDataSetChanged()
		}
	
		vb.searchEt.bindFocusListener(vb.clear)
	
		vb.recyclerView.layoutManager = LinearLayoutManager(this)
		// This is the first access to the lazy listAdapter in this method, and the access picks
		// EventAdapter or ContactAdapter from fromType.
		vb.recyclerView.adapter = listAdapter
	
		// 直接创建标签
		vb.clearText.setOnClickListener {
			(popupView as SearchLabelPopupView).labelId = 0
			(popupView as SearchLabelPopupView).name = vm.keyword
			// Resets labelId to 0 and fills in the current keyword as the name before showing the
			// shared popup.
			popupView.show()
		}
	
		// Registers both the delete icon and the whole row as child-click targets; the listener
		// below tells them apart by view id.
		listAdapter.addChildClickViewIds(
			R.id.deleteIcon, R.id.root)
	
		listAdapter.setOnItemChildClickListener { adapter, view, position ->
			when (view.id) {
				// Deletion needs confirmation. On success, the row at the clicked position is
				// removed, resultChanged is set, and the empty state appears once the last row is
				// gone. The failure callback does nothing, so the row stays in place.
				R.id.deleteIcon -> XPopup.Builder(this)
					.asConfirm(
						"删除后，标签会从${if (fromType == 0)
						"事件"
						else
						"人脉"
						}中移除", "此操作不能撤销", "取消", "确定删除", {
							if (fromType == 0) {
								// Each deletion passes both localId and id of the clicked item to
								// the view model.
								vm.deleteLabel((adapter.data[position] as BoxEventLabelBean).localId,
									(adapter.data[position] as BoxEventLabelBean).id,
									{
										adapter.removeAt(position)
										resultChanged = true
										updateEmptyView(adapter.data.isEmpty())
									}, {
										// 删除失败
									})
							} else {
								vm.deleteContactLabel((adapter.data[position] as BoxContactLabelBean).localId,
									(adapter.data[position] as BoxContactLabelBean).id, {
									adapter.removeAt(position)
									resultChanged = true
									updateEmptyView(adapter.data.isEmpty())
								}, {
									// 删除失败
								})
							}
						}, {
	
						}, false, R.layout.layout_no_style_group
					)
					.show()
				// Tapping a row copies its id, localId and name into the shared popup before it is
				// shown, so the popup opens on that label.
				R.id.root -> {
					if (fromType == 0) {
						(popupView as SearchLabelPopupView).labelId = (adapter.data[position] as BoxEventLabelBean).id
						(popupView as SearchLabelPopupView).localId = (adapter.data[position] as BoxEventLabelBean).localId
						(popupView as SearchLabelPopupView).name = (adapter.data[position] as BoxEventLabelBean).name 
					} else {
						(popupView as SearchLabelPopupView).localId = (adapter.data[position] as BoxContactLabelBean).localId
						(popupView as SearchLabelPopupView).labelId = (adapter.data[position] as BoxContactLabelBean).id
						(popupView as SearchLabelPopupView).name = (adapter.data[position] as BoxContactLabelBean).name
					}
						popupView.show()
				}
			}
		}
	}

	// 软键盘"搜索"键：按关键字搜索标签
	private fun onSearchAction(actionId: Int): Boolean {
		// Returning false for other actions leaves them to the default handling; true consumes the
		// search key.
		if (actionId != EditorInfo.IME_ACTION_SEARCH) {
			return false
		}
		val keyword = vb.searchEt.text.toString()
		// With an empty field nothing is searched, but the key press is still consumed by the
		// return true below.
		if (keyword.length > 0) {
			vm.keyword = keyword
			if (fromType == 0) {
				vm.searchEventLabels { array ->
					updateEmptyView(array.isEmpty())
					(listAdapter as EventAdapter).setNewInstance(array.toMutableList())
					KeyboardUtils.hideSoftInput(vb.searchEt)
				}
			} else {
				vm.searchContactLabels { array ->
					updateEmptyView(array.isEmpty())
					(listAdapter as ContactAdapter).setNewInstance(array.toMutableList())
				}
			}
		}
		return true
	}

	/**
	 * ViewModelProviders scopes the view model to this activity, so it outlives configuration
	 * changes.
	 */
	override fun createViewModel(): SearchLabelViewModel =
		ViewModelProviders.of(this).get(SearchLabelViewModel::class.java)

	// ----------- 标签列表 -----------

	private val listAdapter: BaseQuickAdapter<*, BaseViewHolder> by lazy{
		// Built lazily so that fromType, read from the intent, is available when the adapter is
		// chosen.
		if (fromType == 0) {
			EventAdapter()
		} else {
			ContactAdapter()
		}
	}

	/**
	 * A single instance is shared by the swipe consumer of every row, through addToExclusiveGroup
	 * in both adapters.
	 */
	private val swipeGroup: SwipeConsumerExclusiveGroup2 = SwipeConsumerExclusiveGroup2()

	inner class EventAdapter(
		layoutResId: Int = R.layout.item_label_event,
		data: MutableList<BoxEventLabelBean> = ArrayList()
	) : BaseQuickAdapter<BoxEventLabelBean, BaseViewHolder>(layoutResId, data) {
		// The holder's view is the SmartSwipe wrapper around the inflated item rather than the
		// item itself. The wrapper carries a SlidingConsumer whose right drawer is the inflated
		// delete-icon layout.
		override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
			createBaseViewHolder(
				SmartSwipe.wrap(
						parent.getItemView(R.layout.item_label_event))
								.addConsumer(SlidingConsumer())
								.setRightDrawerView(
									LayoutInflater.from(context).inflate(
										R.layout.item_label_delete_icon,
										null
									)
								)
								.addToExclusiveGroup(swipeGroup)
								.addListener(object :
									SwipeListener {
									// When a swipe starts, the wrapper's bg view gets the swipe
									// background; onSwipeClosed puts the normal one back. The
									// other callbacks are left empty.
									override fun onSwipeStart(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?,
										i: Int
									) {
										swipeWrap?.run {
											// 当item滑动时，改变背景
											wrapper.findViewById<View>(com.lxj.xpopupext.R.id.bg)
												.setBackgroundResource(R.drawable.search_label_item_bg_swipe)
										}
									}

									override fun onSwipeClosed(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?,
										i: Int
									) {
										swipeWrap?.run {
											wrapper.findViewById<View>(com.lxj.xpopupext.R.id.bg)
												.setBackgroundResource(R.drawable.search_label_item_bg)
										}
									}

									override fun onSwipeOpened(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?,
										i: Int
									) {
									}

									override fun onSwipeStateChanged(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?,
										i: Int,
										i1: Int,
										v: Float
									) {
									}

									override fun onSwipeProcess(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?,
										i: Int,
										b: Boolean,
										v: Float
									) {
									}

									override fun onConsumerAttachedToWrapper(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?
									) {
									}

									override fun onConsumerDetachedFromWrapper(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?
									) {
									}

									override fun onSwipeRelease(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?,
										i: Int,
										v: Float,
										v1: Float,
										v2: Float
									) {
									}
								})
								.wrapper
			)

		// The usage text is hidden when eventCount is 0; otherwise a count of 3 shows "3个事件在用".
		override fun convert(holder: BaseViewHolder, item: BoxEventLabelBean) {
			holder.setText(R.id.labelNameText, item.name)
				.setGone(R.id.noUseInfoText, item.eventCount == 0)
				.setText(R.id.noUseInfoText, "${item.eventCount}个事件在用")
		}
	}

	/**
	 * Uses the same swipe wrapping, drawer and exclusive group as EventAdapter; only convert
	 * differs.
	 */
	inner class ContactAdapter(
		layoutResId: Int = R.layout.item_label_event,
		data: MutableList<BoxContactLabelBean> = ArrayList()
	) : BaseQuickAdapter<BoxContactLabelBean, BaseViewHolder>(layoutResId, data) {
		override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
			createBaseViewHolder(
				SmartSwipe.wrap(
						parent.getItemView(R.layout.item_label_event))
								.addConsumer(SlidingConsumer())
								.setRightDrawerView(
									LayoutInflater.from(context).inflate(
										R.layout.item_label_delete_icon,
										null
									)
								)
								.addToExclusiveGroup(swipeGroup)
								.addListener(object :
									SwipeListener {
									override fun onSwipeStart(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?,
										i: Int
									) {
										swipeWrap?.run {
											// 当item滑动时，改变背景
											wrapper.findViewById<View>(com.lxj.xpopupext.R.id.bg)
												.setBackgroundResource(R.drawable.search_label_item_bg_swipe)
										}
									}

									override fun onSwipeClosed(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?,
										i: Int
									) {
										swipeWrap?.run {
											wrapper.findViewById<View>(com.lxj.xpopupext.R.id.bg)
												.setBackgroundResource(R.drawable.search_label_item_bg)
										}
									}

									override fun onSwipeOpened(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?,
										i: Int
									) {
									}

									override fun onSwipeStateChanged(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?,
										i: Int,
										i1: Int,
										v: Float
									) {
									}

									override fun onSwipeProcess(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?,
										i: Int,
										b: Boolean,
										v: Float
									) {
									}

									override fun onConsumerAttachedToWrapper(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?
									) {
									}

									override fun onConsumerDetachedFromWrapper(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?
									) {
									}

									override fun onSwipeRelease(
										smartSwipeWrapper: SmartSwipeWrapper?,
										swipeWrap: SwipeConsumer?,
										i: Int,
										v: Float,
										v1: Float,
										v2: Float
									) {
									}
								})
								.wrapper
			)

		override fun convert(holder: BaseViewHolder, item: BoxContactLabelBean) {
			holder.setText(R.id.labelNameText, item.name)
			// The tint depends on p = absoluteAdapterPosition + 1, and the checks run in order %4,
			// %3, %2, else. For example, position 0 gives p=1 and falls to else; position 1 gives
			// p=2 and matches %2; position 3 gives p=4 and matches %4 before %2; position 5 gives
			// p=6 and matches %3.
			holder.getView<ImageView>(R.id.iconImage).imageTintList =
				ColorStateList.valueOf(
					// 按位置轮换icon的着色
					when {
						(holder.absoluteAdapterPosition + 1) % 4 == 0 -> -7771400
						(holder.absoluteAdapterPosition + 1) % 3 == 0 -> -9531410
						(holder.absoluteAdapterPosition + 1) % 2 == 0 -> -11702301
						else -> -543488
					}
				)
		}
	}



	// ----------- 标签弹窗 -----------

	private val popupView: BasePopupView by lazy {
		// Built once on first use and reused by the create link and every row tap, which set its
		// fields before show. The callback's addSuccess argument is not read. resultChanged is set
		// after either branch.
		XPopup.Builder(this)
			.asCustom(SearchLabelPopupView(this, vm, { addSuccess ->
				if (fromType == 0) { 
					// Setting the flag before onBackPressed makes the back handler post the
					// event-label update.
					resultChanged = true
					onBackPressed()
				} else {
					// 新增人脉标签成功后刷新人脉标签列表
					vm.searchContactLabels { array ->
						updateEmptyView(array.isEmpty())
						(listAdapter as ContactAdapter).setNewInstance(array.toMutableList())
					}
				}
				resultChanged = true
			}))
	}

	@SuppressLint("SetTextI18n")
	private fun updateEmptyView(isEmpty: Boolean) {
		if (isEmpty) {
			vb.historyLayout.visibility = View.VISIBLE
			vb.recyclerView.visibility = View.GONE

			vb.emptyText.text = "无符合条件的标签"
			vb.clearText.text = "直接创建\"${vm.keyword}\""
		} else {
			vb.historyLayout.visibility = View.GONE
			vb.recyclerView.visibility = View.VISIBLE
		}
	}

	/**
	 * Posts only when resultChanged is true. Event labels post false on event_label_list_update,
	 * and contact labels post an empty string on contact_label_list_update. The screen is then
	 * closed by the superclass.
	 */
	override fun onBackPressed() {
		// 如果结果发生变化，通知更新事件标签列表或人脉标签列表
		if (resultChanged) {
			if (fromType == 0) {
				LiveEventBus.get<Boolean>("event_label_list_update").post(false)
			}
			if (fromType == 1) {
				LiveEventBus.get<String>("contact_label_list_update").post("")
			}
		}
		super.onBackPressed()
	}
}
