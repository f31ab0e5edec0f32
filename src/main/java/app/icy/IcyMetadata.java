/*
 * Holds one ICY stream metadata entry with its title, URL and raw bytes, and copies the title into
 * a B_2 when asked.
 */
package app.icy;

import java.util.Arrays;

import n0.B_2;
import n0.D_2;
import n0.p_2;

public final class IcyMetadata implements D_2 {
    public final byte[] rawMetadata;
    public final String title;
    public final String url;

    public IcyMetadata(String title, String url, byte[] rawMetadata) {
        this.rawMetadata = rawMetadata;
        this.title = title;
        this.url = url;
    }

    // Copies the stream title into the metadata builder when one is present.
    @Override
    public final void b(B_2 builder) {
        String str = this.title;
        if (str != null) {
            builder.a = str;
        }
    }

    @Override
    public final String toString() {
        // Throws NullPointerException if rawMetadata is null.
        return "ICY: title=\"" + this.title + "\", url=\"" + this.url + "\", rawMetadata.length=\"" + this.rawMetadata.length + "\"";
    }

    @Override
    public final byte[] c() {
        return null;
    }

    @Override
    public final p_2 a() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IcyMetadata.class != obj.getClass()) {
            return false;
        }
        // Equality compares only the raw bytes: two entries with equal bytes but different titles
        // or URLs are equal.
        return Arrays.equals(this.rawMetadata, ((IcyMetadata) obj).rawMetadata);
    }

    @Override
    public final int hashCode() {
        // Hashes the same bytes that equals() compares, which keeps the two consistent.
        return Arrays.hashCode(this.rawMetadata);
    }
}
