/*
 * Lays out a four-item RecyclerView under Robolectric and asks GridSpacingDecoration for each
 * child's offsets, checking how a spacing of 30 dp is split. In a vertical grid each column gives
 * up the same total share, neighbouring edges add up to the full spacing, and every row after the
 * first gets the whole spacing on top. In a single horizontal row each gap is halved on both sides
 * and the outer edges stay at zero.
 */
package app.web;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utils.DimenUtils;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingDecorationTest {

    /**
     * A span count of -1 builds a one-row horizontal list with a single span; any other value
     * builds a vertical grid with that many columns. The same value goes to the decoration.
     */
    private static Rect[] offsets(int spanCount) {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new GridLayoutManager(view.getContext(), spanCount == -1 ? 1 : spanCount, spanCount == -1 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Items of 10 by 10 pixels all fit in the 1000-pixel view, so all four become
                // children.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(10, 10));
            }
            public int getItemCount() {
                return 4;
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
        // The expected values use DimenUtils.dp(30), so the decoration turns the 30 it is given
        // into pixels.
        GridSpacingDecoration decoration = new GridSpacingDecoration(spanCount, 30);
        Rect[] rects = new Rect[view.getChildCount()];
        // Runs after layout so each child has an adapter position, and each child gets a fresh
        // State.
        for (int i = 0; i < rects.length; i++) decoration.getItemOffsets(rects[i] = new Rect(), view.getChildAt(i), view, new RecyclerView.State());
        return rects;
    }

    @Test
    public void gridColumnsShareEachGapAndRowsGetTopSpacing() {
        int s = DimenUtils.dp(30);
        Rect[] rects = offsets(3);
        // If s were 30 pixels, column 0 would get right 20, column 1 left 10 and right 10, and
        // column 2 left 20. Each column then gives up 20, and each gap adds up to 30.
        assertEquals(new Rect(0, 0, s - s / 3, 0), rects[0]);
        assertEquals(new Rect(s / 3, 0, s - 2 * s / 3, 0), rects[1]);
        assertEquals(new Rect(2 * s / 3, 0, 0, 0), rects[2]);
        // Item 3 starts the second row, so it alone gets the full spacing on top.
        assertEquals(new Rect(0, s, s - s / 3, 0), rects[3]);
    }

    @Test
    public void rowSplitsGapsAndLeavesOuterEdges() {
        int s = DimenUtils.dp(30);
        Rect[] rects = offsets(-1);
        // The first item has no left offset and half the spacing on its right; the last item
        // mirrors it.
        assertEquals(new Rect(0, 0, s / 2, 0), rects[0]);
        assertEquals(new Rect(s / 2, 0, s / 2, 0), rects[1]);
        assertEquals(new Rect(s / 2, 0, 0, 0), rects[3]);
    }
}
