/*
 * Loads lists of promoted apps from three configured URLs, keeps only those whose package is not
 * installed on the device, and shows them as image tiles, a rotating launch dialog or a grid
 * dialog. start() queues two JSON array requests on a Volley queue; each response is filtered by
 * filterPack, saved through DataStore, and may be handed to mHandler, which prefetches each app's
 * image into the disk cache and calls loadFinsh. addJFQ starts a background thread that posts to
 * URL_EXIT, fills list_app and signals handler1 to bind up to eight image views; showMore and
 * showlasturl later read the same list. The static apps_new and apps_all lists are shared by every
 * instance, replaced by each constructor call and set to null by stop().
 */
package com.galbelia.ads.youfly;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbelia.ads.youfly.bean.App;
import com.galbelia.ads.youfly.util.DataStore;
import com.galbelia.ads.youfly.util.DisplayCache;
import com.galbelia.ads.youfly.util.MemoryCache;
import com.galbelia.ads.youfly.util.PackageUtil;
import com.galbelia.selfads.vollery.Response;
import com.galbelia.selfads.vollery.VolleyError;
import com.galbelia.selfads.vollery.toolbox.ImageLoader;
import com.galbelia.selfads.vollery.toolbox.ImageRequest;
import com.galbelia.selfads.vollery.toolbox.JsonArrayRequest;
import com.galbelia.selfads.vollery.toolbox.Volley;
import com.xt.ads.game.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends XTAD_AB, whose fields mContext, mRequestQueue, imageLoader and the three URL strings are
 * set in the constructor below.
 */
public class XTAD extends XTAD_AB {

	/**
	 * Static, so every instance reads and refills the same list; the "new" response and
	 * showDialog's fallback both clear it before refilling.
	 */
	public static ArrayList<App> apps_new;
	public static ArrayList<App> apps_all;
	private static final String TAG = "XTAD";
	/**
	 * Written by the setdata thread and read on the handler thread by handler1, showMore and
	 * showlasturl.
	 */
	List<App> list_app = new ArrayList<App>();
	/**
	 * Appended to the URL of every non-"market" app opened from the showMore grid.
	 */
	public static String uuid = "";
	public Bitmap firstbitmap;
	Dialog dialog;

	public ImageView image_show1;
	public ImageView image_show2;
	public ImageView image_show3;
	public ImageView image_show4;
	public ImageView image_show5;
	public ImageView image_show6;
	public ImageView image_show7;
	public ImageView image_show8;

	/**
	 * 是否开启磁盘缓存
	 */
	protected boolean isCacheDisplay = true;
	/**
	 * 是否开启内存缓存
	 */
	protected boolean isCacheMemory = false;
	/**
	 * 启动是否开始NEW接口数据下载
	 */
	boolean isDownNewAtStart = true;
	/**
	 * 启动是否开始ALL接口数据下载
	 */
	boolean isDownAllAtStart = false;
	/**
	 * Image directory handed to ContactService.getImageURI; it is only assigned in addJFQ.
	 */
	File f;
	resultForDown resultForDown;
	private static final String NEW_TAG = "new";
	private static final String ALL_TAG = "all";
	private SharedPreferences sharedPreferences;
	/**
	 * Position in apps_new of the app last shown by showDialog, saved under the "age" key so the
	 * rotation continues across launches; -1 means none shown yet.
	 */
	private int displayIndex = -1;

	private SharedPreferences.Editor editor;

	/**
	 * Called once for each prefetched app whose image was already on disk or finished downloading;
	 * a failed download produces no call.
	 */
	public interface resultForDown {
		void loadFinsh();
	}

	/**
	 * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
	 * XTAD; message 1 comes from setdata or showRootView.
	 */
	Handler handler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				// With no apps loaded, every bound view gets only a click handler that opens a
				// publisher search in the store app, and its image is left as it is.
				if (list_app.isEmpty()) {
					if (image_show1 != null)
						shownullimage(image_show1);

					if (image_show2 != null)
						shownullimage(image_show2);

					if (image_show3 != null)
						shownullimage(image_show3);

					if (image_show4 != null)
						shownullimage(image_show4);

					if (image_show5 != null)
						shownullimage(image_show5);

					if (image_show6 != null)
						shownullimage(image_show6);

					if (image_show7 != null)
						shownullimage(image_show7);

					if (image_show8 != null)
						shownullimage(image_show8);
				} else {
					// Views take items from the end of the list backwards: with 5 apps, view 1
					// gets index 4 and view 5 gets index 0, while views 6 to 8 get negative
					// indexes and fall back to index 0.
					int count = list_app.size();
					if (image_show1 != null)
						showimage(image_show1, count - 1);

					if (image_show2 != null)
						showimage(image_show2, count - 2);

					if (image_show3 != null)
						showimage(image_show3, count - 3);

					if (image_show4 != null)
						showimage(image_show4, count - 4);

					if (image_show5 != null)
						showimage(image_show5, count - 5);

					if (image_show6 != null)
						showimage(image_show6, count - 6);

					if (image_show7 != null)
						showimage(image_show7, count - 7);

					if (image_show8 != null)
						showimage(image_show8, count - 8);
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

		// Posts the image load to the handler's queue and sets a click handler that opens the same
		// app's URL in the store app.
		private void showimage(final ImageView m_image, final int index) {
			handler1.post(new Runnable() {
				@Override
				public void run() {
					if (index >= 0)
						asyncloadImage(m_image, list_app.get(index).getImg());
					else
						asyncloadImage(m_image, list_app.get(0).getImg());
				}
			});

			m_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Exceptions, such as having no activity that can handle the intent, are
					// swallowed, so a click simply does nothing.
					try {
						Uri uri;
						if (index >= 0)
							uri = Uri.parse(list_app.get(index).getUrl());
						else
							uri = Uri.parse(list_app.get(0).getUrl());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						// Fixing the component sends the intent to the store app instead of
						// letting the system choose a handler.
						goToMarket.setClassName("com.android.vending",
								"com.android.vending.AssetBrowserActivity");
						// FLAG_ACTIVITY_NEW_TASK lets the launch work when mContext is not an
						// Activity.
						goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(goToMarket);
					} catch (Exception e) {

					}
				}
			});

		}

		private void shownullimage(final ImageView m_image) {
			m_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {

						Uri uri = Uri.parse("market://search?q=pub:SamplePublisher");
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						goToMarket.setClassName("com.android.vending",
								"com.android.vending.AssetBrowserActivity");
						goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(goToMarket);
					} catch (Exception e) {

					}
				}
			});

		}
	};

	/**
	 * Sets up the request queue, image loader, memory and disk caches and fresh static lists, then
	 * restores the saved dialog position.
	 */
	public XTAD(Context context, String urlnew, String urlall, String exiturl) {
		URL_NEW = urlnew;
		URL_ALL = urlall;
		URL_EXIT = exiturl;
		mContext = context;
		displayCache = new DisplayCache();
		mRequestQueue = Volley.newRequestQueue(mContext);

		// Field initializers run before the constructor body, so imageCache is already assigned
		// when it is passed here.
		imageLoader = new ImageLoader(mRequestQueue, imageCache);
		apps_new = new ArrayList<App>();
		cache = new MemoryCache();
		apps_new = new ArrayList<App>();
		apps_all = new ArrayList<App>();
		sharedPreferences = mContext.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// Reads the value that showDialog writes under the same "age" key.
		displayIndex = sharedPreferences.getInt("age", -1);
	}

	/**
	 * Each call starts its own AsyncTask, so loads for different views run independently and
	 * finish in any order.
	 */
	final void asyncloadImage(final ImageView iv_header, String url) {
		ContactService service = new ContactService();
		final AsyncImageTask task = new AsyncImageTask(service, iv_header);
		task.execute(url);
	}

	final class AsyncImageTask extends AsyncTask<String, Integer, Uri> {
		private ContactService service;
		private ImageView iv_header;

		public AsyncImageTask(ContactService service, ImageView iv_header) {
			this.service = service;
			this.iv_header = iv_header;
		}

		@Override
		protected Uri doInBackground(String... params) {
			try {
				// Any failure returns null, and onPostExecute then leaves the view's current image
				// unchanged.
				return service.getImageURI(params[0], f);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Uri result) {
			super.onPostExecute(result);
			if (iv_header != null && result != null) {
				iv_header.setImageURI(result);
			}
		}
	}

	/**
	 * Two-level cache for the ImageLoader: memory first, then disk. Keys are trimmed and have the
	 * "#W0#H0" marker removed, so they match the plain image URLs that mHandler writes to the disk
	 * cache.
	 */
	private ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {
		@Override
		public Bitmap getBitmap(String url) {
			Bitmap bitmap = null;
			url = url.replace("#W0#H0", "");
			url = url.trim();
			if (isCacheMemory) {
				synchronized (cache) {
					bitmap = cache.getBitmapFromMemory(url);
					if (bitmap != null) {
						return bitmap;
					}
				}
			}
			if (isCacheDisplay) {
				synchronized (displayCache) {
					bitmap = displayCache.getBitmapFromDisk(url);
					// A disk hit is copied into memory so the next lookup for that URL is served
					// from memory.
					if (isCacheMemory && bitmap != null) {
						cache.cacheBitmapToMemory(url, bitmap);
					}
				}
			}
			return bitmap;
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			url = url.replace("#W0#H0", "");
			url = url.trim();
			Log.i(TAG, "-putBitmap-url=" + url);
			if (isCacheMemory) {
				cache.cacheBitmapToMemory(url, bitmap);
			}
			// An image already on disk is not written again.
			if (isCacheDisplay && !displayCache.checkFileExist(url)) {
				displayCache.cacheBitmapToDisk(url, bitmap);
			}
		}
	};

	/**
	 * The tag decides which static list is refreshed. The raw response is saved through DataStore
	 * so showDialog can rebuild the lists from it later; on a request error the lists are left as
	 * they were.
	 */
	private void getJsonString(final String url, final String tag) {

		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				Log.i(TAG, "--getJsonString--Success--" + response.toString());
				try {
					Gson gson = new Gson();
					if (tag.equals(NEW_TAG)) {
						apps_new.clear();
						filterPack(response.toString(), apps_new);
						Log.i(TAG, "new Apps_new:" + gson.toJson(apps_new));
						DataStore.storeNewJsonString(mContext, response.toString());
						// With the defaults only the "new" list is prefetched, because
						// isDownNewAtStart is true and isDownAllAtStart is false.
						if (isDownNewAtStart) {
							mHandler.obtainMessage(0, apps_new).sendToTarget();
						}
					}

					if (tag.equals(ALL_TAG)) {
						apps_all.clear();
						filterPack(response.toString(), apps_all);
						DataStore.storeAllJsonString(mContext, response.toString());
						if (isDownAllAtStart) {
							mHandler.obtainMessage(0, apps_all).sendToTarget();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i(TAG, url + "----getJsonString--error-----" + error.toString());

			}
		});

		// Tagging with this instance lets stop() cancel the request through cancelAll(this).
		jsonArrayRequest.setTag(this);
		mRequestQueue.add(jsonArrayRequest);
		mRequestQueue.start();
	}

	/**
	 * Opens a share chooser with a text link to the store page for the host app's own package.
	 */
	final void share() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
		mContext.startActivity(Intent.createChooser(sendIntent, "Share"));
	}
	
	/**
	 * Opens the store app on the details page for the host app's own package.
	 */
	public void Rate() {
		Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(goToMarket);
	}

	public void addJFQ() {
		// mkdir creates only the last path level, and the result is not checked before setdata
		// starts.
		f = new File(Environment.getExternalStorageDirectory() + "/Temp/");
		if (!f.exists()) {
			f.mkdir();
		}
		setdata getJF = new setdata();
		getJF.start();

	}

	/**
	 * Reloads list_app from URL_EXIT on a background thread. When the response is null no message
	 * is sent, so the views keep whatever they had.
	 */
	class setdata extends Thread {
		@Override
		public void run() {
			try {
				sleep(50);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			if (!list_app.isEmpty())
				list_app.clear();
			// The list is cleared before the response arrives, so it stays empty while the request
			// is running.
			String res = new jifen_MyHttp(URL_EXIT).httpPost();

			if (res != null) {
				try {
					JSONArray jsonArray = new JSONArray(res);
					int count = jsonArray.length();
					CheckPackage cp = new CheckPackage();
					for (int i = 0; i < count; i++) {

						JSONObject json = jsonArray.getJSONObject(i);

						String url = json.getString("url");
						String pack = url.substring(url.lastIndexOf("=") + 1, url.length());

						// Only apps that are not installed are added, but every name is still
						// printed.
						if (!cp.isInstall(pack, mContext)) {
							App book = new App();
							book.setName(json.getString("name"));
							book.setImg(json.getString("img"));
							book.setType(json.getString("type"));
							book.setUrl(json.getString("url"));
							book.setJifen(json.getString("jifen"));
							book.setDesc(json.getString("desc"));
							list_app.add(book);

							System.out.println(pack);
						}
						System.out.println(json.getString("name"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Message m = new Message();
				m.what = 1;
				handler1.sendMessage(m);
			}
		}
	}

	// 只保留尚未安装的应用（包名取自URL中最后一个"="之后的部分）
	public void filterPack(String json, ArrayList<App> apps) {
		// Gson maps the whole array to App objects. Matches are appended without clearing, so
		// callers must clear the list first. An exception, such as malformed JSON or an entry
		// without a URL, stops the loop and keeps the apps already appended.
		Gson gson = new Gson();
		try {
			List<App> apps_temp = gson.fromJson(json, new TypeToken<List<App>>() {
			}.getType());
			if (apps_temp != null) {
				for (App app : apps_temp) {
					String pack_string = app.getUrl();
					String pack = pack_string.substring(pack_string.lastIndexOf("=") + 1, pack_string.length());
					Log.i(TAG, pack);
					// A true result from checkPackageExit drops the app; only packages it reports
					// as absent reach the else branch.
					if (PackageUtil.checkPackageExit(mContext, pack)) {
					} else {
						Log.i(TAG, "addPackage:" + pack);
						apps.add(app);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public ArrayList<App> getApps_all() {
		return apps_all;
	}

	public ArrayList<App> getApps_new() {
		return apps_new;
	}

	public resultForDown getResultForDown() {
		return resultForDown;
	}

	/**
	 * Only stores the views; unlike showRootView it sends no message, so nothing is drawn until
	 * handler1 next gets message 1.
	 */
	public void getRootView(Activity activity, ImageView image_show1, ImageView image_show2, ImageView image_show3,
			ImageView image_show4, ImageView image_show5, ImageView image_show6, ImageView image_show7,
			ImageView image_show8) {
		this.image_show1 = image_show1;
		this.image_show2 = image_show2;
		this.image_show3 = image_show3;
		this.image_show4 = image_show4;
		this.image_show5 = image_show5;
		this.image_show6 = image_show6;
		this.image_show7 = image_show7;
		this.image_show8 = image_show8;
	}

	public boolean isCacheDisplay() {
		return isCacheDisplay;
	}

	public boolean isCacheMemory() {
		return isCacheMemory;
	}

	public boolean isDownAllAtStart() {
		return isDownAllAtStart;
	}

	public boolean isDownNewAtStart() {
		return isDownNewAtStart;
	}

	public void setApps_all(ArrayList<App> apps_all) {
		XTAD.apps_all = apps_all;
	}

	public void setApps_new(ArrayList<App> apps_new) {
		XTAD.apps_new = apps_new;
	}

	public void setCacheDisplay(boolean isCacheDisplay) {
		this.isCacheDisplay = isCacheDisplay;
	}

	public void setCacheMemory(boolean isCacheMemory) {
		this.isCacheMemory = isCacheMemory;
	}

	public void setDownAllAtStart(boolean isDownAllAtStart) {
		this.isDownAllAtStart = isDownAllAtStart;
	}

	public void setDownNewAtStart(boolean isDownNewAtStart) {
		this.isDownNewAtStart = isDownNewAtStart;
	}

	public void setResultForDown(resultForDown resultForDown) {
		this.resultForDown = resultForDown;

	}

	@Override
	public void showDialog() {
		if (apps_new == null || apps_new.size() == 0) {
			String json = DataStore.getNewJsonString(mContext);
			if (apps_new != null) {
				apps_new.clear();
				filterPack(json, apps_new);
			}
		}

		if (apps_all == null || apps_all.size() == 0) {
			String json = DataStore.getAllJsonString(mContext);
			if (apps_all != null) {
				apps_all.clear();
				filterPack(json, apps_all);
			}
		}

		// With no apps the index is still advanced, but it is neither wrapped nor saved.
		displayIndex += 1;

		if (apps_new != null && apps_new.size() > 0) {
			// Wraps around the list: a saved -1 with 3 apps gives 0, then 1 and 2 on later calls,
			// and 3 % 3 gives 0 again.
			displayIndex %= apps_new.size();
			editor.putInt("age", displayIndex);
			editor.commit();

			Intent it = new Intent(mContext, Dialog_Enter.class);
			it.putExtra("index", displayIndex);
			mContext.startActivity(it);
		}

	}

	/**
	 * Shows list_app in a grid dialog with share, exit and rate buttons. isback only changes which
	 * of the buttons and the rate_bg layout are made visible.
	 */
	public void showMore(Boolean isback) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.dialog, null);
		GridView imagesGrid = (GridView) view.findViewById(R.id.gridview);
		imagesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// "market" entries open in the store app; other types open their URL with uuid
				// appended in whatever app handles it.
				if (list_app.get(position).getType().equals("market")) {
					try {
						Uri uri = Uri.parse(list_app.get(position).getUrl());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						goToMarket.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
						goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(goToMarket);
					} catch (Exception e) {

					}
				} else {
					try {
						Uri uri = Uri.parse(list_app.get(position).getUrl() + uuid);

						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						mContext.startActivity(intent);
					} catch (Exception e) {

					}

				}
			}

		});
		jifen_ExitAdapter imagesAdapter = new jifen_ExitAdapter(mContext, imagesGrid);
		imagesGrid.setAdapter(imagesAdapter);

		// The adapter is cleared and refilled in list order, so grid position equals the list_app
		// index used by the click handler.
		imagesAdapter.clean();
		int count = list_app.size();
		for (int i = 0; i < count; i++) {
			imagesAdapter.addBook(list_app.get(i).getName(), list_app.get(i).getDesc(), list_app.get(i).getImg(),
					list_app.get(i).getJifen());
		}

		imagesAdapter.notifyDataSetChanged();

		dialog = new Dialog(mContext, R.style.processDialog);

		Button btn2 = (Button) view.findViewById(R.id.button4);
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				share();
			}
		});

		Button btn3 = (Button) view.findViewById(R.id.button1);
		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The exit button casts mContext to Activity, so this dialog needs an Activity
				// context. It finishes the activity and then ends the process.
				dialog.dismiss();
				((Activity) mContext).finish();
				System.exit(0);
			}
		});

		Button btn4 = (Button) view.findViewById(R.id.button3);
		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Rate();
			}
		});

		dialog.setCancelable(false);
		dialog.setContentView(view);
		// Cancelable is set to true after the content is attached, so back presses close the
		// dialog.
		dialog.setCancelable(true);

		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rate_bg);
		if (!isback) {
			btn2.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.VISIBLE);
			btn4.setVisibility(View.VISIBLE);
			rl.setVisibility(View.INVISIBLE);
		} else {
			rl.setVisibility(View.VISIBLE);

		}

		dialog.show();
	}

	public void showRootView(Activity activity, ImageView image_show1, ImageView image_show2, ImageView image_show3,
			ImageView image_show4, ImageView image_show5, ImageView image_show6, ImageView image_show7,
			ImageView image_show8) {
		this.image_show1 = image_show1;
		this.image_show2 = image_show2;
		this.image_show3 = image_show3;
		this.image_show4 = image_show4;
		this.image_show5 = image_show5;
		this.image_show6 = image_show6;
		this.image_show7 = image_show7;
		this.image_show8 = image_show8;

		Message m = new Message();
		m.what = 1;
		handler1.sendMessage(m);
	}

	/**
	 * Returns the URL of the last app, which is the one handler1 binds to the first image view, or
	 * the publisher search when the list is empty.
	 */
	public String showlasturl() {
		if (list_app != null && !list_app.isEmpty())
			return list_app.get(list_app.size() - 1).getUrl();
		else
			return "market://search?q=pub:SamplePublisher";

	}

	@Override
	public void start() {
		getJsonString(URL_NEW, NEW_TAG);
		getJsonString(URL_ALL, ALL_TAG);
	}

	/**
	 * Prefetches every app image in the given list straight into the disk cache, keyed by the raw
	 * image URL and bypassing imageCache. The list comes as msg.obj from getJsonString.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ArrayList<App> apps = (ArrayList<App>) msg.obj;
			if (apps == null || apps.size() == 0) {
				return;
			} else {
				// An app whose image is already on disk reports loadFinsh and is not requested again.
				for (final App app : apps) {
					if (displayCache.checkFileExist(app.getImg())) {
						if (resultForDown != null) {
							resultForDown.loadFinsh();
						}
						continue;
					}

					// No error listener is passed, so a failed download never calls loadFinsh.
					ImageRequest imageRequest = new ImageRequest(app.getImg(), new Response.Listener<Bitmap>() {

						@Override
						public void onResponse(Bitmap response) {
							Log.i(TAG, response + "--onResponse---" + app.getImg());
							// With disk caching off the bitmap is discarded, but loadFinsh is
							// still reported.
							if (isCacheDisplay) {
								displayCache.cacheBitmapToDisk(app.getImg(), response);

							}

							if (resultForDown != null) {
								resultForDown.loadFinsh();
							}

						}
					}, 0, 0, null, null);
					// Uses the same tag as getJsonString, so cancelAll in stop() cancels these
					// requests too.
					imageRequest.setTag(XTAD.this);
					mRequestQueue.add(imageRequest);
					mRequestQueue.start();
				}
			}

		}

	};
	DisplayCache displayCache;
	MemoryCache cache;

	@Override
	public void stop() {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(this);
		}
		if (cache != null) {
			cache.clearCache();
			cache = null;
		}
		if (displayCache != null) {
			displayCache.destory();
		}
		if (apps_new != null) {
			apps_new = null;
		}
		if (apps_all != null) {
			apps_all = null;
		}
	}

}
