/*
 * Backs the exit dialog's grid. Rows are added with addBook, and each getView binds the name,
 * description and jifen text, then starts an IconTask that fetches the icon file through
 * ContactService. The ImageView is tagged with the icon url, so the finished task finds the view
 * by that tag in the grid and sets the image only on a view still showing that url.
 */
package com.galbelia.ads.youfly;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbelia.ads.youfly.bean.App;
import com.xt.ads.game.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The apps of the exit grid. Icons are fetched off the main thread into the folder that addJFQ
 * makes.
 */
public class jifen_ExitAdapter extends BaseAdapter {
	private final Context mContext;
	private final GridView gridView;
	/**
	 * Rows keep insertion order, and a row's position is its index here, which getItemId also
	 * returns.
	 */
	private final ArrayList<App> books = new ArrayList<App>();

	public jifen_ExitAdapter(Context context, GridView gridView) {
		this.mContext = context;
		this.gridView = gridView;
	}

	/**
	 * Only name, desc, img and jifen are set; type and url stay null on these rows.
	 */
	public void addBook(String name, String desc, String img, String jifen) {
		App book = new App();
		book.setName(name);
		book.setDesc(desc);
		book.setImg(img);
		book.setJifen(jifen);
		books.add(book);
	}

	public void clean() {
		books.clear();
	}

	@Override
	public int getCount() {
		return books.size();
	}

	@Override
	public Object getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// The grid may hand back a used view, so every field below is set again for the new
			// row.
			view = LayoutInflater.from(mContext).inflate(R.layout.jifen_book_item_adapter, parent, false);
		}
		App book = books.get(position);
		((TextView) view.findViewById(R.id.appname)).setText(book.getName());
		((TextView) view.findViewById(R.id.content)).setText(book.getDesc());
		((TextView) view.findViewById(R.id.ratestar)).setText(book.getJifen());
		ImageView icon = (ImageView) view.findViewById(R.id.sItemIcon);
		// A recycled view may still show another app's icon until its own arrives.
		icon.setImageDrawable(null);
		icon.setTag(book.getImg());
		// A task starts on every bind, scrolling included. ContactService returns at once, without
		// a download, when the file is already in Temp.
		new IconTask().execute(book.getImg());
		return view;
	}

	final class IconTask extends AsyncTask<String, Integer, Uri> {
		private String url;

		@Override
		protected Uri doInBackground(String... params) {
			url = params[0];
			try {
				return new ContactService().getImageURI(url, new File(Environment.getExternalStorageDirectory(), "Temp"));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Uri result) {
			// Only the view that still carries this url gets the image.
			ImageView icon = (ImageView) gridView.findViewWithTag(url);
			if (icon != null && result != null) {
				icon.setImageURI(result);
			}
		}
	}
}
