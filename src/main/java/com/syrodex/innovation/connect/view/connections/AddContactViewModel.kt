package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonElement
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.jsonElementToString
import io.objectbox.Box
import io.objectbox.kotlin.equal

suspend fun setLabelToLocal(
    label: String,
    viewModel: AddContactViewModel,
    person: PersonBean
) {
    // This is a substring test, so any label text containing the keyword takes this branch.
    if (label.contains("connectionLabel")) {
        // first throws NoSuchElementException when label mentions the keyword but jsonArray has no
        // entry for it. asJsonObject throws if any element checked before the match is not a JSON
        // object.
        val connectionLabel = viewModel.jsonArray.first {
            it.asJsonObject.has("keyword") &&
                it.asJsonObject.get("keyword").jsonElementToString() == "connectionLabel"
        }.asJsonObject
        if (connectionLabel.hasMeaningfulValue("val")) {
            val labelVal = connectionLabel.get("val").jsonElementToString()
            if (labelVal.isNotEmpty()) {
                if (labelVal.contains("§")) {
                    // Each piece is passed on as is: "a§b" gives "a" and "b", and "a§" also passes
                    // an empty string.
                    labelVal.split("§").forEach { labelValue ->
                        viewModel.setContactOption(labelValue, person)
                    }
                } else {
                    viewModel.setContactOption(labelVal, person)
                }
            }
        }
    }
    // This runs whatever label holds. It unlinks the person from every listed label name that
    // exists in the box and skips unknown names. The list is cleared afterwards so the next call
    // does not repeat the removals.
    if (viewModel.labelNameList.isNotEmpty()) {
        viewModel.labelNameList.forEach {
            val bean = viewModel.contactLabelBox.query(BoxContactLabelBean_.name equal it)
                .build().use { query ->
                    query.findFirst()
                }
            if (bean != null) {
                viewModel.plRelationBox.query()
                    .equal(PersonLabelRelation_.labelLocalId, bean.localId)
                    .equal(PersonLabelRelation_.personLocalId, person.localId)
                    .build().use { subQuery ->
                        subQuery.remove()
                    }
            }
        }
        viewModel.labelNameList.clear()
    }
    // This does the same for group relations and runs before connectionGroup values are applied
    // below.
    if (viewModel.companyNameList.isNotEmpty()) {
        viewModel.companyNameList.forEach {
            val bean = viewModel.contactGroupBox.query(BoxContactGroupBean_.name equal it)
                .build().use { query ->
                    query.findFirst()
                }
            if (bean != null) {
                viewModel.pgRelationBox.query()
                    .equal(PersonGroupRelation_.groupLocalId, bean.localId)
                    .equal(PersonGroupRelation_.personLocalId, person.localId)
                    .build().use { subQuery ->
                        subQuery.remove()
                    }
            }
        }
        viewModel.companyNameList.clear()
    }
    if (label.contains("connectionGroup")) {
        val connectionLabel = viewModel.jsonArray.first {
            it.asJsonObject.has("keyword") &&
                it.asJsonObject.get("keyword").jsonElementToString() == "connectionGroup"
        }.asJsonObject
        if (connectionLabel.hasMeaningfulValue("val")) {
            val labelVal = connectionLabel.get("val").jsonElementToString()
            if (labelVal.isNotEmpty()) {
                if (labelVal.contains("§")) {
                    labelVal.split("§").forEach { labelValue ->
                        viewModel.setContactValue(labelValue, person)
                    }
                } else {
                    viewModel.setContactValue(labelVal, person)
                }
            }
        }
    }
}

object TemplateBoxProvider : () -> Box<TemplateConnectionBean> {
    override fun invoke(): Box<TemplateConnectionBean> {
        return ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java)
    }
}

// Matches items whose "type" is "-100"
object ItemOrderComparator : (JsonElement) -> Boolean {
    override fun invoke(p1: JsonElement): Boolean {
        // This throws if p1 is not a JSON object. The type value is compared as a string, not a
        // number.
        return p1.asJsonObject.has("type") && p1
            .asJsonObject.get("type").jsonElementToString() == "-100"
    }
}

class ListConsumer(
    private val action: (List<Int>) -> Unit
) : (List<Int>) -> Unit {
    override fun invoke(list: List<Int>) {
        action(list)
    }
}

object NoOp : () -> Unit {
    fun doNothing() {}
    override fun invoke() {
        doNothing()
    }
}

object NoOp2 : () -> Unit {
    fun doNothing() {}
    override fun invoke() {
        doNothing()
    }
}
