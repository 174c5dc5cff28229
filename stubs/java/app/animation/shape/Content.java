// Stands in for Lottie's Content: one drawing element of a shape group.
package app.animation.shape;

import java.util.List;

public interface Content {
    /**
     * Gives the element the contents drawn before and after it in its group.
     */
    void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
