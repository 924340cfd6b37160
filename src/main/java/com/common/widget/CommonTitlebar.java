/*
 * Title bar that inflates R.layout.title_bar into this RelativeLayout, with a back icon, a title
 * and a right area holding an image, a text or a button. init looks up the child views. Only when
 * attributes are present does it read the CommonTitlebar styleable and push the values through the
 * public setters. The three right-side visibility setters keep image, text and button exclusive by
 * hiding the other two whenever one is shown. Size setters take pixels, matching the dimensions
 * read from resources.
 */
package com.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.R;

/**
 * @desc 应用统一样式的标题栏, 提供返回按钮, 标题, 右侧按钮/文字<br>
 *       通过 {@link #setRightButtonVisible(boolean)}、{@link #setRightTextVisible(boolean)}、{@link #setRightImageVisible(boolean)} 三个方法
 *       来设置需要显示在标题栏右侧的控件<br>
 */
public class CommonTitlebar extends RelativeLayout {

    /**
     * Receives the background from setBarBackgroundResource.
     */
    public View     toolbarRoot;// 包含所有view的layout
    public ImageView backView;
    public TextView   titleView;
    public ImageView  rightImageView;
    public Button     rightButton;
    public TextView   rightText;
    public View  rightTextLayout;
    public View      statusBarView;//状态栏占位view

    /**
     * A resource id of 0 means no icon; init then hides the matching view.
     */
    public int   backViewRes  = R.drawable.icon_back_black;// 返回按钮图标
    public int rightRes   = 0;//右侧图标ResId默认为0，标识没有图标，不展示
    /**
     * Field initializers run after the RelativeLayout super constructor returns, so getResources()
     * already works here. These values are the fallbacks when an XML attribute is absent.
     */
    public int titleColor = getResources().getColor(R.color.black_title);//标题文字颜色
    /**
     * getDimension returns pixels, which is why the size setters pass COMPLEX_UNIT_PX.
     */
    public float titleSize = getResources().getDimension(R.dimen.text_size_title);//标题文字大小
    public float defaultTextSize = getResources().getDimension(R.dimen.text_size_normal);//普通文字大小
    public   int   subtitleColor     = getResources().getColor(R.color.black_subtitle);//副标题文字颜色
    public boolean showBackView      = true;//默认显示返回button
    public boolean showRightLayout   = false;//默认不显示右侧的layout    ,主要是控制image和btn ,text 互斥
    public boolean showRightView     = false;//默认不显示右侧的view
    public boolean showRightText     = false;//默认不显示右侧的文字
    public boolean showRightButton   = false;//默认不显示右侧的button
    public boolean translucentBar    = false;//默认没有沉浸状态栏;

    /**
     * A bar built in code passes null attrs, so init skips attribute parsing. The children then
     * keep the layout file's visibility and text until setters are called.
     */
    public CommonTitlebar(Context context) {
        super(context);
        init(context, null);
    }

    public CommonTitlebar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Looks up the platform dimen status_bar_height by name. Returns 0 when that resource is
     * missing, which leaves the placeholder with zero height.
     */
    private int getStatusHeight() {
        int statusHeight = 0;
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    public void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's views to the bar, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.title_bar, this);// 加载布局
        toolbarRoot = findViewById(R.id.toolbar_root);
        backView = (ImageView) findViewById(R.id.iv_back);
        statusBarView = (View) findViewById(R.id.titlebar_top_view);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightImageView = (ImageView) findViewById(R.id.iv_right_view);
        rightButton = (Button) findViewById(R.id.button_right);
        rightText = (TextView) findViewById(R.id.tv_right);
        rightTextLayout = (View) findViewById(R.id.layout_title_right);
        if (null != attrs) {
            //如果attr不为空
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitlebar);
            String title = typedArray.getString(R.styleable.CommonTitlebar_title);
            // Each getter falls back to the current field value; for example, no titleColor
            // attribute yields R.color.black_title.
            int titleColor = typedArray.getColor(R.styleable.CommonTitlebar_titleColor, this.titleColor);
            float titleSize = typedArray.getDimension(R.styleable.CommonTitlebar_titleSize, this.titleSize);
            int backRes = (int) typedArray.getResourceId(R.styleable.CommonTitlebar_backViewRes, backViewRes);
            int rightRes = (int) typedArray.getResourceId(R.styleable.CommonTitlebar_rightRes, this.rightRes);
            String rightText = typedArray.getString(R.styleable.CommonTitlebar_rightText);
            int rightTextColor = typedArray.getColor(R.styleable.CommonTitlebar_rightTextColor, subtitleColor);
            float rightTextSize = typedArray.getDimension(R.styleable.CommonTitlebar_rightTextSize, defaultTextSize);
            String rightButtonText = typedArray.getString(R.styleable.CommonTitlebar_rightButtonText);
            int rightButtonTextColor = typedArray.getColor(R.styleable.CommonTitlebar_rightButtonTextColor, subtitleColor);
            float rightButtonTextSize = typedArray.getDimension(R.styleable.CommonTitlebar_rightButtonTextSize, defaultTextSize);
            // These assignments overwrite the field flags, so after init the fields reflect the
            // XML.
            showBackView = typedArray.getBoolean(R.styleable.CommonTitlebar_showBackView, true);
            showRightLayout = typedArray.getBoolean(R.styleable.CommonTitlebar_showRightLayout, false);
            showRightView = typedArray.getBoolean(R.styleable.CommonTitlebar_showRightView, false);
            showRightText = typedArray.getBoolean(R.styleable.CommonTitlebar_showRightText, false);
            showRightButton = typedArray.getBoolean(R.styleable.CommonTitlebar_showRightButton, false);
            translucentBar = typedArray.getBoolean(R.styleable.CommonTitlebar_translucentBar, false);
            // Read as a resource id, so a reference such as @color/... or a drawable works. The
            // default is colorPrimary.
            int barBackgroundRes = (int) typedArray.getResourceId(R.styleable.CommonTitlebar_barBackgroundColor, R.color.colorPrimary);

            if (backRes == 0) {//如果backViewRes资源id为0，标识没有图片，所以要把showBackView置为false
                showBackView = false;
            }
            if (rightRes == 0) {//如果rightImageViewRes资源id为0，标识没有图片，所以要把showRightView置为false
                showRightView = false;
            }

            // Runs before the other setters. setTranslucentBar may reset translucentBar to false
            // when the platform version is too old.
            setTranslucentBar(translucentBar);
            setBarBackgroundResource(barBackgroundRes);

            setBackViewVisible(showBackView);//如果属性为true，则显示返回按钮
            // Also runs when backRes is 0, which clears the icon on an already hidden view.
            setBackViewResource(backRes);
            setTitleText(title);
            setTitleColor(titleColor);
            setTitleSize(titleSize);
            // Order matters, because a later visibility call overrides an earlier one. With
            // showRightLayout=false and showRightButton=true, this line hides the container, then
            // setRightButtonVisible(true) shows it again and hides the text and image. With both
            // showRightView and showRightText true, the text call comes later and hides the image.
            setRightLayoutVisible(showRightLayout);
            setRightImageVisible(showRightView);//如果属性为true，则显示右侧View
            setRightViewResource(rightRes);
            setRightTextVisible(showRightText);//如果属性为true，则显示右侧Text
            setRightText(rightText);
            setRightTextSize(rightTextSize);
            setRightTextColor(rightTextColor);
            setRightButtonVisible(showRightButton);//如果属性为true，则显示右侧Button
            setRightButtonText(rightButtonText);
            setRightButtonTextSize(rightButtonTextSize);
            setRightButtonTextColor(rightButtonTextColor);
            // Returns the TypedArray to the framework pool; it must not be read after this.
            typedArray.recycle();
        }

    }


    public void setBarBackgroundResource(int idRes){
        // 0 leaves the current background unchanged.
        if(idRes==0) return;
        toolbarRoot.setBackgroundResource(idRes);
    }

    /**
     * 设置状态栏沉浸式
     * @param isTranslucent             是否开启半透明模式
     *
     */
    public void setTranslucentBar(boolean isTranslucent){
        //检查是否需要半透明模式
        this.translucentBar=isTranslucent;
        // From Lollipop on, the placeholder is shown with the system status bar's height. For
        // example, if status_bar_height resolves to 72 px, the placeholder becomes 72 px tall.
        if (translucentBar&& Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            statusBarView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = getStatusHeight();
            statusBarView.setLayoutParams(layoutParams);
        }else{
            statusBarView.setVisibility(GONE);
            //不需要或系统版本不支持时，强制关闭translucentBar
            this.translucentBar=false;
        }
    }

    public void setBackViewVisible(boolean isVisible) {
        // Only this setter and the listener setters check for null; the other setters assume init
        // found every child view.
        if(null!=backView) {
            backView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public ImageView getBackView() {
        return backView;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightText() {
        return rightText;
    }

    public TextView getTitleView() {
        return titleView;
    }


    /**
     * 设置返回按钮的响应事件
     */
    public void setBackViewOnClickListener(OnClickListener listener) {
        // A null listener is ignored, so passing null cannot remove a listener already set.
        if (null != backView && null != listener) {
            backView.setOnClickListener(listener);
        }
    }

    public void setBackViewResource(int backViewRes) {//左侧图片
        // setImageResource(0) clears the image.
        backView.setImageResource(backViewRes);
    }


    /**
     * 改变右侧按钮的显示隐藏
     */
    public void setRightButtonVisible(boolean isVisible) {
        // Showing the button also opens the right container and hides the text and image. Hiding
        // it affects only the button and leaves the container as it is. The nested calls pass
        // false and skip their own branch, so they do not recurse further.
        if(isVisible){
            setRightLayoutVisible(isVisible);
            setRightTextVisible(false);
            setRightImageVisible(false);
        }
        rightButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setRightImageVisible(boolean isVisible) {
        // Same exclusivity rule as setRightButtonVisible, applied to the image.
        if(isVisible){
            setRightLayoutVisible(isVisible);
            setRightTextVisible(false);
            setRightButtonVisible(false);
        }
        rightImageView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setRightLayoutVisible(boolean isVisible) {
        // The container's visibility is separate; hiding all three children does not hide it.
        rightTextLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }


    public void setRightTextVisible(boolean isVisible) {
        // Same exclusivity rule as setRightButtonVisible, applied to the text.
        if(isVisible){
            setRightLayoutVisible(isVisible);
            setRightImageVisible(false);
            setRightButtonVisible(false);
        }
        rightText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 设置右侧按钮的响应事件
     */
    public void setRightButtonOnClickListener(OnClickListener onClickListener) {
        if (null != rightButton && null != onClickListener) {
            rightButton.setOnClickListener(onClickListener);
        }
    }

    public void setRightButtonText(int text) {
        // text must be a string resource id; getString throws Resources.NotFoundException for any
        // other value.
        rightButton.setText(getResources().getString(text));
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }
    public void setRightButtonTextSize(float textSize) {
        // Pixel units match the getDimension values read in init; the default SP unit would scale
        // them a second time.
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }

    public void setRightButtonTextColor(int textColor) {
        rightButton.setTextColor(textColor);
    }

    /**
     * 设置右侧图片的响应事件
     */
    public void setRightImageOnClickListener(OnClickListener onClickListener) {
        if (null != rightImageView && null != onClickListener) {
            rightImageView.setOnClickListener(onClickListener);
        }
    }

    public void setRightViewResource(int rightViewRes) {
        // Passing 0 clears the image.
        rightImageView.setImageResource(rightViewRes);
    }

    public void setRightText(int resId) {
        // resId must be a string resource, otherwise getString throws.
        rightText.setText(getResources().getString(resId));
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    /**
     * 设置右侧布局的响应事件
     */
    public void setRightTextOnClickListener(OnClickListener onClickListener) {
        if (null != rightTextLayout && null != onClickListener) {
            // The listener goes on the whole right container rather than the TextView. Taps there
            // reach it unless a clickable child, such as the button, handles them first.
            rightTextLayout.setOnClickListener(onClickListener);
        }
    }

    public void setRightTextColor(int textColor) {
        rightText.setTextColor(textColor);
    }

    public void setRightTextSize(float textSize) {
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }

    public void setTitleColor(int textColor) {
        titleView.setTextColor(textColor);
    }

    public void setTitleSize(float textSize) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }

    public void setTitleText(int resId) {
        // resId must be a string resource, otherwise getString throws.
        titleView.setText(getResources().getString(resId));
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }


}
