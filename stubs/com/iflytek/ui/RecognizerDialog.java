// Stand-in for the iFlytek speech SDK's recognizer dialog together with its recognition server.
// The words are typed into an EditText instead of spoken; OK hands the typed text to the
// listener as one RecognizerResult in onResults(list, true), then calls onEnd(null), clears the
// input and dismisses. getTextInput(), getOkButton(), getEngine() and getSampleRate() are there
// for tests.
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;

import java.util.ArrayList;

public class RecognizerDialog extends Dialog {
	private final EditText textInput;
	private final Button okButton;
	private RecognizerDialogListener listener;
	private String engine;
	private SpeechConfig.RATE sampleRate = SpeechConfig.RATE.rate16k;

	/**
	 * The params string is ignored here, whereas the SDK reads its settings from it; the sample
	 * rate starts at rate16k.
	 */
	public RecognizerDialog(Context context, String params) {
		super(context);

		textInput = new EditText(context);
		okButton = new Button(context);
		okButton.setText(android.R.string.ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishRecognition();
			}
		});

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(textInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(okButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
	}

	private void finishRecognition() {
		String text = textInput.getText().toString();
		textInput.setText("");
		if (listener != null) {
			ArrayList<RecognizerResult> results = new ArrayList<>();
			results.add(new RecognizerResult(text));
			// One result holding all of the typed text, even when it is empty, is always marked
			// last, and onEnd below never gets an error, whereas the SDK can end with a
			// SpeechError.
			listener.onResults(results, true);
			listener.onEnd(null);
		}
		dismiss();
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void setEngine(String engine, String params, String grammar) {
		// Only the engine name is stored; params and grammar are ignored, whereas the SDK hands
		// them on to the recognition service.
		this.engine = engine;
	}

	public void setSampleRate(SpeechConfig.RATE rate) {
		this.sampleRate = rate;
	}

	/** For tests: the engine last set. */
	public String getEngine() {
		return engine;
	}

	/** For tests: the sample rate in use (rate16k until set). */
	public SpeechConfig.RATE getSampleRate() {
		return sampleRate;
	}

	/** For tests: the field the words are typed into. */
	public EditText getTextInput() {
		return textInput;
	}

	/** For tests: the OK button. */
	public Button getOkButton() {
		return okButton;
	}
}
