/*
 * Lets Gson parse a JSON array as ArrayList<BoxContactGroupBean> with its element type.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import java.util.ArrayList

class ContactGroupListType: TypeToken<ArrayList<BoxContactGroupBean>>()
