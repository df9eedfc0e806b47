/*
 * A title bar view that inflates view_title into itself and applies XML attributes for the title
 * text, the return label's text and visibility, and the background colour. setReturnListener wires
 * up clicks on the return label.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldazo.imopei.R;

/**
 * 带返回的标题栏
 */
public class TemplateTitle extends RelativeLayout {
    private TextView titleView, menuReturnView;
    private RelativeLayout rootLayout;
    private int bgColor;
    private String title, returnText;
    private boolean returnVisible;

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title, this);

        // Attributes are read by index into the TemplateTitle styleable array, so these numbers
        // must follow that array's order; recycling in finally returns the TypedArray even if a
        // read throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TemplateTitle, 0, 0);
        try {
            title = ta.getString(8);
            // The return label stays visible unless the attribute says false, and the background
            // falls back to btn_blue.
            returnVisible = ta.getBoolean(1, true);
            returnText = ta.getString(0);
            bgColor = ta.getColor(3, getResources().getColor(R.color.btn_blue));
            initViews();
        } finally {
            ta.recycle();
        }
    }

    private void initViews() {
        menuReturnView = (TextView) findViewById(R.id.menu_return);
        titleView = (TextView) findViewById(R.id.title);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_parent);
        rootLayout.setBackgroundColor(bgColor);
        if (!returnVisible) {
            menuReturnView.setVisibility(View.GONE);
        }
        // Without a returnText attribute the label keeps the text from the layout.
        if (returnText != null) menuReturnView.setText(returnText);
        titleView.setText(title);
    }

    public void setReturnListener(OnClickListener listener) {
        menuReturnView.setOnClickListener(listener);
    }
}
