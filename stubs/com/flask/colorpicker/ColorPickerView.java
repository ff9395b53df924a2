// Stand-in for the colour picker library (com.flask.colorpicker), which no package registry here serves.
// A small real picker: a wheel of colour swatches to tap, with an optional hex field.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Rings of swatches around a white centre: the angle gives the hue, the distance from the centre
 * the saturation. Tapping a swatch selects its colour; the selected swatch is outlined.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private static class Swatch {
        float x, y, radius;
        int color;
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnColorSelectedListener> listeners = new ArrayList<OnColorSelectedListener>();
    private final List<Swatch> swatches = new ArrayList<Swatch>();
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Selects color; callFromUser tells the colour-selected listeners.
     */
    public void setColor(int color, boolean callFromUser) {
        selectedColor = color;
        invalidate();
        if (callFromUser) {
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(color);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        swatches.clear();
        float outer = Math.min(w, h) / 2f * 0.9f;
        float step = outer / (density - 1);
        for (int ring = 0; ring < density; ring++) {
            float r = ring * step;
            int count = ring == 0 ? 1 : (int) Math.max(6, Math.round(2 * Math.PI * r / step));
            for (int i = 0; i < count; i++) {
                Swatch s = new Swatch();
                float angle = 360f * i / count;
                s.x = w / 2f + (float) (r * Math.cos(Math.toRadians(angle)));
                s.y = h / 2f - (float) (r * Math.sin(Math.toRadians(angle)));
                // FLOWER swatches grow towards the rim; CIRCLE ones are all one size.
                s.radius = wheelType == WHEEL_TYPE.FLOWER ? step * (0.25f + 0.25f * ring / (density - 1)) : step * 0.4f;
                s.color = Color.HSVToColor(new float[]{angle, r / outer, 1f});
                swatches.add(s);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Swatch s : swatches) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(s.color);
            canvas.drawCircle(s.x, s.y, s.radius, paint);
            if ((s.color & 0xFFFFFF) == (selectedColor & 0xFFFFFF)) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(s.radius / 3);
                paint.setColor(Color.DKGRAY);
                canvas.drawCircle(s.x, s.y, s.radius * 1.2f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Swatch nearest = null;
            for (Swatch s : swatches) {
                if (nearest == null || Math.hypot(s.x - event.getX(), s.y - event.getY())
                        < Math.hypot(nearest.x - event.getX(), nearest.y - event.getY())) {
                    nearest = s;
                }
            }
            if (nearest != null && Math.hypot(nearest.x - event.getX(), nearest.y - event.getY()) <= nearest.radius * 2) {
                setColor(nearest.color, true);
                performClick();
            }
        }
        return true;
    }
}
