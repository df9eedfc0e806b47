/*
 * Shows one landing-page image per fragment, taking the image resource id from the fragment's
 * arguments. On the page showing linkpage_three, the goto_main text becomes a button that posts a
 * LandingPageEvent on the bus, and on every other page it is hidden. Instances should come from
 * newInstance so that the argument is present.
 */
package com.zaldazo.imopei.views.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.LandingPageEvent;

public class SlidePageFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the image's int resource id and onCreateView reads
     * it back.
     */
    private static final String ARG_PIC_URL = "slidepagefragment.picurl";

    public static SlidePageFragment newInstance(@NonNull int picResId) {
        Bundle args = new Bundle();
        args.putInt(ARG_PIC_URL, picResId);
        SlidePageFragment fragment = new SlidePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_slide_page, container, false);
        ImageView pic = (ImageView) rootView.findViewById(R.id.pic);
        TextView gotoMainView = (TextView) rootView.findViewById(R.id.goto_main);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent; 0 never matches linkpage_three, so that
            // page hides goto_main.
            int resId = bundle.getInt(ARG_PIC_URL);
            pic.setImageResource(resId);
            // Only the last landing page offers the way into the main screen
            if (resId == R.mipmap.linkpage_three) {
                gotoMainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BusHolder.post(new LandingPageEvent());
                    }
                });
            } else {
                gotoMainView.setVisibility(View.GONE);
            }
        }
        return rootView;
    }
}
