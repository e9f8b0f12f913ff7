// Stand-in for the WeChat open SDK's API handle (WeChat is not rebuilt): registers an app id and accepts share requests.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
