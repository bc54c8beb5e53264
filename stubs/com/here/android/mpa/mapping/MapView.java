// Stand-in for the HERE maps SDK (com.here.android.mpa), which no registry serves: the view that shows
// a Map (its routes, markers and overlays, which are child views) and hands touches to its MapGesture.
// Java, as the app both calls setMap(...) and assigns .map.
package com.here.android.mpa.mapping;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final MapGesture mapGesture = new MapGesture();
    private Map map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        if (this.map != null) this.map.attach(null);
        this.map = map;
        if (map != null) map.attach(this);
        invalidate();
    }

    public MapGesture getMapGesture() {
        return mapGesture;
    }

    public void onResume() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map != null) map.layoutOverlays();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (map != null) map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map != null ? mapGesture.onTouchEvent(map, event) : super.onTouchEvent(event);
    }
}
