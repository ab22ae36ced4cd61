/*
 * Lets Gson parse a JSON array as ArrayList<InteractionRecordBean> with its element type.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.InteractionRecordBean
import java.util.ArrayList

class InteractionRecordListType: TypeToken<ArrayList<InteractionRecordBean>>()
