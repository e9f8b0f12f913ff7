// Stand-in for the Chinese converter library: hands the text on to ICU's Traditional/Simplified transliterators.
package com.text.chinese.converter;

import android.icu.text.Transliterator;

public class ChineseConverter {
	private final Transliterator transliterator;

	private ChineseConverter(String id) {
		transliterator = Transliterator.getInstance(id);
	}

	/** 1 converts to simplified characters, any other value to traditional ones. */
	public static ChineseConverter getInstance(int target) {
		return new ChineseConverter(target == 1 ? "Traditional-Simplified" : "Simplified-Traditional");
	}

	public String convert(String text) {
		return transliterator.transliterate(text);
	}
}
