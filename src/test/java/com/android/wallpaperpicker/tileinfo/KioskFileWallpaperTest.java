/*
 * Checks which wallpapers the kiosk listing returns and which thumbnail each gets, using native
 * Robolectric graphics so JPEGs really encode and decode. Tests write images into a fixed
 * directory, then read the listing back as file name mapped to thumbnail width.
 */
package com.android.wallpaperpicker.tileinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KioskFileWallpaperTest {

	private final File dir = new File("/mnt/sdcard/wallpaper");

	/**
	 * Runs before and after so no test sees earlier files; listFiles gives null once the directory
	 * is gone.
	 */
	@Before
	@After
	public void clean() {
		File[] files = dir.listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
		dir.delete();
	}

	private void jpg(String name, int width) throws Exception {
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			// One pixel high, so the width tags which file became a thumbnail.
			Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	private Map<String, Integer> list() {
		Map<String, Integer> widths = new TreeMap<>();
		// Sorting by name makes the check ignore list order.
		for (FileWallpaperInfo info : new KioskFileWallpaper(RuntimeEnvironment.getApplication()).getKioskWallpaperList())
			widths.put(info.mFile.getName(), ((BitmapDrawable) info.mThumb).getBitmap().getWidth());
		return widths;
	}

	@Test
	public void listsEachWallpaperWithItsThumbnail() throws Exception {
		assertTrue(dir.mkdirs());
		jpg("a.jpg", 9);
		jpg("a_small.jpg", 1);
		jpg("a_small_small.jpg", 2);
		jpg("b.jpg", 9);
		jpg("b_small_small.jpg", 3);
		jpg("kiosk_wp.jpg", 9);
		jpg("kiosk_small.jpg", 4);
		jpg("kiosk_wp_small.jpg", 5);
		jpg("no_thumb.jpg", 9);
		jpg("broken.jpg", 9);
		new FileOutputStream(new File(dir, "broken_small.jpg")).close();
		jpg("other.png", 9);
		jpg("other_small.jpg", 6);
		// a.jpg takes a_small (1) over a_small_small (2), b.jpg falls back to b_small_small (3),
		// kiosk_wp.jpg takes kiosk_small (4); no_thumb, broken (empty thumbnail) and the png are
		// left out.
		assertEquals(Map.of("a.jpg", 1, "b.jpg", 3, "kiosk_wp.jpg", 4), list());
	}

	@Test
	public void missingDirectoryGivesEmptyList() {
		assertEquals(Map.of(), list());
	}
}
