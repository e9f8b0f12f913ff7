// Stand-in for the Tencent Weibo SDK's OAuth token holder (the sign-in service is not rebuilt): plain fields.
package com.tencent.weibo.oauthv2;

public class OAuthV2 {
	private String accessToken;
	private String expiresIn;
	private String openid;
	private String openkey;
	private String clientId;
	private String redirectUri;

	public String getAccessToken() { return accessToken; }
	public void setAccessToken(String value) { accessToken = value; }
	public String getExpiresIn() { return expiresIn; }
	public void setExpiresIn(String value) { expiresIn = value; }
	public String getOpenid() { return openid; }
	public void setOpenid(String value) { openid = value; }
	public String getOpenkey() { return openkey; }
	public void setOpenkey(String value) { openkey = value; }
	public String getClientId() { return clientId; }
	public void setClientId(String value) { clientId = value; }
	public String getRedirectUri() { return redirectUri; }
	public void setRedirectUri(String value) { redirectUri = value; }
}
