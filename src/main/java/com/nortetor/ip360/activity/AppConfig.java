/*
 * Holds fixed build identifiers and object storage settings as constants; the bucket name and
 * endpoint read JVM system properties once, when the class loads, and fall back to their defaults
 * when those properties are unset.
 */
package com.nortetor.ip360.activity;

public final class AppConfig {
  public static final String applicationId = "com.nortetor.ip360.activity";
  public static final String buildType = "release";
  public static final String flavor = "common";
  public static final int versionCode = 102;
  public static final String versionName = "3.2.2";


		//huaweiyun obs config
	public static final String accessKey = "YOUR_ACCESS_KEY";
	public static final String secretKey = "YOUR_SECRET_KEY";
	public static final String bucketName = System.getProperty("ip360.obsBucket", "YOUR_BUCKET_NAME");
	public static final String endpoint = System.getProperty("ip360.obsEndpoint", "https://obs.cn-north-4.myhuaweicloud.com");
  public static final boolean DEBUG = false;
}
