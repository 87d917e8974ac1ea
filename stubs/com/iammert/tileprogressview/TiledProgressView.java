// Stand-in for the unserved tiled progress view: a row of tiles filled in the loading colour up to the progress.
package com.iammert.tileprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws ten equal tiles across its width, fills round(progress / 10) of them in the loading colour
 * and leaves the rest light grey.
 */
public class TiledProgressView extends View {
    private static final int TILES = 10;
    private float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int loadingColor = Color.BLUE;

    public TiledProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Progress from 0 to 100. */
    public void setProgress(float value) {
        progress = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    public void setLoadingColorRes(int colorRes) {
        loadingColor = getContext().getColor(colorRes);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float tile = getWidth() / (float) TILES;
        int filled = Math.round(progress * TILES / 100f);
        for (int i = 0; i < TILES; i++) {
            paint.setColor(i < filled ? loadingColor : Color.LTGRAY);
            canvas.drawRect(i * tile + 1, 0, (i + 1) * tile - 1, getHeight(), paint);
        }
    }
}
