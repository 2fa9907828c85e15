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
   * One item on an overlay; with no frames it has nothing to draw.
   */
  public abstract static class Graphic {
    public Graphic(GraphicOverlay overlay) {
    }

    public void draw(Canvas canvas) {
    }
  }
}
