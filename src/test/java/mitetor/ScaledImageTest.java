/*
 * Checks that ScaledImage decodes icon_weapon at width 8 and reports it as 8 by 8. A second init
 * with another width leaves the scale unchanged, drawing puts a bitmap on the canvas, and recycle
 * brings the width to zero.
 */
package mitetor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tib.app.client.R;

/** Job 17: a drawable decoded and scaled to a width. */
@RunWith(RobolectricTestRunner.class)
public class ScaledImageTest {
	@Test
	public void drawableIsScaledToTheWidth() {
		final ScaledImage image = new ScaledImage();
		image.init(RuntimeEnvironment.getApplication().getResources(), R.drawable.icon_weapon, 8f);
		assertEquals(8, image.width());
		assertEquals(8, image.height());
		// A ratio of 1 together with 8 by 8 means the icon is drawn square.
		assertEquals(1f, image.Ratio(), 0.001f);
		image.init(RuntimeEnvironment.getApplication().getResources(), R.drawable.icon_weapon, 32f);
		assertEquals("the same drawable keeps its scale", 8, image.width());
		final Canvas canvas = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		image.draw(canvas, new RectF(0, 0, 20, 20));
		// Robolectric's canvas description records the draw calls, so a Bitmap entry shows the
		// image was drawn.
		assertTrue(shadowOf(canvas).getDescription().contains("Bitmap"));
		image.recycle();
		assertEquals(0, image.width());
		// load is expected to return null for Integer.MIN_VALUE rather than throw.
		assertNull(ScaledImage.load(RuntimeEnvironment.getApplication().getResources(), Integer.MIN_VALUE, 8f));
	}
}
