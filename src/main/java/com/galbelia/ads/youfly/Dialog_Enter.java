/*
 * Builds its screen only from the shared static list, so XTAD.apps_new must be filled when the
 * activity starts. Taps on the picture go to the store, and the close button only finishes the
 * activity.
 */
package com.galbelia.ads.youfly;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.galbelia.ads.youfly.bean.App;
import com.galbelia.ads.youfly.util.DisplayCache;
import com.xt.ads.game.R;

/**
 * The promotion that showDialog opens: the NEW app at the rotation index, which comes as the
 * intent's "index" extra, with its image from the disk cache.
 */
public class Dialog_Enter extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spread_dialog);
		// Without the extra, entry 0 is shown; an index past the list's end throws.
		final App app = XTAD.apps_new.get(getIntent().getIntExtra("index", 0));

		View image = findViewById(R.id.srlayout);
		Bitmap bitmap = new DisplayCache().getBitmapFromDisk(app.getImg());
		// When the image was never written to disk, the layout's own background stays.
		if (bitmap != null) {
			image.setBackground(new BitmapDrawable(getResources(), bitmap));
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getUrl()));
					// The explicit class sends the intent only to the Play Store. Where that app
					// is missing, startActivity throws and the tap does nothing.
					goToMarket.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
					goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(goToMarket);
				} catch (Exception e) {

				}
			}
		});

		findViewById(R.id.iv_Close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
