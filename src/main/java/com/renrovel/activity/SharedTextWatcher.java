package com.renrovel.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Calls SharedActivity.updateWordCount at all three stages of every edit, so each change triggers it
 * three times.
 */
final class SharedTextWatcher
  implements TextWatcher
{
	
	final SharedActivity activity;

	SharedTextWatcher(SharedActivity sharedActivity) {
		this.activity = sharedActivity;
	}

	public final void afterTextChanged(Editable editable) {
		 this.activity.updateWordCount();
	}

	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
		this.activity.updateWordCount();
	}

	public final void onTextChanged(CharSequence text, int start, int before, int count) {
		 this.activity.updateWordCount();
	}
}
