/*
 * Maps a lane position widthM from 0 to 30 onto screen points for a perspective view whose side
 * lines meet at x 240 on Point_Top's row and reach x -480 and 960 at y 800. The half-span at
 * height y is (y - Point_Top.y) * 720 / (800 - Point_Top.y), centred on x 240, so widthM 0 gives
 * the left edge, 30 the right edge and 15 the centre. The shared Instance fills the static ranges
 * once, and getTargetCenterX rewrites Point_TargetCenterXRange on every call.
 */
package com.zenvetix.en.gm.archermaster.rule;

import android.graphics.Point;

import com.zenvetix.en.gm.archermaster.config.GameConfig;
import com.zenvetix.en.gm.archermaster.config.GameConfigPoint;
import com.zenvetix.en.gm.archermaster.entity.PointFloat;

public class GrassAngleTransformationRule extends BaseAngleTransformationRule {

    /**
     * 基准点
     */
    final public static Point Point_Top = GameConfigPoint.Point_Top; //顶部点
    final public static Point Point_Left = new Point(-480, 800);//左开始点
    final public static Point Point_Right = new Point(480 + 480, 800);//右开始点

    /**
     * 计算切换角度
     */
    final public static float mArcherBottomCenterY = 744f;
    public static Point Point_Archer = new Point(240, 480 + 59);
    /**
     * Built during class initialisation after Point_Top, Point_Left and Point_Right are set; the
     * range fields below have no initialisers, so the values its constructor stores are not reset
     * afterwards.
     */
    public static GrassAngleTransformationRule Instance = new GrassAngleTransformationRule();
    public static Point Point_ArcherXRange;
    public static Point Point_TargetCenterXRange;
    public static Point Point_TargetXRange;
    float mAngleBottomCenterY = GameConfigPoint.TARGET_SHADOW_POINT.y;
    /**
     * Instance fields are initialised before the constructor body runs, so mAngle and
     * mAngleBottomCenterY are ready when the ranges are computed.
     */
    float mAngle = getAngle(800 - Point_Top.y, 240 - Point_Left.x);

    public GrassAngleTransformationRule() {
        int mXLen = (int) getWidth(mAngle, mArcherBottomCenterY - Point_Top.y);
        Point_ArcherXRange = new Point(240 - mXLen, 240 + mXLen);
        mXLen = (int) getWidth(mAngle, mAngleBottomCenterY - Point_Top.y);
        Point_TargetXRange = new Point(240 - mXLen, 240 + mXLen);
    }

    /* 
     * 说明：计算开始点
     */
    public PointFloat getGrassBeginPoint(float widthM) {
        float y = mAngleBottomCenterY;
        float x = Point_TargetXRange.x + (Point_TargetXRange.y - Point_TargetXRange.x) / 30f * widthM;
        return new PointFloat(x, y);
    }

    public PointFloat getGrassBeginTopPoint(float widthM) {
        return new PointFloat(240, 272);
    }

    /* 
     * 说明：云的开始点
     */
    public PointFloat getCloudBeginPoint(float widthM) {
        // Cloud points mirror grass points about y 400: the begin y is 800 minus the grass begin
        // y, and the end y of 56 is 800 minus 744.
        float y = 800 - mAngleBottomCenterY;
        float x = Point_TargetXRange.x + (Point_TargetXRange.y - Point_TargetXRange.x) / 30f * widthM;
        return new PointFloat(x, y);
    }

    public float getTargetCenterX(Point targetStart, float widthM) {
        int mXLen = (int) getWidth(mAngle, targetStart.y - Point_Top.y);
        Point_TargetCenterXRange = new Point(240 - mXLen, 240 + mXLen);
        return Point_TargetCenterXRange.x + (Point_TargetCenterXRange.y - Point_TargetCenterXRange.x) * widthM / 30f;
    }

    /* 
     * 说明：计算结束点
     */
    public PointFloat getGrassEndPoint(float widthM) {
        float y = mArcherBottomCenterY;
        float x = Point_ArcherXRange.x + (Point_ArcherXRange.y - Point_ArcherXRange.x) / 30f * widthM;
        return new PointFloat(x, y);
    }

    public PointFloat getGrassEndTopPoint(float widthM) {
        return new PointFloat(240, 0);
    }

    public PointFloat getCloudEndPoint(float widthM) {
        float y = 56;
        float x = Point_ArcherXRange.x + (Point_ArcherXRange.y - Point_ArcherXRange.x) / 30f * widthM;
        return new PointFloat(x, y);
    }


    /* 
     * 说明：获取靶子的开始位置的点
     */
    public PointFloat getTargetBeginPoint(float widthM) {
        float y = GameConfigPoint.TARGET_CENTER_POINT.y;
        float mXLen = getWidth(mAngle, y - Point_Top.y);
        float x = (240 - mXLen) + (2f * mXLen / 30f * widthM);
        return new PointFloat(x, y);
    }

    public float getTargetOffSetX(float oldX, float y, float moveOffset) {
        if (moveOffset != 0) {
            float mXLen = getWidth(mAngle, y - Point_Top.y);
            // The shift scales with the half-span at y, so the same moveOffset moves a target
            // further the lower it sits on screen.
            oldX += moveOffset * mXLen;
        }
        return oldX;
    }

    /* 
     * 说明：获取靶子的结束点位置
     */
    public PointFloat getTargetEndPoint(float widthM) {
        float y = 527;
        // The x comes from the span at y 800, -480 to 960, not from the span at y 527; e.g. widthM
        // 15 gives -480 + 1440 / 2 = 240.
        float x = Point_Left.x + (Point_Right.x - Point_Left.x) / 30f * widthM;
        return new PointFloat(x, y);
    }

    public float getGrassTimes(Point beginPoint, Point endPoint) {
        // Speed is the pixel gap between the two horizontal lines divided by GAME_TIMES, so a
        // straight vertical move from the target shadow line to the archer line takes exactly
        // GAME_TIMES.
        float mPXSpeed = (mArcherBottomCenterY - mAngleBottomCenterY) / GameConfig.GAME_TIMES;
        double mLength = Math.sqrt(Math.pow(beginPoint.x - endPoint.x, 2) + Math.pow(beginPoint.y - endPoint.y, 2));
        return (float) (mLength / mPXSpeed);
    }

}
