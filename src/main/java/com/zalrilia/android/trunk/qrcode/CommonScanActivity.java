package com.zalrilia.android.trunk.qrcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.zalrilia.android.trunk.R;

/**
 * Tracking-number scanner: each camera preview frame is searched for a barcode or QR code (ZXing),
 * and the first one found is returned; the number may also be typed and confirmed. Either way the
 * result code is 100 with the number in the "result" extra; back returns nothing. The optional
 * "boxNo" extra names the item the number is for.
 */
public class CommonScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Used for both the scanned and the typed number. Callers must check for 100, not RESULT_OK.
     */
    public static final int RESULT_SCAN = 100;
    /**
     * Matched only in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;

    private SurfaceHolder holder;
    private Camera camera;
    private EditText edtNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_scan);
        SurfaceView surfaceView = findViewById(R.id.sv_common_scan);
        // The camera opens only after surfaceCreated supplies the holder.
        surfaceView.getHolder().addCallback(this);
        edtNumber = findViewById(R.id.edt_common_scan_number);
        String boxNo = getIntent().getStringExtra("boxNo");
        TextView tvBoxNo = findViewById(R.id.tv_common_scan_box_no);
        if (TextUtils.isEmpty(boxNo)) {
            tvBoxNo.setVisibility(View.GONE);
        } else {
            tvBoxNo.setText("物品编号：" + boxNo);
        }
        findViewById(R.id.tv_common_scan_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_common_scan_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so spaces alone count as empty.
                String number = edtNumber.getText().toString().trim();
                if (number.isEmpty()) {
                    Toast.makeText(CommonScanActivity.this, "请输入单号", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_SCAN, new Intent().putExtra("result", number));
                finish();
            }
        });
        // If permission is already granted, surfaceCreated or onResume opens the camera. Otherwise
        // it opens after the user answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // This runs whether permission was granted or denied. openCamera checks again, so a
            // denial leaves only typing.
            openCamera();
        }
    }

    /**
     * Starts the preview once the surface exists and the camera may be used; without a camera the
     * screen still works for typing.
     */
    private void openCamera() {
        // Return early if the camera is already open, if there is no surface yet (surfaceCreated
        // will call again), or if permission is missing.
        if (camera != null || holder == null
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Opens the first back-facing camera. Returns null when the device has none.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // Portrait display only. The frames passed to onPreviewFrame keep the sensor's
            // orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Log.w("CommonScanActivity", "camera unavailable: " + e);
            // Releases a half-opened camera so a later attempt can open it again.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame arrives after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Null lets openCamera open the camera again on resume.
            camera = null;
        }
    }

    /**
     * A preview frame (NV21: its first width × height bytes are the luminance) searched as it is;
     * a frame with no readable code is skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read for each frame. It gives the luminance plane's dimensions.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // A new reader is made per frame. Finding no code throws NotFoundException, which is a
            // ReaderException.
            String number = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            // The camera is stopped before finishing so that a later frame cannot deliver a second
            // result.
            releaseCamera();
            setResult(RESULT_SCAN, new Intent().putExtra("result", number));
            finish();
        } catch (ReaderException e) {
            // no code in this frame
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that openCamera, e.g. from onResume, does not use a destroyed surface before
        // the next surfaceCreated.
        this.holder = null;
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera while paused so other apps can use it.
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens only if the surface still exists; otherwise surfaceCreated does it.
        openCamera();
    }
}
