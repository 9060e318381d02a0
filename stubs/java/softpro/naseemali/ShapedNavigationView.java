package softpro.naseemali;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the ShapedNavigationView library, which Maven Central does not serve; only the
 * members the app calls. A layout view holding the drawer's child views; the shape is kept in its
 * settings and shows as the plain background the layout gives.
 */
public class ShapedNavigationView extends FrameLayout {
    private final ShapedViewSettings settings = new ShapedViewSettings(this);

    public ShapedNavigationView(Context context) {
        super(context);
    }

    public ShapedNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapedNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapedViewSettings getSettings() {
        return settings;
    }
}
