/*
 * Subclassing TypeToken keeps the full generic type ArrayList<PolicyBean>, so Gson can turn a JSON
 * list into PolicyBean objects.
 */
package com.syrodex.innovation.connect.view.account

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.PolicyBean

import java.util.ArrayList

class PolicyListType : TypeToken<ArrayList<PolicyBean>>()
