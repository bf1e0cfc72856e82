/*
 * Adds spacing around list items and paints solid dividers after each visible child of a
 * RecyclerView. getItemOffsets reserves space for each item. onDraw picks drawHorizontal or
 * drawVertical from the orientation given at construction. setColor and setDividerSize change the
 * shared paint and thickness used on the next draw.
 */
package com.telnonia.tmsservice.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private int orientation;//列表方向
    private int edgeSize;//item间距
    private boolean hasEdgeSpacing;//为true时不设置左右间距
    private int dividerSize;//色块分割线的高度
    private Paint paint;//色块分割线的画笔
    private int color;//色块分割线的颜色

    /**
     * Defaults to a vertical list with zero spacing and items flush with the sides.
     */
    public ListDividerDecoration() {
        this(LinearLayoutManager.VERTICAL,0,true);
    }

    public ListDividerDecoration(int orientation, int edgeSize, boolean hasEdgeSpacing) {
        this.orientation = orientation;
        this.edgeSize = edgeSize;
        this.hasEdgeSpacing = hasEdgeSpacing;
        paint = new Paint();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Side insets are added only when hasEdgeSpacing is false; the top inset of edgeSize is
        // applied in every case.
        if(!hasEdgeSpacing){
            outRect.left = edgeSize;
            outRect.right = edgeSize;
        }
        outRect.top = edgeSize;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        if(orientation ==  LinearLayoutManager.VERTICAL){//纵向列表,绘制横向分割线
            drawHorizontal(canvas,parent);
        }else{//横向列表,绘制纵向分割线
            drawVertical(canvas,parent);
        }
    }

    /**设置色块颜色(原生)*/
    public void setColor(int color){
        this.color = color;
        paint.setColor(color);
    }

    /**设置色块分割线的高度*/
    public void setDividerSize(int dividerSize){
        // Zero until this is called, so dividers have no thickness by default.
        this.dividerSize = dividerSize;
    }

    /**纵向的分割线*/
    protected void drawVertical(Canvas canvas, RecyclerView parent) {
        //先计算出去除recyclerview的padding后的上下位置
        int left = parent.getPaddingTop();
        // The divider spans the parent's height inside its top and bottom padding: with padding 8
        // and height 200, it runs from 8 to 192.
        int right = parent.getHeight() - parent.getPaddingBottom();
        //计算子view个数
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //计算出分割线的左右位置
            int rec_left = child.getRight() + params.rightMargin;
            int rec_right = rec_left +  + dividerSize;
            canvas.drawRect(rec_left,left,rec_right,right,paint);
        }
    }

    /**横向的分割线*/
    protected void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingLeft();
        // Horizontal dividers span the width inside the left and right padding.
        int bottom = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();//获取view的属性
            // The strip runs from the child's bottom plus its bottom margin, down by dividerSize
            // pixels. Only attached children are visited, so items off screen get no divider.
            int rec_bottom = view.getBottom() + params.bottomMargin;
            int rec_top = rec_bottom + dividerSize;
            canvas.drawRect(top, rec_bottom, bottom, rec_top,paint);

        }
    }
}
