/*
 * Full-screen image browser. It copies the image list from the intent into a pager whose pages are
 * built on demand and removed when destroyed, and keeps a position/count label in step with the
 * selected page. Tapping any image closes the screen.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.views.customs.MultiTouchViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品大图浏览：传入图片列表 imgs 和当前位置 position，左右滑动切换，点击图片关闭
 */
public class GoodsImgActivity extends BaseActivity {

    MultiTouchViewPager viewPager;
    TextView tv_indicator;

    /**
     * Items are Objects, and each page turns its item into a string with String.valueOf before
     * loading it.
     */
    private List<Object> imgs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_img);
        viewPager = (MultiTouchViewPager) findViewById(R.id.view_pager);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);

        // Raw List cast. A missing extra leaves imgs empty, which gives zero pages and a blank
        // label.
        List list = (List) getIntent().getSerializableExtra("imgs");
        if (list != null) {
            imgs.addAll(list);
        }
        int position = getIntent().getIntExtra("position", 0);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own view, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
                ImageLoader.displayThumbnail(imageView, String.valueOf(imgs.get(position)));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container before it is returned, or the pager has
                // nothing to show for that page.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An out-of-range position is ignored and the pager stays on page 0.
        if (position >= 0 && position < imgs.size()) {
            viewPager.setCurrentItem(position);
        }
        // Set once here, because selecting the page that is already current fires no page change.
        // For example, 5 images at position 2 shows 3/5.
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        if (imgs.size() > 0) {
            // Shown 1-based, so index 0 of 4 images reads 1/4.
            tv_indicator.setText((position + 1) + "/" + imgs.size());
        } else {
            tv_indicator.setText("");
        }
    }
}
