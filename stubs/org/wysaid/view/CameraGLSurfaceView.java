// Stands in for the GPU image library's camera preview (org.wysaid.view.CameraGLSurfaceView).
// No GL thread runs here: the view opens the device camera through the app's CameraController while
// resumed, keeps the filter rule it is given, and takeShot hands back a frame made on the spot.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import camera.CameraController;

public class CameraGLSurfaceView extends View {

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bmp);
    }

    /** Size of the frames takeShot makes: portrait, like a phone's back camera turned upright. */
    public static final int FRAME_WIDTH = 480;
    public static final int FRAME_HEIGHT = 640;

    private String filterConfig = "";

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
        CameraController.getInstance().openCamera();
    }

    public void onPause() {
        CameraController.getInstance().releaseCamera();
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    /** A new FRAME_WIDTH x FRAME_HEIGHT frame: each row's red grows with its height, blue falls. */
    public void takeShot(TakePictureCallback callback) {
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        int[] row = new int[FRAME_WIDTH];
        for (int y = 0; y < FRAME_HEIGHT; y++) {
            int level = y * 255 / (FRAME_HEIGHT - 1);
            java.util.Arrays.fill(row, Color.rgb(level, 80, 255 - level));
            frame.setPixels(row, 0, FRAME_WIDTH, 0, y, FRAME_WIDTH, 1);
        }
        callback.takePictureOK(frame);
    }
}
