// Stands in for the QR scanner library's CaptureActivity (camera preview and decoding): a camera
// scanner is a device, so this is a plain screen that says scanning is not available here and
// records how often it was opened.
package com.pelnelix.ventures.scan.qr.code.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The scan screen the news home opens from its scan entry (after the camera permission).
 */
public class CaptureActivity extends AppCompatActivity {

    /** How many times the scanner was opened (what the stand-in was told). */
    public static int openCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openCount++;
        setTitle("扫一扫");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);

        TextView message = new TextView(this);
        message.setText("此设备没有扫码相机");
        message.setTextColor(Color.WHITE);
        message.setTextSize(16);
        message.setGravity(Gravity.CENTER);
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView close = new TextView(this);
        close.setText("返回");
        close.setTextColor(Color.WHITE);
        close.setTextSize(15);
        close.setPadding(40, 30, 40, 30);
        close.setOnClickListener(v -> finish());
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }
}
