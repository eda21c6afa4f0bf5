/*
 * Turns a media3 Format into a display name for track menus. getTrackName first settles the track
 * type, falling back to codec strings and then to which numeric fields are set. It then builds a
 * label from role, resolution, channel layout, bitrate or language using the helper builders.
 * Every part goes through joinNonEmpty, which skips blank parts and joins the rest with the
 * exo_item_list resource. An all-empty result becomes the exo_track_unknown string.
 */
package app.player.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import com.tqkj.app.tv.R;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.ui.TrackNameProvider;

import java.util.Locale;
import java.util.Objects;

/**
 * Builds a readable track name from format fields. Unknown numeric fields are Format.NO_VALUE,
 * and any part that would be empty is left out.
 */
public final class TrackNameFormatter implements TrackNameProvider {
    /**
     * Source of every label string and list separator used by the builders.
     */
    public final Resources resources;

    public TrackNameFormatter(Resources resources) {
        Objects.requireNonNull(resources);
        this.resources = resources;
    }

    @Override
    public final String getTrackName(Format trackFormat) {
        int trackType = MimeTypes.getTrackType(trackFormat.sampleMimeType);
        int channelCount = trackFormat.channelCount;
        int height = trackFormat.height;
        int width = trackFormat.width;

        // Infers the type when the MIME type gives none. Codec strings are checked before size or
        // audio fields, so a codec match wins. If nothing matches, the type stays unknown and only the
        // language label is used.
        if (trackType == C.TRACK_TYPE_UNKNOWN) {
            String mime = trackFormat.codecs;
            if (MimeTypes.getVideoMediaMimeType(mime) != null) {
                trackType = C.TRACK_TYPE_VIDEO;
            } else if (MimeTypes.getAudioMediaMimeType(mime) != null) {
                trackType = C.TRACK_TYPE_AUDIO;
            } else if (width != Format.NO_VALUE || height != Format.NO_VALUE) {
                trackType = C.TRACK_TYPE_VIDEO;
            } else if (channelCount != Format.NO_VALUE || trackFormat.sampleRate != Format.NO_VALUE) {
                trackType = C.TRACK_TYPE_AUDIO;
            }
        }

        String roleLabel;
        if (trackType == C.TRACK_TYPE_VIDEO) {
            // Video shows role, resolution and bitrate. Resolution is dropped if either width or
            // height is unknown.
            roleLabel = joinNonEmpty(
                    buildRoleLabel(trackFormat),
                    (width == Format.NO_VALUE || height == Format.NO_VALUE)
                            ? ""
                            : resources.getString(R.string.exo_track_resolution, width, height),
                    buildBitrateLabel(trackFormat));
        } else {
            // Audio tracks show language, channel layout and bitrate. Channels map 1 to mono, 2 to
            // stereo, 6 or 7 to 5.1, 8 to 7.1, and any other positive count to plain surround, so
            // 3 gives surround. A count of 0 or NO_VALUE drops the layout. Every other track type
            // shows only the language label.
            roleLabel = trackType == C.TRACK_TYPE_AUDIO
                    ? joinNonEmpty(
                    buildLanguageLabel(trackFormat),
                    (channelCount == Format.NO_VALUE || channelCount < 1)
                            ? ""
                            : resources.getString(
                            channelCount == 1
                                    ? R.string.exo_track_mono
                                    : channelCount == 2
                                    ? R.string.exo_track_stereo
                                    : channelCount == 6 || channelCount == 7
                                    ? R.string.exo_track_surround_5_point_1
                                    : channelCount == 8
                                    ? R.string.exo_track_surround_7_point_1
                                    : R.string.exo_track_surround),
                    buildBitrateLabel(trackFormat))
                    : buildLanguageLabel(trackFormat);
        }
        // For example, a video track with no role flags, unknown size and unknown bitrate builds
        // an empty label and gets the unknown string.
        return roleLabel.length() == 0 ? resources.getString(R.string.exo_track_unknown) : roleLabel;
    }

    public final String buildBitrateLabel(Format trackFormat) {
        // Bits per second are scaled to megabits, so a bitrate of 2500000 passes 2.5 to the format
        // string.
        return trackFormat.bitrate == Format.NO_VALUE
                ? ""
                : resources.getString(R.string.exo_track_bitrate, trackFormat.bitrate / 1000000f);
    }

    public final String buildLanguageLabel(Format trackFormat) {
        String displayName = "";
        // "und" is the undetermined language code and is skipped like an empty one.
        if (!TextUtils.isEmpty(trackFormat.language) && !"und".equals(trackFormat.language)) {
            // Below SDK 21 the value is used as a plain language code rather than parsed as a full
            // language tag.
            Locale locale = Util.SDK_INT >= 21
                    ? Locale.forLanguageTag(trackFormat.language)
                    : new Locale(trackFormat.language);
            Locale displayLocale = Util.SDK_INT >= 24
                    ? Locale.getDefault(Locale.Category.DISPLAY)
                    : Locale.getDefault();
            displayName = locale.getDisplayName(displayLocale);
            if (TextUtils.isEmpty(displayName)) {
                displayName = "";
            } else {
                try {
                    // Capitalize the first code point
                    int offset = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, offset).toUpperCase(displayLocale)
                            + displayName.substring(offset);
                } catch (IndexOutOfBoundsException e) {
                    // keep the name as it is
                }
            }
        }
        // When both language and role are empty, the format's own label is used if it has one.
        String languageStr = joinNonEmpty(displayName, buildRoleLabel(trackFormat));
        if(TextUtils.isEmpty(languageStr)) {
            languageStr = trackFormat.label == null || TextUtils.isEmpty(trackFormat.label)
                ? ""
                : trackFormat.label;
        }
        return languageStr;
    }

    public final String buildRoleLabel(Format trackFormat) {
        String str = "";
        // Flags are checked in a fixed order, so a track marked alternate and commentary gets
        // those two labels joined in that order.
        if ((trackFormat.roleFlags & C.ROLE_FLAG_ALTERNATE) != 0) {
            str = resources.getString(R.string.exo_track_role_alternate);
        }
        if ((trackFormat.roleFlags & C.ROLE_FLAG_SUPPLEMENTARY) != 0) {
            str = joinNonEmpty(str, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((trackFormat.roleFlags & C.ROLE_FLAG_COMMENTARY) != 0) {
            str = joinNonEmpty(str, resources.getString(R.string.exo_track_role_commentary));
        }
        // Either flag marks the track as closed captions.
        return (trackFormat.roleFlags & (C.ROLE_FLAG_CAPTION | C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND)) != 0
                ? joinNonEmpty(str, resources.getString(R.string.exo_track_role_closed_captions))
                : str;
    }

    public final String joinNonEmpty(String... strings) {
        String result = "";
        for (String str : strings) {
            // Each part must be non-null, or length throws NullPointerException; the callers here
            // pass an empty string for any absent part.
            if (str.length() > 0) {
                result =
                        TextUtils.isEmpty(result)
                                ? str
                                : resources.getString(R.string.exo_item_list, result, str);
            }
        }
        return result;
    }
}
