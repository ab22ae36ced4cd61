/*
 * Lets Gson parse a JSON array as ArrayList<BoxContactLabelBean> with its element type.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import java.util.ArrayList

class ContactLabelListType: TypeToken<ArrayList<BoxContactLabelBean>>()
