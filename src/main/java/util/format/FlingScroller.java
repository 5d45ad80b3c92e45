/*
 * Computes fling and scroll parameters for a two-axis scroller. A static block fills two 101-entry
 * spline tables once. The constructor derives a deceleration and a physical coefficient from
 * display density and the platform scroll friction. startFling turns a velocity into a duration, a
 * signed spline distance and a landing point clamped to the given maxima, while startScroll
 * records a relative move over a fixed duration. Both start methods mark the scroller unfinished
 * and store their results in public fields.
 */
package util.format;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class FlingScroller {

  /**
   * Greater than one, since ln 0.78 is more negative than ln 0.9; the fling formulas divide by
   * this value minus one.
   */
  public static final float DECELERATION_EXPONENT = (float) (Math.log(0.78) / Math.log(0.9));
  private static final int FLING_MODE = 1;
  private static final float INFLEXION = 0.35f; // Tension lines cross at (INFLEXION, 1)
  private static final int SCROLL_MODE = 0;
  private static final float START_TENSION = 0.5f;
  private static final float END_TENSION = 1.0f;
  /**
   * P1 and P2 are the inner control values of the cubic used for the time axis; with these
   * tensions P1 is 0.175 and P2 is 0.35.
   */
  private static final float P1 = START_TENSION * INFLEXION;
  private static final float P2 = 1.0f - END_TENSION * (1.0f - INFLEXION);
  private static final int NB_SAMPLES = 100;
  /**
   * Entry i holds the value at alpha = i/100; the last entry is set to 1 after the loop.
   */
  public static final float[] SPLINE_POSITION = new float[NB_SAMPLES + 1];
  public static final float[] SPLINE_TIME = new float[NB_SAMPLES + 1];

  // Precomputes the spline tables by bisection on the curve parameter.
  static {
    // xMin and yMin are not reset for each sample: alpha grows with i and both curves rise, so
    // each new root lies above the previous one and the old lower bound stays valid.
    float xMin = 0.0f;
    float yMin = 0.0f;
    for (int i = 0; i < NB_SAMPLES; i++) {
      float alpha = (float) i / NB_SAMPLES;

      float xMax = 1.0f;
      float x;
      float tx;
      float coef;
      // Bisects on x until the time-axis cubic is within 1e-5 of alpha, then stores the position
      // cubic at that same x.
      while (true) {
        x = (xMax - xMin) / 2.0f + xMin;
        coef = 3.0f * x * (1.0f - x);
        tx = (x * P2 + (1.0f - x) * P1) * coef + x * x * x;
        if (Math.abs(tx - alpha) < 1e-5) {
          break;
        }
        if (tx > alpha) {
          xMax = x;
        } else {
          xMin = x;
        }
      }
      SPLINE_POSITION[i] = ((1.0f - x) * START_TENSION + x * END_TENSION) * coef + x * x * x;

      float yMax = 1.0f;
      float y;
      float dy;
      // The second search inverts the position cubic and stores the time cubic at its root, giving
      // the reverse mapping.
      while (true) {
        y = (yMax - yMin) / 2.0f + yMin;
        coef = 3.0f * y * (1.0f - y);
        dy = ((1.0f - y) * START_TENSION + y * END_TENSION) * coef + y * y * y;
        if (Math.abs(dy - alpha) < 1e-5) {
          break;
        }
        if (dy > alpha) {
          yMax = y;
        } else {
          yMin = y;
        }
      }
      SPLINE_TIME[i] = (y * P2 + (1.0f - y) * P1) * coef + y * y * y;
    }

    SPLINE_TIME[NB_SAMPLES] = 1.0f;
    SPLINE_POSITION[NB_SAMPLES] = 1.0f;
  }

  public final float friction;
  public final Interpolator interpolator;
  public final float deceleration;
  public final boolean flywheel;
  public final float physicalCoeff;
  public int startX;
  public int startY;
  public int finalX;
  public int finalY;
  public int minX;
  public int maxX;
  public int minY;
  public int maxY;
  public float currVelocity;
  public long startTimeMillis;
  public boolean finished = true;
  public float deltaX;
  public float deltaY;
  public float velocity;
  public float durationReciprocal;
  public int mode;
  public int splineDistance;
  public int duration;

  public FlingScroller(Context context, DecelerateInterpolator interpolator, boolean flywheel) {

    this.friction = ViewConfiguration.getScrollFriction();

    // A null interpolator falls back to ViscousFluidInterpolator; density times 160 gives pixels
    // per inch.
    if (interpolator == null) {
      this.interpolator = new ViscousFluidInterpolator();
    } else {
      this.interpolator = interpolator;
    }

    float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
    // 386.0878 is earth's gravity in inches per second squared
    this.deceleration = ppi * 386.0878f * ViewConfiguration.getScrollFriction();
    this.flywheel = flywheel;

    this.physicalCoeff = ppi * 386.0878f * 0.84f;
  }

  public final void startFling(int startX, int startY, int velocityX, int velocityY, int maxX, int maxY) {
    // With flywheel on and a fling still running, the old speed comes from currVelocity in fling
    // mode. In scroll mode it is the start velocity reduced linearly by the deceleration over the
    // elapsed milliseconds.
    if (this.flywheel && !this.finished) {
      // Add the velocity of a still running fling when it goes the same way
      float oldVel;

      if (this.mode == FLING_MODE) {
        oldVel = this.currVelocity;
      } else {
        float timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTimeMillis);
        oldVel = this.velocity - this.deceleration * timePassed / 2000.0f;
      }

      // The old speed is split along the previous start-to-final segment. If that segment has zero
      // length, the division gives NaN, the sign test fails and no speed is added.
      float dx = (float) (this.finalX - this.startX);
      float dy = (float) (this.finalY - this.startY);
      float distance = (float) Math.hypot(dx, dy);
      float oldVelocityX = dx / distance * oldVel;
      float oldVelocityY = dy / distance * oldVel;
      // The signs on both axes must match for the old speed to be added. For example, a new (500,
      // 0) against an old (300, 40) keeps (500, 0), because the y signs differ.
      if (Math.signum((float) velocityX) == Math.signum(oldVelocityX) && Math.signum((float) velocityY) == Math.signum(oldVelocityY)) {
        velocityX = (int) (velocityX + oldVelocityX);
        velocityY = (int) (velocityY + oldVelocityY);
      }
    }

    this.mode = FLING_MODE;
    this.finished = false;
    float velocity = (float) Math.hypot(velocityX, velocityY);
    this.velocity = velocity;
    double decelMinusOne = DECELERATION_EXPONENT - 1.0;
    // The duration in milliseconds is exp(ln(v*INFLEXION/(friction*physicalCoeff)) / (exponent-1))
    // times 1000. At zero velocity the log is negative infinity, so the duration and totalDistance
    // both come out zero.
    this.duration = (int) (Math.exp(Math.log(Math.abs(velocity) * INFLEXION / (this.friction * this.physicalCoeff)) / decelMinusOne) * 1000.0);
    this.startTimeMillis = AnimationUtils.currentAnimationTimeMillis();
    this.startX = startX;
    this.startY = startY;

    // At zero velocity both coefficients are 1, which avoids dividing by zero; the distance is
    // then zero anyway.
    float coeffX = velocity == 0.0f ? 1.0f : velocityX / velocity;
    float coeffY = velocity != 0.0f ? velocityY / velocity : 1.0f;

    double totalDistance = Math.exp(DECELERATION_EXPONENT / decelMinusOne * Math.log(Math.abs(velocity) * INFLEXION / (this.friction * this.physicalCoeff))) * (this.friction * this.physicalCoeff);
    // velocity comes from hypot, so the sign factor is 1, or 0 at rest.
    this.splineDistance = (int) (Math.signum(velocity) * totalDistance);
    this.maxX = maxX;
    this.maxY = maxY;
    // The landing point is clamped to [0, maxX] and [0, maxY]. A negative max still ends at 0.
    this.finalX = startX + (int) Math.round(coeffX * totalDistance);
    this.finalX = Math.min(this.finalX, this.maxX);
    this.finalX = Math.max(this.finalX, 0);
    this.finalY = (int) Math.round(totalDistance * coeffY) + startY;
    this.finalY = Math.min(this.finalY, this.maxY);
    this.finalY = Math.max(this.finalY, 0);
  }

  public final void startScroll(int dx, int dy, int duration) {

    this.mode = SCROLL_MODE;
    this.finished = false;
    this.duration = duration;
    this.startTimeMillis = AnimationUtils.currentAnimationTimeMillis();
    // The start is zero and the final position is dx and dy, whereas startFling stores absolute
    // positions.
    this.startX = 0;
    this.startY = 0;
    this.finalX = dx;
    this.finalY = dy;
    this.deltaX = dx;
    this.deltaY = dy;
    // A zero duration makes this reciprocal infinite in float arithmetic.
    this.durationReciprocal = 1.0f / (float) this.duration;
  }
}
