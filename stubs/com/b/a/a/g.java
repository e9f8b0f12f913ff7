// Stand-in for the Sina Weibo SDK's authorisation listener (the sign-in service is not rebuilt).
package com.b.a.a;

import android.os.Bundle;

public interface g {
	/** Cancelled by the user. */
	void a();

	/** Authorised: the bundle holds access_token, expires_in (seconds) and uid. */
	void a(Bundle values);

	void a(k error);

	void a(l exception);
}
