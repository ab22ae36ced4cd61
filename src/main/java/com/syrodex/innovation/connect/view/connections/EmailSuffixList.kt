/*
 * Returns a newly built mutable list of thirteen email domain suffixes, each starting with "@", in
 * a fixed order. Callers may change the list without affecting later calls.
 */
package com.syrodex.innovation.connect.view.connections

object EmailSuffixList : () -> List<String> {
    override fun invoke(): List<String> {
        return mutableListOf<String>().apply {
            add("@163.com")
            add("@qq.com")
            add("@sina.com")
            add("@company.example")
            add("@126.com")
            add("@gmail.com")
            add("@139.com")
            add("@yahoo.com")
            add("@sohu.com")
            add("@hotmail.com")
            add("@outlook.com")
            add("@yeah.com")
            add("@foxmail.com")
        }
    }
}
