/*
 * ArrayAdapter that draws File rows with a name, an icon, a size and a modification date, and
 * tints the background of each row whose file is in checkedItems. The checked state is keyed by
 * each file's hashCode, the same value getItemId returns, so a selection follows the file rather
 * than its row position. Icons are loaded once and each row gets its own copy; hidden rows mutate
 * that copy before tinting, so the shared icons stay untinted. A list that holds only one
 * NamedDirectory counts as empty.
 */
package ui.files;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import chooser.ChooserStyleable;

import com.tqkj.app.tv.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Stack;

import androidx.core.content.ContextCompat;

import style.ThemedContext;

public final class FileListAdapter extends ArrayAdapter<File> {

    public Drawable folderIcon = null;
    public Drawable fileIcon = null;
    /**
     * Keyed by File.hashCode; getView treats any non-null entry as checked.
     */
    public final SparseArray<File> checkedItems = new SparseArray<>();
    public final Stack<Integer> positionHistory = new Stack<>();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Multiplies a checked row's background by the theme color read in the constructor.
     */
    public final PorterDuffColorFilter selectedFilter;

    public FileListAdapter(ThemedContext context) {
        super(context, R.layout.li_row_textview, R.id.text, new ArrayList());
        if (this.folderIcon == null) {
            this.folderIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_folder);
        }
        if (this.fileIcon == null) {
            this.fileIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_file);
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(ChooserStyleable.attributes);
        // Reads index 18 of ChooserStyleable.attributes and falls back to li_row_background_tint
        // when the theme leaves it unset.
        int color = typedArray.getColor(18, getContext().getResources().getColor(R.color.li_row_background_tint));
        // The TypedArray must be recycled after reading; the color has already been copied out.
        typedArray.recycle();
        this.selectedFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public long getItemId(int position) {
        try {
            // The hash matches the keys of checkedItems, so IDs stay stable when rows shift.
            return getItem(position).hashCode();
        } catch (IndexOutOfBoundsException e) {
            try {
                // An out-of-range position falls back to the first item's hash, and an empty list
                // gives 0.
                return getItem(0).hashCode();
            } catch (IndexOutOfBoundsException ignored) {
                return 0;
            }
        }
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        Drawable newDrawable;
        float size;
        File item = getItem(position);
        if (item == null) {
            // A null item gets the plain default row with no icon, size or date.
            return super.getView(position, convertView, parent);
        }
        boolean checked = this.checkedItems.get(item.hashCode(), null) != null;
        View rowView = super.getView(position, convertView, parent);
        TextView nameView = rowView.findViewById(R.id.text);
        TextView sizeView = rowView.findViewById(R.id.txt_size);
        TextView dateView = rowView.findViewById(R.id.txt_date);
        // Recycled rows may still have the date hidden from an earlier directory row, so it is
        // shown again first.
        dateView.setVisibility(View.VISIBLE);
        nameView.setText(item.getName());
        if (item.isDirectory()) {
            newDrawable = this.folderIcon.getConstantState().newDrawable();
            sizeView.setText("");
            // NamedDirectory always reports 0, so its date line is hidden.
            if (item.lastModified() != 0) {
                dateView.setText(this.dateFormat.format(new Date(item.lastModified())));
            } else {
                dateView.setVisibility(View.GONE);
            }
        } else {
            newDrawable = this.fileIcon.getConstantState().newDrawable();
            long length = item.length();
            NumberFormat decimalFormat = new DecimalFormat("###.#");
            String unit = " KB";
            // Files of 1024 bytes or less show "0 KB". Larger ones show KB, then MB above 1024 KB
            // and GB above 1024 MB; for example, 1,572,864 bytes is 1536 KB, shown as "1.5 MB".
            if (length > 1024) {
                float kilobytes = length / 1024.0f;
                if (kilobytes > 1024.0f) {
                    size = kilobytes / 1024.0f;
                    if (size > 1024.0f) {
                        size /= 1024.0f;
                        unit = " GB";
                    } else {
                        unit = " MB";
                    }
                } else {
                    size = kilobytes;
                }
            } else {
                size = 0.0f;
            }
            sizeView.setText((decimalFormat.format(size) + unit));
            dateView.setText(this.dateFormat.format(new Date(item.lastModified())));
        }
        if (item.isHidden()) {
            PorterDuffColorFilter hiddenFilter = new PorterDuffColorFilter(-2130706433, PorterDuff.Mode.SRC_ATOP);
            // mutate gives this row's copy its own state, so the tint does not spread to other
            // rows.
            newDrawable = newDrawable.mutate();
            newDrawable.setColorFilter(hiddenFilter);
        }
        nameView.setCompoundDrawablesWithIntrinsicBounds(newDrawable, null, null, null);
        View rootView = rowView.findViewById(R.id.root);
        // Falls back to li_row_background when the layout sets no background, so the tint below
        // always has a drawable to act on.
        if (rootView.getBackground() == null) {
            rootView.setBackgroundResource(R.color.li_row_background);
        }
        Drawable background = rootView.getBackground();
        if (checked) {
            background.setColorFilter(this.selectedFilter);
        } else {
            // Clearing matters because a recycled view may still carry the tint from a checked
            // row.
            background.clearColorFilter();
        }
        return rowView;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public boolean isEmpty() {
        // A lone NamedDirectory entry does not count as content, so a list holding only that still
        // reports empty.
        return getCount() == 0 || (getCount() == 1 && (getItem(0) instanceof NamedDirectory));
    }
}
