/*
 * Supplies the pages of an image carousel whose items are URL strings: createView inflates one
 * page layout and keeps its image view in a field, and UpdateUI loads that page's URL into the
 * same view.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.utils.ImageLoader;

public class BannerViewHolder implements Holder<String> {
    private View rootView;
    private SimpleDraweeView imageView;


    @Override
    public View createView(Context context) {
        // Any exception during inflation is printed and swallowed, so this can return null and
        // leave imageView unset.
        rootView = null;
        try {
            rootView = View.inflate(context, R.layout.fragment_home_child_index_pager_item, null);
            imageView = (SimpleDraweeView) rootView.findViewById(R.id.iv_title_pic);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void UpdateUI(Context context, int position, String item) {
        // Loads the URL resized to 500 by 250.
        ImageLoader.displayUrlResized(imageView, item, 500, 250);

    }
}
