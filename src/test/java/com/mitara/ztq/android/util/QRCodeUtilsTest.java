/*
 * Tests `QRCodeUtils.createQRCode` and `BitmapUtils.mergeBitmap` under native graphics so the
 * tests read real pixels. `read()` decodes a bitmap with ZXing's `QRCodeReader` using a UTF-8
 * hint, so the URL's non-ASCII parameter must round-trip exactly. The first test checks the size,
 * that every pixel is opaque black or white, and the decoded content. The second checks that the
 * QR lands at the given offset on a new bitmap while the template stays unchanged.
 */
package com.mitara.ztq.android.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * Poster composition of the share-app screen: the QR of the share URL at the template's size,
 * drawn at the template's offset over a copy of the template.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeUtilsTest {

    /**
     * The query holds non-ASCII text, so an exact decode shows the content was encoded as UTF-8.
     */
    private static final String URL = "http://127.0.0.1:8080/h5/invite.html?code=AB23CD&from=分享";

    @Test
    public void qrHasTheAskedSizeOpaqueModulesAndDecodesToTheUtf8Content() throws Exception {
        // Width and height are set separately; here they are 180 by 150.
        Bitmap qr = QRCodeUtils.createQRCode(URL, 180, 150);
        assertEquals(180, qr.getWidth());
        assertEquals(150, qr.getHeight());
        int dark = 0, light = 0;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                int c = qr.getPixel(x, y);
                // Every pixel must be exactly opaque black or opaque white; anything else fails
                // inside the loop.
                if (c == Color.BLACK) {
                    dark++;
                } else {
                    assertEquals(Color.WHITE, c);
                    light++;
                }
            }
        }
        assertEquals(180 * 150, dark + light);
        assertEquals(URL, read(qr));
    }

    @Test
    public void mergeDrawsTheQrAtTheOffsetOnACopyOfTheTemplate() throws Exception {
        Bitmap template = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        template.eraseColor(0xFF3366CC);
        Bitmap qr = QRCodeUtils.createQRCode(URL, 120, 120);
        Bitmap poster = BitmapUtils.mergeBitmap(template, qr, 90, 340);

        assertEquals(300, poster.getWidth());
        assertEquals(500, poster.getHeight());
        // The template still has its own colour where the QR lands, so the merge drew on a copy.
        assertEquals(0xFF3366CC, template.getPixel(150, 400));
        // These points sit one pixel outside the 120 by 120 square at (90, 340): x 89 and 210, y
        // 339 and 460.
        assertEquals(0xFF3366CC, poster.getPixel(89, 400));
        assertEquals(0xFF3366CC, poster.getPixel(210, 400));
        assertEquals(0xFF3366CC, poster.getPixel(150, 339));
        assertEquals(0xFF3366CC, poster.getPixel(150, 460));
        // The QR's corners land at the offset: (0,0) at (90,340) and (119,119) at (209,459).
        assertEquals(qr.getPixel(0, 0), poster.getPixel(90, 340));
        assertEquals(qr.getPixel(119, 119), poster.getPixel(209, 459));
        // Cutting the square back out of the poster still decodes to the URL.
        assertEquals(URL, read(Bitmap.createBitmap(poster, 90, 340, 120, 120)));
    }

    private static String read(Bitmap b) throws Exception {
        // Reads ARGB ints row by row, the layout `RGBLuminanceSource` takes.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
    }
}
