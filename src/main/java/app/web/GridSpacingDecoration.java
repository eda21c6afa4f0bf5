/*
 * Sets spacing around RecyclerView items, converting the dp value to pixels once; spanCount
 * selects either a simple row or a grid.
 */
package app.web;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import utils.DimenUtils;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(int spanCount, int spacingDp) {
        this.spanCount = spanCount;
        this.spacing = DimenUtils.dp(spacingDp);
    }

    // spanCount -1: spacing only between neighbouring items; spanCount > 0: grid columns and rows
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        int position = -1;
        if (viewHolder != null) {
            if (recyclerView != null) {
                position = viewHolder.getAbsoluteAdapterPosition();
            }
        }

        if (position >= 0 && spanCount == -1) {
            rect.left = position == 0 ? 0 : spacing / 2;
            // The first item gets no left gap and the last item no right gap, so each inner gap is
            // two halves.
            rect.right = position == recyclerView.getAdapter().getItemCount() - 1 ? 0 : spacing / 2;
        } else if (position >= 0 && spanCount > 0) {
            // Splits the spacing across columns so every gap is equal; with spacing 12 and 3
            // spans, columns get left/right 0/8, 4/4 and 8/0.
            int column = position % spanCount;
            rect.left = (column * spacing) / spanCount;
            rect.right = spacing - (((column + 1) * spacing) / spanCount);
            // The first row gets no top gap.
            if (position >= spanCount)
                rect.top = spacing;
        } else {
            // No adapter position yet, or a spanCount that is neither -1 nor positive: no offsets.
            rect.left = 0;
            rect.right = 0;
            rect.top = 0;
            rect.bottom = 0;
        }
    }
}
