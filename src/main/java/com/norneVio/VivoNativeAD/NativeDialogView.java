/*
 * Shows a native ad from the vivo ad SDK inside a dialog. The caller first calls loadInProcess
 * with a listener, and the SDK's AdListener keeps the first response and reports either a load or
 * a failure. showAD then shows the dialog, whose onCreate sizes the card from the screen. It
 * builds one of two layouts chosen by the response's ad type: a card built in code with a title
 * row, a description and a large image, or an inflated layout with an icon. Both report exposure,
 * forward clicks to the listener and the SDK, and add a close button, while any dismissal reports
 * onADClosed to a set listener.
 */
package com.norneVio.VivoNativeAD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.norneVio.Vivo.R;
import com.norneVio.VivoUtils.AutoAdjustSizeTextView;
import com.norneVio.VivoUtils.RoundImageView;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAD;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class NativeDialogView extends Dialog {
	/**
	 * Set by AdListener on load and null until then; showAD builds no card while it is null.
	 */
	NativeResponse mAdData;
	private boolean mIsReady = false;
	/**
	 * Receives every callback and is set by loadInProcess, so a dialog shown without that call
	 * reports nothing.
	 */
	DialogADListener mListener = null;
	private NativeAD mAdClient;
	/**
	 * The context must be an Activity, since it is cast to one here.
	 */
	public NativeDialogView(Context context, String aid, String pid) {
		super(context);
		aQuery = new AQuery(context);
		mContext = context;
		mActivity = (Activity) context;
		if (mAdClient == null) {
			mAdClient = new NativeAD(mContext, pid,
					new AdListener());

		}
		// Runs on every dismiss, whether from the close button, cancleAD or a back press, so
		// onADClosed is the single close signal.
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (null != mListener) {
					mListener.onADClosed(NativeDialogView.this);
				}
			}
		});

	}

	/**
	 * Bridges the SDK callbacks to the DialogADListener and passes this dialog as the source.
	 */
	class AdListener implements NativeAdListener {

		@Override
		public void onADLoaded(List<NativeResponse> list) {
			Log.d("VivoNativeAgent", "onSuccess");
			// Only the first response is kept, and any later ones are dropped.
			mAdData = list.get(0);
			Log.d("VivoNativeAgent", "onSuccess adData.getImgUrl():" + mAdData.getImgUrl());
			if (null != mListener) {
				mListener.onADLoaded(NativeDialogView.this);
			}
		}

		@Override
		public void onNoAD(AdError adError) {
			Log.d("VivoNativeAgent", "onFailed: " + adError.getErrorMsg());
			if (null != mListener) {
				// The SDK error gives no code here, so 0 is always passed along with its message.
				mListener.onADError(NativeDialogView.this,0, adError.getErrorMsg());
			}

		}

	}



	/**
	 * Must run before showAD: the listener is stored before the load starts, so that onADLoaded or
	 * onADError, delivered later by the SDK, reaches it.
	 */
	public void loadInProcess(DialogADListener li) {
		mListener = li;
		if (mAdClient != null) {
			mAdClient.loadAd();
		}
		Log.d("VivoNativeAgent", "loadAD");
	}
	private FrameLayout frame;
	/**
	 * Call after onADLoaded; with no response loaded the dialog still opens but holds no ad card.
	 */
	public void showAD() {
		Log.d("VivoNativeAgent", "showAD");

		// show() must come first, because the first show runs onCreate, which computes width;
		// every size below would be 0 before it.
		show();
		if (mListener != null) {
			// onADPresent fires before the card views are built.
			mListener.onADPresent(NativeDialogView.this);
		}
		Log.d("VivoNativeAgent", "showAD end");
		LayoutParams params2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A dialog shown again drops the card of its earlier show.
		if (frame != null && frame.getParent() != null) {
			((ViewGroup) frame.getParent()).removeView(frame);
		}
		frame = new FrameLayout(getContext());
		frame.setLayoutParams(params2);
		frame.setBackgroundColor(Color.WHITE);
		// The ad type picks the layout: type 1 gets a full-width card built in code, and type 2
		// gets a square of 0.8 × width (a 972 px width gives 777 px sides); any other type adds
		// nothing.
		if (mAdData != null && mAdData.getAdType() == 1) {
			LayoutParams params = new LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);
			addContentView(frame, params);
			// Taps outside the card do not close it; only the close button, a back press or
			// cancleAD do.
			setCanceledOnTouchOutside(false);
		    addView();
		}else if(mAdData != null && mAdData.getAdType() == 2){
			LayoutParams params = new LayoutParams((int)(width * 0.8),(int)(width * 0.8));
			addContentView(frame, params);
			setCanceledOnTouchOutside(false);
			addView2();
		}
	}

	/**
	 * Dismissing triggers the dismiss listener, which reports onADClosed.
	 */
	public void cancleAD() {
		dismiss();
	}

	/**
	 * Card width in px, which stays 0 until onCreate runs on the first show.
	 */
	int width = 0;



	private RoundImageView icon;
	private LinearLayout titleContanier;
	private TextView title;
	private AutoAdjustSizeTextView description;
	private LinearLayout rootContanier;
	private AQuery aQuery;
	private Context mContext;
	private Activity mActivity;
	/**
	 * Close-icon scale factors, both set in onCreate from the shorter screen side.
	 */
	private float scaleX = 0;
	private float scaleY = 0;
	private ImageView mCloseImgView;
	private ViewGroup rootLayout;

	/**
	 * Builds the type-1 card: a vertical root holding a title row (icon and bold title), a
	 * one-line description and the image block, with the close button layered over it on the
	 * frame.
	 */
	private void addView() {
		android.widget.LinearLayout.LayoutParams params1 = new android.widget.LinearLayout.LayoutParams(width, width);
		params1.gravity = Gravity.CENTER;
		rootContanier = new LinearLayout(getContext());
		rootContanier.setOrientation(LinearLayout.VERTICAL);
		rootContanier.setGravity(Gravity.CENTER);
		frame.addView(rootContanier);
		// Shifting binds more loosely than division, so the row is (width / 9) * 2 tall: 216 px
		// for a 972 px width.
		android.widget.LinearLayout.LayoutParams params2 = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, width / 9 << 1);
		params2.gravity = Gravity.CENTER_VERTICAL;
		titleContanier = new LinearLayout(getContext());
		titleContanier.setLayoutParams(params2);
		titleContanier.setOrientation(LinearLayout.HORIZONTAL);
		titleContanier.setGravity(Gravity.CENTER_VERTICAL);
		titleContanier.setPadding(dpToPx(8), 0, dpToPx(8), 0);
		rootContanier.addView(titleContanier);

		icon = new RoundImageView(getContext());
		// The icon is a square one fifth of the width, e.g. 194 px at 972.
		LayoutParams params = new FrameLayout.LayoutParams(width / 5, width / 5);
		params.gravity = Gravity.CENTER_VERTICAL;
		icon.setLayoutParams(params);
		icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		aQuery.id(icon).image(mAdData.getIconUrl(), false, true);

		titleContanier.addView(icon);

		title = new TextView(getContext());
		android.widget.LinearLayout.LayoutParams params3 = new android.widget.LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, width / 9 << 1);
		params3.gravity = Gravity.CENTER_VERTICAL;
		title.setLayoutParams(params3);
		title.setPadding(dpToPx(8), 0, 0, 0);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		// The size is read and set in px, so this adds 4 px to the current default size.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.getTextSize() + 4);
		title.setTextColor(Color.BLACK);
		title.setSingleLine();
		aQuery.id(title).text(mAdData.getTitle());
		titleContanier.addView(title);

		description = new AutoAdjustSizeTextView(getContext());
		// One ninth of the width tall (108 px at 972), with an 8 dp bottom margin before the image
		// block.
		android.widget.LinearLayout.LayoutParams params5 = new android.widget.LinearLayout.LayoutParams(width, width / 9);
		params5.gravity = Gravity.CENTER;
		params5.setMargins(0,0,0,dpToPx(8));
		description.setLayoutParams(params5);
		description.setGravity(Gravity.CENTER_VERTICAL);
		description.setTypeface(Typeface.SANS_SERIF);
		description.setSingleLine();
		description.setTextColor(Color.BLACK);
		description.setPadding(dpToPx(8), 0,dpToPx(8), 0);
		aQuery.id(description).text(mAdData.getDesc());
		rootContanier.addView(description);
		creatRootLayout();
		rootContanier.addView(rootLayout);
		// Exposure is reported only after every card child, including the image block, is
		// attached.
		mAdData.onExposured(rootContanier);
		// A tap anywhere on the card tells the listener first and then hands the clicked view to
		// the SDK.
		aQuery.id(rootContanier).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (null != mListener) {
					mListener.onADClicked(NativeDialogView.this);
				}
				mAdData.onClicked(arg0);
			}
		});
		ImageView closeImg = new ImageView(mContext);
		mCloseImgView = closeImg;
		LayoutParams closeParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
		closeImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}


		});

		// If bnclose.png is missing from the assets, the error is logged and the close view stays
		// without an image.
		AssetManager assetManager = getContext().getResources().getAssets();
		Bitmap bitmap = null;
		try {
			InputStream inputStream = assetManager.open("bnclose.png");
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bitmap != null) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			Matrix matrix = new Matrix();
			// The scale comes from onCreate.
			matrix.postScale(scaleX, scaleY); // 长和宽放大缩小的比例
			// At a 1080 px short side the scale is about 3.09, so a 40 px asset becomes about 123
			// px.
			Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			mCloseImgView.setImageBitmap(resizeBmp);
		}
		// Added last, so it draws above the card in the top-right corner of the frame.
		frame.addView(closeImg, closeParams);
	}
	 /**
	  * Builds the image block: a full-width image whose height is set once the download ends, plus
	  * a small logo at its bottom-left.
	  */
	 private  void creatRootLayout() {


			 FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
			 rootLayout = new FrameLayout(getContext());
			 rootLayout.setLayoutParams(params);

			 mWebImgView = new ImageView(mContext);
		 mWebImgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			 mWebImgView.setScaleType(ImageView.ScaleType.FIT_XY);

			 rootLayout.addView(mWebImgView);

		 // Uses a new loader per picture; the callback arrives on the thread that created the
		 // loader after the download, so the block first lays out with no image.
		 new NormalLoadPictrue().getPicture(mAdData.getImgUrl(), new NormalLoadPictrue.PicLoadListener() {
			 @Override
			 public void onLoaded(Bitmap bitmap) {
				// height/width ratio, used to keep the image's aspect at the dialog width
				float w = (float)bitmap.getHeight() / bitmap.getWidth();
				Log.d("VivoNativeAgent","float w =" + w);
				 Log.d("VivoNativeAgent","bitmap.getHeight =" + bitmap.getHeight());
				 Log.d("VivoNativeAgent","bitmap.getWidth =" + bitmap.getWidth());
				 mWebImgView.setImageBitmap(bitmap);
				 Log.d("VivoNativeAgent","mWebImgView.getLayoutParams().width" + mWebImgView.getLayoutParams().width);
				 Log.d("VivoNativeAgent","mWebImgView.getLayoutParams().height" + mWebImgView.getLayoutParams().height);
				 ViewGroup.LayoutParams lp = mWebImgView.getLayoutParams();
				 lp.width = width;
				 // Keeps the picture's aspect at the card width: a 1280 × 720 image at 972 px
				 // gives a height of 546 px.
				 lp.height = (int)(width * w);
				 mWebImgView.setLayoutParams(lp);
				 Log.d("VivoNativeAgent","mWebImgView.getLayoutParams().width" + mWebImgView.getLayoutParams().width);
				 Log.d("VivoNativeAgent","mWebImgView.getLayoutParams().height" + mWebImgView.getLayoutParams().height);
	   }
		 });

	LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 ImageView imgView = new ImageView(mContext);
		 // The logo is looked up by name at runtime, and its size is fixed at 25 × 13 dp whatever
		 // the drawable's own size.
		 imgView.setImageResource(mContext.getResources().getIdentifier("guanggao_logo", "drawable", mContext.getPackageName()));
		 params = new LayoutParams(dpToPx(25),dpToPx(13));


		 params.gravity = Gravity.LEFT | Gravity.BOTTOM;
		 imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		 imgView.setLayoutParams(params);
		 rootLayout.addView(imgView);
	}
	ImageView mWebImgView;

	/**
	 * Builds the type-2 card from the resource_common_dialog layout, fills icon, title and
	 * description from the response, then adds the close button to the inflated root.
	 */
	private void addView2() {


		Log.d("VivoNativeAgent", "NativeDialogView addView");
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.resource_common_dialog, null);
		frame.addView(view);
		ImageView img_pic = view.findViewById(R.id.img_pic);
		TextView tv_desc = view.findViewById(R.id.tv_desc);
		TextView tv_title = view.findViewById(R.id.tv_title);
		LinearLayout llContanier = view.findViewById(R.id.ll_contanier);
		RelativeLayout rl_pic = view.findViewById(R.id.rl_pic);

		Log.d("VivoNativeAgent", "NativeDialogView addView 2");
		ViewGroup.LayoutParams lp = img_pic.getLayoutParams();
		// The icon is a square of 0.3 × width, e.g. 291 px at 972.
		lp.width = (int)(0.3 * width);
		lp.height = (int)(0.3 * width);
		img_pic.setLayoutParams(lp);
		new NormalLoadPictrue().getPicture(mAdData.getIconUrl(), new NormalLoadPictrue.PicLoadListener() {
			@Override
			public void onLoaded(Bitmap bitmap) {
				img_pic.setImageBitmap(bitmap);
			}
		});


		// A null title or description becomes an empty string.
		tv_desc.setText(mAdData.getDesc() != null ? mAdData.getDesc() : "");
		tv_title.setText(mAdData.getTitle()!= null ? mAdData.getTitle():"");
		// Exposure here covers the whole inflated layout.
		mAdData.onExposured(view);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != mListener) {
					mListener.onADClicked(NativeDialogView.this);
				}
				mAdData.onClicked(v);
			}
		});



		Log.d("VivoNativeAgent", "NativeDialogView addView 3");
		ImageView closeImg = new ImageView(mContext);
		mCloseImgView = closeImg;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Pins the button to the top-right of the inflated layout.
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

		AssetManager assetManager = getContext().getResources().getAssets();
		Bitmap bitmap = null;
		try {
			InputStream inputStream = assetManager.open("bnclose.png");
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bitmap != null) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			Matrix matrix = new Matrix();
			// The close icon is 0.9 of the type-1 size, about 2.78 at a 1080 px short side.
			matrix.postScale((float) (scaleX * 0.9), (float) (scaleY * 0.9)); // 长和宽放大缩小的比例
			Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			mCloseImgView.setImageBitmap(resizeBmp);
		}

	// Added last, so it lies above the layout's other children.
	view.addView(closeImg, params);

		Log.d("VivoNativeAgent", "NativeDialogView addView 4");

	}

	public boolean isReady() {
		return mIsReady;
	}

	public interface DialogADListener {

		void onADLoaded(NativeDialogView dialog);

		void onADPresent(NativeDialogView dialog);

		void onADClosed(NativeDialogView dialog);

		void onADClicked(NativeDialogView dialog);

		void onADError(NativeDialogView dialog,int errorCode,String msg);

	}




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this runs ahead of
		// super.onCreate.
		requestFeature();
		super.onCreate(savedInstanceState);

		int screenWidth = getScreenWidth(getContext());
		int screenHeight = getScreenHeight(getContext());
		// The card width comes from the shorter side: 9/10 of a portrait width (1080 → 972) or
		// 8/10 of a landscape height (1080 → 864), with the division done first.
		if (screenWidth < screenHeight) {
			width = (screenWidth / 10) * 9;
			// The close-button scale is the real ratio: a 1080 px width gives about 3.09.
			scaleX = screenWidth / 350f;
		} else {
			width = (screenHeight / 10) << 3;
			scaleX = screenHeight / 350f;
		}
		scaleY = scaleX;

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}



	private void requestFeature() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);


	}

	/**
	 * Uses the system display density, so 8 dp at density 3.0 becomes 24 px.
	 */
	public static int dpToPx(float dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}
	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

}
