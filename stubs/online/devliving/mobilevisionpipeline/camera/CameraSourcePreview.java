// Stand-in for AndroidVisionPipeline's CameraSourcePreview, which can't be had here: the camera is a device.
package online.devliving.mobilevisionpipeline.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import online.devliving.mobilevisionpipeline.GraphicOverlay;

import java.io.IOException;

/**
 * An empty preview area: starting it shows no picture and delivers no frames.
 */
public class CameraSourcePreview extends FrameLayout {
  private CameraSource cameraSource;

  public CameraSourcePreview(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
    this.cameraSource = cameraSource;
  }

  public void stop() {
    cameraSource = null;
  }

  public void release() {
    if (cameraSource != null) cameraSource.release();
    cameraSource = null;
  }
}
