package com.syrodex.innovation.connect.view.calendar

/** Ids of the MMKV files the label view models keep besides the default one. */
object MMKVManager {
    /** Server ids of occasions (gift occasions) that reached the server before their modify, by localId. */
    const val COMPANY_BIRTHDAY_BEAN = "company_birthday_bean"
}
