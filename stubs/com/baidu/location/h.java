// Stand-in for the Baidu location SDK's client options. The client acts only on a() (open GPS:
// ask the GPS provider as well as the network one); the platform's fixes need no coordinate
// type, product name or the other switches, so those are accepted and left unused.
package com.baidu.location;

public class h {
	boolean openGps;

	/** Opens GPS: the client also listens to the GPS provider. */
	public void a() {
		openGps = true;
	}

	/** Sets the coordinate type, e.g. "bd09ll". */
	public void a(String coordType) {
	}

	public void b() {
	}

	/** Sets the product name the app reports itself as. */
	public void b(String productName) {
	}

	public void c() {
	}
}
