/*
 * Hosts the measurement screen and the shared state that the listener, timer, thread and handler
 * classes reach through package-private fields. onCreate binds the views, the twelve animation
 * frames and the two sounds, and attaches the touch listener. It then requests the interstitial
 * and banner ads and starts the XTAD loader. Both handlers are field initializers, so they exist
 * before onCreate creates anything that posts to them.
 */
package com.obdaza.tempbody;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galbelia.ads.youfly.XTAD;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends Activity {
	TextView temperatureText;
	ImageButton measureButton;
	ImageView indicatorView;
	ImageView frameView;
	private AdView bannerAd;
	private RelativeLayout adContainer;
	Vibrator vibrator;

	SoundPool soundPool;
	int resultSoundId;
	int loopSoundId;
	/**
	 * Stream id of the latest tick play; each play overwrites it, and stop uses it on release or
	 * when the result appears.
	 */
	int loopStreamId;
	/**
	 * Read by HeatThread on its own thread to end its loop, and written by the touch listener and
	 * MeasureHandler.
	 */
	Boolean measurementDone = false;
	TimerTask progressTask;
	Timer progressTimer;
	/**
	 * Milliseconds of the current press, in steps of 50. After a finished measurement it stays at
	 * 5000, which tells the release handler to keep the result text.
	 */
	int elapsed = 0;
	/**
	 * Pointer step count; the pointer's top padding is 5 px per step plus 10.
	 */
	int indicatorOffset = 0;
	int[] animationFrames;
	int screenWidth;
	int screenHeight;
	int frameCount = 0;
	Thread heatThread;
	/**
	 * Flips on each handleBackAd call, so back-ad attempts alternate with exit prompts.
	 */
	private boolean shouldShowBackAd = true;
	
	// xtad
	XTAD xtAd;
	String xtadUrl1 = "http://adserver.example/api/a.php?cid=001002";
	String xtadUrl2 = "http://adserver.example/api/a.php?cid=001001";
	String xtadUrl3 = "http://adserver.example/api/a.php?cid=002001";
	/**
	 * Set once by LoadFinishListener; it decides whether showExitPrompt uses the XTAD dialog or a
	 * new interstitial.
	 */
	boolean loadFinished = false;
	
    /**
     * Moves the pointer down 5 px per call until the next position would reach 35% of the screen
     * height minus 30, then wraps to offset 1. With screenHeight 800 the limit is 250, so the
     * offset climbs to 47 and the padding runs from 15 to 245 before wrapping.
     */
    final void movePointer() {
        int pointerHeight = 5 * (indicatorOffset + 1);
        if((pointerHeight) + 10 < 0.35 * screenHeight - 30) {
            indicatorOffset++;
        }else {
            indicatorOffset = 1;
        }
        indicatorView.setPadding(0, (indicatorOffset * 5) + 10, 0, 0);
    }
    
    private InterstitialAd backInterstitialAd;
    InterstitialAd interstitialAd;
    
    /**
     * Adds a full-size RelativeLayout over the existing content with the banner pinned to its
     * bottom, then requests an ad for it.
     */
    private void setupBannerAd(){
		String bannerAdId = "YOUR_BANNER_AD_UNIT_ID";

		bannerAd = new AdView(this);
		bannerAd.setAdUnitId(bannerAdId);
		bannerAd.setAdSize(AdSize.BANNER);
		
		adContainer = new RelativeLayout(this);
		 RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
		          LinearLayout.LayoutParams.MATCH_PARENT, 
		          LinearLayout.LayoutParams.MATCH_PARENT);
		 
		 RelativeLayout.LayoutParams adparams = new RelativeLayout.LayoutParams(
		    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		 adparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		  
		 adContainer.addView(bannerAd, adparams);
		 addContentView(adContainer, localLayoutParams);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
		adContainer.setVisibility(View.VISIBLE);
	}
    
    /**
     * Uses the XTAD dialog once its loading has finished. Before that it requests a new
     * interstitial, which InterstitialListener shows as soon as it loads.
     */
    private void showExitPrompt() {		
		if (loadFinished) {
			xtAd.showDialog();
		} else {
			loadInterstitialAd();			
		}
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_start);
		
		// find view by id 
		frameView = (ImageView) findViewById(R.id.gif_imageview);
		measureButton = (ImageButton) findViewById(R.id.imagebutton);
		indicatorView = (ImageView) findViewById(R.id.arrow_img);
		temperatureText = (TextView) findViewById(R.id.tempretures);	
        
		// Indexed 0 to 11; MeasureHandler keeps frameCount at 12 or below so that frameCount - 1
		// stays inside this array.
		animationFrames = new int[] { R.drawable.temp01,
		    	R.drawable.temp02, R.drawable.temp03, R.drawable.temp04,
		    	R.drawable.temp05, R.drawable.temp06, R.drawable.temp07,
		    	R.drawable.temp08, R.drawable.temp09, R.drawable.temp10,
		    	R.drawable.temp11, R.drawable.temp12 };
        
	    WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
	    screenWidth = windowManager.getDefaultDisplay().getWidth();
	    screenHeight = windowManager.getDefaultDisplay().getHeight();

	    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // set sound.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
        loopSoundId = soundPool.load(this, R.raw.tick, 1);
        resultSoundId = soundPool.load(this, R.raw.result, 10);

        measureButton.setOnTouchListener(new MeasureTouchListener(this));
    
        // The back interstitial waits for handleBackAd after a measurement; the other one is shown
        // by its listener as soon as it loads.
        loadBackInterstitialAd();
        loadInterstitialAd();
        setupBannerAd();
        
		// set up XTAD ads
		xtAd = new XTAD(StartActivity.this, xtadUrl1, xtadUrl2,xtadUrl3);
		xtAd.addJFQ();
		xtAd.setDownAllAtStart(true);
		// This listener sets loadFinished and posts the dialog message, which later switches
		// showExitPrompt to the XTAD dialog.
		xtAd.setResultForDown(new LoadFinishListener(this));
		xtAd.start();
        
        
    }    

    /**
     * Creates a new InterstitialAd on each call and replaces the field, so its listener always
     * reads the instance that is loading.
     */
    public void loadInterstitialAd(){

    	interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdListener(new InterstitialListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
	}
    
    /**
     * Replaces backInterstitialAd with a fresh request; MeasureHandler calls this after each
     * result so that a later handleBackAd call has an ad to show.
     */
    public void loadBackInterstitialAd(){
    	backInterstitialAd = new InterstitialAd(this);
    	backInterstitialAd.setAdUnitId("YOUR_BACK_INTERSTITIAL_AD_UNIT_ID");
    	AdRequest adRequest = new AdRequest.Builder().build();
    	backInterstitialAd.loadAd(adRequest);
    }
    
	/**
	 * Alternates between calls. One call tries the back ad (show() when isLoaded() returns true,
	 * else the exit prompt); the next call always shows the exit prompt.
	 */
	public void handleBackAd() {
        if (shouldShowBackAd) {
            shouldShowBackAd = false;
            // Showing ad.
            if (backInterstitialAd.isLoaded()) {
            	backInterstitialAd.show();
		    } else {
		        showExitPrompt();
		    }
        }else {
        	showExitPrompt();
        	shouldShowBackAd = true;
        }
    }
    
    @Override
    public void onDestroy() {
        // Frees the sounds and streams held by the pool before the activity is torn down.
        soundPool.release();
        super.onDestroy();
    }
    
   /**
    * Both handlers take the activity in field initializers and read its fields only when a message
    * arrives, by which time onCreate has set them.
    */
   public Handler dialogHandler = new DialogHandler(this);

	
    final Handler measureHandler = new MeasureHandler(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key opens the XTAD more view and returns without calling super.onKeyDown, so
		// the base activity's back handling is not started from here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			xtAd.showMore(true);
            return false;
        }
        
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onPause() {	
    	super.onPause();
    	com.a.a.f.a(this);
    }
    
    @Override
    public void onResume(){
    	super.onResume();
    	com.a.a.f.b(this);
    }
}
