/*
 * Returns one positive sine hump times end minus start: the full amount at fraction 0.25, and zero
 * from 0.5 onward.
 */
package com.lorvodor.entothai;

import android.animation.TypeEvaluator;

public class SinTypeEvaluator implements TypeEvaluator<Number> {

    @Override
    public Number evaluate(float fraction, Number startValue, Number endValue) {

        return Math.max(0, Math.sin(fraction * 2 * Math.PI))*
                (endValue.floatValue() - startValue.floatValue());
    }
}
