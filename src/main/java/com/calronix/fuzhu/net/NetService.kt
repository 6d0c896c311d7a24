/*
 * Declares the Retrofit endpoint that NetConfigHelper calls. Its four query parameters carry
 * device, channel, software and version identifiers, and the reply is wrapped in DlResponseVO.
 */
package com.calronix.fuzhu.net

import com.calronix.fuzhu.net.vo.AddGetVO
import com.calronix.fuzhu.net.vo.DlResponseVO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface NetService {

    /**
     * The path is resolved against the client's base URL, so that URL must end with a slash.
     */
    @GET("down/add/addget")
    fun addGet(
        @Query("sn") androidId: String,
        @Query("channel") channel: String,
        @Query("softid") softId: Int,
        @Query("version") version: String
    ): Call<DlResponseVO<AddGetVO>>
}
