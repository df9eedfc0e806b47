/*
 * Builds a settings-style row from view_line_controller. The constructor inflates that layout into
 * the row, reads the LineControllerView styleable attributes into fields and calls updateViews,
 * which applies each field to its child view. The public setters change single parts afterwards
 * and look up the child by id on every call. updateViews shows either the content text or the
 * switch, not both.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zaldazo.imopei.R;

public class LineControllerView extends LinearLayout{

    private String name;
    private String content;
    private int leftIconRes;
    private boolean showBottomLine;
    private boolean showTopLine;
    private boolean canNav;
    private boolean showSwitch;
    private boolean showRedDot;

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_line_controller,this);

        // The attributes are read by their position in the styleable array, so indices 0 to 8 must
        // match the declared attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView, 0, 0);
        try {
            // Unset attributes fall back to 0 for the icon, null for the texts and false for every
            // flag.
            leftIconRes = a.getResourceId(2, 0);
            name = a.getString(8);
            content = a.getString(1);

            showBottomLine = a.getBoolean(3, false);
            showTopLine = a.getBoolean(7, false);

            canNav = a.getBoolean(0, false);
            showSwitch = a.getBoolean(6, false);
            showRedDot = a.getBoolean(5, false);
            updateViews();
        } finally {
            // Recycling in finally returns the TypedArray even if updateViews throws.
            a.recycle();
        }
    }

    private void updateViews() {
        ImageView leftImg = (ImageView) findViewById(R.id.left_img);//图片
        if (leftIconRes != 0) {
            leftImg.setImageResource(leftIconRes);
        }
        // A missing icon collapses the image with GONE, so it takes no space in the row.
        leftImg.setVisibility(leftIconRes!=0?VISIBLE:GONE);//是否显示图片，占位
        TextView tvName = (TextView) findViewById(R.id.name);
        // At construction the name is shown in full. Only setName passes it through truncate.
        tvName.setText(name);
        
        TextView tvContent = (TextView) findViewById(R.id.content);
        tvContent.setText(truncate(content));

        View topLine = findViewById(R.id.topLine);//上方是否显示线
        topLine.setVisibility(showTopLine?VISIBLE:GONE);

        View bottomLine = findViewById(R.id.bottomLine);//下方是否显示线
        bottomLine.setVisibility(showBottomLine?VISIBLE:GONE);

        ImageView rightArrow = (ImageView) findViewById(R.id.rightArrow);//右侧是否显示箭头
        rightArrow.setVisibility(canNav?VISIBLE:GONE);

        LinearLayout contentText=(LinearLayout) findViewById(R.id.contentText);//内容是否显示
        // Content and switch use opposite visibilities of the same flag, so exactly one of them is
        // visible after this step.
        contentText.setVisibility(showSwitch?GONE:VISIBLE);

        Switch btnSwitch=(Switch)findViewById(R.id.btnSwitch);
        btnSwitch.setVisibility(showSwitch?VISIBLE:GONE);

        setShowRedDot(showRedDot);
    }

    public String getContent() {
        TextView tvContent = (TextView) findViewById(R.id.content);
        // Returns the stored full value, not the truncated text on screen, and gives "" in place
        // of null.
        return content == null ? "" : content;
    }
    public boolean getSwitchCheck()
    {
        Switch btnSwitch=(Switch)findViewById(R.id.btnSwitch);
        return btnSwitch.isChecked();
    }
    public TextView getTvName() {
        TextView tvName = (TextView) findViewById(R.id.name);
        return tvName;
    }

    public void setCanNav(boolean canNav) {
        // The field is updated along with the arrow, so both stay in step.
        this.canNav=canNav;
        ImageView rightArrow=(ImageView)findViewById(R.id.rightArrow);
        rightArrow.setVisibility(canNav?VISIBLE:GONE);
    }

    public void setContent(String content) {
        this.content=content;
        TextView tvContent = (TextView) findViewById(R.id.content);
        tvContent.setText(truncate(content));
    }
    public void setName(String name) {
        this.name=name;
        TextView tvName = (TextView) findViewById(R.id.name);
        tvName.setText(truncate(name));
    }

    /***
     * 设置是否显示红点
     * @param showRedDot
     */
    public void setShowRedDot(Boolean showRedDot) {
        View redView = findViewById(R.id.red_view);//是否显示右侧小红点
        // Only the red dot changes here. The showRedDot field keeps its value from construction.
        redView.setVisibility(showRedDot ? VISIBLE : GONE);
    }


    //设置switch开关状态
    public void setSwitch(boolean isChecked) {
        Switch btnSwitch = (Switch) findViewById(R.id.btnSwitch);
        btnSwitch.setChecked(isChecked);
    }

    /**
     * Strings longer than 23 characters keep their first 23 plus "...", so a 30-character name
     * becomes 26 characters. Null becomes "".
     */
    private String truncate(String str) {
        if (str == null) {
            return "";
        } else if (str.length() > 23) {
            return str.substring(0, 23) + "...";
        } else return str;
    }
}
