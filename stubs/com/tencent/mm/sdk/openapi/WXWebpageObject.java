// Stand-in for the WeChat open SDK's web page share object (WeChat is not rebuilt).
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;
}
