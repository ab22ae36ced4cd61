/*
 * Rebuilds the member centre's privilege section from the activity's view model. It refreshes the
 * price adapter and the price tip, inflates one card per privilege detail, and fills a four-column
 * comparison table one row per comparison item. Taps on cards and on comparison names open the
 * activity's shared function-detail popup at the tapped index. The vm lists must be loaded before
 * invoke runs; the method ends by reapplying the stored price selection and hiding the loading
 * view.
 */
package com.syrodex.innovation.connect.view.account

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.loadImageResource
import com.syrodex.innovation.connect.popup.account.FunctionDetailPopupView
import kotlin.jvm.functions.Function0

class PrivilegeViewsUpdater(private val activity: MemberCenterActivity) : Function0<Unit> {
    override operator fun invoke() = refreshPrivilegeViews()

    /**
     * Points the activity's single function-detail popup at the tapped card's index before showing
     * it; the cast requires getFunctionDetailPopup to return a FunctionDetailPopupView.
     */
    private fun onPrivilegeItemClick(index: Int, view: View) {
        (activity.getFunctionDetailPopup() as FunctionDetailPopupView).setIndex(index)
        activity.getFunctionDetailPopup().show()
    }

    private fun refreshPrivilegeViews() {
        activity.adapter.notifyDataSetChanged()
        // Reads the first price entry, so priceList must hold at least one item or this throws
        // IndexOutOfBoundsException.
        activity.vb.priceTipText.text = "仅${activity.vm.priceList[0].getPrice()}元享会员特权"

        // Privilege cards
        activity.vb.privilegeCardLayout.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        // The card index is the position in privilegeDetailList, and it is the value the popup
        // receives on click.
        activity.vm.privilegeDetailList.forEachIndexed { index, privilege ->
            val layout = activity.vb.privilegeCardLayout
            val view = inflater.inflate(R.layout.item_privilege_card_subtitle, null)
            view.findViewById<ImageView>(R.id.icon)!!.loadImage(activity, privilege.imageUrl)
            view.findViewById<TextView>(R.id.title)!!.text = privilege.getTitle()
            view.findViewById<TextView>(2131296805)!!.text = privilege.getDescription()
            view.findViewById<View>(2131296611)!!.setOnClickListener { onPrivilegeItemClick(index, it) }
            layout.addView(view)
        }

        // Privilege list
        if (activity.vm.privilegeComparisonList.isNotEmpty()) {
            activity.vb.nameColumn.removeAllViews()
            activity.vb.secondColumn.removeAllViews()
            activity.vb.thirdColumn.removeAllViews()
        }
        activity.vb.vipColumn.removeAllViews()
        // The header has zero height and weight 1, like each VIP cell below, so all entries share
        // the column's height equally.
        val header = TextView(activity)
        header.text = "VIP会员"
        // The literal is larger than Int.MAX_VALUE, so it is a Long; toInt keeps the same ARGB
        // bits, including the opaque alpha.
        header.setTextColor(0xFF714B1F.toInt())
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        header.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f)
        header.gravity = Gravity.CENTER
        header.setTypeface(null, Typeface.BOLD)
        activity.vb.vipColumn.addView(header)
        activity.vm.privilegeComparisonList.forEachIndexed { index, item ->
            // "N" and "Y" are shown as an icon, any other value as text
            if (item.getVipUser() == "N" || item.getVipUser() == "Y") {
                val icon = ImageView(activity)
                icon.setImageResource(R.drawable.comparison_icon)
                val params = LinearLayout.LayoutParams(dpToPx(24), 0, 1.0f)
                params.gravity = Gravity.CENTER
                icon.layoutParams = params
                activity.vb.vipColumn.addView(icon)
            } else {
                val cell = TextView(activity)
                cell.text = item.getVipUser()
                cell.setTextColor(0xFF714B1F.toInt())
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
                cell.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f)
                cell.gravity = Gravity.CENTER
                activity.vb.vipColumn.addView(cell)
            }

            // Each comparison item adds one cell to each of the name, second and third columns, so
            // every column gets one entry per item.
            activity.vb.apply {
                val nameItem = LayoutInflater.from(activity).inflate(2131493007, null)
                val nameView = nameItem.findViewById<TextView>(2131297452)!!
                nameView.text = item.getName()
                // Passes the comparison row index, which counts rows in privilegeComparisonList,
                // not in privilegeDetailList.
                nameView.setOnClickListener { view -> onComparisonItemClick(index, view) }
                nameColumn.addView(nameItem)

                val secondCell = LayoutInflater.from(activity).inflate(2131493007, null)
                // The cell shows the raw value unless it is "N" or "Y". Either of those blanks the
                // text and makes the icon visible: "N" gives empty text and a visible icon.
                secondCell.findViewById<TextView>(2131297452)!!.text =
                    if (item.getNormalUser() != "N" && item.getNormalUser() != "Y") item.getNormalUser() else ""
                val secondIcon = secondCell.findViewById<ImageView>(2131297164)!!
                secondIcon.visibility =
                    if (item.getNormalUser() == "N" || item.getNormalUser() == "Y") View.VISIBLE else View.GONE
                secondIcon.loadImageResource(activity, R.drawable.privilege_icon)
                secondColumn.addView(secondCell)

                val thirdCell = LayoutInflater.from(activity).inflate(2131493007, null)
                thirdCell.findViewById<TextView>(2131297452)!!.text =
                    if (item.getNormalUser() != "N" && item.getNormalUser() != "Y") item.getNormalUser() else ""
                val thirdIcon = thirdCell.findViewById<ImageView>(2131297164)!!
                thirdIcon.visibility =
                    if (item.getNormalUser() == "N" || item.getNormalUser() == "Y") View.VISIBLE else View.GONE
                thirdIcon.loadImageResource(activity, R.drawable.privilege_icon)
                thirdColumn.addView(thirdCell)
            }
        }
        // Reapplies vm.selectedIndex through the activity after the rebuild, then hides the
        // loading view, so the view stays visible until the whole section is filled.
        activity.selectPriceItem(activity.vm.selectedIndex)
        activity.vb.loadingView.visibility = View.GONE
    }

    /**
     * Works like a card tap, but the index is the comparison row's position.
     */
    private fun onComparisonItemClick(index: Int, view: View) {
        (activity.getFunctionDetailPopup() as FunctionDetailPopupView).setIndex(index)
        activity.getFunctionDetailPopup().show()
    }
}
