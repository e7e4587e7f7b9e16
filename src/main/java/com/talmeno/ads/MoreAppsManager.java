/*
 * Builds the list of promoted apps in items. A config XML is taken from an hourly disk cache, or
 * downloaded and then cached. Each listed app that is not already installed gets its icon from a
 * monthly disk cache or the network and becomes a MoreAppItem. The constructor shows a loading
 * dialog on the calling thread, and start then hands loadItems to a ConfigLoadTask that runs in
 * the background. Both caches live under external storage. I/O and parse failures are printed and
 * dropped, so a bad entry usually just means fewer items.
 */
package com.talmeno.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class MoreAppsManager {
	Activity activity;
	/**
	 * Filled by loadItems on the background thread. It starts empty and is only appended to.
	 */
	List items;
	LoadingDialog loadingDialog;
	/**
	 * Set true by start before the task runs; ConfigLoadTask sets it back to false once loadItems
	 * returns or throws.
	 */
	boolean loading;
	Object lock;
	/**
	 * Used only as the cache key, which is Base64-encoded into the config cache file name; it is
	 * never sent to the server.
	 */
	private static final String configKey = "morecfg";
	private AdController controller;

	/**
	 * Must be called on the UI thread, because it creates and shows a LoadingDialog. The dialog is
	 * shown only if it is not already showing.
	 */
	public MoreAppsManager(Activity activity, AdController controller) {
		items = new ArrayList();
		lock = new Object();
		this.activity = activity;
		this.controller = controller;
		loadingDialog = new LoadingDialog(this.activity);
		if (!loadingDialog.isShowing())
			loadingDialog.show();
	}

	/**
	 * A BitmapDrawable returns its own bitmap without copying. Any other drawable is drawn at its
	 * intrinsic size into a new ARGB_8888 bitmap. A null drawable, which Drawable.createFromStream
	 * returns when decoding fails, throws here; both callers catch that.
	 */
	private static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();

		Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bmp;
	}

	/**
	 * Returns null instead of throwing on any builder or parse error, so callers treat null as an
	 * unusable file.
	 */
	private static Document parseDocument(InputStream is) {
		Document doc = null;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(is);
		} catch (Exception ex) {
		}

		return doc;
	}

	// Cache files are named "<encoded key>_<encoded yyyyMMddHH>"; entries from another hour are removed.
	private static Document loadCachedConfig(String c) {
		// With unreadable external storage, the cache is not scanned and the caller falls back to
		// downloading.
		if (!canReadStorage()) {
			return null;
		}
		File cacheDir = getConfigCacheDir();
		File[] files = cacheDir.listFiles();
		InputStream is;
		// A file matches when its first name part decodes to the key, ignoring case, and its
		// second decodes to a stamp starting with the current yyyyMMddHH. For example, a config
		// saved at 13:59 is deleted by any lookup at 14:00, so a cached config lasts at most until
		// the hour changes.
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			// Names without an underscore are skipped but not deleted.
			String[] tok = file.getName().split("_");
			if (tok == null || tok.length < 2)
				continue;
			try {
				String key = new String(Base64Codec.decode(tok[0]));
				if (!c.equalsIgnoreCase(key))
					continue;
				String tm = new String(Base64Codec.decode(tok[1]));
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
				Date current = new Date();
				String te = sdf.format(current);
				if (!tm.startsWith(te)) {
					file.delete();
					continue;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				file.delete();
				continue;
			}

			is = null;
			try {
				is = new BufferedInputStream(new FileInputStream(file));
				// Returns the first matching file that parses. An unparsable match is deleted and
				// the scan continues with the later files.
				Document doc = parseDocument(is);
				if (doc != null) {
					return doc;
				} else {
					file.delete();
				}
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
				file.delete();
			} catch (Exception ex) {
				ex.printStackTrace();
				file.delete();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return null;
	}

	/**
	 * A NameNotFoundException from the package manager means not installed. The returned package
	 * info is discarded, so GET_ACTIVITIES has no effect on the answer.
	 */
	private static boolean isPackageInstalled(Context context, String packagename) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Serializes doc into a file named by the Base64 key, an underscore, and the Base64 of the
	 * current yyyyMMddHH stamp, which is the format loadCachedConfig expects. An existing file for
	 * the same hour is replaced. It returns false if storage is unwritable or the write fails, and
	 * a half-written file is deleted.
	 */
	private static boolean saveConfigToCache(Document doc, String key) {
		if (!canWriteStorage()) {
			return false;
		}

		File cacheDir = getConfigCacheDir();
		if (cacheDir == null) {
			return false;
		}

		key = Base64Codec.encode(key.getBytes());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
		Date current = new Date();
		String tm = sdf.format(current);
		tm = Base64Codec.encode(tm.getBytes());

		File file = new File(cacheDir, key + "_" + tm);
		if (file.exists()) {
			file.delete();
		}

		try {
			file.createNewFile();

			TransformerFactory transformerFactory = TransformerFactory
					.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			StreamResult res = new StreamResult(file);
			DOMSource source = new DOMSource(doc);

			// A default Transformer copies the DOM unchanged into the file as XML.
			transformer.transform(source, res);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
		}

		return false;
	}

	// Icon cache files are named by the encoded icon URL; files from another month are removed.
	private static Bitmap loadCachedIcon(String url) {
		if (!canReadStorage()) {
			return null;
		}
		File cacheDir = getIconCacheDir();
		File[] files = cacheDir.listFiles();
		InputStream is;
		// The age check runs before the URL check. Any lookup therefore deletes every icon last
		// modified in another month or year, whatever its URL. For example, an icon saved on a
		// month's last day is removed the next day.
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			Date dt = new Date(file.lastModified());
			Date current = new Date();
			if (dt.getMonth() != current.getMonth() || dt.getYear() != current.getYear()) {
				file.delete();
				continue;
			}

			try {
				// The whole file name is the Base64 of the icon URL. A name that fails to decode
				// gets its file deleted.
				String key = new String(Base64Codec.decode(file.getName()));
				if (!url.equalsIgnoreCase(key))
					continue;
			} catch (Exception ex) {
				ex.printStackTrace();
				file.delete();
				continue;
			}

			is = null;
			try {
				is = new BufferedInputStream(new FileInputStream(file));
				// If the file decodes to a null drawable or cannot be drawn, drawableToBitmap
				// throws, the file is deleted, and the scan goes on.
				Drawable result = Drawable.createFromStream(is, "link");
				Bitmap bmp = drawableToBitmap(result);
				if (bmp != null) {
					return bmp;
				} else {
					file.delete();
				}
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
				file.delete();
			} catch (Exception ex) {
				ex.printStackTrace();
				file.delete();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Builds the more.php URL from ServerUtil.getBaseUrl and the AdParams values, then downloads
	 * and parses the config. The parsed config is cached under configKey, but a caching failure
	 * does not change the returned document. Any network or parse error returns null.
	 */
	private static Document fetchConfig() {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			String url = ServerUtil.getBaseUrl() + "more.php?code=" + AdParams.code
					+ "&national=" + AdParams.national + "&pack=" + AdParams.pack
					+ "&devices=" + AdParams.devices;
			InputStream is = new URL(url).openStream();
			if (is != null) {
				Document doc;
				try {
					doc = db.parse(is);
				} finally {
					is.close();
				}
				try {
					saveConfigToCache(doc, configKey);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return doc;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * Downloads the image at url and converts it with drawableToBitmap. When storage is writable,
	 * it stores the result under the Base64 of the URL. URLs ending in .png are saved as PNG and
	 * all others as JPEG at quality 100. A failure while caching still returns the bitmap; a
	 * failure while downloading or decoding returns null.
	 */
	private static Bitmap downloadIcon(String url) {
		Bitmap bmp = null;
		try {
			InputStream is = (InputStream) new URL(url).getContent();
			Drawable d = Drawable.createFromStream(is, "link");
			is.close();
            bmp = drawableToBitmap(d);
			if (canWriteStorage()) {
				File cacheDir = getIconCacheDir();
				try {
					String key = Base64Codec.encode(url.getBytes());

					File file = new File(cacheDir, key);
					if (!file.exists()) {
						file.createNewFile();
					} else {
						file.delete();
					}

					// Whether the branch above created the file or deleted it, FileOutputStream
					// creates it again if needed and writes it from empty.
					FileOutputStream fos = new FileOutputStream(file);
					if (url.endsWith(".png"))
						bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
					else
						bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			bmp = null;
		}

		return bmp;
	}

	/**
	 * Checks only the external storage root; the cache directories themselves are created later by
	 * the getters.
	 */
	private static boolean canReadStorage() {
		File extStorageDir = Environment.getExternalStorageDirectory();
		if (!extStorageDir.exists() || !extStorageDir.canRead()) {
			return false;
		}

		return true;
	}

	/**
	 * Same root-only check as canReadStorage, but for write permission. It gates both config and
	 * icon caching.
	 */
	private static boolean canWriteStorage() {
		File extStorageDir = Environment.getExternalStorageDirectory();
		if (!extStorageDir.exists() || !extStorageDir.canWrite()) {
			return false;
		}

		return true;
	}

	/**
	 * Creates dataadmob/gcfg under external storage on first use. It returns the File whether or
	 * not mkdirs succeeded.
	 */
	private static File getConfigCacheDir() {
		File extStorageDir = Environment.getExternalStorageDirectory();
		File cacheDir = new File(extStorageDir + "/dataadmob/gcfg/");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		return cacheDir;
	}

	/**
	 * Creates dataadmob/gico under external storage on first use, for the icon cache.
	 */
	private static File getIconCacheDir() {
		File extStorageDir = Environment.getExternalStorageDirectory();
		File cacheDir = new File(extStorageDir + "/dataadmob/gico/");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		return cacheDir;
	}

	/**
	 * loading is set before execute, so it is already true when the background work begins. Each
	 * call makes a new ConfigLoadTask.
	 */
	public final void start() {
		ConfigLoadTask t = new ConfigLoadTask(this);
		loading = true;
		t.execute();
	}

	/**
	 * Runs on the ConfigLoadTask background thread and blocks on disk and network I/O. A null
	 * config leaves items unchanged.
	 */
	public final void loadItems(Context c) {
		Document doc = loadCachedConfig(configKey);
		if (doc == null) {
			doc = fetchConfig();
		}

		if (doc != null) {
			doc.getDocumentElement().normalize();

			NodeList nlist = doc.getElementsByTagName("item");
			// shortcut_dir is required; a config without it throws here and leaves items empty. A
			// trailing slash is appended so icon names join as a path, for example "icons" plus
			// "a.png" gives "icons/a.png".
			String shortcut_dir = doc.getElementsByTagName("shortcut_dir")
					.item(0).getTextContent();
			if (!shortcut_dir.endsWith("/"))
				shortcut_dir += "/";
			if (nlist.getLength() > 0) {
				for (int n = 0; n < nlist.getLength(); n++) {
					Node item = nlist.item(n);
					if (item.getNodeType() == Node.ELEMENT_NODE) {
						Element el = (Element) item;
						// name, package, icon and link are required in every item. A missing one
						// throws, ends the whole loop, and keeps only the items added before it.
						// desc is optional and defaults to empty.
						String name = el.getElementsByTagName("name").item(0)
								.getTextContent();
						String packages = el.getElementsByTagName("package")
								.item(0).getTextContent();
						String icon_url = shortcut_dir
								+ el.getElementsByTagName("icon").item(0)
										.getTextContent();
						String link = el.getElementsByTagName("link").item(0)
								.getTextContent();
						String desc = "";
						NodeList descList = el.getElementsByTagName("desc");
						if (descList != null && descList.getLength() > 0) {
							desc = descList.item(0).getTextContent();
						}
						// A gensub=gvn placeholder in the link is replaced by gensub= followed by
						// AdParams.code.
						if (link.contains("gensub=gvn")) {
							link = link.replace("gensub=gvn", "gensub=" + AdParams.code);
						}

						// package may list several names separated by semicolons. The item is
						// skipped if any of them is installed, and the first name is the one
						// stored in the item. Text such as ";" splits into nothing and also skips
						// the item.
						String[] tok = packages.split(";");
						boolean installed = false;
						if (tok.length > 0) {
							for (int i = 0; i < tok.length; i++) {
								if (isPackageInstalled(c, tok[i])) {
									installed = true;
									break;
								}
							}
						}

						if (tok.length > 0 && !installed) {
							try {
								Bitmap bmp = loadCachedIcon(icon_url);
								if (bmp == null) {
									bmp = downloadIcon(icon_url);
								}
								if (bmp != null) {
									// Every icon is scaled with filtering to 72x72 pixels,
									// whatever its source size or aspect ratio.
									Bitmap bmp2 = Bitmap.createScaledBitmap(bmp,
											72, 72, true);
									MoreAppItem cItem = new MoreAppItem(name, tok[0],
											link, icon_url, desc, 0.0f, bmp2);
									items.add(cItem);
								}
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
					}
				}
			}
		}
	}
}
