/*
 * Lets Gson parse a JSON array as ArrayList<ContactGiftBean> with its element type.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.ContactGiftBean
import java.util.ArrayList

class ContactGiftListType: TypeToken<ArrayList<ContactGiftBean>>()
