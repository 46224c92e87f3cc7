package com.renrovel.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Calls SharedActivity.access$900 at all three stages of every edit, so each change triggers it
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
		 SharedActivity.access$900(this.activity);
	}

	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
		SharedActivity.access$900(this.activity);
	}

	public final void onTextChanged(CharSequence text, int start, int before, int count) {
		 SharedActivity.access$900(this.activity);
	}
}
