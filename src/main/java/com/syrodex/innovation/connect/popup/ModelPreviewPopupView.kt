/*
 * A bottom popup that lists a template's field names, either so the user can pick the template or,
 * when opened with from "center", so they can rename, configure or delete it. When the popup
 * shows, doAfterShow asks the activity's view model for the fields as a JSON array string. It
 * parses that string into dataList, which PreviewAdapter draws. Events on "model_field_update"
 * refill the same list. newName, newId and localId are read at show time, and lastId skips a
 * repeat load of the same id.
 */
package com.syrodex.innovation.connect.popup

import com.lxj.xpopup.XPopup
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.connections.ConfigureActivity
import com.syrodex.innovation.connect.view.connections.ModelListActivity
import com.syrodex.innovation.connect.view.connections.ModelListViewModel
import com.syrodex.innovation.connect.view.connections.ModelSearchActivity
import com.syrodex.innovation.connect.view.connections.ModelSearchViewModel
import java.util.Date

/**
 * result receives the last fetched field JSON when OK is pressed. from equal to "center" switches
 * the popup to management buttons instead.
 */
class ModelPreviewPopupView(val context1: Context, val result: (String) -> Unit, var from:String="")
    : BaseBottomPopupView(context1) {

    var newName:String =""

    /**
     * The default of -1 means doAfterShow loads nothing unless localId is positive.
     */
    var newId:Long=-1L
    /**
     * Holds the newId of the last successful load, so reopening for the same id does not fetch
     * again.
     */
    var lastId:Long=0
    /**
     * Any positive value forces a load in doAfterShow, even when newId equals lastId.
     */
    var localId:Long=0L

    /**
     * Stays empty until a load succeeds, so pressing OK earlier passes "" to result.
     */
    private var resultJson:String=""


    private val dataList by lazy{
        ArrayList<JsonObject>()
    }
    /**
     * The view model follows the context: the template list's or the search's.
     */
    private val vm: BaseViewModel by lazy{
        if(context1 is ModelListActivity){
            ViewModelProviders.of(context1)[ModelListViewModel::class.java]
        }else{
            // Any context that is neither activity type fails this cast with a ClassCastException.
            ViewModelProviders.of(context1 as ModelSearchActivity)[ModelSearchViewModel::class.java]
        }

    }

    private val fAdapter by lazy {
        // The adapter shares the dataList instance, so clearing and refilling the list and then
        // calling notifyDataSetChanged redraws the rows.
        PreviewAdapter(data = dataList as MutableList<JsonObject>)
    }

    private val editNameModelPopup by lazy {
        // Built once, with the newName of first access, which is why prepare refreshes its values
        // before each show. Only a non-empty name updates the title and is posted with newId on
        // "model_list_update".
        XPopup.Builder(this.context1)
            .asCustom(
                EditNameModelPopupView(this.context1,this.newName,{post->
                    if(post.isNotEmpty()){
                        titleView?.text=post
                        LiveEventBus.get<Any>("model_list_update").post(TemplateConnectionBean().apply {
                            id = newId
                            name = post
                        })
                    }

                }))
    }

    /**
     * On confirm, the delete goes through the search view model, so this cast holds only in a
     * ModelSearchActivity. On success, localId is posted on "model_remove" and the popup closes.
     */
    private val removePopup by lazy {
        XPopup.Builder(this.context1)
            .asConfirm("确认要删除？",
                "此操作不能撤销",
                "取消"
                ,"确定删除"
                ,{
                    (vm as ModelSearchViewModel).deleteModel(localId,newId,{
                        LiveEventBus.get<Any>("model_remove").post(localId)
                        dismiss()
                    },{
                    })
                },{
                },false, R.layout.be_confirm_popup)
            .show()
    }


    private var titleView:TextView?=null
    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }

        // Set again in doAfterShow, because newName may change after the view is created.
        titleView=findViewById<TextView>(R.id.title)?.apply {
            this.text=newName
        }
        //初始化按钮
        if(from=="center") {
            findViewById<View>(R.id.btn_ok).visibility=View.GONE
            findViewById<View>(R.id.edit_name_model).apply {
                this.visibility=View.VISIBLE
                KeyboardUtils.hideKeyboardOnTouch(this)
                setOnClickListener {
                    (editNameModelPopup as EditNameModelPopupView).prepare(newName,newId,localId)
                    editNameModelPopup.show()
                }
            }
            findViewById<View>(R.id.config).apply {
                this.visibility=View.VISIBLE
                setOnClickListener {
                    val activity: Activity = context1 as AppCompatActivity
                    // Each value is put by its runtime type, so newId goes in as a Long extra and
                    // "center" as a String. A value of any unlisted type would be skipped without
                    // an error.
                    val params = arrayOf<Pair<String, Any>>("id" to newId, "from" to "center")
                    val intent = Intent(activity, ConfigureActivity::class.java)
                    // put each extra by its runtime type
                    for (param in params) {
                        when (val value = param.second) {
                            is Int -> intent.putExtra(param.first, value)
                            is String -> intent.putExtra(param.first, value)
                            is Boolean -> intent.putExtra(param.first, value)
                            is Long -> intent.putExtra(param.first, value)
                            is Parcelable -> intent.putExtra(param.first, value)
                        }
                    }
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down)
                }
            }
            findViewById<View>(R.id.remove).apply {
                this.visibility=View.VISIBLE
                setOnClickListener {
                    removePopup.show()
                }
            }
        }else{
            // Outside "center" mode, OK hands back the fetched JSON and closes.
            findViewById<View>(R.id.btn_ok).setOnClickListener {
                result(resultJson)
                dismiss()
            }
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.layoutManager = LinearLayoutManager(context1)
            this.adapter = fAdapter
        }

        // The observer follows the activity's lifecycle rather than the popup's. Each event
        // replaces the whole list, and an empty string just clears it.
        LiveEventBus.get("model_field_update", String::class.java).observe(context1 as AppCompatActivity, Observer {
            dataList.clear()
            if(it.isNotEmpty()){
                val jsonArray=JsonParser.parseString(it).asJsonArray
                jsonArray.forEach{ jsonElement ->
                    dataList.add(jsonElement.asJsonObject)
                }
            }
            fAdapter.notifyDataSetChanged()
        })

    }

    override fun doAfterShow() {
        super.doAfterShow()
        titleView?.text=newName
        // For example, newId 5 with lastId 5 and localId 0 skips the load. newId 7 loads, and any
        // localId such as 3 always loads.
        if((newId>0 && newId!=lastId)||localId>0){
            //异步获取字段信息
            if(from!="center" && vm is ModelListViewModel){
                (vm as ModelListViewModel).getFields(localId, newId,{
                    // State changes only in the success callback. The failure callback is empty,
                    // so a failed load keeps the previous rows and resultJson.
                    lastId=newId
                    resultJson=it
                    dataList.clear()
                    if(it.isNotEmpty()){
                        // asJsonArray throws if the string is valid JSON but not an array.
                        val jsonArray=JsonParser.parseString(it).asJsonArray
                        jsonArray.forEach{ jsonElement ->
                            dataList.add(jsonElement.asJsonObject)
                        }
                    }
                    fAdapter.notifyDataSetChanged()
                }, {})
            }else{
                (vm as ModelSearchViewModel).getFieldsOf(localId, newId,{
                    lastId=newId
                    resultJson=it
                    dataList.clear()
                    if(it.isNotEmpty()){
                        val jsonArray=JsonParser.parseString(it).asJsonArray
                        jsonArray.forEach{ jsonElement ->
                            dataList.add(jsonElement.asJsonObject)
                        }
                    }
                    fAdapter.notifyDataSetChanged()
                }, {})
            }

        }
    }


    /**
     * Each row uses the be_template_list layout and binds only the item's "name" value.
     */
    inner class PreviewAdapter : BaseQuickAdapter<JsonObject, BaseViewHolder> {
        constructor(layoutResId: Int = R.layout.be_template_list, data: MutableList<JsonObject>) : super(
            layoutResId,
            data
        )

        override fun convert(holder: BaseViewHolder, item: JsonObject) {
            // An item without "name" leaves the row's name view as it was.
            if(item.has("name")){
                item.get("name").apply {
                    holder.setText(R.id.name,this.jsonElementToString())
                }
            }

        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.be_model_preview
    }

    override fun getMaxWidth(): Int {
        return 0
    }
}
