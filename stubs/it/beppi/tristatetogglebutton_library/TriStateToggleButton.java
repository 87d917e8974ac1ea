// Stand-in for the unserved tri-state toggle library: a switch that a tap moves on, mid, off and on again.
package it.beppi.tristatetogglebutton_library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TriStateToggleButton extends View {
    /** The states; their names are the values the app saves. */
    public enum ToggleStatus { on, mid, off }

    /** Told each time the state changes. */
    public interface OnToggleChanged {
        void onToggle(ToggleStatus toggleStatus, boolean booleanToggleStatus, int toggleIntValue);
    }

    private ToggleStatus status = ToggleStatus.mid;
    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TriStateToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> setStatus(ToggleStatus.values()[(status.ordinal() + 1) % 3]));
    }

    public ToggleStatus getToggleStatus() {
        return status;
    }

    /**
     * The animate flag is ignored here and the state changes at once; the library's own
     * setToggleOn animates the knob's move when it is true.
     */
    public void setToggleOn(boolean animate) {
        setStatus(ToggleStatus.on);
    }

    public void setToggleOff(boolean animate) {
        setStatus(ToggleStatus.off);
    }

    public void setOnToggleChanged(OnToggleChanged toggleListener) {
        listener = toggleListener;
    }

    private void setStatus(ToggleStatus newStatus) {
        if (newStatus == status) {
            return;
        }
        status = newStatus;
        invalidate();
        if (listener != null) {
            listener.onToggle(status, status == ToggleStatus.on, 2 - status.ordinal());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (56 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        int color = status == ToggleStatus.on ? Color.rgb(46, 160, 67) : status == ToggleStatus.off ? Color.rgb(200, 50, 50) : Color.GRAY;
        paint.setColor(color);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        float position = status == ToggleStatus.off ? 0f : status == ToggleStatus.mid ? 0.5f : 1f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(h / 2 + position * (w - h), h / 2, h * 0.4f, paint);
    }
}
