/*
 * Subclassing TypeToken keeps ArrayList<PolicyBean> for Gson at runtime despite type erasure.
 */
package com.syrodex.innovation.connect.view.other;

import com.google.gson.reflect.TypeToken;
import com.syrodex.innovation.connect.base.PolicyBean;

import java.util.ArrayList;

public final class PolicyListToken extends TypeToken<ArrayList<PolicyBean>> {
}
