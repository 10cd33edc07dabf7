/*
 * Builds in code an overlay with a top bar, a torch label and a tip label, and paints a dimmed
 * mask around a square frame with corner marks and, while scanning, a moving line. The frame
 * rectangle is shared state: computeFrame recomputes it in onLayout, in onDraw while it is still
 * empty, and in getScanRect, which maps it into preview or camera picture coordinates. onStartScan
 * and onStopScan flip a flag that onDraw reads. Each draw while scanning moves the line and
 * schedules the next redraw, so the animation runs only as long as that flag stays set.
 */
package com.iflytek.oshall.scan.customview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 扫码界面遮罩
 * Drawn over the camera preview: a dimmed screen with a square scan frame in the middle (70% of the width, slightly
 * above centre), a moving scan line while scanning, a top bar with back and album buttons, a torch button under the
 * frame (shown when the picture is dark or the torch is on) and a tip text. Everything is built in code.
 */
public class ScanView extends FrameLayout {
    /**
     * The frame's side as a fraction of the overlay width; on a 1080 px wide view this gives a 756
     * px side.
     */
    private static final float FRAME_WIDTH_RATIO = 0.7f;
    /**
     * Delay before the next scan line step, so at most about sixty steps a second.
     */
    private static final long LINE_FRAME_MS = 16;

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The frame in overlay pixels, read by drawing, child layout and getScanRect; it is empty
     * until the first computeFrame.
     */
    private final Rect frameRect = new Rect();

    private LinearLayout topBar;
    private TextView backView;
    private TextView albumView;
    private TextView lightView;
    private TextView tipView;

    /**
     * Read by onDraw to decide whether to draw the line and schedule the next step.
     */
    private boolean scanning;
    /**
     * The line's distance below the frame top, kept below the frame height by the modulo in
     * onDraw.
     */
    private int lineOffset;

    public ScanView(Context context) {
        super(context);
        init(context);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // ViewGroups skip onDraw by default, so without this the mask, corners and line would not
        // be painted.
        setWillNotDraw(false);
        // Translucent black, so the preview shows through dimmed outside the frame.
        maskPaint.setColor(0x99000000);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(0xFF2E7CF6);

        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backView = label(context, "返回");
        View space = new View(context);
        albumView = label(context, "相册");
        topBar.addView(backView);
        // A zero-width spacer with weight 1 takes all leftover width and pushes the album label to
        // the right end.
        topBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        topBar.addView(albumView);
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP));

        lightView = label(context, "轻触照亮");
        lightView.setVisibility(View.GONE);
        addView(lightView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        // The tip stays empty until setTipString is called.
        tipView = label(context, "");
        tipView.setGravity(Gravity.CENTER);
        addView(tipView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP));
    }

    private TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = dp(12);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 设置状态栏高度，顶部栏下移
     */
    public void setStatusHeight(int statusHeight) {
        // Negative heights are treated as zero; only the bar's top padding changes, which moves
        // its labels below the status bar.
        topBar.setPadding(0, Math.max(0, statusHeight), 0, 0);
    }

    public void clickBack(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void clickAlbum(OnClickListener listener) {
        albumView.setOnClickListener(listener);
    }

    public void clickCheckLight(OnClickListener listener) {
        lightView.setOnClickListener(listener);
    }

    public void setTipString(int resId) {
        tipView.setText(resId);
    }

    /**
     * 开始扫描动画
     */
    public void onStartScan() {
        scanning = true;
        // Each start begins the line again at the frame top.
        lineOffset = 0;
        invalidate();
    }

    /**
     * 停止扫描动画
     */
    public void onStopScan() {
        scanning = false;
        invalidate();
    }

    /**
     * 手电筒提示，光线暗时显示
     */
    public void setLightIconVisibility(boolean visible) {
        lightView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 手电筒状态，打开时一直显示
     */
    public void setLightResource(boolean isTorchOn) {
        // Turning the torch off only changes the text; the label stays visible until
        // setLightIconVisibility(false) hides it.
        lightView.setText(isTorchOn ? "轻触关闭" : "轻触照亮");
        if (isTorchOn) {
            lightView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 扫描框宽度(px)，未布局时为0
     */
    public float getCropWidth() {
        // Uses the view width, so it matches the frame side before the int truncation computeFrame
        // applies.
        return getWidth() * FRAME_WIDTH_RATIO;
    }

    /**
     * 扫描框对应的预览区域
     * previewWidth/previewHeight are the size of the preview view. With a camera, the frame is mapped into the
     * camera's preview picture, which is landscape while the screen is portrait; without one, into the preview view.
     */
    public Rect getScanRect(Camera camera, int previewWidth, int previewHeight) {
        // Before layout getWidth and getHeight are 0, so the frame is computed from the preview
        // size instead.
        computeFrame(getWidth() > 0 ? getWidth() : previewWidth, getHeight() > 0 ? getHeight() : previewHeight);
        if (previewWidth <= 0 || previewHeight <= 0) {
            // With no usable preview size the frame comes back in overlay coordinates, as a copy,
            // so callers cannot change frameRect.
            return new Rect(frameRect);
        }
        Camera.Size size = null;
        if (camera != null) {
            try {
                // getParameters throws a RuntimeException when the camera fails or has been
                // released; the method then uses the view-based scaling below.
                size = camera.getParameters().getPreviewSize();
            } catch (RuntimeException e) {
                size = null;
            }
        }
        if (size == null) {
            // Scales overlay coordinates to preview view coordinates, e.g. a 1080 px overlay over
            // a 540 px preview gives sx 0.5, so frame left 162 becomes 81; Math.max keeps the
            // divisor at least 1.
            float sx = previewWidth / (float) Math.max(1, getWidth() > 0 ? getWidth() : previewWidth);
            float sy = previewHeight / (float) Math.max(1, getHeight() > 0 ? getHeight() : previewHeight);
            return new Rect((int) (frameRect.left * sx), (int) (frameRect.top * sy),
                    (int) (frameRect.right * sx), (int) (frameRect.bottom * sy));
        }
        // The picture is landscape while the screen is portrait, so screen y maps to picture x and
        // x to y; e.g. a 1920x1080 picture on a 1080x1920 view gives sx = sy = 1, and the frame
        // (162,390,918,1146) becomes (390,162,1146,918).
        float sx = size.width / (float) previewHeight;
        float sy = size.height / (float) previewWidth;
        return new Rect((int) (frameRect.top * sx), (int) (frameRect.left * sy),
                (int) (frameRect.bottom * sx), (int) (frameRect.right * sy));
    }

    private void computeFrame(int width, int height) {
        // Example: a 1080x1920 view gives side 756, left 162 and top (1920-756)/2 - 192 = 390.
        int side = (int) (width * FRAME_WIDTH_RATIO);
        int left = (width - side) / 2;
        // The frame is raised by a tenth of the height above the centre and clamped at 0 for short
        // views.
        int top = Math.max(0, (height - side) / 2 - height / 10);
        frameRect.set(left, top, left + side, top + side);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout so the frame follows size changes before the labels are
        // placed from it.
        computeFrame(right - left, bottom - top);
        // 手电筒位于扫描框内底部，提示文字位于扫描框下方
        int lightTop = frameRect.bottom - lightView.getMeasuredHeight() - dp(8);
        // Replaces the position super.onLayout gave the torch label, using the sizes from the
        // measure pass, centred horizontally.
        lightView.layout((right - left - lightView.getMeasuredWidth()) / 2, lightTop,
                (right - left + lightView.getMeasuredWidth()) / 2, lightTop + lightView.getMeasuredHeight());
        int tipTop = frameRect.bottom + dp(16);
        // The tip spans the full width and sits 16 dp below the frame.
        tipView.layout(0, tipTop, right - left, tipTop + tipView.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Covers a draw that comes before any layout has set the frame.
        if (frameRect.isEmpty()) {
            computeFrame(width, height);
        }
        // 遮罩
        canvas.drawRect(0, 0, width, frameRect.top, maskPaint);
        // The four strips tile the area outside the frame without overlap, so the translucent
        // paint is never doubled and the frame stays clear.
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, maskPaint);
        canvas.drawRect(frameRect.right, frameRect.top, width, frameRect.bottom, maskPaint);
        canvas.drawRect(0, frameRect.bottom, width, height, maskPaint);
        // 四角
        int len = dp(18);
        int thick = dp(3);
        Rect f = frameRect;
        // Each corner is two bars, len long and thick wide, forming an L just inside the frame.
        canvas.drawRect(f.left, f.top, f.left + len, f.top + thick, cornerPaint);
        canvas.drawRect(f.left, f.top, f.left + thick, f.top + len, cornerPaint);
        canvas.drawRect(f.right - len, f.top, f.right, f.top + thick, cornerPaint);
        canvas.drawRect(f.right - thick, f.top, f.right, f.top + len, cornerPaint);
        canvas.drawRect(f.left, f.bottom - thick, f.left + len, f.bottom, cornerPaint);
        canvas.drawRect(f.left, f.bottom - len, f.left + thick, f.bottom, cornerPaint);
        canvas.drawRect(f.right - len, f.bottom - thick, f.right, f.bottom, cornerPaint);
        canvas.drawRect(f.right - thick, f.bottom - len, f.right, f.bottom, cornerPaint);
        // 扫描线
        if (scanning && f.height() > 0) {
            int y = f.top + lineOffset;
            // Inset by the corner thickness so the line does not cover the corner bars; it is 2 dp
            // tall.
            canvas.drawRect(f.left + thick, y, f.right - thick, y + dp(2), linePaint);
            // Example: a 756 px frame with a 9 px step (dp(3) at 3x density) wraps after 84 steps,
            // at least 1.3 s per sweep.
            lineOffset = (lineOffset + dp(3)) % f.height();
            // Only the frame area is redrawn, and each draw schedules the next one, so the loop
            // ends at the first draw after onStopScan clears the flag.
            postInvalidateDelayed(LINE_FRAME_MS, f.left, f.top, f.right, f.bottom);
        }
    }
}
