/*
 * Converts between a slope angle in degrees and the horizontal width that slope spans over a
 * height, e.g. height 3 and width 4 give about 36.87°.
 */
package com.zenvetix.en.gm.archermaster.rule;

public class BaseAngleTransformationRule {


    protected float getAngle(float height, float width) {
        double mLength = Math.sqrt(Math.pow(height, 2) + Math.pow(width, 2));
        double angle = Math.asin(height / mLength) * 180 / Math.PI;
        return (float) angle;
    }

    protected float getWidth(double mAngle,double height) {
        return (float) (height / Math.tan(mAngle * Math.PI / 180));
    }


}
