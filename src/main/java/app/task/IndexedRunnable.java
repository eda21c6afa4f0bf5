/*
 * Runs the action chosen by index against target; index 17 re-applies a CarouselLayoutManager's
 * current alignment, and every other index does nothing.
 */
package app.task;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class IndexedRunnable implements Runnable {

    public final int index;
    public final Object target;

    public IndexedRunnable(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void run() {
        switch (index) {
            case 17:
                // target must be a CarouselLayoutManager for index 17, or the cast throws.
                CarouselLayoutManager manager = (CarouselLayoutManager) target;
                manager.setCarouselAlignment(manager.getCarouselAlignment());
                break;
        }
    }
}
