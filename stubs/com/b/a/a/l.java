// Stand-in for the Sina Weibo SDK's request exception.
package com.b.a.a;

public class l extends Exception {
	public l(String message) {
		super(message);
	}
}
