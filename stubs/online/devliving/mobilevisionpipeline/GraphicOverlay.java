// Stand-in for AndroidVisionPipeline's GraphicOverlay, which can't be had here: the registry does not serve it.
package online.devliving.mobilevisionpipeline;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view drawn over the camera preview. The camera stand-in delivers no frames, so nothing is
 * ever drawn on it.
 */
public class GraphicOverlay extends View {
  public GraphicOverlay(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void clear() {
    postInvalidate();
  }

  public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
    postInvalidate();
  }

  /**
   * One item drawn on an overlay, in preview coordinates (here the same as the view's).
   */
  public abstract static class Graphic {
    private final GraphicOverlay overlay;

    public Graphic(GraphicOverlay overlay) {
      this.overlay = overlay;
    }

    public abstract void draw(Canvas canvas);

    public float translateX(float x) {
      return x;
    }

    public float translateY(float y) {
      return y;
    }

    public void postInvalidate() {
      overlay.postInvalidate();
    }
  }
}
