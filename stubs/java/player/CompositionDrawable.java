// Stands in for Lottie's LottieDrawable: the drawable that draws a composition.
package player;

import android.graphics.drawable.Drawable;

public abstract class CompositionDrawable extends Drawable {
}
