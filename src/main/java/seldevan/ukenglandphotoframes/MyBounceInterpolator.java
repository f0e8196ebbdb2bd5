/*
 * Maps animation progress t to 1 - e^(-t/amplitude)·cos(frequency·t), which starts at 0 and swings
 * around 1 with shrinking size.
 */
package seldevan.ukenglandphotoframes;

import android.view.animation.Interpolator;

/**
 * Damped cosine bounce.
 */
class MyBounceInterpolator implements Interpolator {

    private double mAmplitude = 1;
    private double mFrequency = 10;

    MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // With amplitude 1 and frequency 10, t = 1 gives 1 - 0.368·cos(10) ≈ 1.31, an overshoot
        // past 1.
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                        Math.cos(mFrequency * time) + 1);

    }
}
