package com.allevex.veldero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.veldero.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TuxianTest {

	@Test
	public void invalidIdShowsToastAndStartsNothing() {
		Tuxian tuxian = Robolectric.buildActivity(Tuxian.class).setup().get();
		tuxian.idtagNoInput.setText("12345");
		tuxian.findViewById(R.id.tuxian_check).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入本人真实有效的身份证号码", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, tuxian.updownProgressBar.getVisibility());
		assertNull(tuxian.text);
		assertNull(shadowOf(tuxian).getNextStartedActivity());
	}

	@Test
	public void smokeCheck() throws Exception {
		Tuxian tuxian = Robolectric.buildActivity(Tuxian.class).setup().get();
		tuxian.idtagNoInput.setText("110101199003074514");
		tuxian.findViewById(R.id.tuxian_check).performClick();
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end && ShadowToast.getTextOfLatestToast() == null
				&& tuxian.titleText.getText().length() == 0) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " title " + tuxian.titleText.getText() + " hits " + tuxian.hits);
	}
}
