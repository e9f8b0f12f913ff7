// Stand-in for the WeChat open SDK's share request type (WeChat is not rebuilt).
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static class Req {
		public String transaction;
		public WXMediaMessage message;
	}
}
