package softpro.naseemali;

import android.view.View;

/**
 * Plain stand-in for the ShapedNavigationView library's settings, which Maven Central does not
 * serve; only the members the app calls. Keeps the shape type of its view.
 */
public class ShapedViewSettings {
    public static final int ARC_CONCAVE = 0;
    public static final int ARC_CONVEX = 1;
    public static final int ROUNDED_RECT = 2;
    public static final int WAVE = 3;
    public static final int BOTTOM_ROUND = 4;
    public static final int FULL_ROUND = 5;
    public static final int WAVES_INDEFINITE = 6;

    private final View view;
    private int shapeType = ARC_CONCAVE;

    ShapedViewSettings(View view) {
        this.view = view;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        view.invalidate();
    }
}
