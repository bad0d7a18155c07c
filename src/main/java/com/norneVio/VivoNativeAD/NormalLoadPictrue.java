/*
 * Downloads a picture over HTTP on a new thread and delivers the decoded bitmap to a listener on
 * the thread that created the loader. getPicture stores the url and listener in fields that the
 * download runnable reads. The runnable buffers the whole body into picByte and posts a message,
 * and MyHandler then decodes picByte and calls onLoaded. Only a 200 response reaches the listener;
 * other codes and I/O errors end with no callback.
 */
package com.norneVio.VivoNativeAD;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class NormalLoadPictrue {
	String uri;
	byte[] picByte;
	PicLoadListener mLoadListener;
	/**
	 * The Handler binds to the Looper of the thread that builds the loader, which is where
	 * decoding and onLoaded run; that thread must have a Looper.
	 */
	final MyHandler mHandler = new MyHandler(this);
	/**
	 * Each call starts a new thread that reads uri and mLoadListener, so one loader serves one
	 * picture at a time.
	 */
	public void getPicture(final String url, final PicLoadListener loadListener) {
		mLoadListener = loadListener;
		uri = url;
		new Thread(runnable).start();
	}

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			HttpURLConnection conn = null;
			try {
				URL path = new URL(uri);
				conn = (HttpURLConnection) path
						.openConnection();
				conn.setRequestMethod("GET");
				conn.setReadTimeout(10000);
				int code = conn.getResponseCode();
				if (code == HttpURLConnection.HTTP_OK) {
					InputStream inputStream = conn.getInputStream();

					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					// Reads 1 KB at a time until the end of the stream, collecting the whole body
					// in memory.
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = inputStream.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}

					picByte = outStream.toByteArray();
					outStream.close();
					inputStream.close();
					// decoding happens on the handler's thread
					Message message = new Message();
					message.what = 1;
					// The message holds the loader until it is handled, as callers keep none.
					message.obj = NormalLoadPictrue.this;
					mHandler.sendMessage(message);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Also closes the input stream that an error left open.
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	};

	static class MyHandler extends Handler {
		/**
		 * A weak reference; the queued message itself keeps the loader alive until it is handled.
		 */
		private final WeakReference<NormalLoadPictrue> mLoader;
		public MyHandler(NormalLoadPictrue loader) {
			mLoader = new WeakReference<NormalLoadPictrue>(loader);
		}
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					NormalLoadPictrue loader = mLoader.get();
					if (loader != null && loader.picByte != null) {
						// decodeByteArray yields null for bytes that are not an image, and that
						// null is passed to onLoaded as it is.
						Bitmap pic = BitmapFactory.decodeByteArray(loader.picByte,
								0, loader.picByte.length);
						if (loader.mLoadListener != null) {
							loader.mLoadListener.onLoaded(pic);
						}
					}
					break;
			}
		}
	}

	public interface PicLoadListener {
		public void onLoaded(Bitmap bitmap);
	}
}
