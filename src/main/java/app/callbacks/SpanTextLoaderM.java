/*
 * Turns a space-separated line into styled text for a MalayalamTextView: tokens marked "-en" keep
 * their letters and get an English typeface and size, and the others pass through
 * DelayedRunner.transliterate. The result goes into DelayedRunner.spannedText4, then onto the view
 * on the UI thread.
 */
package app.callbacks;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;

import com.gallenex.malayalamquiz.DelayedRunner;
import com.gallenex.malayalamquiz.MainActivity;
import com.gallenex.malayalamquiz.MalayalamTextView;

import util.SeparatorAppender;

import java.util.ArrayList;

public final class SpanTextLoaderM implements Runnable {

	private final String text;
	private final MalayalamTextView view;

	public SpanTextLoaderM(String text, MalayalamTextView view) {
		this.text = text;
		this.view = view;
	}

	@Override
	public final void run() {
		String[] malayalamText = text.split(" ");
		ArrayList<String> englishText = new ArrayList<>();
		String final_text = "";

		for (int i = 0; i < malayalamText.length; i++) {
			if (malayalamText[i].contains("-en")) {
				// Every "-en" in the token is removed, not only a trailing one; for example,
				// "Q1-en" becomes "Q1" and is recorded for styling.
				malayalamText[i] = malayalamText[i].replace("-en", "");
				englishText.add(malayalamText[i]);
			} else {
				malayalamText[i] = DelayedRunner.transliterate(malayalamText[i]);
			}
		}

		for (int i = 0; i < malayalamText.length; i++) {
			final_text += malayalamText[i];
			if (i != malayalamText.length-1)
				final_text = SeparatorAppender.appendSeparator(final_text, " ");
		}

		SpannableStringBuilder denoSB = new SpannableStringBuilder(final_text);

		for (int i = 0; i < englishText.size(); i++) {
			// Span bounds come from the first occurrence of the English word in final_text; the
			// one-argument AbsoluteSizeSpan reads its size in pixels.
			denoSB.setSpan(new TypefaceSpan(DelayedRunner.englishFontFamily), final_text.indexOf(englishText.get(i)), final_text.indexOf(englishText.get(i)) +
					englishText.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			denoSB.setSpan(new AbsoluteSizeSpan(DelayedRunner.scaledSize(DelayedRunner.baseTextSize())), final_text.indexOf(englishText.get(i)), final_text.indexOf(englishText.get(i)) +
					englishText.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		DelayedRunner.spannedText4 = denoSB;

		final Activity act = MainActivity.instance;
		if (act != null) {
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// This is checked again because the activity may be gone by the time the
					// posted task runs; the text shown is whatever spannedText4 holds at that
					// moment.
					if (MainActivity.instance != null) {
						view.setText(DelayedRunner.spannedText4);
					}
				}
			});
		}
	}
}
