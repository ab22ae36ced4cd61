/*
 * Lets the user pick which of four built-in fields to add, hiding those whose names already appear
 * in the JSON array passed in through the arguments. Each row tap flips its image's selected state
 * and enables the title bar's confirm control. Confirm writes all four rows into the view model's
 * JSON array, passes it to ConfigureActivity.appendArray with false, and leaves. If the fragment
 * stops without a confirm, onStop writes the same rows and passes them with true instead. A back
 * press exits through the same helper, and an add_new_custom_field event removes this fragment.
 */
package com.syrodex.innovation.connect.view.connections

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProviders
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.addFragmentAnimated
import com.syrodex.innovation.connect.base.exitFragmentToActivity
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.removeFragment
import com.syrodex.innovation.connect.base.setFragmentTopView
import com.syrodex.innovation.connect.databinding.FragmentSysFieldBinding
import com.syrodex.innovation.connect.databinding.TopTitleViewBinding

class SysFieldFragment : BaseFragment2<SysFieldViewModel, FragmentSysFieldBinding>() {
    companion object {
        /**
         * The array string travels in the arguments under array_str, so it is kept when the system
         * recreates the fragment. setupViews reads it back with an empty default.
         */
        fun newInstance(arrayStr: String): SysFieldFragment {
            val bundle = Bundle()
            bundle.putString("array_str", arrayStr)
            val fragment = SysFieldFragment()
            fragment.arguments = bundle
            return fragment
        }

        private fun setupViews(fragment: SysFieldFragment, view: View, binding: FragmentSysFieldBinding) {
            // addCallback is given no lifecycle owner, so the callback stays registered until
            // onDestroy removes it.
            fragment.activity?.onBackPressedDispatcher?.addCallback(fragment.backCallback)
            setFragmentTopView(fragment, view, "添加字段", "确定")
            val str = fragment.arguments?.getString("array_str", "") ?: ""
            fragment.hideUnusedFields(str)
            binding.ninthText.setOnClickListener { toggleFirstField(binding, fragment, it) }
            binding.thirdText.setOnClickListener { toggleSecondField(binding, fragment, it) }
            binding.fifthText.setOnClickListener { toggleThirdField(binding, fragment, it) }
            binding.seventhText.setOnClickListener { toggleFourthField(binding, fragment, it) }
            binding.firstText.setOnClickListener { openCustomFieldPage(fragment, it) }
            // The title bar's secondText acts as the confirm control.
            fragment.titleBinding.secondText.setOnClickListener { onConfirm(fragment, binding, it) }
            // Observed with the fragment as owner, so delivery follows the fragment's lifecycle.
            // The field name carried by the event is unused.
            LiveEventBus.get("add_new_custom_field", String::class.java).observe(fragment) { onNewFieldAdded(fragment, it) }
        }

        /**
         * The toggles pair texts with images the same way as hideUnusedFields and onConfirm:
         * ninthText with fourthImage, thirdText with firstImage, fifthText with secondImage, and
         * seventhText with thirdImage. Confirm is enabled on any tap, even one that restores the
         * earlier state.
         */
        private fun toggleFirstField(binding: FragmentSysFieldBinding, fragment: SysFieldFragment, v: View) {
            binding.fourthImage.isSelected = !binding.fourthImage.isSelected
            fragment.titleBinding.secondText.isEnabled = true
        }

        private fun toggleSecondField(binding: FragmentSysFieldBinding, fragment: SysFieldFragment, v: View) {
            binding.firstImage.isSelected = !binding.firstImage.isSelected
            fragment.titleBinding.secondText.isEnabled = true
        }

        private fun toggleThirdField(binding: FragmentSysFieldBinding, fragment: SysFieldFragment, v: View) {
            binding.secondImage.isSelected = !binding.secondImage.isSelected
            fragment.titleBinding.secondText.isEnabled = true
        }

        private fun toggleFourthField(binding: FragmentSysFieldBinding, fragment: SysFieldFragment, v: View) {
            binding.thirdImage.isSelected = !binding.thirdImage.isSelected
            fragment.titleBinding.secondText.isEnabled = true
        }

        /**
         * The casts of getActivity to ConfigureActivity here and in the other handlers assume that
         * host; any other host throws ClassCastException.
         */
        private fun onConfirm(fragment: SysFieldFragment, binding: FragmentSysFieldBinding, v: View) {
            // Marking the view model enabled first makes the later onStop skip its own append, so
            // the array reaches the activity only once.
            fragment.vm.setEnabled(true)
            // Starts from a cleared array, and the four adds run in the same row order as in
            // onStop.
            fragment.vm.resetJsonArray()
            fragment.vm.addSysField(binding.fourthImage.isSelected, binding.ninthText.text.toString())
            fragment.vm.addSysField(binding.firstImage.isSelected, binding.thirdText.text.toString())
            fragment.vm.addSysField(binding.secondImage.isSelected, binding.fifthText.text.toString())
            fragment.vm.addSysField(binding.thirdImage.isSelected, binding.seventhText.text.toString())
            (fragment.getActivity() as ConfigureActivity).appendArray(fragment.vm.jsonArray, false)
            exitFragmentToActivity(fragment)
        }

        private fun openCustomFieldPage(fragment: SysFieldFragment, v: View) {
            addFragmentAnimated(fragment.getActivity() as ConfigureActivity, R.id.fragmentContainer, CustomFieldFragment())
        }

        private fun onNewFieldAdded(fragment: SysFieldFragment, name: String) {
            // Removes this fragment whenever the event arrives, whatever field name came with it.
            removeFragment(fragment.getActivity() as ConfigureActivity, fragment)
        }
    }

    /**
     * Binds the title bar views found inside the fragment's root. lazy defers this until first
     * use, which comes after vb exists.
     */
    private val titleBinding: TopTitleViewBinding by lazy { TopTitleViewBinding.bind(this.vb.root) }

    private val backCallback: OnBackPressedCallback by lazy { object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitFragmentToActivity(this@SysFieldFragment)
        }
    } }

    /**
     * Reads each element's name field and hides the row whose text matches it. Unmatched names are
     * ignored, and two of the names both hide the fifthText row. An empty string skips parsing; a
     * string that is not a JSON array of objects makes the Gson calls throw.
     */
    private fun hideUnusedFields(json: String) {
        if (json.length > 0) {
            val fieldLst = JsonParser.parseString(json).asJsonArray
            fieldLst.forEach { elem ->
                val obj = elem.asJsonObject["name"]
                when (jsonElementToString(obj)) {
                    "生日" -> hideRow(vb.thirdText, vb.firstImage, vb.secondText)
                    "人脉标签" -> hideRow(vb.ninthText, vb.fourthImage, vb.eighthText)
                    "相关人" -> hideRow(vb.seventhText, vb.thirdImage, vb.sixthText)
                    "互动记录" -> hideRow(vb.fifthText, vb.secondImage, vb.fourthText)
                    "互动事件" -> hideRow(vb.fifthText, vb.secondImage, vb.fourthText)
                }
            }
        }
    }

    private fun hideRow(title: TextView?, image: ImageView?, sub: TextView?) {
        title?.visibility = View.GONE
        image?.visibility = View.GONE
        sub?.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal is needed because the callback was added without an owner. Left in place, later
        // back presses would still reach this fragment's exit call.
        backCallback.remove()
    }

    override fun onStop() {
        // onConfirm sets isEnabled to true, so this branch covers stops without a confirm and
        // records the current row selections with the true flag.
        if (!vm.isEnabled()) {
            vm.resetJsonArray()
            vm.addSysField(vb.fourthImage.isSelected, vb.ninthText.text.toString())
            vm.addSysField(vb.firstImage.isSelected, vb.thirdText.text.toString())
            vm.addSysField(vb.secondImage.isSelected, vb.fifthText.text.toString())
            vm.addSysField(vb.thirdImage.isSelected, vb.seventhText.text.toString())
            (this.getActivity() as ConfigureActivity).appendArray(vm.jsonArray, true)
        }

        super.onStop()
    }

    override fun initView(view: View?) {
        // setupViews runs in a posted call, so the listeners, the back callback and the event
        // observer are wired after initView returns.
        view?.post { setupViews(this, view, vb) }
    }

    override fun initData() {}

    override fun createViewModel(): SysFieldViewModel = ViewModelProviders.of(this)[SysFieldViewModel::class.java]
}
