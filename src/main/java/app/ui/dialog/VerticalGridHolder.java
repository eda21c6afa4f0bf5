package app.ui.dialog;

import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import com.ixtevex.android.tv.bean.Episode;

/**
 * The episode grid shown over the player: a picked episode goes to the player and the grid hides.
 */
public final class VerticalGridHolder {
    public final Binding binding;
    public final Player player;

    public VerticalGridHolder(VerticalGridView gridView, Player player) {
        this.binding = new Binding(gridView);
        this.player = player;
    }

    public void hide() {
        binding.gridView.setVisibility(View.GONE);
    }

    public abstract static class Player {
        public boolean active;

        public abstract void select(Episode episode);
    }

    public static final class Binding {
        public final VerticalGridView gridView;

        Binding(VerticalGridView gridView) {
            this.gridView = gridView;
        }
    }
}
