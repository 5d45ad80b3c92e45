/*
 * Maps 0..1 through a curve scaled by 8: an exponential rise below scaled x = 1 and an exponential
 * approach to 1 after it. The result is normalized so that input 1 gives 1.
 */
package util.format;

import android.view.animation.Interpolator;

public final class ViscousFluidInterpolator implements Interpolator {

  /**
   * A compile-time constant, so it is already set when the static block calls viscousFluid.
   */
  private static final float VISCOUS_FLUID_SCALE = 8.0f;
  public static final float VISCOUS_FLUID_NORMALIZE;
  public static final float VISCOUS_FLUID_OFFSET;

  static {
    VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);
    // Works out to 1 minus f(1)/f(1), which is zero up to float rounding.
    VISCOUS_FLUID_OFFSET = 1.0f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0f);
  }

  public static float viscousFluid(float x) {
    float f;
    x *= VISCOUS_FLUID_SCALE;
    if (x < 1.0f) {
      f = x - (1.0f - (float) Math.exp(-x));
    } else {
      f = (1.0f - (float) Math.exp(1.0f - x));
      f *= 1.0f - 0.36787945f;
      f += 0.36787945f;
    }
    return f;
  }

  @Override
  public final float getInterpolation(float v) {
    v = VISCOUS_FLUID_NORMALIZE * viscousFluid(v);
    // The offset is added only to positive values, so an input of 0 still maps to 0.
    if (v > 0.0f) {
      v += VISCOUS_FLUID_OFFSET;
    }
    return v;
  }
}
