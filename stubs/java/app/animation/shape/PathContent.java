// Stands in for Lottie's PathContent: content that yields a path.
package app.animation.shape;

import android.graphics.Path;

public interface PathContent extends Content {
    Path getPath();
}
