/*
 * Checks the display names TrackNameFormatter builds from Format fields, using the app's resources
 * under Robolectric, with language, role, layout, size and bitrate joined by commas.
 */
package app.player.ui;

import static org.junit.Assert.assertEquals;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackNameFormatterTest {
    @Test
    public void namesAudioVideoAndTextTracks() {
        TrackNameFormatter names = new TrackNameFormatter(RuntimeEnvironment.getApplication().getResources());
        // Six channels read as 5.1 surround sound, and 384000 bits per second shows as 0.38 Mbps
        // with two decimals.
        assertEquals("French, 5.1 surround sound, 0.38 Mbps", names.getTrackName(new Format.Builder()
                .setSampleMimeType(MimeTypes.AUDIO_AC3).setLanguage("fr").setChannelCount(6).setAverageBitrate(384000).build()));
        // No sample MIME type is set here, yet the name still leads with the alternate role, then
        // 1920 × 1080, then 2500000 bits per second as 2.50 Mbps.
        assertEquals("Alternate, 1920 × 1080, 2.50 Mbps", names.getTrackName(new Format.Builder()
                .setCodecs("avc1.640028").setWidth(1920).setHeight(1080).setRoleFlags(C.ROLE_FLAG_ALTERNATE).setAverageBitrate(2500000).build()));
        // The caption role flag adds CC after the language name.
        assertEquals("Spanish, CC", names.getTrackName(new Format.Builder()
                .setSampleMimeType(MimeTypes.TEXT_VTT).setLanguage("es").setRoleFlags(C.ROLE_FLAG_CAPTION).build()));
        // A text track with neither language nor role falls back to Unknown.
        assertEquals("Unknown", names.getTrackName(new Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).build()));
    }
}
