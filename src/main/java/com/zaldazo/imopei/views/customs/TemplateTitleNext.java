/*
 * A title bar view that inflates its layout into itself and sets itself up from TemplateTitle XML
 * attributes. Those attributes cover the background color, the return text and its visibility, the
 * title text or a title image, a "more" text button, a "more" image and a share image. The
 * constructor copies the attributes into fields and then calls initViews to set the text and
 * starting visibility. Public setters change single parts later and attach click listeners. The
 * "more" image and the "more" text are kept exclusive when the image is shown.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldazo.imopei.R;

public class TemplateTitleNext extends RelativeLayout {
    private TextView titleView, menuReturnView, tvMore;
    private ImageView moreImgView, shareImgView,titleImgView;
    private RelativeLayout rootLayout;
    private int bgColor, moreImgResId = 0;
    private String title, returnText, moreText;
    private boolean returnVisible, moreImgVisible, shareImgVisible,showTitleImg;

    public TemplateTitleNext(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_next, this);

        // The numbers passed below are positions in the TemplateTitle styleable array, so they
        // must follow that array's order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TemplateTitle, 0, 0);
        try {
            title = ta.getString(8);
            returnVisible = ta.getBoolean(1, true);
            showTitleImg = ta.getBoolean(7, false);
            moreImgVisible = ta.getBoolean(5, false);
            shareImgVisible = ta.getBoolean(6, false);
            returnText = ta.getString(0);
            moreText = ta.getString(2);
            // The defaults are the btn_blue color and the ic_details_shoppinicon image when the
            // attributes are absent.
            bgColor = ta.getColor(3, getResources().getColor(R.color.btn_blue));
            moreImgResId = ta.getResourceId(4, R.mipmap.ic_details_shoppinicon);
            // initViews runs inside the try so the array is recycled even if it throws; every
            // value it needs is already in fields.
            initViews();
        } finally {
            // A TypedArray must be recycled after use.
            ta.recycle();
        }
    }

    private void initViews() {

        menuReturnView = (TextView) findViewById(R.id.menu_return);
        titleView = (TextView) findViewById(R.id.title);
        titleImgView = (ImageView) findViewById(R.id.title_img);
        moreImgView = (ImageView) findViewById(R.id.menu_more_img);
        shareImgView = (ImageView) findViewById(R.id.menu_share_img);
        tvMore = (TextView) findViewById(R.id.menu_more);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_parent);
        rootLayout.setBackgroundColor(bgColor);
        if (!returnVisible) {
            menuReturnView.setVisibility(View.GONE);
        }
        // The title image replaces the title text only when the flag is true; otherwise both keep
        // the visibility from the layout.
        if(showTitleImg){
            titleImgView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        }
        menuReturnView.setText(returnText);
        tvMore.setText(moreText);
        if (TextUtils.isEmpty(moreText)) {
            tvMore.setVisibility(View.GONE);
        } else
            tvMore.setVisibility(View.VISIBLE);
        // When the "more" image is shown, the "more" text is hidden; otherwise the image is hidden
        // and the text view is made visible.
        if (moreImgVisible) {
            moreImgView.setVisibility(View.VISIBLE);
            // The default resource is non-zero, so this skip applies only when the attribute
            // resolves to 0.
            if (moreImgResId != 0)
                moreImgView.setImageResource(moreImgResId);

            tvMore.setVisibility(View.GONE);
        } else {
            moreImgView.setVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
        }
        if (shareImgVisible) {
            shareImgView.setVisibility(View.VISIBLE);
        } else
            shareImgView.setVisibility(View.GONE);
        titleView.setText(title);

    }

    public ImageView getMoreImg() {
        return moreImgView;
    }

    public TextView getTvMore() {
        return tvMore;
    }

    /**
     * Only shows the image; passing false changes nothing, and setMoreImgResource is the way to
     * hide it.
     */
    public void setMoreImg(boolean show) {
        if (show) {
            moreImgView.setVisibility(VISIBLE);
            tvMore.setVisibility(View.GONE);
        }
    }

    public void setMoreImgListener(OnClickListener listener) {
        if (moreImgView != null) {
            moreImgView.setOnClickListener(listener);
        }
    }

    public void setMoreListener(OnClickListener listener) {
        // The listener is attached only if moreText is non-empty at call time. When the text is
        // set from code, call setMoreText first.
        if (moreText != null && !TextUtils.isEmpty(moreText)) {
            tvMore.setOnClickListener(listener);
        }
    }

    /**
     * Changes only the text; the visibility is left as it was.
     */
    public void setMoreText(String moreText) {
        this.moreText = moreText;
        tvMore.setText(moreText);
    }

    public void setReturnListener(OnClickListener listener) {
        menuReturnView.setOnClickListener(listener);
    }

    public void setReturnText(String returnText) {
        this.returnText = returnText;
        menuReturnView.setText(returnText);
    }


    /**
     * Unlike setMoreImg, false here hides the share image.
     */
    public void setShareImg(boolean shareImgVisible) {
        if (shareImgVisible) {
            shareImgView.setVisibility(VISIBLE);
        } else
            shareImgView.setVisibility(GONE);
    }

    public void setShareImgListener(OnClickListener listener) {
        if (shareImgView != null) {
            shareImgView.setOnClickListener(listener);
        }
    }
    /**
     * False only stores the flag; it does not bring back the title text.
     */
    public void setShowTitleImg(boolean showTitleImg){
            this.showTitleImg=showTitleImg;
            if(showTitleImg){
            titleImgView.setVisibility(VISIBLE);
            titleView.setVisibility(GONE);
            }
    }
    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    /**
     * Showing the image hides tvMore; hiding the image leaves tvMore's visibility as it was.
     */
    public void setMoreImgResource(boolean visible,int resId){
        if(visible){
            moreImgView.setImageResource(resId);
            moreImgView.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);
        }
        else
            moreImgView.setVisibility(View.GONE);
    }
}
