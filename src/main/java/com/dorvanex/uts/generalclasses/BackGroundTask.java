package com.dorvanex.uts.generalclasses;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import timber.log.Timber;

/**
 * Renders a ticket's QR code off the main thread and hands the bitmap to the screen through a
 * local broadcast (BackGroundServiceReceiver); shows the code full size on request.
 */
public class BackGroundTask {

    public static final String ACTION_QR_CODE = "com.dorvanex.uts.generalclasses.QR_CODE";
    public static final String EXTRA_QR_BITMAP = "qr_bitmap";

    /** Registers the receiver and starts rendering qrString; the receiver gets the bitmap. */
    public static void registerBroadCastReceiver(Context context, String qrString, BackGroundServiceReceiver receiver) {
        final Context appContext = context.getApplicationContext();
        LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver, new IntentFilter(ACTION_QR_CODE));
        final int size = getQRCodeSize(context);
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            Bitmap bitmap = createQRCode(qrString, size);
            if (bitmap != null) {
                Intent intent = new Intent(ACTION_QR_CODE).putExtra(EXTRA_QR_BITMAP, bitmap);
                new Handler(Looper.getMainLooper()).post(() -> LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent));
            }
        });
    }

    /** Shows the QR code in a dialog; a code not rendered yet is rendered now. */
    public static void setQRCode(Context context, String qrString, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = createQRCode(qrString, getQRCodeSize(context));
        }
        if (bitmap == null) {
            return;
        }
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(imageView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /** Side of the QR code in pixels: 80% of the narrower side of the screen. */
    public static int getQRCodeSize(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return Math.min(width, height) * 4 / 5;
    }

    private static Bitmap createQRCode(String qrString, int size) {
        if (qrString == null) {
            return null;
        }
        try {
            BitMatrix bitMatrix = new QRCodeWriter().encode(qrString, BarcodeFormat.QR_CODE, size, size);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException | IllegalArgumentException e) {
            Timber.d("BackGroundTask : %s", e.getMessage());
            return null;
        }
    }
}
