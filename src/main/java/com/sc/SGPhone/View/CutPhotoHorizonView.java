/*
 * Shows a row of photo thumbnails inside a horizontal scroll view, each with an optional delete
 * button. setPhotos takes the bitmap list and builds one cell per bitmap, and removePhoto deletes
 * from that same list and rebuilds. Each photo view and delete view carries its list index as a
 * tag and gets a click listener constructed with this view, which can read the delete listener,
 * context and photos through the static accessors.
 */
package com.sc.SGPhone.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sc.SGPhone.AYActivicy.R;

import java.util.List;

import unnamed.PhotoSelectClickListener;
import unnamed.PhotoPreviewClickListener;

/**
 * 照片横向显示视图
 */

public class CutPhotoHorizonView extends HorizontalScrollView {

    private LinearLayout container;
    private FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-2, -1);
    private FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(120, -1);

    private List<Bitmap> photos;

    // 删除照片事件监听器
    private OnDeleteListener deleteListener;

    private boolean deletable = true;
    private Context context;

    /**
     * 供点击监听器读取删除监听器
     */
    public static OnDeleteListener getDeleteListener(CutPhotoHorizonView view) {
        return view.deleteListener;
    }

    /**
     * 供点击监听器读取构造时传入的上下文
     */
    public static Context getHostContext(CutPhotoHorizonView view) {
        return view.context;
    }

    /**
     * 供点击监听器读取照片列表
     */
    public static List getPhotos(CutPhotoHorizonView view) {
        return view.photos;
    }

    /**
     * 在容器中删除某张图片
     *
     * @param position 图片位置
     */
    public void removePhoto(int position) {
        // Removes from the list passed to setPhotos; the size then differs from the child count,
        // so populateViews rebuilds every cell and the tags are renumbered from 0.
        photos.remove(position);
        populateViews();
    }

    /**
     * 设置可删除状态
     *
     * @param state
     */
    public void setDeletable(boolean state) {
        // Only cells built afterwards are affected; existing delete buttons keep their visibility
        // and listeners.
        deletable = state;
    }

    /**
     * 构建滚动容器内的显示视图
     *
     * @param photos
     */
    public void setPhotos(List<Bitmap> photos) {
        this.photos = photos;
        // Clearing here forces a rebuild even when the new list holds as many photos as there are
        // cells.
        container.removeAllViews();
        populateViews();
    }


    /**
     * 显示界面视图
     */
    public void populateViews() {
        if (photos != null) {
            // Cells are rebuilt only when the counts differ; because the children are removed just
            // before, childCount is 0 and the loop runs once per photo.
            if (photos.size() != container.getChildCount()) {
                container.removeAllViews();

                int childCount = container.getChildCount();

                for (int i = 0; i < photos.size() - childCount; i++) {

                    RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_cut_photo, null);
                    ImageView imgPhoto = (ImageView) itemLayout.findViewById(R.id.item_img1);
                    imgPhoto.setBackgroundDrawable(new BitmapDrawable(photos.get(i)));

                    ImageView imgDelete = (ImageView) itemLayout.findViewById(R.id.item_btn_delete);
                    if (deletable) {
                        // The delete button's tag is the photo's index in the list.
                        imgDelete.setTag(i);
                        imgDelete.setOnClickListener(new PhotoSelectClickListener(this));
                    } else {
                        // GONE rather than hidden, so the button takes no space in the cell.
                        imgDelete.setVisibility(GONE);
                    }

                    imgPhoto.setTag(i);
                    imgPhoto.setOnClickListener(new PhotoPreviewClickListener(this));

                    container.addView(itemLayout);
                }
            }
        }
    }

    public CutPhotoHorizonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setDeletable(true);
        initContainer();
    }

    /**
     * 初始化容器布局
     */
    private void initContainer() {
        container = new LinearLayout(getContext());
        container.setLayoutParams(containerParams);

        addView(container);
    }

    /**
     * 删除事件监听器接口
     */
    public interface OnDeleteListener {
        public void onDelete(int photoIndex);
    }
}
