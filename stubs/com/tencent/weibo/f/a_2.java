// Stand-in for the Tencent Weibo SDK's OAuth token holder (the sign-in service is not rebuilt): plain fields.
package com.tencent.weibo.f;

public class a_2 {
	private String accessToken;
	private String expiresIn;
	private String openId;
	private String openKey;
	private String appKey;
	private String redirectUrl;

	public String h() { return accessToken; }
	public void h(String value) { accessToken = value; }
	public String i() { return expiresIn; }
	public void i(String value) { expiresIn = value; }
	public String a() { return openId; }
	public void b(String value) { openId = value; }
	public String b() { return openKey; }
	public void c(String value) { openKey = value; }
	public String f() { return appKey; }
	public void e(String value) { appKey = value; }
	public String g() { return redirectUrl; }
	public void f(String value) { redirectUrl = value; }
}
