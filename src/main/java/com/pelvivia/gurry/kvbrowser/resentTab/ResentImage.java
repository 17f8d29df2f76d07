/*
 * Turns page bitmaps into Base64 text and back, so an image can be stored as a string, such as the
 * image field of a saved recent tab.
 */
package com.pelvivia.gurry.kvbrowser.resentTab;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ResentImage {
    /**
     * A null bitmap gives "". Otherwise the bitmap is encoded as WEBP at quality 100 and then as
     * Base64 with the DEFAULT flags that StringToBitMap decodes with.
     */
    public static  String BitMapToString(Bitmap bitmap){
        if(bitmap!=null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, baos);
            byte[] b = baos.toByteArray();
            return Base64.encodeToString(b, Base64.DEFAULT);
        }
        return "";
    }

   /**
    * Returns null when decoding throws or the bytes are not a readable image.
    */
   public static  Bitmap StringToBitMap(String encodedString){
        try{
            byte [] encodeByte= Base64.decode(encodedString,Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        }
        catch(Exception e){
            e.getMessage();
            return null;
        }
    }
}
