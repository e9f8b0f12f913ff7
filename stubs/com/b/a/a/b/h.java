// Stand-in for the Sina Weibo SDK's request listener.
package com.b.a.a.b;

import com.b.a.a.l;

public interface h {
	/** The request succeeded; the server's response text. */
	void a(String response);

	void a(l exception);
}
