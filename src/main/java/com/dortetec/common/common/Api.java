/*
 * Retrofit interface for the drawing server: one GET lists the models, and two POSTs generate
 * images from text or from images. Each returns the raw response body wrapped in an RxJava
 * Flowable.
 */
package com.dortetec.common.common;

import com.dortetec.common.bean.Img2ImgRequestBean;
import com.dortetec.common.bean.Text2ImgRequestBean;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The drawing server's API (Stable Diffusion web UI style).
 */
public interface Api {
    @GET("sdapi/v1/sd-models")
    Flowable<ResponseBody> getSDmodels();

    @POST("sdapi/v1/txt2img")
    Flowable<ResponseBody> txt2img(@Body Text2ImgRequestBean requestBean);

    @POST("sdapi/v1/img2img")
    Flowable<ResponseBody> img2img(@Body Img2ImgRequestBean requestBean);
}
