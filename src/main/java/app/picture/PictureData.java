/*
 * Holds an embedded picture read from a binary metadata block and hands its bytes and picture type
 * to a media-info builder as artwork. read consumes integers and length-prefixed strings and data
 * in a fixed order, so its call order must match the stored layout. equals and hashCode cover
 * every field, comparing the image bytes by content.
 */
package app.picture;

import buffer.ByteReader;

import common.Hashing;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import media.MediaInfoBuilder;
import media.MetadataEntry;
import media.MimeTypeUtil;
import media.TrackFormat;

public final class PictureData implements MetadataEntry {
    public final int colorCount;
    public final int colorDepth;
    public final byte[] data;
    public final String description;
    public final int height;
    public final String mimeType;
    public final int pictureType;
    public final int width;

    public PictureData(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] data) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.data = data;
    }

    /**
     * Each length integer is read just before the bytes it counts. The MIME text is decoded as
     * ASCII and then normalized by MimeTypeUtil.
     */
    public static PictureData read(ByteReader reader) {
        int pictureType = reader.readInt();
        String mimeType = MimeTypeUtil.normalize(reader.readString(reader.readInt(), StandardCharsets.US_ASCII));
        String description = reader.readString(reader.readInt(), StandardCharsets.UTF_8);
        int width = reader.readInt();
        int height = reader.readInt();
        int colorDepth = reader.readInt();
        int colorCount = reader.readInt();
        byte[] data = readData(reader, reader.readInt());
        return new PictureData(pictureType, mimeType, description, width, height, colorDepth, colorCount, data);
    }

    /**
     * Copies length bytes through a buffer of at most 8192 bytes, so memory grows with the bytes
     * actually read instead of being allocated from the declared length up front. For example,
     * 20000 is read as 8192, 8192 and 3616, and 0 yields an empty array.
     */
    private static byte[] readData(ByteReader reader, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("Invalid picture data length: " + length);
        }
        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        while (remaining > 0) {
            int count = Math.min(remaining, chunk.length);
            reader.readBytes(chunk, 0, count);
            out.write(chunk, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    /**
     * No wrapped track format or wrapped bytes are exposed; only populate contributes data.
     */
    @Override
    public final TrackFormat wrappedFormat() {
        return null;
    }

    @Override
    public final void populate(MediaInfoBuilder builder) {
        builder.setArtwork(this.data, this.pictureType);
    }

    @Override
    public final byte[] wrappedBytes() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (PictureData.class == obj.getClass()) {
                PictureData other = (PictureData) obj;
                // Image bytes are compared by content with Arrays.equals, not by reference.
                if (this.pictureType == other.pictureType && this.mimeType.equals(other.mimeType) && this.description.equals(other.description) && this.width == other.width && this.height == other.height && this.colorDepth == other.colorDepth && this.colorCount == other.colorCount && Arrays.equals(this.data, other.data)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines each field with a multiplier of 31, starting from 527, then adds the content
        // hash of the image bytes, so pictures that are equal under equals hash alike.
        return Arrays.hashCode(this.data) + ((((((((Hashing.mix(Hashing.mix((527 + this.pictureType) * 31, 31, this.mimeType), 31, this.description) + this.width) * 31) + this.height) * 31) + this.colorDepth) * 31) + this.colorCount) * 31);
    }

    @Override
    public final String toString() {
        // Only the MIME type and description are printed; the image bytes are left out.
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
