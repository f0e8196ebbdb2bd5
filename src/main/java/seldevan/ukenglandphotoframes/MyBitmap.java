/*
 * Holds a single Bitmap in a static field; SaveScreen reads it through getBitmap_transfer, and
 * each set replaces it.
 */
package seldevan.ukenglandphotoframes;

import android.graphics.Bitmap;

import java.io.Serializable;

public class MyBitmap implements Serializable {
    public static Bitmap bitmap_transfer;

    public static Bitmap getBitmap_transfer(){
        return bitmap_transfer;
    }
    public static void setBitmap_transfer(Bitmap bitmap){
        bitmap_transfer=bitmap;
    }
}
