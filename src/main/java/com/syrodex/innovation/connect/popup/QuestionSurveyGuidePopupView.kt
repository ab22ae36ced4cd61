/*
 * A centered popup fills its title, content and two button labels from the survey bean. The
 * confirm button records that the link was opened, starts WebActivity with the bean's url under
 * the "url" extra, applies a custom transition and dismisses. The other button only dismisses.
 * Once dismissal completes, needShowToast runs only if the link button was used.
 */
package com.syrodex.innovation.connect.popup

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.TipQuestionSurveyBean
import com.syrodex.innovation.connect.databinding.DialogQuestionSurveyGuideBinding
import com.syrodex.innovation.connect.view.other.WebActivity

class QuestionSurveyGuidePopupView(
    context: Context,
    private val bean:TipQuestionSurveyBean,
    var needShowToast:()->Unit
) : CenterPopupView(context) {


    private lateinit var vb: DialogQuestionSurveyGuideBinding
    /**
     * Set only by the link button and read in doAfterDismiss to decide whether needShowToast runs.
     */
    private var linkOpened = false
    override fun onCreate() {
        super.onCreate()
        vb =  DialogQuestionSurveyGuideBinding.bind(popupImplView)
        vb.actionText.text = bean.title
        vb.contentText.text = bean.content
        vb.hintText.text = bean.btnYes
        vb.questionText.text = bean.btnNo
        vb.hintText.setOnClickListener {
            linkOpened = true
            // Requires the popup's context to be an AppCompatActivity.
            val activity = context as AppCompatActivity
            activity.startActivity(Intent(activity, WebActivity::class.java).apply {
                putExtra("url",bean.url)
            })
            activity.overridePendingTransition(2130772027, 2130772029)
            dismiss()
        }
        vb.questionText.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_question_survey_guide
    }

    override fun getMaxHeight(): Int = 0

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        if(linkOpened){
            needShowToast.invoke()
        }
    }


}
