/*
 * Gson type token that keeps the ArrayList<EntrustOrderBean> type, so order lists can be
 * deserialized.
 */
package com.nortetor.ip360.entrust

import com.google.gson.reflect.TypeToken
import com.nortetor.ip360.entrust.bean.EntrustOrderBean

class EntrustOrderListType : TypeToken<ArrayList<EntrustOrderBean>>() {}
