/*
 * Shows a bottom popup listing a tree of contact group labels and lets the user pick groups for a
 * view model that is passed in. On create it binds the layout, builds a node adapter over the list
 * and asks the view model to load the tree, refreshing content from the load callback. Selections
 * are tracked by group name in vm.groupNameList2, while expanded nodes are tracked by localId in
 * vm.idList and by each node's isExpanded flag. Both vm and callback must be set before the popup
 * is created or dismissed, because they are lateinit and are read in onCreate and doAfterDismiss.
 */
package com.syrodex.innovation.connect.popup.other

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.ThirdContactLabelBean
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogSelectGroupBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.view.other.MassTextViewModel

/**
 * The popup is built with a null context passed to the base class; the context field is filled
 * from the bound root view in onCreate instead.
 */
class SelectGroupTypePopupView protected constructor() : BaseBottomPopupView(null) {
    // 上下文，用于创建列表布局管理器和显示提示
    private lateinit var context: Context
    // 视图绑定对象，用于访问布局文件中的视图组件
    private lateinit var binding: DialogSelectGroupBinding
    // 视图模型，包含与群组选择相关的数据
    lateinit var vm: MassTextViewModel
    // 回调函数，在对话框关闭后执行
    lateinit var callback: () -> Unit
    // 标签适配器，用于管理群组标签列表的展示
    private lateinit var labelAdapter: LabelNodeAdapter

    /**
     * 在对话框消失后调用的回调方法。
     *
     * 此方法通过执行回调函数来处理对话框关闭后的操作。
     */
    override fun doAfterDismiss() {
        // 调用父类的doAfterDismiss方法，确保父类的后续操作正常执行
        super.doAfterDismiss()
        // 执行回调函数，通常用于在对话框关闭后执行特定的操作
        callback()
    }

    /**
     * 初始化适配器，用于管理标签节点数据和交互。
     *
     * 它创建了一个LabelNodeAdapter实例，并为特定的视图ID设置点击事件监听器。
     * 这些监听器用于处理扩展状态和选择状态的切换。
     */
    fun initAdapter() {
        // 创建并初始化标签节点适配器实例
        val nodeAdapter = LabelNodeAdapter()
        // 为扩展概览和选择按钮设置子项点击事件监听器
        nodeAdapter.addChildClickViewIds(R.id.expandOverviewText, R.id.selectText)
        // 定义子项点击事件的回调方法，委托给handleItemChildClick方法处理
        nodeAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            handleItemChildClick(
                this,
                adapter,
                view,
                position
            )
        }
        // 将初始化好的适配器实例赋值给labelAdapter
        labelAdapter = nodeAdapter
        // 将标签适配器设置到对话框的列表视图中
        binding.listView.adapter = labelAdapter
    }

    /**
     * 刷新页面内容。
     * 根据标签列表的内容，调整页面显示元素的可见性，并更新页面上的文本信息。
     */
    @SuppressLint("SetTextI18n")
    fun refreshContent() {
        // 判断标签列表是否为空，以决定具体刷新的显示逻辑
        if (vm.labelTree.isEmpty()) {
            // 当标签列表为空时，显示操作布局，隐藏滚动容器和列表视图等元素
            binding.actionLayout.visibility = VISIBLE

            // With an empty tree only the action layout stays visible, so the user sees no list,
            // check icon or count.
            binding.scrollContainer.visibility = GONE
            binding.listView.visibility = GONE
            binding.checkIcon.visibility = GONE
            binding.countText.visibility = GONE

            // The title is cleared so that a count from an earlier non-empty load does not stay on
            // screen.
            binding.titleText.text = ""
        } else {
            // 当标签列表不为空时，显示计数文本、复选图标以及滚动容器等元素
            binding.countText.visibility = VISIBLE
            // The non-empty branch reverses every visibility set in the empty branch, so the two
            // states never show together.
            binding.checkIcon.visibility = VISIBLE

            // The action layout is hidden here, for example once a reload turns an empty tree into
            // one with rows.
            binding.actionLayout.visibility = GONE

            // The scroll container is set visible again, which undoes the INVISIBLE state that
            // onHideClick may have left.
            binding.scrollContainer.visibility = VISIBLE
            binding.listView.visibility = VISIBLE
            // 使用最新的标签列表刷新适配器数据
            labelAdapter.setNewInstance(vm.labelTree)
            // 更新标题文本，显示当前群组数量
            binding.titleText.text = "共" + vm.contactGroupBox.count() + "个群组"
        }
    }

    /**
     * 当弹窗创建时执行的回调方法。
     * 此方法负责初始化弹窗组件、设置视图绑定、初始化适配器以及设置点击事件监听器。
     */
    override fun onCreate() {
        // The binding is created after the base onCreate, so getPopupImplView can return the
        // inflated layout before it is read.
        super.onCreate()
        // 绑定视图组件
        binding = DialogSelectGroupBinding.bind(getPopupImplView())
        // The context is taken here because initAdapter, the layout manager and toasts all need
        // it, and the constructor passed none.
        context = binding.root.context
        // 初始化适配器
        initAdapter()
        // 设置关闭按钮点击监听器
        binding.subtitleText.setOnClickListener { view: View? ->
            onCloseClick(this, view)
        }
        // 设置列表视图布局管理器
        binding.listView.layoutManager = LinearLayoutManager(context)
        // 清空群组名称列表
        vm.groupNameList2.clear()
        // 设置数据刷新回调
        vm.loadGroupTree { refreshView(this) }
        // 设置计数文本点击监听器
        binding.countText.setOnClickListener { view: View? ->
            onHideClick(this, view)
        }
    }

    /**
     * 下移动画集，首次访问时创建。
     */
    private val animDownSet: AnimatorSet by lazy { AnimatorSet() }

    /**
     * 上移动画集，首次访问时创建。
     */
    private val animUpSet: AnimatorSet by lazy { AnimatorSet() }

    /**
     * 获取布局资源ID。
     *
     * @return 返回布局资源ID，此处为R.layout.dialog_select_group，表示选择群组的对话框布局。
     */
    override fun getImplLayoutId(): Int {
        // This layout is the one that DialogSelectGroupBinding.bind expects to find in onCreate.
        return R.layout.dialog_select_group
    }

    /**
     * 获取视图的最大宽度。
     *
     * @return 返回当前视图的最大宽度，此处为0。
     */
    override fun getMaxWidth(): Int {
        // The value 0 is passed to the base popup as its maximum width.
        return 0
    }

    /**
     * 点击关闭按钮的事件处理方法。
     *
     * 当用户点击关闭按钮时，此方法被调用，用于关闭当前的弹出视图。
     *
     * @param view 当前的弹出视图，即当前显示并响应事件的视图。
     * @param item 表示点击事件的视图，即用户点击的关闭按钮视图。
     */
    private fun onCloseClick(view: SelectGroupTypePopupView, item: View?) {
        // Dismissing leads to doAfterDismiss, which runs the caller's callback.
        view.dismiss()
    }

    /**
     * The handlers take the popup as a parameter because they live outside the instance, so they
     * reach its private members through that reference.
     */
    companion object {

        /**
         * 处理列表子视图点击事件的函数。
         *
         * 根据点击的视图ID，切换群组的选中状态，或者展开/收起标签节点。
         *
         * @param view 当前的选择群组弹窗。
         * @param adapter 触发点击事件的适配器。
         * @param item 点击的子视图，根据视图ID决定响应事件。
         * @param i 项目在适配器中的位置，用于获取数据项。
         */
        private fun handleItemChildClick(
            view: SelectGroupTypePopupView,
            adapter: BaseQuickAdapter<*, *>,
            item: View,
            i: Int
        ) {
            // The position i indexes the adapter's flat data list, which holds only the rows
            // currently shown, not the whole tree.
            when (item.id) {
                // A group with a connectionCount of exactly 0 cannot be selected; any other count
                // toggles its selection.
                R.id.selectText -> {
                    // 检查群组的人脉数量，以决定是否应该允许选择操作
                    if ((view.labelAdapter.data[i] as BaseContactLabelBean).connectionCount == 0L) {
                        // 如果群组没有人脉使用，则显示提示消息并不进行其他操作
                        showToast(
                            view.context as AppCompatActivity,
                            "还没有人脉使用该群组"
                        )
                    } else {
                        // 根据用户是否已选择该群组，更新相应的状态和列表
                        if ((view.labelAdapter.data[i] as BaseContactLabelBean).isSelect) {
                            (view.labelAdapter.data[i] as BaseContactLabelBean).isSelect = false
                            // Removing by name deletes the first equal entry, so selection state
                            // is keyed on the group name and not on the node.
                            view.vm.groupNameList2.remove(
                                (view.labelAdapter.data[i] as BaseContactLabelBean).name
                            )
                        } else {
                            (view.labelAdapter.data[i] as BaseContactLabelBean).isSelect = true
                            // For example, tapping an unselected group named A sets isSelect to
                            // true and adds A to the list; a second tap sets it false and removes
                            // A.
                            view.vm.groupNameList2.add(
                                (view.labelAdapter.data[i] as BaseContactLabelBean).name
                            )
                        }
                        // A full refresh runs convert on every row, so any row with the same name
                        // also updates its select icon.
                        adapter.notifyDataSetChanged()
                    }
                }

                // Expansion is toggled in vm.labelTree, not in the adapter rows, and the adapter
                // is then rebuilt from that tree.
                R.id.expandOverviewText -> {
                    // 当用户展开或收起标签列表时，更新扩展列表和标签列表的状态
                    val base =
                        adapter.data[i] as BaseContactLabelBean
                    // A node with a null or empty child list ignores the tap, which matches the
                    // arrow being hidden for such nodes.
                    val children2: List<BaseNode>? = base.childNode
                    // 检查标签是否有子项，以决定是否应该允许展开操作
                    if (children2 != null) {
                        if (children2.size > 0) {
                            // The expanded flag is read before the toggle below, so a node that is
                            // expanded now has its id removed from idList.
                            if ((adapter.data[i] as BaseExpandNode).isExpanded) {
                                // idList ends up holding the localIds of the nodes the user has
                                // opened.
                                view.vm.idList.remove(base.localId)
                            } else {
                                view.vm.idList.add(base.localId)
                            }
                            // Each top-level node must be a FirstContactLabelBean and each of its
                            // children a SecondContactLabelBean, or these casts throw.
                            for (baseNode in view.vm.labelTree) {
                                val baseNode2 =
                                    baseNode as FirstContactLabelBean
                                // The search covers only the first two levels of the tree,
                                // matching nodes by localId.
                                if (baseNode2.localId == base.localId) {
                                    baseNode2.isExpanded = !baseNode2.isExpanded
                                } else {
                                    // Children are scanned only when the top-level node is not the
                                    // match itself.
                                    val childNode: MutableList<BaseNode>? =
                                        baseNode2.childNode
                                    if (childNode != null) {
                                        if (childNode.size > 0) {
                                            for (fourthLabel in childNode) {
                                                val secondContactLabelBean =
                                                    fourthLabel as SecondContactLabelBean
                                                // Every second-level node whose localId matches is
                                                // flipped, not just the first one found.
                                                if (secondContactLabelBean.localId == base.localId) {
                                                    secondContactLabelBean.isExpanded =
                                                        !secondContactLabelBean.isExpanded
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Calling setNewInstance on the tree lets the node adapter flatten it
                            // again, so expanded nodes show their children and collapsed ones hide
                            // them.
                            val nodeAdapter: LabelNodeAdapter = adapter as LabelNodeAdapter
                            nodeAdapter.setNewInstance(view.vm.labelTree)
                        }
                    }
                }
            }
        }

        /**
         * 隐藏点击事件处理函数
         * 此函数在用户点击计数文本时被调用，启动向上动画并隐藏滚动容器。
         *
         * @param view 当前的选择群组弹窗
         * @param item 当前点击的视图对象
         */
        private fun onHideClick(view: SelectGroupTypePopupView, item: View?) {
            // 当用户点击隐藏按钮时，启动向上动画并隐藏滚动容器
            view.animUpSet.start()
            // INVISIBLE keeps the container's space in the layout, unlike GONE, until
            // refreshContent makes it visible again.
            view.binding.scrollContainer.visibility = View.INVISIBLE
        }

        /**
         * 刷新视图内容。
         * 此函数用于触发选择群组弹窗的内容刷新。
         *
         * @param view 当前的选择群组弹窗实例。
         */
        private fun refreshView(view: SelectGroupTypePopupView) {
            // This runs as the callback passed to vm.loadGroupTree, once for each time that
            // callback is invoked.
            view.refreshContent()
        }
    }

    /**
     * 标签节点适配器，用于处理联系人标签的提供者。
     * 继承自BaseNodeAdapter，支持联系人标签节点的呈现和管理。
     */
    inner class LabelNodeAdapter : BaseNodeAdapter() {
        /**
         * One provider serves every row, which works only because getItemType and the provider's
         * itemViewType both return 0.
         */
        init {
            addNodeProvider(LabelNodeProvider())
        }

        /**
         * Returning 0 for every node sends all three label levels to the same provider and layout.
         */
        override fun getItemType(data: List<BaseNode>, i: Int): Int {
            // 所有节点使用同一种条目类型
            return 0
        }
    }

    /**
     * 标签节点提供者类，用于处理联系人标签的展示和交互。
     */
    inner class LabelNodeProvider() : BaseNodeProvider() {
        /**
         * 显示联系人标签节点的方法。
         *
         * @param helper 视图辅助类，用于设置视图的显示状态和内容。
         * @param item 联系人标签节点数据，用于填充视图的具体内容。
         */
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            // 根据联系人标签节点的状态设置视图的显示和旋转效果
            helper.setGone(R.id.selectIcon, false)
                .setGone(R.id.labelCountText, true)
                .setGone(R.id.intimateCountText, true)

            // The arrow is turned 90 degrees for expanded nodes and left at 0 for collapsed ones.
            helper.getView<View>(R.id.arrowIcon).rotation = if ((item as BaseExpandNode).isExpanded) 90F else 0F
            // 根据群组名称是否已被选择设置选中状态
            helper.getView<ImageView>(R.id.selectIcon).setSelected(vm.groupNameList2.contains((item as BaseContactLabelBean).name))
            // 根据不同类型的联系人标签节点设置具体的显示内容和扩展状态
            when (item) {
                is FirstContactLabelBean -> {
                    // A top-level row hides both the indent and the connecting line, and it hides
                    // the arrow when the node has no children.
                    helper.setGone(R.id.indentView, true).setGone(R.id.lineView, true)
                        .setGone(
                            R.id.arrowIcon,
                            item.childNode == null || item.childNode!!.isEmpty()
                        )
                        .setText(R.id.labelText, item.name + " ")
                        .setText(R.id.intimateCountText, item.connectionCount.toString())

                }

                is SecondContactLabelBean -> {
                    // A second-level row shows the indent but keeps the line hidden, which sets it
                    // apart from top-level rows.
                    helper.setGone(R.id.indentView, false).setGone(R.id.lineView, true)
                        .setGone(
                            R.id.arrowIcon,
                            item.childNode == null || item.childNode!!.isEmpty()
                        )
                        .setText(R.id.labelText, item.name + " ")
                        .setText(R.id.intimateCountText, item.connectionCount.toString())


                }

                is ThirdContactLabelBean -> {
                    // A third-level row shows both the indent and the line, and its name gets no
                    // trailing space.
                    helper.setGone(R.id.indentView, false).setGone(R.id.lineView, false)
                        .setGone(
                            R.id.arrowIcon,
                            item.childNode == null || item.childNode!!.isEmpty()
                        )
                        .setText(R.id.labelText, item.name)
                        .setText(R.id.intimateCountText, item.connectionCount.toString())
                }

            }

        }

        /**
         * This must equal the value from LabelNodeAdapter.getItemType, or no provider would be
         * found for the rows.
         */
        override val itemViewType: Int get() {
            return 0
        }

        /**
         * This row layout must contain every view ID that convert reaches, including indentView,
         * lineView, arrowIcon and selectIcon.
         */
        override val layoutId: Int get() {
            return R.layout.item_selete_group_label
        }
    }
}
