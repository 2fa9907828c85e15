/*
 * Scans a QR code with the camera and returns its contents to the caller. onCreate builds a Mobile
 * Vision detector limited to QR codes and a back-camera CameraSource; detections go to trackers
 * from BarcodeTrackerFactory, which also receives this activity. If the detector is not
 * operational, device and memory details are sent through GoogleApiClient and the zxing scanner is
 * launched, whose result arrives in onActivityResult and is returned as the "barcode" extra. The
 * preview starts in onResume once camera permission is granted, stops in onPause and is released
 * in onDestroy, while a 10-second timer and a looping scan-line animation run alongside.
 */
package com.garteren.android.localapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.analytics.KpiType;
import com.garteren.android.localapp.apiClient.GoogleApiClient;
import com.garteren.android.localapp.apiClient.GoogleDocRequest;
import com.garteren.android.localapp.customViews.Header;
import com.garteren.android.localapp.databinding.QrScanerBinding;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import online.devliving.mobilevisionpipeline.camera.CameraSource;
import online.devliving.mobilevisionpipeline.camera.CameraSourcePreview;

import org.jetbrains.annotations.NotNull;

public final class QrScanerActivity extends BaseActivity {
    private static final String TAG = "Barcode-reader";

    private CameraSource mCameraSource;
    private FirebaseAnalytics analytics;
    private CameraSourcePreview mPreview;

    /**
     * Overlay for detection graphics; passed to the tracker factory and to mPreview.start.
     */
    private GraphicOverlay<BarcodeGraphic> mGraphicOverlay;

    /**
     * Request code for the Play services error dialog shown in startCameraSource.
     */
    private static final int RC_HANDLE_GMS = 9001;
    /**
     * Set by a one-finger touch and cleared when a second finger lands, so onTouchEvent refocuses
     * only after a plain tap.
     */
    private boolean mIsFocus;

    Header header;
    ImageView scanLine;
    ImageView scanLineBack;
    TextView tipText;
    RelativeLayout labelContainer;
    /**
     * Started in each onResume and cancelled in onPause, so the tip appears 10 seconds after the
     * screen was last resumed.
     */
    private CountDownTimer timer;
    private QrScanerBinding binding;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        binding = QrScanerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        header = binding.headerScanCard;
        scanLine = binding.imageViewLine;
        scanLineBack = binding.imageViewLineBack;
        tipText = binding.textViewQRTip;
        labelContainer = binding.qrLabelContainer;

        analytics = FirebaseAnalytics.getInstance(this);
        // Reports this screen to Firebase Analytics under the QR scan KPI title and id.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this,
                KpiType.QR_CODE_SCAN.getTitle(), KpiType.QR_CODE_SCAN.getId());

        SlidrConfig config = new SlidrConfig.Builder()
                .position(SlidrPosition.LEFT)
                .build();
        Slidr.attach(this, config);

        header.setTitle(getString(R.string.qr_scan),
                getResources().getColor(R.color.white));
        header.setLeftBtnBackground(ContextCompat.getDrawable(this, R.drawable.back_white));
        // The call button is hidden; onRequestPermissionsResult still clicks it for request code
        // 1.
        header.getCallBtn().setVisibility(View.INVISIBLE);
        header.getFlash().setVisibility(View.VISIBLE);
        header.getFlash().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.flash_on));
        labelContainer.setVisibility(View.GONE);
        // Toggles the torch only on devices with a flash. The camera starts with the torch
        // requested (useFlash below), matching the initial flash_on icon; switching off shows
        // flash_off and the label container, switching on hides the label. This reads
        // mCameraSource directly, so it relies on createCameraSource having built it.
        header.getFlash().setOnClickListener(v -> {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (Camera.Parameters.FLASH_MODE_OFF.equals(mCameraSource.getFlashMode())) {
                    mCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    header.getFlash().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.flash_on));
                    labelContainer.setVisibility(View.GONE);
                } else {
                    mCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    header.getFlash().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.flash_off));
                    labelContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        mPreview = findViewById(R.id.preview);
        mGraphicOverlay = findViewById(R.id.graphicOverlay);

        // Fires once after 10 seconds, with ticks each second doing nothing: vibrates for 300 ms
        // and animates the tips text in.
        timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onFinish() {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(300);
                Animation animIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_top);
                tipText.startAnimation(animIn);
                tipText.setText(getString(R.string.qr_tips));
            }

            @Override
            public void onTick(long l) {

            }
        };

        // Both options are fixed to true, so the source always asks for continuous-picture focus
        // and torch flash.
        boolean autoFocus = true;
        boolean useFlash = true;

        createCameraSource(autoFocus, useFlash);
    }

    @Override
    protected void onDestroy() {
        // Releases the preview's camera resources before clearing the binding.
        if (mPreview != null) {
            mPreview.release();
        }
        binding = null;
        super.onDestroy();
    }

    /**
     * Creates the QR code detector and the camera source. If the detector is not operational,
     * the device state is reported and the zxing scanner is started instead.
     */
    @SuppressLint("InlinedApi")
    private void createCameraSource(boolean autoFocus, boolean useFlash) {
        // The application context keeps the detector and camera source from holding this activity.
        Context context = getApplicationContext();

        // The multi-processor gets a tracker for each detected barcode from the factory.
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.QR_CODE).build();
        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(mGraphicOverlay, this);
        barcodeDetector.setProcessor(
                new MultiProcessor.Builder<>(barcodeFactory).build());

        if (!barcodeDetector.isOperational()) {
            // The native detector libraries are not available yet: report the device state
            // and fall back to the zxing scanner.
            Log.w(TAG, "Detector dependencies are not yet available.");
            // Timestamp for the report, as day.month.year, hours:minutes in the default locale and
            // time zone.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
            String currentDateandTime = sdf.format(new Date());
            GoogleDocRequest googleDocRequest = new GoogleDocRequest();
            googleDocRequest.date = currentDateandTime;
            // The card number is added only when access data exists in Realm.
            if (RealmDataManager.getInstance().getAccessDataFromRealm() != null) {
                googleDocRequest.cardNumber = RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber();
            }
            googleDocRequest.errorCode = "Detector dependencies are not yet available.";
            googleDocRequest.platform = "Android";
            googleDocRequest.request = "device:" + Build.MANUFACTURER + "\n model"
                    + Build.MODEL + "\nandroid version:" + Build.VERSION.SDK_INT;
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(
                    Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                activityManager.getMemoryInfo(mi);
                // Bytes divided by 1024 × 1024 give mebibytes and the ratio times 100 gives a
                // percentage; availMem of 1 GiB and totalMem of 4 GiB give 1024.0 and 25.0.
                double availableRam = (mi.availMem) / 1048576.0;
                double percentAvail = mi.availMem / (double) mi.totalMem * 100.0;
                try {
                    // Free external storage is block size times available blocks, in whole
                    // mebibytes; 4096-byte blocks with 262144 available give 1024. If StatFs
                    // throws, a warning is logged and the response stays unset.
                    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    long freeSize = statFs.getBlockSizeLong();
                    long freeAvail = freeSize * statFs.getAvailableBlocksLong();
                    long freeMemory = freeAvail / (1024 * 1024);
                    googleDocRequest.response = "free RAM:" + availableRam + "\npercents:" + percentAvail +
                            "\nfree memory" + freeMemory;
                } catch (Exception e) {
                    Log.w(TAG, "Unable to read storage statistics.", e);
                }
            }
            googleDocRequest.statusCode = "QRReader";

            // After the report the zxing scan starts; the camera source below is built in both
            // cases.
            GoogleApiClient.getInstance().sentMessage(googleDocRequest);
            startZxing();
        }

        try {
            // Back camera at a requested 15 fps; null is passed for focus or flash mode when its
            // option is false. Any exception shows a toast and finishes the activity, leaving
            // mCameraSource null.
            CameraSource.Builder builder = new CameraSource.Builder(getApplicationContext(), barcodeDetector)
                    .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                    .setRequestedFps(15.0f);

            builder = builder.setFocusMode(
                    autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null);

            mCameraSource = builder
                    .setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null)
                    .build();
        } catch (Exception e) {
            Toast.makeText(context, "Fail to open camera", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Starts the camera preview, after checking that Play services are available.
     */
    private void startCameraSource() throws SecurityException {

        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                getApplicationContext());
        // Missing or outdated Play services only show the resolution dialog; the camera start
        // below is still attempted.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
            if (dlg != null) {
                dlg.show();
            }
        }

        // mCameraSource is null when building failed; every failure path here shows a toast and
        // finishes the activity.
        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (Exception e) {
                Toast.makeText(this, "Unable to start camera source.", Toast.LENGTH_SHORT).show();
                finish();
                mCameraSource.release();
            }
        } else {
            Toast.makeText(this, "Unable to start camera source.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void startZxing() {
        // The Mobile Vision preview is stopped and released so it no longer holds the camera when
        // the zxing scanner opens.
        if (mPreview != null) {
            mPreview.stop();
            mPreview.release();
        }

        final IntentIntegrator integrator = new IntentIntegrator(this);
        // Limits zxing to QR codes, with a prompt from string resources and a beep on success; the
        // scan intent is launched 150 ms later through a Handler.
        integrator.setDesiredBarcodeFormats(Collections.singletonList(IntentIntegrator.QR_CODE));
        integrator.setPrompt(getString(R.string.scaning) + "\n");
        integrator.setBeepEnabled(true);
        new Handler().postDelayed(() -> integrator.initiateScan(), 150);
    }

    //zaxing scan qr code
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that are not from the integrator's request;
        // those go to the superclass. Null contents mean the scan ended without a code and show a
        // toast; otherwise the text is put on this activity's own intent as "barcode" and returned
        // with result code 0. The activity finishes either way.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            if (scanningResult.getContents() == null) {
                Toast.makeText(this, "Scan failed", Toast.LENGTH_LONG).show();
            } else {
                String session = scanningResult.getContents();
                getIntent().putExtra("barcode", session);
                setResult(0, getIntent());
            }
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Restarts the camera.
     */

    @Override
    protected void onResume() {
        super.onResume();

        // The two animations chase each other: when one ends its line hides and the other line
        // starts, so the scan line keeps looping.
        final Animation scanLineAnimation = AnimationUtils.loadAnimation(this, R.anim.run_scan_line);
        final Animation scanLineAnimationBack = AnimationUtils.loadAnimation(this, R.anim.run_scan_line_back);
        // animationListeners for animation of scan line;
        scanLineAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scanLine.setVisibility(View.INVISIBLE);
                scanLineBack.setVisibility(View.VISIBLE);
                scanLineBack.startAnimation(scanLineAnimationBack);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scanLineAnimationBack.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scanLineBack.setVisibility(View.INVISIBLE);
                scanLine.setVisibility(View.VISIBLE);
                scanLine.startAnimation(scanLineAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        scanLineBack.setVisibility(View.INVISIBLE);
        scanLine.startAnimation(scanLineAnimation);

        // Without camera permission the request uses code 128, which onRequestPermissionsResult
        // answers by starting the camera on grant and finishing on denial.
        int rc = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (rc == PackageManager.PERMISSION_GRANTED) {
            startCameraSource();
        } else {
             ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 128);
        }

        timer.start();
    }

    /**
     * Stops the camera.
     */
    @Override
    public void onPause() {
        // Only the preview is stopped here; release waits for onDestroy, so onResume can start the
        // same camera source again.
        if (mPreview != null) {
            mPreview.stop();
        }
        timer.cancel();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        // Only a single granted result counts as granted; code 1 clicks the call button, code 128
        // is the camera request from onResume.
        switch (requestCode) {
            case 1:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    header.getCallBtn().performClick();
                }
                break;
            case 128:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCameraSource();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // Masking strips the pointer index so second-finger events match ACTION_POINTER_DOWN;
        // every event is consumed by returning true.
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mIsFocus = true;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                mCameraSource.cancelAutoFocus();
                mIsFocus = false;
                break;

            case MotionEvent.ACTION_UP:
                if (mIsFocus) {
                    mCameraSource.setFocusMode(
                            Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                break;
        }

        return true;
    }

    /**
     * Removes the sticky BusCommonError from EventBus so it is not delivered again, then shows its
     * message.
     */
    public void onEvent (BusCommonError event) {
        EventBus.getDefault().removeStickyEvent(event);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
