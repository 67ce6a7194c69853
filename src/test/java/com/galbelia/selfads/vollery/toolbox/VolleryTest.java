/*
 * Robolectric tests of the request toolbox against the local AdServer replacement. setUp starts
 * the server, a fresh activity and a queue, and tearDown stops the server after every test.
 * Results delivered on the main thread appear only while Wait.until runs the paused looper, so the
 * queue test adds and cancels its requests before it waits. The other tests call parsing and
 * buffer code directly, or drive NetworkImageView through XTAD's image loader.
 */
package com.galbelia.selfads.vollery.toolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.galbelia.ads.youfly.XTAD;
import com.galbelia.ads.youfly.util.DisplayCache;
import com.galbelia.selfads.vollery.NetworkResponse;
import com.galbelia.selfads.vollery.RequestQueue;
import com.galbelia.selfads.vollery.VolleyError;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import adserver.AdServer;
import support.Wait;

@RunWith(RobolectricTestRunner.class)
public class VolleryTest {
	/**
	 * The server reads the appended cid as a data file name, and start() proxies HTTP traffic to
	 * it, so this host never has to resolve.
	 */
	private static final String API = "http://adserver.example/api/a.php?cid=";
	private static final String IMG = "http://adserver.example/img/";
	private AdServer server;
	private Activity host;
	private RequestQueue queue;
	/**
	 * One slot per queue-test request; a listener run off the main thread stores null there, so
	 * its slot stays empty.
	 */
	private final Object[] got = new Object[4];

	@Before
	public void setUp() throws Exception {
		server = AdServer.start();
		host = Robolectric.setupActivity(Activity.class);
		queue = Volley.newRequestQueue(host);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void queueParsesOnWorkersAndDeliversResultsAndErrorsOnTheMainThread() throws Exception {
		Thread main = Thread.currentThread();
		queue.add(new JsonArrayRequest(API + "001001", r -> got[0] = Thread.currentThread() == main ? r : null, null));
		queue.add(new StringRequest(1, API + "002001", r -> got[1] = r, null));
		// No data file exists for 404, so the server answers 404 and only the error listener runs.
		queue.add(new JsonArrayRequest(API + "404", null, e -> got[2] = Thread.currentThread() == main ? e : null));
		StringRequest cancelled = new StringRequest(API + "001002", r -> got[3] = r, e -> got[3] = e);
		cancelled.setTag(this);
		queue.add(cancelled);
		queue.start();
		// Deliveries happen on the main looper, which runs only inside Wait.until, so cancelling
		// now keeps the tagged request's listeners from ever running.
		queue.cancelAll(this);
		Wait.until(() -> got[0] != null && got[1] != null && got[2] != null);
		assertEquals("Word Hunt", ((JSONArray) got[0]).getJSONObject(0).getString("name"));
		assertEquals(3, new JSONArray((String) got[1]).length());
		assertTrue(got[2] instanceof VolleyError);
		assertNull(got[3]);
	}

	@Test
	public void stringRequestDecodesInTheHeaderCharsetElseLatin1() {
		StringRequest request = new StringRequest(API, null, null);
		byte[] body = "é".getBytes(StandardCharsets.UTF_8);
		assertEquals("é", request.parseNetworkResponse(new NetworkResponse(body, Map.of("Content-Type", "text/plain; charset=UTF-8"))).result);
		// Without a charset the body is read as Latin-1: the two UTF-8 bytes of é become the two
		// characters Ã and ©.
		assertEquals("Ã©", request.parseNetworkResponse(new NetworkResponse(body, Map.of("Content-Type", "text/plain"))).result);
		// An unknown charset name falls back to the platform default charset, the same as new
		// String(body).
		assertEquals(new String(body), request.parseNetworkResponse(new NetworkResponse(body, Map.of("Content-Type", "text/plain; charset=nonesuch"))).result);
	}

	@Test
	public void poolingStreamGrowsItsBufferFromThePoolAndReturnsIt() throws Exception {
		ByteArrayPool pool = new ByteArrayPool(4096);
		// The stream starts with a 100-byte buffer from the pool, so the 200-byte write must grow
		// it.
		PoolingByteArrayOutputStream out = new PoolingByteArrayOutputStream(pool, 100);
		byte[] data = new byte[300];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		out.write(data, 0, 200);
		out.write(data, 200, 100);
		assertArrayEquals(data, out.toByteArray());
		out.close();
		out.finalize();
		// A 600-byte array answering a 500-byte request shows that the grown buffer went back to
		// the pool after close and finalize.
		assertEquals(600, pool.getBuf(500).length);
	}

	@Test
	public void networkImageViewShowsImagesThroughXTADsDiskCache() throws Exception {
		XTAD xtad = new XTAD(host, API + "001002", API + "001001", API + "002001");
		NetworkImageView loaded = new NetworkImageView(host);
		loaded.mDefaultImageId = android.R.color.black;
		// Sized before the URL is set, unlike the cached view below, which waits for
		// addContentView to lay it out.
		loaded.layout(0, 0, 48, 48);
		loaded.setImageUrl(IMG + "star.png", xtad.imageLoader);
		assertTrue(loaded.getDrawable() instanceof ColorDrawable);
		Wait.until(() -> loaded.getDrawable() instanceof BitmapDrawable);
		// Loading through XTAD's loader leaves the image file in DisplayCache's disk cache.
		assertTrue(new DisplayCache().checkFileExist(IMG + "star.png"));

		// A cached image answered during layout is set after that pass.
		NetworkImageView cached = new NetworkImageView(host);
		cached.setImageUrl(IMG + "star.png", xtad.imageLoader);
		host.addContentView(cached, new ViewGroup.LayoutParams(48, 48));
		Wait.until(() -> cached.getDrawable() instanceof BitmapDrawable);

		NetworkImageView missing = new NetworkImageView(host);
		missing.mErrorImageId = android.R.color.white;
		missing.layout(0, 0, 48, 48);
		missing.setImageUrl(IMG + "missing.png", xtad.imageLoader);
		// missing.png is not in the data folder, so the 404 puts the white error color in place.
		Wait.until(() -> missing.getDrawable() instanceof ColorDrawable);
	}
}
