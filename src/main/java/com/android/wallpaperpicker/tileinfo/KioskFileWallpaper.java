/*
 * Scans a fixed wallpaper directory for .jpg files and returns one entry per wallpaper, pairing
 * the full-size file with its decoded thumbnail as a drawable. Files whose base name ends in
 * "_small" are treated as thumbnails and are not listed. The kiosk wallpaper takes its thumbnail
 * from a fixed name, and other files use "<name>_small.jpg". A wallpaper is listed only when its
 * thumbnail decodes.
 */
package com.android.wallpaperpicker.tileinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KioskFileWallpaper {

	private Context mContext;
	private final String CUSTOM_WALLPAPER_DOWN_PATH = "/mnt/sdcard/wallpaper";
	private final String KIOSK_WALLPAPER_FILE = "kiosk_wp.jpg";
	private final String KIOSK_THUMBNAIL_FILE = "kiosk_small.jpg";
	
	public KioskFileWallpaper(Context context) {
		mContext = context;
	}
	
	public List<FileWallpaperInfo> getKioskWallpaperList() {
		List<FileWallpaperInfo> wallpaperlist = new ArrayList<FileWallpaperInfo>();
		File search = new File(CUSTOM_WALLPAPER_DOWN_PATH);
		// A missing directory yields an empty list, not null.
		if(!search.exists())
			return wallpaperlist;
		
		File file;
		String file_name;
		String thumb_path;
		int flag_index;
		
		String[] fileList = search.list();
		
		// list() returns null when the path is not a directory or cannot be read.
		if(null == fileList)
			return wallpaperlist;

		for (String fn : fileList) {
			file = new File(CUSTOM_WALLPAPER_DOWN_PATH + File.separator + fn);
			
			if (file.isFile() && fn.endsWith(".jpg")) {
				file_name = "";
				flag_index = fn.lastIndexOf('.');
				
				if (flag_index > -1) { 
					file_name = fn.substring(0, flag_index); 
				} 
				
				// Thumbnail files themselves are not listed as wallpapers
				if(!file_name.endsWith("_small")) {
					// Compares the base name with the kiosk wallpaper name minus its extension. A
					// match uses the fixed thumbnail, falling back to "kiosk_small_small.jpg".
					if(file_name.equals(KIOSK_WALLPAPER_FILE.substring(0, KIOSK_WALLPAPER_FILE.lastIndexOf('.')))) {
						thumb_path = CUSTOM_WALLPAPER_DOWN_PATH + File.separator + KIOSK_THUMBNAIL_FILE;
						File thumbfile = new File(thumb_path);
						if(!thumbfile.exists()) {
							thumb_path = CUSTOM_WALLPAPER_DOWN_PATH + File.separator + KIOSK_THUMBNAIL_FILE.substring(0, KIOSK_THUMBNAIL_FILE.lastIndexOf('.')) + "_small.jpg";
						}
					}
					else {
						// For example, "beach.jpg" tries "beach_small.jpg", then
						// "beach_small_small.jpg".
						thumb_path = CUSTOM_WALLPAPER_DOWN_PATH + File.separator + file_name + "_small.jpg";
						File thumbfile = new File(thumb_path);
						if(!thumbfile.exists()) {
							thumb_path = CUSTOM_WALLPAPER_DOWN_PATH + File.separator + file_name + "_small_small.jpg";
						}
					}
					Bitmap thumb = BitmapFactory.decodeFile(thumb_path);
					
					android.util.Log.i("KioskFileWallpaper", "getKioskWallpaperList file : " + fn + ", thumb : " + file_name + "_small.jpg");
					
					// decodeFile gives null for a missing or undecodable thumbnail, so that
					// wallpaper is left out.
					if(null != thumb) {
						android.util.Log.i("KioskFileWallpaper", "getKioskWallpaperList thumb Bitmap : ");
						FileWallpaperInfo wallpaperInfo = new FileWallpaperInfo(file, new BitmapDrawable(mContext.getResources(), thumb));
						wallpaperlist.add(wallpaperInfo);
					}
				}
			}
		}
		
		return wallpaperlist;
	}
}
