/*
 * Builds FileListAdapter rows for a ".." directory entry and for a real file, then checks each
 * row's name, size text, date visibility and checked-state background, plus the item ids. A themed
 * context is needed so the row layout can inflate.
 */
package ui.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tqkj.app.tv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import style.ThemedContext;

@RunWith(RobolectricTestRunner.class)
public class FileListAdapterTest {

    @Test
    public void rowsShowNameSizeAndDate() throws Exception {
        FileListAdapter adapter = new FileListAdapter(new ThemedContext(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        adapter.add(new NamedDirectory("/", ".."));
        // With only the ".." directory entry added, the adapter still reports itself empty.
        assertTrue(adapter.isEmpty());
        File file = new File(Files.createTempDirectory("files").toFile(), "a.srt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 1536 bytes is 1.5 × 1024, which the row shows as "1.5 KB".
            out.write(new byte[1536]);
        }
        adapter.add(file);
        // Putting the file into checkedItems under its hashCode marks it checked, which gives its
        // row a colour filter.
        adapter.checkedItems.put(file.hashCode(), file);
        FrameLayout parent = new FrameLayout(adapter.getContext());

        View dir = adapter.getView(0, null, parent);
        assertEquals("..", ((TextView) dir.findViewById(R.id.text)).getText().toString());
        // The directory row hides its date, and being unchecked, its background has no filter.
        assertEquals(View.GONE, dir.findViewById(R.id.txt_date).getVisibility());
        assertNull(dir.findViewById(R.id.root).getBackground().getColorFilter());

        // The directory's view is offered as convertView, so a reused view must have its date made
        // visible again.
        View row = adapter.getView(1, dir, parent);
        assertEquals("a.srt", ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertEquals("1.5 KB", ((TextView) row.findViewById(R.id.txt_size)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_date).getVisibility());
        assertNotNull(row.findViewById(R.id.root).getBackground().getColorFilter());
        // getItemId(5) returns item 0's hashCode even though only two items exist, so the id does
        // not follow the position passed in.
        assertEquals(adapter.getItem(0).hashCode(), adapter.getItemId(5));
    }
}
