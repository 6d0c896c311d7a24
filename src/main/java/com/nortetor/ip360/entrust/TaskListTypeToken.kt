/*
 * Captures ArrayList<EntrustOrderBean> as a full generic type for Gson parsing.
 */
package com.nortetor.ip360.entrust

import com.google.gson.reflect.TypeToken
import com.nortetor.ip360.entrust.bean.EntrustOrderBean

class TaskListTypeToken : TypeToken<ArrayList<EntrustOrderBean>>()
