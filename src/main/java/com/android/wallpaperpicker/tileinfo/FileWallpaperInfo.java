/*
 * Pairs a wallpaper file with its thumbnail drawable; both fields are fixed at construction.
 */
package com.android.wallpaperpicker.tileinfo;

import android.graphics.drawable.Drawable;

import java.io.File;

public class FileWallpaperInfo {

	public final File mFile;
	public final Drawable mThumb;

	public FileWallpaperInfo(File target, Drawable thumb) {
		mFile = target;
		mThumb = thumb;
	}
}
