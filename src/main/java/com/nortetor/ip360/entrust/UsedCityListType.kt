/*
 * Gson type token that keeps the ArrayList<UsedCityBean> type, so city lists can be deserialized.
 */
package com.nortetor.ip360.entrust

import com.google.gson.reflect.TypeToken
import com.nortetor.ip360.citylist.UsedCityBean

class UsedCityListType : TypeToken<ArrayList<UsedCityBean>>() {

}
