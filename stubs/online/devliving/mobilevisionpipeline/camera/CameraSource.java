// Stand-in for AndroidVisionPipeline's CameraSource, which can't be had here: the camera is a device.
package online.devliving.mobilevisionpipeline.camera;

import android.content.Context;

import com.google.android.gms.vision.Detector;

/**
 * Keeps its settings and opens no camera, so its detector never gets a frame.
 */
public class CameraSource {
  public static final int CAMERA_FACING_BACK = 0;
  private String flashMode;

  private CameraSource() {
  }

  public String getFlashMode() {
    return flashMode;
  }

  public boolean setFlashMode(String mode) {
    flashMode = mode;
    return true;
  }

  public boolean setFocusMode(String mode) {
    return true;
  }

  public void cancelAutoFocus() {
  }

  public void release() {
  }

  public static class Builder {
    private final CameraSource source = new CameraSource();

    public Builder(Context context, Detector<?> detector) {
    }

    public Builder setFacing(int facing) {
      return this;
    }

    public Builder setRequestedFps(float fps) {
      return this;
    }

    public Builder setFocusMode(String mode) {
      return this;
    }

    public Builder setFlashMode(String mode) {
      source.flashMode = mode;
      return this;
    }

    public CameraSource build() {
      return source;
    }
  }
}
