/*
 * Draws a TextView background and text colour from custom XML attributes, with a second look for
 * the pressed or selected state. init reads the attributes and builds two GradientDrawables with
 * the same stroke, corners and insets, each wrapped in a LayerDrawable and added to one
 * StateListDrawable. Colours equal to 0 count as not set: the state background is then skipped,
 * and text colours apply only when both are set. An optional icon attribute replaces the text with
 * a single image span.
 */
package com.ck.speechsynthesis.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ck.speechsynthesis.R;

public class CustomTextView extends TextView {
    //圆角
    public int cornerRadius;
    //边框宽度
    public int strokeWidth;

    //默认状态的背景
    public GradientDrawable defaultDrawable;
    //选中状态的背景
    public GradientDrawable selectedDrawable;
    //整个背景
    public StateListDrawable stateDrawable;

    /**
     * Without attributes every state takes its default.
     */
    public CustomTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // With null attrs, as in the one-argument constructor, each lookup below returns its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customTextView);
        //边框色
        int strokeColor = typedArray.getColor(R.styleable.customTextView_ctv_strokeColor, 0x0);
        //圆角半径
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.customTextView_ctv_radius, 0);
        //左上圆角半径
        int leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.customTextView_ctv_leftTopRadius, 0);
        //左下圆角半径
        int leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.customTextView_ctv_leftBottomRadius, 0);
        //右下圆角半径
        int rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.customTextView_ctv_rightBottomRadius, 0);
        //右上圆角半径
        int rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.customTextView_ctv_rightTopRadius, 0);

        //边框宽度
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.customTextView_ctv_strokeWidth, 0);

        //默认状态的text颜色
        int defaultTextColor = typedArray.getColor(R.styleable.customTextView_ctv_plainTextColor, 0x0);
        //选中状态的text颜色
        int selectedTextColor = typedArray.getColor(R.styleable.customTextView_ctv_selectedTextColor, 0x0);
        //按下或选中状态的背景色
        int selectedDrawableColor = typedArray.getColor(R.styleable.customTextView_ctv_pressedBgColor, 0x0);
        //默认状态的背景色
        int defaultDrawableColor = typedArray.getColor(R.styleable.customTextView_ctv_plainBgColor, 0x0);

        //为true时使用选中状态，否则使用按下状态
        boolean selectedMode = typedArray.getBoolean(R.styleable.customTextView_ctv_selectedMode, false);
        //向左偏移
        boolean offsetLeft = typedArray.getBoolean(R.styleable.customTextView_ctv_offsetLeft, false);
        //向右偏移
        boolean offsetRight = typedArray.getBoolean(R.styleable.customTextView_ctv_offsetRight, false);
        //向上偏移
        boolean offsetTop = typedArray.getBoolean(R.styleable.customTextView_ctv_offsetTop, false);
        //向下偏移
        boolean offsetBottom = typedArray.getBoolean(R.styleable.customTextView_ctv_offsetBottom, false);

        // When set, the icon must be a BitmapDrawable, since the cast below requires it.
        Drawable iconFill = typedArray.getDrawable(R.styleable.customTextView_ctv_icon);
        typedArray.recycle();

        stateDrawable = new StateListDrawable();
        defaultDrawable = new GradientDrawable();
        selectedDrawable = new GradientDrawable();
        // Order matters here. StateListDrawable uses the first matching entry, and the empty state
        // set matches everything, so the pressed or selected entry must be added before the
        // default one.
        addColorState(leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius,
                strokeColor, selectedDrawableColor, offsetLeft, offsetRight, offsetTop, offsetBottom, selectedMode);
        addDefaultState(leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius,
                strokeColor, defaultDrawableColor, offsetLeft, offsetRight, offsetTop, offsetBottom);
        setBackgroundDrawable(stateDrawable);

        if (iconFill != null) {
            // The image span covers the whole placeholder string, so the view shows only the
            // bitmap and never the placeholder characters.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) iconFill;
            ImageSpan imageSpan = new ImageSpan(getContext(), bitmapDrawable.getBitmap());
            String text = "[icon]";
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }

        // A fully transparent colour can't be told apart from an unset one here, so both text
        // colours must be non-zero to take effect.
        if (defaultTextColor != 0x0 && selectedTextColor != 0x0) {
            this.setClickable(true);
            ColorStateList csl;
            if (selectedMode) {
                // ColorStateList picks the first matching state set; the empty set matches any
                // state, so it must come last.
                csl = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                        new int[]{selectedTextColor, defaultTextColor});
            } else {
                // In pressed mode, both the pressed and the selected state show the selected text
                // colour.
                csl = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {android.R.attr.state_pressed}, {}},
                        new int[]{selectedTextColor, selectedTextColor, defaultTextColor});
            }
            this.setTextColor(csl);
        } else {
            // With no text colours, the view is not clickable, so the pressed background is never
            // shown.
            this.setClickable(false);
        }
    }


    /**
     * Registers the background used when no earlier state entry matches; init must call it after
     * addColorState for the state entry to win.
     */
    public final void addDefaultState(int leftTopRadius, int leftBottomRadius, int rightBottomRadius, int rightTopRadius,
                                 int strokeColor, int defaultDrawableColor, boolean offsetLeft, boolean offsetRight, boolean offsetTop, boolean offsetBottom) {

        defaultDrawable.setColor(defaultDrawableColor);
        defaultDrawable.setStroke(strokeWidth, strokeColor);
        applyCornerRadii(defaultDrawable, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius);
        Drawable[] layers = {defaultDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        applyLayerInsets(layerDrawable, 0, offsetLeft, offsetRight, offsetTop, offsetBottom);
        stateDrawable.addState(new int[]{}, layerDrawable);
    }

    /**
     * Adds the second background only when a pressed background colour was given; it is keyed on
     * selected when selectedMode is true and on pressed otherwise.
     */
    public final void addColorState(int leftTopRadius, int leftBottomRadius, int rightBottomRadius, int rightTopRadius,
                               int strokeColor, int selectedDrawableColor, boolean offsetLeft, boolean offsetRight, boolean offsetTop, boolean offsetBottom
            , boolean selectedMode) {
        if (selectedDrawableColor != 0x0) {
            selectedDrawable.setColor(selectedDrawableColor);
            selectedDrawable.setStroke(strokeWidth, strokeColor);
            applyCornerRadii(selectedDrawable, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius);
            Drawable[] layers = {selectedDrawable};
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            applyLayerInsets(layerDrawable, 0, offsetLeft, offsetRight, offsetTop, offsetBottom);
            if (selectedMode) {
                stateDrawable.addState(new int[]{android.R.attr.state_selected}, layerDrawable);
            } else {
                stateDrawable.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
            }
        }
    }

    /**
     * A uniform radius takes precedence over the four corner radii, which are used only when at
     * least one is non-zero.
     */
    public final void applyCornerRadii(GradientDrawable targetDrawable, int leftTopRadius, int leftBottomRadius, int rightBottomRadius, int rightTopRadius) {
        if (cornerRadius != 0) {
            targetDrawable.setCornerRadius(cornerRadius);
        } else if (!(leftTopRadius == 0 && leftBottomRadius == 0 && rightBottomRadius == 0 && rightTopRadius == 0)) {
            // GradientDrawable wants x and y pairs clockwise from the top left: top-left,
            // top-right, bottom-right, then bottom-left.
            float[] radii = {leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius};
            targetDrawable.setCornerRadii(radii);
        }
    }

    /**
     * 设置边框偏移
     *
     * @param layerDrawable 绘制的layer
     * @param offsetLeft    是否向左偏移
     * @param offsetRight   是否向右偏移
     * @param offsetTop     是否向上偏移
     * @param offsetBottom  是否向下偏移
     */
    public final void applyLayerInsets(LayerDrawable layerDrawable, int index, boolean offsetLeft, boolean offsetRight, boolean offsetTop, boolean offsetBottom) {
        // A negative inset pushes that edge of the layer out past the view by one stroke width, so
        // the stroke on that side falls outside the bounds and is not drawn. For example, with
        // strokeWidth 2 and offsetLeft set, the left inset is -2.
        int left = offsetLeft ? -strokeWidth : 0;
        int right = offsetRight ? -strokeWidth : 0;
        int top = offsetTop ? -strokeWidth : 0;
        int bottom = offsetBottom ? -strokeWidth : 0;
        layerDrawable.setLayerInset(index, left, top, right, bottom);
    }

    public void setSolidColor(int color) {
        // Replaces the whole state background with the default shape alone, so the pressed or
        // selected look and the layer insets no longer apply.
        defaultDrawable.setColor(color);
        setBackgroundDrawable(defaultDrawable);
    }

    /**
     * 用图片资源替换文本内容
     */
    public void setTextDrawable(int drawableResId) {
        // A resource id of 0 is ignored; any other id must name a bitmap, as the cast requires.
        if (drawableResId != 0) {
            Drawable fillDrawable = getResources().getDrawable(drawableResId);
            BitmapDrawable bitmapDrawable = (BitmapDrawable) fillDrawable;

            ImageSpan imageSpan = new ImageSpan(getContext(), bitmapDrawable.getBitmap());
            String text = "[icon]";
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }
    }
}
