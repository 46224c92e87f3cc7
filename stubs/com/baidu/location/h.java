// Stand-in for the Baidu location SDK's client options; it only stores what the app sets.
// The client reads openGps to decide whether to ask the GPS provider as well as the network one.
package com.baidu.location;

public class h {
	boolean openGps;
	String coordType;
	String productName;
	/** Switched on by b(); the stand-in keeps it but does not act on it. */
	boolean optionB;
	/** Switched on by c(); the stand-in keeps it but does not act on it. */
	boolean optionC;

	/** Opens GPS: the client also listens to the GPS provider. */
	public void a() {
		openGps = true;
	}

	/** Sets the coordinate type, e.g. "bd09ll". */
	public void a(String coordType) {
		this.coordType = coordType;
	}

	public void b() {
		optionB = true;
	}

	/** Sets the product name the app reports itself as. */
	public void b(String productName) {
		this.productName = productName;
	}

	public void c() {
		optionC = true;
	}
}
