/*
 * Encodes text as a 400 by 400 QR code with ZXing and shows it in a full-screen popup. The popup
 * has download and share buttons. Both buttons save the bitmap as a JPEG under the public Pictures
 * folder in "Indi Browser". Share then sends that file through a FileProvider content URI to a
 * chooser. The button listeners and showQr share the popup field, so a listener closes whichever
 * popup that field holds when it is clicked.
 */
package com.pelvivia.gurry.kvbrowser.bar_code;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.pelvivia.gurry.kvbrowser.R;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IndiBarCode {

    Context context;
    /**
     * Assigned in showQr after the listeners are attached but before the popup is shown, so it is
     * set by the time any button can be clicked.
     */
    PopupWindow mypopupWindow = null;
    public IndiBarCode(Context context) {
       this.context = context;
    }

    public void qrCode(String text, View anchorView) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            // If encoding fails, the exception message is toasted and the exception is rethrown
            // unchecked, so no popup is shown and the caller receives the failure.
            BitMatrix bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, 400, 400);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
             bitmap = barcodeEncoder.createBitmap(bitMatrix);
            showQr(bitmap,  anchorView);

        } catch (WriterException e) {
            Toast.makeText(context,""+e.getMessage(),Toast.LENGTH_SHORT).show();
            throw new RuntimeException(e);
        }
    }

    public void showQr(Bitmap bitmap, View anchorView) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.insta_window, null);
        ImageButton is_download = popupView.findViewById(R.id.is_download);
        ImageButton is_share = popupView.findViewById(R.id.is_share);
        ProgressBar ista_progress = popupView.findViewById(R.id.ista_progress);
        ImageView is_image = popupView.findViewById(R.id.is_image);
        is_image.setImageBitmap(bitmap);
        // The progress bar in the shared layout is hidden because the bitmap is already complete
        // when the popup opens.
        ista_progress.setVisibility(View.GONE);
        is_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false means save only; the popup closes once the save call returns.
                saveBitmapToExternalStorage(bitmap, false);
                mypopupWindow.dismiss();
            }
        });
        is_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBitmapToExternalStorage(bitmap, true);
                mypopupWindow.dismiss();

            }
        });

        // Both dimensions MATCH_PARENT make the popup fill the window. The final true makes it
        // focusable, so it takes key and touch input first.
        mypopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mypopupWindow.setOutsideTouchable(true);
        mypopupWindow.setFocusable(true);
        mypopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mypopupWindow.setElevation(0);
        // anchorView only supplies the window token. The popup is centred on the screen.
        mypopupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

    }
    private void saveBitmapToExternalStorage(Bitmap bitmap, Boolean share) {
        String DIRECTORY_PICTURES = Environment.DIRECTORY_PICTURES;
        String baseFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + DIRECTORY_PICTURES + "/Indi Browser/";

        // Set a unique filename for the QR code image
        String filename = "QR_" + System.currentTimeMillis() + ".jpg";

        // Save the QR code bitmap as a JPEG file in the public "Pictures" directory
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Indi Browser");
        // If mkdirs fails, opening the stream below throws IOException, which ends in the "Failed
        // to save image" toast.
        if (!file.exists()) {
            file.mkdirs();
        }

        File qrCodeImageFile = new File(file, filename);

        try (FileOutputStream fos = new FileOutputStream(qrCodeImageFile)) {
            // Quality 100 is the highest JPEG quality, and the compress result itself is not
            // checked.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // Sharing starts only after the file is fully written and flushed, so the receiving
            // app reads a complete image. The saved-path toast still follows.
            if (share) {
                shareFile(qrCodeImageFile, context, 'i');
            }

            // Show success message
            Toast.makeText(context, "Image saved to: " + qrCodeImageFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            // Show error message
            Toast.makeText(context, "Failed to save image", Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareFile(File file, Context context, char type) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // A content URI from the app's FileProvider, which the receiving app is allowed to read.
        Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (type == 'i') {
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            context.startActivity(Intent.createChooser(share, context.getString(R.string.share_using)));
        } else {
            share.setType("video/*");
            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            context.startActivity(Intent.createChooser(share, context.getString(R.string.share_using)));
        }
    }

}
