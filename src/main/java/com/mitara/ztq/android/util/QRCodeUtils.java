/*
 * Renders a string as a QR code bitmap of the requested size using ZXing, with black modules on
 * white and no quiet-zone margin.
 */
package com.mitara.ztq.android.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtils {

    public static Bitmap createQRCode(String content, int widthPix, int heightPix) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, Object> hints = new HashMap();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of 0 lets the code fill the whole bitmap edge to edge.
        hints.put(EncodeHintType.MARGIN, 0);
        try {

            BitMatrix encode = writer.encode(content, BarcodeFormat.QR_CODE, widthPix,
                    heightPix, hints);
            // Row-major buffer, where pixel (x, y) sits at y * widthPix + x; for example, with a
            // width of 200, (3, 2) is index 403.
            int[] pixels = new int[widthPix * heightPix];

            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (encode.get(x, y)) {
                        // 0 has zero RGB, so it renders black in the RGB_565 bitmap, and
                        // 0xffffffff renders white.
                        pixels[y * widthPix + x] = 0;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }

            // The stride equals widthPix because each row in the buffer is exactly one bitmap row.
            return Bitmap.createBitmap(pixels, 0, widthPix, widthPix, heightPix,
                    Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encoding fails, so callers must handle null.
        return null;
    }
}
