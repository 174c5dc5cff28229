// Stands in for the mapping of Lottie's stroke join types to paint joins.
package stroke;

import android.graphics.Paint;

import model.StrokeModel;

public final class JoinTypes {
  public static Paint.Join toPaintJoin(StrokeModel.JoinType joinType) {
    switch (joinType) {
      case ROUND:
        return Paint.Join.ROUND;
      case BEVEL:
        return Paint.Join.BEVEL;
      default:
        return Paint.Join.MITER;
    }
  }
}
