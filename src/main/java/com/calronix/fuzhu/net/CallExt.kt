package com.calronix.fuzhu.net

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Enqueues the call: a successful answer's body goes to onResponse, anything else to onFailure. */
fun <T> Call<T>.enqueue2(onResponse: (T) -> Unit, onFailure: (error: Throwable) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful && body != null) onResponse(body) else onFailure(HttpException(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            onFailure(t)
        }
    })
}
