/*
 * Describes a details-screen row of cast members by its title and member list. Two rows are equal
 * when their titles and lists are equal, so a rebuilt row with the same content compares equal to
 * the old one.
 */
package app.tv.rows;

import java.util.List;

import app.model.CastMember;

public final class CastRow extends RowItem {
    public final String title;
    public final Object castList;

    public CastRow(String title, List<CastMember> cast) {
        this.title = title;
        this.castList = cast;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CastRow) {
                CastRow cRow = (CastRow) o;
                if (this.title.equals(cRow.title) && this.castList.equals(cRow.castList)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 * title hash + list hash; with a title hash of 2 and a
        // list hash of 5 the result is 67. A null title throws here and in equals.
        int hash = this.title.hashCode();
        return this.castList.hashCode() + hash * 31;
    }

    @Override
    public final String toString() {
        return "CastRow(title=" + this.title + ", castList=" + this.castList + ")";
    }
}
