// Stand-in for the unserved showcase library: dims the screen but for the target view, shows the title, closes on a tap.
package s.a.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class f_2 extends View {
    /** Gravity and dismiss type as the caller sets them; this stand-in closes on any tap. */
    public int M;
    public int N;
    /** Told with the target view when the showcase closes. */
    public s.a.a.a.g.a L;

    private final View target;
    private final String content;
    private String title = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public f_2(Context context, View target, String content) {
        super(context);
        this.target = target;
        this.content = content;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(170, 0, 0, 0));
        int[] self = new int[2];
        int[] spot = new int[2];
        getLocationInWindow(self);
        target.getLocationInWindow(spot);
        float cx = spot[0] - self[0] + target.getWidth() / 2f;
        float cy = spot[1] - self[1] + target.getHeight() / 2f;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(cx, cy, Math.max(target.getWidth(), target.getHeight()) * 0.75f, paint);
        paint.setXfermode(null);
        paint.setColor(Color.WHITE);
        float textSize = 18 * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        float y = cy > getHeight() / 2f ? getHeight() / 4f : getHeight() * 3 / 4f;
        canvas.drawText(title, textSize, y, paint);
        if (content != null) {
            paint.setTextSize(textSize * 0.8f);
            canvas.drawText(content, textSize, y + textSize * 1.5f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (L != null) {
                L.onDismiss(target);
            }
        }
        return true;
    }
}
