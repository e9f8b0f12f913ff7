// Stand-in for the Sina Weibo SDK's authorisation dialog error.
package com.b.a.a;

public class k extends Exception {
	public k(String message) {
		super(message);
	}
}
