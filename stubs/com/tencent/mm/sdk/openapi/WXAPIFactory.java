// Stand-in for the WeChat open SDK's factory (WeChat is not rebuilt): hands out a plain API handle.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registeredId;

			@Override
			public boolean registerApp(String id) {
				registeredId = id;
				return id != null && id.equals(appId);
			}

			/** No WeChat runs here to take the request: it is accepted when the app is registered and carries a message. */
			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				return registeredId != null && req != null && req.message != null;
			}
		};
	}
}
