package com.garteren.android.localapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.apiClient.GoogleApiClient;
import com.garteren.android.localapp.apiClient.GoogleDocRequest;
import com.garteren.android.localapp.customViews.Header;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import online.devliving.mobilevisionpipeline.camera.CameraSource;
import online.devliving.mobilevisionpipeline.camera.CameraSourcePreview;

import org.jetbrains.annotations.NotNull;

public final class BarcodeCaptureActivity extends BaseActivity {
	private static final String TAG = "Barcode-reader";
	// intent request code to handle updating play services if needed.
	private static final int RC_HANDLE_GMS = 9001;
	// request code for the camera permission
	private static final int RC_HANDLE_CAMERA_PERM = 128;

	private CameraSource mCameraSource;

	private CameraSourcePreview mPreview;
	private GraphicOverlay<BarcodeGraphic> mGraphicOverlay;
	private boolean mIsFocus;
	private Header header;
	private RelativeLayout containerLabelQr;

	/**
	 * Creates the barcode detector and the camera source. When the detector is not
	 * operational, reports the device state and falls back to the ZXing scanner.
	 */
	@SuppressLint("InlinedApi")
	private void createCameraSource() {
		// The formats are limited to CODE_128 and EAN_13. The ZXing fallback requests the same
		// pair.
		BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.CODE_128 | Barcode.EAN_13).build();
		BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(mGraphicOverlay, this);
		MultiProcessor<Barcode> multiProcessor;

		multiProcessor = new MultiProcessor.Builder<>(barcodeFactory).build();

		barcodeDetector.setProcessor(multiProcessor);

		// When the detector is not operational, mCameraSource stays null, so startCameraSource
		// never starts the preview.
		if (!barcodeDetector.isOperational()) {
			Log.w(TAG, "Detector dependencies are not yet available.");
			Log.w(TAG, "Detector dependencies are not yet available.");
			SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
			GoogleDocRequest googleDocRequest = new GoogleDocRequest();
			googleDocRequest.date = formatter.format(new Date());
			googleDocRequest.errorCode = "Detector dependencies are not yet available.";
			googleDocRequest.platform = "Android";
			String deviceModel = "device:" + Build.MANUFACTURER + "\n model" + Build.MODEL + "\nandroid version:" + Build.VERSION.SDK_INT;
			googleDocRequest.request = deviceModel;

			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			double availableMegs = mi.availMem;

			// For example, 1 GiB free of 4 GiB total gives 25.0.
			double percentAvail = mi.availMem / (double) mi.totalMem * 100.0;
			//access the external memory of device
			StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());

			//calculate size of available blocks  by getting product of availableBlocks and blockSize
			long bytesAvailable = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();

			googleDocRequest.response = "free memory:" + availableMegs / 1048576L + "\npercents:" + percentAvail + "\nfree memory" + (bytesAvailable / 1048576L);
			googleDocRequest.statusCode = "QRReader";
			GoogleApiClient.getInstance().sentMessage(googleDocRequest);
			startZxing();
			return;
		}

		mCameraSource =
				new CameraSource.Builder(getApplicationContext(), barcodeDetector)
						.setFacing(CameraSource.CAMERA_FACING_BACK)
						.setRequestedFps(15.0f)
						.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
						.setFlashMode(null)
						.build();
	}

	/**
	 * Starts the camera if the permission is granted, otherwise requests it.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Checked on every resume. A grant arriving later starts the camera from
		// onRequestPermissionsResult.
		int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		if (rc == PackageManager.PERMISSION_GRANTED) {
			startCameraSource();
		} else {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_HANDLE_CAMERA_PERM);
		}
	}

	/**
	 * Stops the camera.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (mPreview != null) {
			mPreview.stop();
		}
	}

	/**
	 * Releases the resources associated with the camera preview.
	 */
	@Override
	protected void onDestroy() {
		if (mPreview != null) {
			mPreview.release();
		}
		super.onDestroy();
	}

	/**
	 * Callback for the result from requesting permissions. This method
	 * is invoked for every call on {@link #requestPermissions(String[], int)}.
	 * <p>
	 * <strong>Note:</strong> It is possible that the permissions request interaction
	 * with the user is interrupted. In this case you will receive empty permissions
	 * and results arrays which should be treated as a cancellation.
	 * </p>
	 *
	 * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
	 * @param permissions  The requested permissions. Never null.
	 * @param grantResults The grant results for the corresponding permissions
	 *                     which is either {@link PackageManager#PERMISSION_GRANTED}
	 *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
	 * @see #requestPermissions(String[], int)
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
		switch (requestCode) {
			case 1:// If request is cancelled, the result arrays are empty.
				// Request code 1 replays the header call button click once that single permission
				// is granted.
				if ((grantResults.length == 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					header.getCallBtn().performClick();
				}
				break;

			case RC_HANDLE_CAMERA_PERM:
				// A denial, or an interrupted request with empty arrays, closes the scanner.
				if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					finish();
				} else {
					startCameraSource();
				}
			default:
				break;
		}
	}

	/**
	 * Starts or restarts the camera source, if it exists.
	 */
	private void startCameraSource() throws SecurityException {
		// check that the device has play services available.
		int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
		// The error dialog is shown only while the activity is alive. The camera start below is
		// attempted either way.
		if (code != ConnectionResult.SUCCESS && !isFinishing() && !isDestroyed()) {
			Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
			if (dlg != null) {
				dlg.show();
			}
		}

		// Null when the detector was not operational.
		if (mCameraSource != null) {
			try {
				mPreview.start(mCameraSource, mGraphicOverlay);
			} catch (Exception e) {
				Toast.makeText(this, "Unable to start camera source.", Toast.LENGTH_SHORT).show();
				finish();
				// The source is released so the camera is freed even though the activity is
				// already finishing.
				mCameraSource.release();
			}
		}
	}

	private void startZxing() {
		// The preview is stopped and released before the external scanner takes the camera.
		if (mPreview != null) {
			mPreview.stop();
			mPreview.release();
		}

		final IntentIntegrator integrator = new IntentIntegrator(this);
		integrator.setDesiredBarcodeFormats(Arrays.asList(IntentIntegrator.EAN_13, IntentIntegrator.CODE_128));
		integrator.setPrompt(getString(R.string.scaning) + "\n");
		integrator.setBeepEnabled(true);
		// The scan is posted 150 ms later on this thread's looper rather than started inline.
		new Handler().postDelayed(integrator::initiateScan, 150);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// parseActivityResult returns null for request codes that are not the integrator's, so
		// those results go to super.
		IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data); //here we receive the result from QR Code Reader
		if (scanResult != null) //received result from scan
		{
			if (scanResult.getContents() == null) {
				Toast.makeText(this, "Scan failed", Toast.LENGTH_LONG).show();
			} else {
				// The scanned text goes back in the "barcode" extra with CommonStatusCodes.SUCCESS
				// as the result code. A failed scan finishes without setting a result.
				getIntent().putExtra("barcode", scanResult.getContents());
				setResult(CommonStatusCodes.SUCCESS, getIntent());
			}
			finish();
		} else
			super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Initializes the UI and creates the detector pipeline.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.barcode_capture);

		header = findViewById(R.id.headerScanCard);
		containerLabelQr = findViewById(R.id.qrLabelContainer);
		header.setTitle(getString(R.string.scaning), getResources().getColor(R.color.white));
		header.setLeftBtnBackground(ContextCompat.getDrawable(this, R.drawable.back_white));
		header.setRightBtnBackground(ContextCompat.getDrawable(this, R.drawable.call_icon_white));
		header.getFlash().setVisibility(View.VISIBLE);
		header.getCallBtn().setVisibility(View.INVISIBLE);
		SlidrConfig config = new SlidrConfig.Builder()
				.position(SlidrPosition.LEFT)
				.build();
		Slidr.attach(this, config);


		if ((this.header != null) && this.header.getFlash() != null) {
			header.getFlash().setOnClickListener(v -> {
				// The toggle does nothing on devices without a flash. Turning the torch on hides
				// the QR label, and turning it off shows it again.
				if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {

					if (!Camera.Parameters.FLASH_MODE_TORCH.equals(
							mCameraSource.getFlashMode())) {
						mCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						header.getFlash().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.flash_on));
						containerLabelQr.setVisibility(View.GONE);
					} else {
						mCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						header.getFlash().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.flash_off));
						containerLabelQr.setVisibility(View.VISIBLE);
					}
				}
			});

			// These views must be looked up before createCameraSource, which hands mGraphicOverlay
			// to the tracker factory.
			mPreview = findViewById(R.id.preview);
			mGraphicOverlay = findViewById(R.id.graphicOverlay);

			createCameraSource();
		} else
			finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int eid = event.getAction();
		// ACTION_MASK strips the pointer index, so secondary-pointer events match
		// ACTION_POINTER_DOWN.
		switch (eid & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				// A single-finger tap restores continuous focus on release. A second finger
				// cancels autofocus and blocks that restore until the next ACTION_DOWN.
				mIsFocus = true;
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN: {
				mCameraSource.cancelAutoFocus();
				mIsFocus = false;
				break;
			}
			case MotionEvent.ACTION_UP: {
				if (mIsFocus) {
					mCameraSource.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				}
				break;
			}
			default:
				break;
		}
		return true;
	}

	public void onEvent(BusCommonError busCommonError) {
		// Removing the sticky event keeps it from being redelivered to later subscribers, so each
		// error is shown once.
		EventBus.getDefault().removeStickyEvent(busCommonError);
		Toast errorToast = Toast.makeText(this, busCommonError.getMessage(), Toast.LENGTH_SHORT);
		errorToast.show();
	}

}
