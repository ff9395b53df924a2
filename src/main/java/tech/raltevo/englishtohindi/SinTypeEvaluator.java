package tech.raltevo.englishtohindi;

import android.animation.TypeEvaluator;

/**
 * Produces one positive hump of a sine wave, then rests at zero for the second half of the
 * animation.
 */
public class SinTypeEvaluator implements TypeEvaluator<Number>
{
    @Override
    public Number evaluate(float fraction, Number startValue, Number endValue)
    {
        //Map the fraction to an angle covering one full sine period
        double angle = fraction * Math.PI * 2;

        //Height is distance between start and end value
        double heightValue = endValue.floatValue() - startValue.floatValue();

        //result is the sine of the angle, kept non-negative, scaled by the height
        return Math.max(0, Math.sin(angle)) * heightValue;

    }
}
