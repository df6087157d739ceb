// Stand-in for ParticleSystem of Leonids (com.plattysoft.leonids:LeonidsLib), which the registry does
// not serve: particles of one drawable, emitted from an edge of a view and drawn over the parent view
// with the given id. Each particle gets a speed, a starting rotation and a scale picked at random in
// the ranges set, turns at the rotation speed and lives for the time to live; at most maxParticles
// are alive at once. Emitting goes on for the emitting time (-1: until stopEmitting), after which the
// live particles finish their flight and the drawing view is taken away.
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private static final long FRAME_MILLIS = 16;

    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final int parentViewId;
    private final Random random = new Random();
    private final List<Particle> particles = new ArrayList<>();

    private float minSpeedX;
    private float maxSpeedX;
    private float minSpeedY;
    private float maxSpeedY;
    private float rotationSpeed;
    private int minInitialRotation;
    private int maxInitialRotation;
    private float minScale = 1f;
    private float maxScale = 1f;

    private ParticleField field;
    private final int[] emitterArea = new int[4];
    private int emitterGravity;
    private int particlesPerSecond;
    private long emittingTime;
    private long startTime;
    private long lastFrameTime;
    private int emitted;
    private boolean emitting;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive,
                          int parentViewId) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = activity.getResources().getDrawable(drawableRedId, activity.getTheme());
        this.timeToLive = timeToLive;
        this.parentViewId = parentViewId;
    }

    /** Speeds in pixels per millisecond, picked per particle within each range. */
    public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY,
                                                    float speedMaxY) {
        minSpeedX = speedMinX;
        maxSpeedX = speedMaxX;
        minSpeedY = speedMinY;
        maxSpeedY = speedMaxY;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    /** Degrees; each particle starts at an angle within the range. */
    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        minInitialRotation = minAngle;
        maxInitialRotation = maxAngle;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    /**
     * Emits from the side of the emitter that the gravity names (e.g. Gravity.BOTTOM: along its bottom
     * edge), particlesPerSecond a second, for emittingTime milliseconds or, with -1, until
     * stopEmitting.
     */
    public void emitWithGravity(View emitter, int gravity, int particlesPerSecond, int emittingTime) {
        ViewGroup parent = activity.findViewById(parentViewId);
        if (parent == null) {
            return;
        }
        int[] parentLocation = new int[2];
        int[] emitterLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        emitter.getLocationInWindow(emitterLocation);
        emitterArea[0] = emitterLocation[0] - parentLocation[0];
        emitterArea[1] = emitterLocation[1] - parentLocation[1];
        emitterArea[2] = emitterArea[0] + emitter.getWidth();
        emitterArea[3] = emitterArea[1] + emitter.getHeight();
        emitterGravity = gravity;
        this.particlesPerSecond = particlesPerSecond;
        this.emittingTime = emittingTime;
        emitted = 0;
        emitting = true;
        startTime = System.currentTimeMillis();
        lastFrameTime = startTime;

        if (field == null) {
            field = new ParticleField(activity);
            parent.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            field.postDelayed(field, FRAME_MILLIS);
        }
    }

    /** No new particles are made; those in flight finish their life. */
    public void stopEmitting() {
        emitting = false;
    }

    private void onFrame() {
        long now = System.currentTimeMillis();
        long sinceStart = now - startTime;
        long frame = now - lastFrameTime;
        lastFrameTime = now;

        if (emitting && emittingTime >= 0 && sinceStart >= emittingTime) {
            emitting = false;
        }
        if (emitting) {
            int due = (int) (sinceStart * particlesPerSecond / 1000L) + 1;
            while (emitted < due && particles.size() < maxParticles) {
                particles.add(newParticle());
                emitted++;
            }
            // Slots that were full when a particle was due are not made up for later.
            emitted = Math.max(emitted, due);
        }

        Iterator<Particle> iterator = particles.iterator();
        while (iterator.hasNext()) {
            Particle particle = iterator.next();
            particle.age += frame;
            if (particle.age >= timeToLive) {
                iterator.remove();
            }
        }
    }

    private Particle newParticle() {
        Particle particle = new Particle();
        particle.startX = pickPosition(emitterArea[0], emitterArea[2], emitterGravity & Gravity.HORIZONTAL_GRAVITY_MASK,
                Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL);
        particle.startY = pickPosition(emitterArea[1], emitterArea[3], emitterGravity & Gravity.VERTICAL_GRAVITY_MASK,
                Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER_VERTICAL);
        particle.speedX = pick(minSpeedX, maxSpeedX);
        particle.speedY = pick(minSpeedY, maxSpeedY);
        particle.rotation = pick(minInitialRotation, maxInitialRotation);
        particle.scale = pick(minScale, maxScale);
        return particle;
    }

    private float pickPosition(int start, int end, int gravity, int atStart, int atEnd, int atCenter) {
        if (gravity == atStart) {
            return start;
        } else if (gravity == atEnd) {
            return end;
        } else if (gravity == atCenter) {
            return (start + end) / 2f;
        }
        return pick(start, end);
    }

    private float pick(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private static final class Particle {
        float startX;
        float startY;
        float speedX;
        float speedY;
        float rotation;
        float scale;
        long age;
    }

    /** Draws the live particles over the parent and drives the frames while any remain. */
    private final class ParticleField extends View implements Runnable {
        ParticleField(Activity activity) {
            super(activity);
        }

        @Override
        public void run() {
            onFrame();
            invalidate();
            if (emitting || !particles.isEmpty()) {
                postDelayed(this, FRAME_MILLIS);
            } else {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(this);
                }
                field = null;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int halfWidth = drawable.getIntrinsicWidth() / 2;
            int halfHeight = drawable.getIntrinsicHeight() / 2;
            drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
            for (Particle particle : particles) {
                canvas.save();
                canvas.translate(particle.startX + particle.speedX * particle.age,
                        particle.startY + particle.speedY * particle.age);
                canvas.rotate(particle.rotation + rotationSpeed * particle.age / 1000f);
                canvas.scale(particle.scale, particle.scale);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
