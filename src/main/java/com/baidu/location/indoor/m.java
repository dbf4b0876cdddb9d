/*
 * Turns accelerometer and orientation readings into step events, each with a step length and a
 * heading, and keeps coarse motion status bits. The public constructor looks up the sensors. a()
 * registers the listener b and schedules a timer task that starts after 500 ms and repeats every
 * 30 ms. l() reads the latest acceleration in q and rotation in r, detects steps and reports each
 * one through the interface a given at construction. b() undoes a(); c(), d() and e() expose the
 * status bits, the step count and the last heading.
 */
package com.baidu.location.indoor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.baidu.location.indoor.mapversion.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class m {
    
    /**
     * Swing threshold passed to b(): a step needs one of the five previous magnitudes to exceed
     * the newest one by more than this.
     */
    private double z = 1.6D;
    SensorManager d;
    private Sensor g;
    private Sensor i;
    Sensor h;
    private a c;
    int O;
    private boolean m;
    private boolean l;
    /**
     * Heading of the last detected step, -1 until the first one; e() returns it.
     */
    private double R;
    /**
     * Offset in degrees added to every step heading before wrapping into 0..360; the constructor
     * sets it to 0.
     */
    private float M;
    private int L;
    // motion status bits, or-ed in by a(int) and cleared by f()
    private int o;
    /**
     * Time in ms of the last accepted step; a new step must come more than A ms later.
     */
    private long B;
    /**
     * Number of accepted steps; d() returns it.
     */
    private int C;
    private int A;
    /**
     * Step length estimate; l() keeps it between H and J (0.5 and 0.85), scaled by K, from the
     * range between F (max) and G (min) magnitudes since the last step.
     */
    private double I;
    private double F;
    private double G;
    private double K;
    /**
     * Magnitude samples seen since the last step; l() resets it to 1 at each step.
     */
    private int D;
    boolean k;
    private double H;
    private double J;
    /**
     * Ring of the last 6 magnitudes; y is the next slot.
     */
    private double[] x;
    private int y;
    private int s;
    /**
     * Window of s (31) magnitudes; u is the next slot, and a full window triggers a variance
     * check.
     */
    private double[] t;
    private int u;
    double[] P;
    int N;
    int w;
    private boolean e;

    Timer a;
    boolean Q;
    private int f;
    int v;
    private final long j = 30L;
    public SensorEventListener b;
    private float[] p;
    private String S;
    
    float[] q;
    double[] r;
    volatile int n;

    /**
     * Sets defaults, then looks up the sensor service and sensors; if that throws it returns
     * early, leaving g and h null, so a() registers nothing and e stays false.
     */
    private m(Context context, int sensorDelay) {
        k = true;
        n = 1;
        o = 1;
        p = new float[3];
        q = new float[]{0.0F, 0.0F, 0.0F};
        r = new double[]{0.0D, 0.0D, 0.0D};
        s = 31;
        t = new double[s];
        u = 0;
        x = new double[6];
        y = 0;
        B = 0L;
        C = 0;
        D = 0;
        E = 0.0D;
        F = 0.0D;
        G = 100.0D;
        H = 0.5D;
        I = H;
        J = 0.85D;
        K = 0.42D;
        L = -1;
        M = 0.0F;
        N = 20;
        O = 0;
        P = new double[N];
        Q = false;
        R = -1.0D;
        S = null;
        b = new n(this);
        z = 1.6D;
        A = 440;
        try {
            d = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            this.f = sensorDelay;
            g = d.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            h = d.getDefaultSensor(Sensor.TYPE_ORIENTATION);

            if (a_2.b()) {
                i = d.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
            j();
        } catch (Exception ex) {
            return;
        }

    }

    /**
     * The listener is required, since l() calls c.a without a null check.
     */
    public m(final Context context, final a listener) {
        this(context, SensorManager.SENSOR_DELAY_GAME);
        c = listener;
    }

    // interpolates between two angles in degrees along the shorter arc
    private double a(final double from, final double to, final double t) {
        // Example: from 350 to 10 gives diff -340, corrected to +20, so t = 0.5 yields 360.
        double diff = to - from;
        if (diff < -180.0D) {
            diff += 360.0D;
        } else if (diff > 180.0D) {
            diff -= 360.0D;
        }
        return from + t * diff;
    }

    /**
     * Sample variance: for {1, 2, 3} the mean is 2, the squared deviations sum to 2, and 2 / (3 -
     * 1) = 1.
     */
    private double a(final double[] values) {
        int n = values.length;
        double sum = 0.0D;
        double mean = 0.0D;
        int index;
        for (index = 0; index < n; ++index) {
            sum += values[index];
        }
        mean = sum / n;
        sum = 0.0D;
        for (index = 0; index < n; index++) {
            sum += (values[index] - mean) * (values[index] - mean);
        }
        return sum / (n - 1);
    }

    private double E;
    private void a(final double value) {
        x[y % 6] = value;
        ++y;
        // Keeps y in 0..5 so that b() can find the newest entry at (y - 1 + 6) % 6.
        y %= 6;
    }

    /**
     * Synchronized like c() and f(), so that OR-ing and clearing the bits do not interleave.
     */
    private synchronized void a(final int bits) {
        o |= bits;
    }

    // removes the gravity part found by a low-pass filter
    private float[] a(final float x, final float y, final float z) {
        // Example: with p at 0 and a constant z of 9.8, the first call gives p[2] = 1.96 and a
        // result of 7.84; repeated calls move p[2] toward 9.8 and the result toward 0.
        float alpha = 0.8F;
        float[] result = new float[3];
        p[0] = alpha * p[0] + (1.0F - alpha) * x;
        p[1] = alpha * p[1] + (1.0F - alpha) * y;
        p[2] = alpha * p[2] + (1.0F - alpha) * z;
        result[0] = x - p[0];
        result[1] = y - p[1];
        result[2] = z - p[2];
        return result;
    }

    // true if one of the five previous magnitudes exceeds the latest by more than the threshold
    private boolean b(final double swingThreshold) {
        for (int i = 1; i <= 5; ++i) {
            // With y = 0 the newest value is x[5], compared against x[4] down to x[0]; adding 12
            // keeps the operand non-negative.
            int idx = (y - 1 - i + 6 + 6) % 6;
            double diff = x[idx] - x[(y - 1 + 6) % 6];
            if (diff > swingThreshold) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any of the N (20) entries of P exceeds 1e-7; all zero gives false.
     */
    final boolean i() {
        boolean hasNonZero = false;
        for (int i = 0; i < N; ++i) {
            if (P[i] > 1.0E-7D) {
                hasNonZero = true;
                break;
            }
        }
        return hasNonZero;
    }

    // builds a string of '0'/'1' flags telling which of the listed sensor types exist
    private void j() {
        try {
            // Type -1 (Sensor.TYPE_ALL) asks for every sensor on the device.
            List sensorList = d.getSensorList(-1);
            HashMap typeMap = new HashMap();
            typeMap.put(Sensor.TYPE_ACCELEROMETER, 0);
            typeMap.put(Sensor.TYPE_LINEAR_ACCELERATION, 1);
            typeMap.put(Sensor.TYPE_GRAVITY, 2);
            typeMap.put(Sensor.TYPE_GYROSCOPE, 3);
            typeMap.put(Sensor.TYPE_MAGNETIC_FIELD, 4);
            typeMap.put(Sensor.TYPE_ROTATION_VECTOR, 5);
            typeMap.put(Sensor.TYPE_PRESSURE, 6);
            // On API 18 and above, two more slots make the mask 9 characters; below that it has 7.
            if (Build.VERSION.SDK_INT >= 18) {
                typeMap.put(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, 7);
                typeMap.put(16, 8);
            }
            int count = typeMap.size();
            char[] maskChars = new char[count];

            for (int i = 0; i < count; ++i) {
                maskChars[i] = '0';
            }

            for (int i = 0; i < sensorList.size(); ++i) {
                Sensor sensor = (Sensor)sensorList.get(i);
                int sensorType = sensor.getType();
                if (typeMap.get(sensorType) == null) {
                    continue;
                }
                int index = ((Integer)typeMap.get(sensorType)).intValue();

                if (index >= (int)maskChars.length) {
                    continue;
                }

                // Example: a device on API 18+ with only an accelerometer and a gyroscope yields
                // "100100000".
                maskChars[index] = '1';
            }

            S = new String(maskChars);
        } catch (Exception ex) {
            // On failure S keeps its earlier value, which is null if this has never succeeded.
            ex.printStackTrace();
        }

    }

    /**
     * Clearing k turns off the alternative heading source in l().
     */
    private void k() { k = false; }

    final void l() {
        // Does nothing until v reaches 20, or while a() has not started the sensors.
        if (v < 20) {
            return;
        }
        if (!e) {
            return;
        }
        long now = System.currentTimeMillis();

        float[] currentAccel = new float[3];
        // Works on copies, so later writes to q and r during this pass do not change the values
        // used here.
        System.arraycopy(q, 0, currentAccel, 0, 3);
        double[] currentRotation = new double[3];
        System.arraycopy(r, 0, currentRotation, 0, 3);

        double accelMagnitude = Math.sqrt(currentAccel[0] * currentAccel[0]
                + currentAccel[1] * currentAccel[1]
                        + currentAccel[2] * currentAccel[2]);

        t[u] = accelMagnitude;
        a(accelMagnitude);
        ++D;
        // Because of the else-if, a sample that sets a new maximum is not checked against the
        // minimum.
        if (accelMagnitude > F) {
            F = accelMagnitude;
        } else if (accelMagnitude < G) {
            G = accelMagnitude;
        }

        int nextWindowIdx = ++u;

        // Every 31 samples the variance sets status bit 1, unless n is already 0 and the variance
        // is under 0.3.
        if (nextWindowIdx == s) {
            u = 0;
            double var = a(t);
            if (n == 0 && var < 0.3D) {
                a(0);
                n = 0;
            } else {
                a(1);
                n = 1;
            }
        }

        long timeSinceLast = now - B;
        // A step is accepted only if more than A (440) ms have passed since B and b(z) finds a big
        // enough swing.
        if (timeSinceLast <= A || !b(z)) {
            return;
        }
        ++C;
        B = now;

        boolean usedPreferredSource = false;

        double usedHeading = currentRotation[0];

        // Uses a_2.c()[0] as the heading when k, l and a_2.b() all hold; it falls back to r[0] if
        // that value is NaN or negative.
        if (k && l && a_2.b()) {
            usedHeading = a_2.c()[0];
            if (Double.isNaN(usedHeading) || usedHeading < 0.0D) {
                usedHeading = currentRotation[0];
            }
            usedPreferredSource = true;
        }

        // Example: a range of 4 gives 0.42 × √√4 ≈ 0.594; a range of 0.5 gives about 0.353, which
        // is raised to 0.5; after 40 or more samples the step length is 0.5.
        if (D < 40 && D > 0) {
            double range = F - G;
            I = K * Math.sqrt(Math.sqrt(range));
            if (I > J) {
                I = J;

            } else if (I < H) {
                I = H;

            }
        } else {
            I = H;

        }

        double nativeHeading = currentRotation[0];

        // Example: 350 + 20 = 370 becomes 10; only one wrap is applied, so M must stay within
        // ±360.
        usedHeading += M;
        if (usedHeading > 360.0D) {
            usedHeading -= 360.0D;
        }
        if (usedHeading < 0.0D) {
            usedHeading += 360.0D;
        }
        // Restarts the max/min tracking at the current magnitude for the next step.
        D = 1;
        F = accelMagnitude;
        G = accelMagnitude;

        R = usedHeading;

        // The step is counted and stored in R either way, but it is reported only if Q is set or
        // the alternative heading source was used.
        if (!Q && !usedPreferredSource) {
            return;
        }
        c.a(I, nativeHeading, usedHeading, now);
    }

    /**
     * Runs only while stopped; the timer and e are set only if an accelerometer exists, and
     * orientation is registered on its own.
     */
    public void a() {
        if (!e) {
            if (g != null) {
                try {
                    d.registerListener(b, g, f);
                } catch (Exception ex) {
                    // A failed registration clears k, which disables the alternative heading in
                    // l().
                    k = false;

                }

                a = new Timer("UpdateData", false);
                o task = new o(this);
                a.schedule(task, 500L, 30L);
                e = true;
            }

            if (h != null) {
                try {
                    d.registerListener(b, h, f);
                } catch (Exception ex) {
                    k = false;

                }

            }
        }
    }

    /**
     * The first true call after each start also clears k through k(); m remembers this until b()
     * resets it.
     */
    public void a(final boolean mode) {
        l = mode;
        if (mode && !m) {
            k();
            m = true;
        }

    }


    /**
     * Undoes a(): unregisters b from all sensors, cancels the timer and resets m, so the next
     * a(true) clears k again.
     */
    public void b() {
        if (e) {
            e = false;

            try {
                d.unregisterListener(b);
            } catch (Exception ex) {

            }

            a.cancel();
            a.purge();
            a = null;
            m = false;
            if (a_2.b()) {
                a_2.a();
            }
        }
    }

    /**
     * Returns 1 until v reaches 20; after that, the bits collected since the last f().
     */
    public synchronized int c() {
        if (v < 20) {
            return 1;
        }
        return o;
    }

    /**
     * Returns -1 until v reaches 20; after that, the step count.
     */
    public synchronized int d() {
        if (v < 20) {
            return -1;
        }
        return C;
    }

    public double e() { return R; }

    public synchronized void f() { o = 0; }

    public boolean g() { return l; }

    protected String h() { return S; }

    /**
     * Receives each reported step: its length, the heading from r[0], the offset and wrapped
     * heading, and the time in ms.
     */
    public interface a {
        void a(double magnitude, double rotationHeading, double fusedHeading, long timestamp);

    }
}
