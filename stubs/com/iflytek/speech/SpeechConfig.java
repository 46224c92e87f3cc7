// Stand-in for the iFlytek speech SDK's configuration holder; only the sample-rate choices.
package com.iflytek.speech;

public class SpeechConfig {
	public enum RATE {
		rate8k, rate11k, rate16k, rate22k
	}
}
