/*
 * Stand-in for PageIndicator of the GreenDroid UI library, which no package registry serves. A View
 * that draws dotCount dots in a row, placed in it by its gravity, the active dot set apart by its
 * colour. It holds only the members that the app calls.
 */
package greendroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

public class PageIndicator extends View {

    /** Only the active dot is set apart; the other type sets apart every dot up to it. */
    private static final int DOT_TYPE_SINGLE = 0;

    private int dotCount;
    private int activeDot;
    private int dotType = DOT_TYPE_SINGLE;
    private int gravity = Gravity.CENTER;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect container = new Rect();
    private final Rect dots = new Rect();

    public PageIndicator(Context context) {
        super(context);
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        invalidate();
    }

    public void setActiveDot(int activeDot) {
        this.activeDot = activeDot;
        invalidate();
    }

    public void setDotType(int dotType) {
        this.dotType = dotType;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.max(2, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2);
        int spacing = size;
        int rowWidth = dotCount * size + Math.max(0, dotCount - 1) * spacing;
        container.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        Gravity.apply(gravity, rowWidth, size, container, dots);
        float radius = size / 2f;
        for (int i = 0; i < dotCount; i++) {
            boolean active = dotType == DOT_TYPE_SINGLE ? i == activeDot : i <= activeDot;
            paint.setColor(active ? Color.rgb(0x1B, 0x4F, 0x72) : Color.WHITE);
            canvas.drawCircle(dots.left + i * (size + spacing) + radius, dots.top + radius, radius, paint);
        }
    }
}
