package com.obvavik.client.tool;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the first occurrence of a key inside a text, e.g. the "简介:" prefix of a description.
 */
public class HighlightTextBuilder {

	private final Context context;
	private final String key;
	private final int colorRes;
	private final SpannableStringBuilder text;

	/** colorRes is a colour resource id. */
	public HighlightTextBuilder(Context context, String text, String key, int colorRes) {
		this.context = context;
		this.key = key;
		this.colorRes = colorRes;
		this.text = new SpannableStringBuilder(text);
	}

	/** Colours the key where it first occurs; a text without it stays plain. */
	public HighlightTextBuilder highlight() {
		int start = text.toString().indexOf(key);
		if (start >= 0) {
			text.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start,
					start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return this;
	}

	public SpannableStringBuilder getText() {
		return text;
	}
}
