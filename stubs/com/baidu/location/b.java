// Stand-in for the Baidu location SDK's listener interface; the client calls a(location)
// with each fix it receives.
package com.baidu.location;

public interface b {
	void a(a location);
}
