// Replacement for the image-carousel library's ImageCycleView (com.jorge.circlelibrary), written from this app's
// callers: a ViewPager (support-v4) of images with their titles, moving on every 3 s; a tap reports the position.
package com.jorge.circlelibrary;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ImageCycleView extends FrameLayout {

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }

    private final ViewPager pager;
    private final TextView title;
    private ArrayList<String> titles;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
            postDelayed(this, 3000);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x66000000);
        title.setPadding(10, 5, 10, 5);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText(titles.get(position));
            }
        });
    }

    // No images hide the view.
    public void setImageResources(ArrayList<String> titles, final ArrayList<String> urls,
                                  final ImageCycleViewListener listener) {
        this.titles = titles;
        setVisibility(urls.isEmpty() ? GONE : VISIBLE);
        title.setText(urls.isEmpty() ? "" : titles.get(0));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onImageClick(position, v);
                    }
                });
                container.addView(image);
                listener.displayImage(urls.get(position), image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void startImageCycle() {
        removeCallbacks(cycle);
        if (pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
            postDelayed(cycle, 3000);
        }
    }
}
