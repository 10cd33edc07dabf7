/*
 * Captures a handwritten signature. Touch events collect points into the current stroke. On
 * finger-up, the stroke is smoothed into a path, drawn onto an offscreen bitmap, and stored with
 * the bounding box of everything drawn so far. onDraw shows that bitmap plus the stroke still in
 * progress. The stored strokes are replayed to rescale after a size change, to undo the last
 * stroke, and to render a centered copy into a bitmap of the caller's size. The offscreen canvas
 * exists only after onSizeChanged, so clear, stepBack and getCropBitmap depend on layout having
 * happened.
 */
package com.ixnetia.sts.view.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixnetia.sts.util.StsLogUtil
import kotlin.math.max

/**
 * @description: 签名区域
 */
class StsSignView : View {

    /**
     * Bounding box of every stroke since the last clear, in view pixels; -1 marks a side with no
     * point yet. It grows across strokes and is not reset per stroke.
     */
    private var leftPoint = -1f
    private var rightPoint = -1f
    private var topPoint = -1f
    private var bottomPoint = -1f

    private var posX = 0f
    private var posY = 0f
    /**
     * Set by the first move event and reset only by clear, so a bare tap does not count as
     * signing.
     */
    private var isTouch = false

    private var imgBackgroundColor = 0

    /**
     * Offscreen image holding every committed stroke, drawn into through canvas; both are created
     * in onSizeChanged and the bitmap is replaced by clear and stepBack.
     */
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private var paint: Paint? = null
    private var path: Path? = null

    /**
     * Parallel lists: viewSizes[i] is the bounds snapshot taken when pointsArray[i] was committed.
     * touchUp appends to both and stepBack removes from both, so their sizes stay equal.
     */
    private val viewSizes = ArrayList<SignViewSize>()
    /**
     * Points of the stroke being drawn; after touchUp it still refers to the last committed stroke
     * until the next touchDown replaces it.
     */
    private var points = ArrayList<SignPoint>()
    private val pointsArray = ArrayList<ArrayList<SignPoint>>()

    /**
     * Width relative to a 1080-pixel-wide view; the paint gets it divided by 1080/width, e.g. 10
     * on a 540-pixel view gives 5.
     */
    private var paintStrokeWidth = standardPaintStrokeWidth
    private var paintColor = Color.BLACK

    /**
     * 构造函数
     */
    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * 构造函数
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * 构造函数
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    /**
     * 初始化
     */
    fun init() {
        logI(" ")
        logI("init()")
        // The stroke width is left unset here and applied in onSizeChanged, once the view width is
        // known.
        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = paintColor
        }
    }

    /**
     * 移动按下
     * @param event 触摸事件
     */
    private fun touchDown(event: MotionEvent) {
        // A new list is created rather than clearing the old one, because the previous list object
        // is still held in pointsArray.
        path = Path()
        posX = event.x
        posY = event.y
        calculationBoundary(posX, posY)
        points = ArrayList()
        points.add(SignPoint(posX, posY))
    }

    /**
     * 移动
     * @param event 触摸事件
     */
    private fun touchMove(event: MotionEvent) {
        isTouch = true
        val x = event.x
        val y = event.y
        calculationBoundary(x, y)
        posX = x
        posY = y
        points.add(SignPoint(x, y))
    }

    /**
     * 排除按下
     */
    private fun touchUp() {
        // Bounds snapshot stored at the same index the stroke gets in pointsArray.
        viewSizes.add(SignViewSize(leftPoint, rightPoint, topPoint, bottomPoint))
        paint?.let {
            if (points.size > 0) {
                path?.apply {
                    reset()
                    // Each segment is a quadratic curve with the previous raw point as control and
                    // the midpoint to the next point as end. For (0,0),(10,0),(20,10) this gives
                    // moveTo(0,0), quadTo(0,0,5,0), quadTo(10,0,15,5), so the curve stops at the
                    // last midpoint, not the last raw point.
                    var prePointX = points[0].x
                    var prePointY = points[0].y
                    moveTo(prePointX, prePointY)
                    for (i in 1 until points.size) {
                        val point = points[i]
                        val x = point.x
                        val y = point.y
                        quadTo(
                            prePointX,
                            prePointY,
                            (prePointX + x) / 2,
                            (prePointY + y) / 2
                        )
                        prePointX = x
                        prePointY = y
                    }
                    // Commits the stroke into the offscreen bitmap; canvas is non-null only after
                    // onSizeChanged.
                    canvas!!.drawPath(this, it)
                }
            }
        }
        pointsArray.add(points)
    }

    /**
     * 计算边界
     */
    private fun calculationBoundary(x: Float, y: Float) {
        // Points closer to an edge than half the stroke width do not update the bounds, e.g. with
        // width 10 a point at x = 3 is skipped since 3 - 5 < 0. The check uses the unscaled
        // paintStrokeWidth, not the paint's actual width.
        if ((x - paintStrokeWidth / 2) < 0 || (x + paintStrokeWidth / 2) > width || (y - paintStrokeWidth / 2) < 0 || (y + paintStrokeWidth / 2) > height) {
            return
        }
        // The -1 sentinel seeds each side with the first accepted point; after that a side only
        // moves outward.
        if (leftPoint == -1f || (x < leftPoint && x >= 0)) {
            leftPoint = x
        }
        if (rightPoint == -1f || (x > rightPoint && x <= width)) {
            rightPoint = x
        }
        if (topPoint == -1f || (y < topPoint && y >= 0)) {
            topPoint = y
        }
        if (bottomPoint == -1f || (y > bottomPoint && y <= height)) {
            bottomPoint = y
        }
    }

    /**
     * 视图大小变化时，点的重新计算
     * @param newWidth 新宽
     * @param oldWidth 旧宽
     * @param newHeight 新高
     * @param oldHeight 旧高
     */
    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        logI(" ")
        logI("onSizeChanged()")
        logI("画笔直径 = ${paintStrokeWidth / (standardCanvasWidth / width)}")
        logI("width = $newWidth")
        logI("height = $newHeight")
        logI("oldWidth = $oldWidth")
        logI("oldHeight = $oldHeight")
        logI("面板宽度 = $width")
        logI("面板高度 = $height")
        paint!!.let {
            // 统一取笔大小为1080宽屏时的大小
            it.strokeWidth = paintStrokeWidth / (standardCanvasWidth / width)
            // A new bitmap is made on every size change, so earlier pixels are lost and the
            // strokes are replayed below.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap?.let { btp ->
                canvas = Canvas(btp).apply {
                    drawColor(imgBackgroundColor)
                    drawFilter = PaintFlagsDrawFilter(
                        0,
                        Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                    )
                }
            }
            // On the first layout there is nothing to rescale yet.
            if (oldWidth == 0 || oldHeight == 0) {
                return
            }

            // Ratio old/new that coordinates are divided by: shrinking from 1080 to 540 wide gives
            // 2, so x = 400 becomes 200. Axes scale independently.
            val modifyWidthRatio = oldWidth.toFloat() / newWidth
            val modifyHeightRatio = oldHeight.toFloat() / newHeight
            logI("宽度变化比例 = $modifyWidthRatio")
            logI("高度变化比例 = $modifyHeightRatio")

            for (i in 0 until pointsArray.size) {
                val viewSize = viewSizes[i]
                // Bounds and points are changed in place, so later undo and crop use the new
                // coordinates.
                viewSize.right = viewSize.right / modifyWidthRatio
                viewSize.left = viewSize.left / modifyWidthRatio
                viewSize.top = viewSize.top / modifyHeightRatio
                viewSize.bottom = viewSize.bottom / modifyHeightRatio

                val list = pointsArray[i]
                val newPath = Path()
                var prePointX = 0f
                var prePointY = 0f
                for (index in 0 until list.size) {
                    val point = list[index]
                    point.x = point.x / modifyWidthRatio
                    point.y = point.y / modifyHeightRatio
                    if (index == 0) {
                        prePointX = point.x
                        prePointY = point.y
                        newPath.moveTo(prePointX, prePointY)
                    } else {
                        val x = point.x
                        val y = point.y
                        newPath.quadTo(
                            prePointX,
                            prePointY,
                            (prePointX + x) / 2,
                            (prePointY + y) / 2
                        )
                        prePointX = x
                        prePointY = y
                    }
                }
                canvas!!.drawPath(newPath, paint!!)
            }

            // 重新计算边界
            if (viewSizes.size > 0) {
                // The last snapshot spans all strokes, so it becomes the live bounds again.
                val viewSize = viewSizes[viewSizes.size - 1]
                leftPoint = viewSize.left
                rightPoint = viewSize.right
                topPoint = viewSize.top
                bottomPoint = viewSize.bottom
            }
        }
    }

    /**
     * 绘制
     * @param canvas 画布
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint?.let {
            bitmap?.let { btp ->
                canvas.drawBitmap(btp, 0f, 0f, it)
            }
            // Redraws the current stroke over the bitmap each frame; after touchUp this repaints
            // the last committed stroke, which is already in the bitmap.
            if (points.size > 0) {
                path?.apply {
                    reset()
                    var prePointX = points[0].x
                    var prePointY = points[0].y
                    moveTo(prePointX, prePointY)
                    for (i in 1 until points.size) {
                        val point = points[i]
                        val x = point.x
                        val y = point.y
                        quadTo(
                            prePointX,
                            prePointY,
                            (prePointX + x) / 2,
                            (prePointY + y) / 2
                        )
                        prePointX = x
                        prePointY = y
                    }
                    canvas.drawPath(this, it)
                }
            }
        }
    }

    /**
     * 触屏事件
     * @param event 触屏
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Uses the raw action, so only DOWN, MOVE and UP are handled; anything else, such as
        // cancel, just redraws and commits nothing.
        val actionMasked = event.action
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDown(event)
            }
            MotionEvent.ACTION_MOVE -> {
                touchMove(event)
            }
            MotionEvent.ACTION_UP -> {
                touchUp()
            }
            else -> {
            }
        }
        invalidate()
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    /**
     * 清除画板
     */
    fun clear() {
        // Resets bounds and the signed flag, then swaps a new background-filled bitmap into the
        // existing canvas.
        isTouch = false
        leftPoint = -1f
        rightPoint = -1f
        topPoint = -1f
        bottomPoint = -1f
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas!!.setBitmap(bitmap)
        canvas!!.drawColor(imgBackgroundColor)
        canvas!!.drawFilter =
            PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        viewSizes.clear()
        pointsArray.clear()
        points.clear()
        invalidate()
    }

    /**
     * 回退一步
     */
    fun stepBack() {
        // 判断是否能回退
        if (pointsArray.size > 1) {
            // 最后一次签名的下标
            val signNumber = pointsArray.size - 1
            // 删除当前签名次数的点
            viewSizes.removeAt(signNumber)
            pointsArray.removeAt(signNumber)
            // 恢复前一次签名的边界
            val viewSize = viewSizes[signNumber - 1]
            leftPoint = viewSize.left
            rightPoint = viewSize.right
            topPoint = viewSize.top
            bottomPoint = viewSize.bottom
            // A stroke cannot be erased from the bitmap, so a fresh one is filled and every
            // remaining stroke is redrawn.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            canvas!!.apply {
                setBitmap(bitmap)
                drawColor(imgBackgroundColor)
                drawFilter = PaintFlagsDrawFilter(
                    0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                )
            }
            for (i in 0 until pointsArray.size) {
                val list = pointsArray[i]
                val newPath = Path()
                var prePointX = 0f
                var prePointY = 0f
                for (index in 0 until list.size) {
                    val point = list[index]
                    if (index == 0) {
                        prePointX = point.x
                        prePointY = point.y
                        newPath.moveTo(prePointX, prePointY)
                    } else {
                        val x = point.x
                        val y = point.y
                        newPath.quadTo(
                            prePointX,
                            prePointY,
                            (prePointX + x) / 2,
                            (prePointY + y) / 2
                        )
                        prePointX = x
                        prePointY = y
                    }
                }
                canvas!!.drawPath(newPath, paint!!)
            }
            // Stops onDraw from repainting the undone stroke.
            points.clear()
            invalidate()
        } else {
            // With only one stroke, undo falls back to clear, which also resets isTouch; undo with
            // more strokes leaves isTouch unchanged.
            clear()
        }
    }

    /**
     * 获取所有的签章位图
     */
    fun getCropBitmap(standardWidth: Int, standardHeight: Int): Bitmap? {
        // Non-positive target sizes return the whole offscreen bitmap, uncropped.
        if (standardWidth <= 0 || standardHeight <= 0) {
            return bitmap
        }

        // Expects at least one committed stroke; the last snapshot covers all strokes.
        val viewSize = viewSizes[viewSizes.size - 1]

        val left = viewSize.left
        val right = viewSize.right
        val top = viewSize.top
        val bottom = viewSize.bottom

        val halfStroke = paintStrokeWidth / 2
        // The crop origin is the bounding box widened by half a stroke, truncated to whole pixels;
        // the size adds a full stroke width.
        val addX = (left - halfStroke).toInt()
        val addY = (top - halfStroke).toInt()

        val srcWidth = (right - left + paintStrokeWidth).toInt()
        val srcHeight = (bottom - top + paintStrokeWidth).toInt()

        logI("签字范围 ：width = $srcWidth ；height = $srcHeight")

        // 判断标准宽高是否是当前签章宽高的整数倍
        var multipleWidth = 1
        // Per-axis ceiling of source over target, at least 1. Example: a 700x200 source with a
        // 300x150 target gives 3 and 2, so multiple is 3. A signature smaller than the target
        // keeps multiple 1 and is not enlarged.
        if (srcWidth > standardWidth) {
            multipleWidth = srcWidth / standardWidth
            if ((srcWidth % standardWidth) > 0) {
                multipleWidth++
            }
        }
        var multipleHeight = 1
        if (srcHeight > standardHeight) {
            multipleHeight = srcHeight / standardHeight
            if ((srcHeight % standardHeight) > 0) {
                multipleHeight++
            }
        }
        val multiple = max(multipleWidth, multipleHeight)
        logI("倍数 ：multipleWidth = $multipleWidth ；multipleHeight = $multipleHeight")

        val newWidth = standardWidth * multiple
        val newHeight = standardHeight * multiple

        // Spare space in the enlarged frame, 900-700 = 200 and 450-200 = 250 in the example, split
        // evenly on both sides to center the signature.
        val w = newWidth.toFloat() - srcWidth
        val h = newHeight.toFloat() - srcHeight

        logI("宽高差值 ：w = $w ；h = $h")
        logI("扩大画布 ：width = $newWidth ；height = $newHeight")

        // 新画笔大小
        paint!!.strokeWidth =
            (paintStrokeWidth / (standardCanvasWidth / width)) / multiple.toFloat()

        // Output is exactly standardWidth by standardHeight; the fit comes from dividing
        // coordinates by multiple, not from a bitmap transform.
        val newBitmap = Bitmap.createBitmap(standardWidth, standardHeight, Bitmap.Config.ARGB_8888)
        val tmpCanvas = Canvas(newBitmap)
        tmpCanvas.drawColor(imgBackgroundColor)
        tmpCanvas.drawFilter =
            PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        for (i in 0 until pointsArray.size) {
            val list = pointsArray[i]
            val newPath = Path()
            var prePointX = 0f
            var prePointY = 0f
            for (index in 0 until list.size) {
                val point = SignPoint(list[index].x, list[index].y)
                // Works on copies: shift to the crop origin, add half the spare space, then divide
                // by multiple, so stored points stay unchanged.
                point.x = (point.x - addX + w / 2) / multiple.toFloat()
                point.y = (point.y - addY + h / 2) / multiple.toFloat()
                if (index == 0) {
                    prePointX = point.x
                    prePointY = point.y
                    newPath.moveTo(prePointX, prePointY)
                } else {
                    var x = point.x
                    var y = point.y
                    newPath.quadTo(
                        prePointX,
                        prePointY,
                        (prePointX + x) / 2,
                        (prePointY + y) / 2
                    )
                    prePointX = x
                    prePointY = y
                }
            }

            tmpCanvas.drawPath(newPath, paint!!)
        }
        // Restores the on-screen width after the thinner export stroke.
        paint!!.strokeWidth = paintStrokeWidth / (standardCanvasWidth / width)
        logI("最终生成 ：width = ${newBitmap.width} ；height = ${newBitmap.height}")
        return newBitmap
    }

    /**
     * 当前是否签名
     */
    fun isTouch(): Boolean {
        return isTouch
    }

    /**
     * 设置画笔宽度
     * @param paintStrokeWidth 画笔宽度
     */
    fun setPaintStrokeWidth(paintStrokeWidth: Float) {
        // Non-positive widths are ignored; before layout only the value is stored, and
        // onSizeChanged applies the scaling.
        if (paintStrokeWidth > 0) {
            this.paintStrokeWidth = paintStrokeWidth
            if (width > 0) {
                paint?.strokeWidth = this.paintStrokeWidth / (standardCanvasWidth / width)
            }
        }
    }

    /**
     * 设置画笔颜色
     */
    fun setPaintColor(paintColor: Int) {
        this.paintColor = paintColor
        paint?.color = paintColor
    }

    /**
     * 设置签章背景颜色，用于控制生成图片底色
     */
    fun setImgBackgroundColor(imgBackgroundColor: Int) {
        // Applies only at the next fill (size change, clear, stepBack or getCropBitmap); the
        // current bitmap keeps its background.
        this.imgBackgroundColor = imgBackgroundColor
    }

    /**
     * Bounds snapshot taken after a stroke; mutable so onSizeChanged can rescale it.
     */
    class SignViewSize(
        var left: Float, // 左边
        var right: Float, // 右边
        var top: Float, // top
        var bottom: Float // bottom
    )

    /**
     * Mutable so onSizeChanged can rescale stored points in place.
     */
    class SignPoint(
        var x: Float, // x坐标
        var y: Float // y坐标
    )

    companion object {

        /**
         * 标准的画笔大小
         */
        const val standardPaintStrokeWidth: Float = 10f

        private const val standardCanvasWidth = 1080.0f

        private fun logI(s: String) {
            StsLogUtil.logI("StsSignView: $s")
        }

    }

}
