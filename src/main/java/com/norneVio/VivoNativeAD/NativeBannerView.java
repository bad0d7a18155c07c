/*
 * Wraps a vivo native ad in a banner-shaped view. The constructor sizes the host frame from the
 * "width" and "height" params, inflates one of three layouts and creates the NativeAD client.
 * loadInProcess stores the listener and requests an ad, and the AdListener callback keeps the
 * first response and reports onADLoaded. showAD fills the texts, reports exposure and presence,
 * and posts this view as a Runnable that loads again only once a response is held. cancleAD
 * reports closing and removes that pending run.
 */
package com.norneVio.VivoNativeAD;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norneVio.ADParam;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAD;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

/**
 * Implements Runnable so the view can post itself to mHandler as the delayed reload task.
 */
public class NativeBannerView extends RelativeLayout implements Runnable {
	public static class ViewHolder {
		public ImageView icon;
		public TextView desc, app_name;
		public ImageView close;
	}

	/**
	 * Its fields are filled in the constructor by resource-name lookups and read later by the ad
	 * callbacks and showAD.
	 */
	ViewHolder holder = new ViewHolder();

	public interface BannerADListener {
		public void onADError(NativeBannerView f, int errorCode, String msg);

		public void onADPresent(NativeBannerView f);

		public void onADLoaded(NativeBannerView f);

		public void onADClicked(NativeBannerView f);

		public void onADClosed(NativeBannerView f);
	}

	/**
	 * Null until the first successful load and replaced on each reload; click handling and showAD
	 * do nothing ad-related while it is null.
	 */
	NativeResponse mAdData;
	BannerADListener mListener = null;
	Handler mHandler = new Handler();
	private Activity mActivity;
	private Context mContext;
	private NativeAD mAdClient;

	class AdListener implements NativeAdListener {
		@Override
		public void onADLoaded(List<NativeResponse> adlist) {
			Log.d("VivoNativeAgent", "onSuccess: " + adlist.toString());

			// Only the first response in the list is kept.
			mAdData = adlist.get(0);
			// The placeholder shows until the ad's icon arrives.
			holder.icon.setImageResource(mContext.getResources().getIdentifier("software_icon_bg", "drawable", mContext.getPackageName()));
			NormalLoadPictrue mLoadPic = new NormalLoadPictrue();
			mLoadPic.getPicture((mAdData.getIconUrl()), new NormalLoadPictrue.PicLoadListener() {
				@Override
				public void onLoaded(Bitmap b) {
					// The icon arrives asynchronously, before or after showAD.
					holder.icon.setImageBitmap(b);
				}
			});
			if (mListener != null) {
				// Reported as soon as the response arrives, so the icon bitmap may still be
				// loading.
				mListener.onADLoaded(NativeBannerView.this);
			}
		}

		@Override
		public void onNoAD(AdError error) {
			Log.d("VivoNativeAgent", "onFailed: " + error.getErrorMsg());
			if (mListener != null) {
				// The error code is always 0 from this path.
				mListener.onADError(NativeBannerView.this, 0, error.getErrorMsg());
			}
		}
	}

	public NativeBannerView(final Activity activity, String appId, String posId,
                            ADParam param, final FrameLayout mLayoutInFlow) {
		super(activity);

		mContext = activity;
		mActivity = activity;

		// The host frame's own params object is changed in place and then also set on the inflated
		// view, so both share one size.
		ViewGroup.LayoutParams lp = mLayoutInFlow.getLayoutParams();

		String strWidthDIP = param.getValue("width");
		int width;
		float density = activity.getResources().getDisplayMetrics().density;
		// Sizes are given in dip and turned into pixels, e.g. "320" at density 2.0 gives 640 px;
		// an empty value means MATCH_PARENT.
		if (strWidthDIP.length() > 0)
			width = (int) (Integer.parseInt(strWidthDIP) * density);
		else
			width = ViewGroup.LayoutParams.MATCH_PARENT;

		String strHeightDIP = param.getValue("height");
		int height;
		if (strHeightDIP.length() > 0)
			height = (int) (Integer.parseInt(strHeightDIP) * density);
		else
			height = ViewGroup.LayoutParams.MATCH_PARENT;

		WindowManager wm = activity.getWindowManager();
		int winheight = wm.getDefaultDisplay().getHeight();

		lp.width = width;
		lp.height = height;

		if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
			lp.width = wm.getDefaultDisplay().getWidth();
		}

		// A MATCH_PARENT height becomes a fixed size: one eighth of the display height in
		// landscape, or width / 6 in portrait, e.g. 1080 px wide gives 180 px; any other
		// orientation leaves it as MATCH_PARENT.
		if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				lp.height = winheight / 8;
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				lp.height = lp.width / 6;
			}
		}

		// Logs the requested values, not the final sizes in lp.
		Log.d("VivoNativeAgent", "with=" + width + "  height=" + height);

		int layoutId = 0;

		// pick the banner layout by the aspect ratio of the slot
		float sacle = ((float) lp.width) / lp.height;

		// E.g. 640 x 100 gives 6.4 and the traditional layout, 300 x 300 gives 1.0 and the square
		// one, 200 x 400 gives 0.5 and the vertical one.
		if (sacle >= 1.3) {
			layoutId = activity.getResources().getIdentifier("native_banner_tradition", "layout", activity.getPackageName());
		} else if (sacle < 1.3 && sacle >= 0.67) {
			layoutId = activity.getResources().getIdentifier("native_banner_square", "layout", activity.getPackageName());

		} else {
			layoutId = activity.getResources().getIdentifier("native_banner_vertical", "layout", activity.getPackageName());

		}
		View v = activity.getLayoutInflater().inflate(layoutId, null);
		v.setLayoutParams(lp);
		addView(v);
		// Kept hidden until showAD makes it visible.
		this.setVisibility(INVISIBLE);

		holder.app_name = (TextView) v.findViewById(activity.getResources().getIdentifier("label_app_name", "id", activity.getPackageName()));
		holder.desc = (TextView) v.findViewById(activity.getResources().getIdentifier("app_tv_desc", "id", activity.getPackageName()));
		holder.icon = (ImageView) v.findViewById(activity.getResources().getIdentifier("resource_icon", "id", activity.getPackageName()));
		holder.close = (ImageView) v.findViewById(activity.getResources().getIdentifier("close", "id", activity.getPackageName()));
		holder.close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empties the host frame directly, without going through cancleAD.
				mLayoutInFlow.removeAllViews();
			}
		});

		holder.close.setVisibility(INVISIBLE);
		
		v.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mAdData != null) {
					// The listener hears of the click before the SDK response handles it.
					if (mListener != null) {
						mListener.onADClicked(NativeBannerView.this);
					}
					mAdData.onClicked(v);
				}
			}
		});

		if (mAdClient == null) {
			mAdClient = new NativeAD(getContext(), posId, new AdListener());
		}

		Log.d("VivoNativeAgent", "init BannerView");
	}

	public void loadInProcess(BannerADListener iBannerADListener) {
		// Stored before loading because the load callbacks read mListener.
		mListener = iBannerADListener;
		loadAD();
	}

	private void loadAD() {
		if (mAdClient != null) {
			mAdClient.loadAd();
		}
		Log.d("VivoNativeAgent", "loadBannerAD");
	}

	public void showAD() {
		Log.d("VivoNativeAgent", "showBannerAD");
		this.setVisibility(VISIBLE);
		if (mAdData != null) {
			// Exposure is reported against the description view before the texts are set.
			mAdData.onExposured(holder.desc);
			holder.desc.setText(mAdData.getDesc());
			holder.app_name.setText(mAdData.getTitle());

			if (mListener != null) {
				mListener.onADPresent(NativeBannerView.this);
			}

			// reload the ad after 30 seconds
			mHandler.postDelayed(this, 30 * 1000);
		}
	}

	public void cancleAD() {
		Log.d("VivoNativeAgent", "cancleAD");
		if (mListener != null) {
			mListener.onADClosed(this);
		}
		// Removes every pending run posted with this view as the Runnable.
		mHandler.removeCallbacks(this);
	}

	@Override
	public void run() {
		// The new response replaces mAdData through the callback, but its texts appear only when
		// showAD is called again.
		loadAD();
	}
}
