/*
 * Immutable value that pairs a header id with a name; two items are equal when both fields match.
 */
package app.jobs;

public final class HeaderItem
{
    public final long id;
    public final String name;

    public HeaderItem(final long id, final String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof HeaderItem) {
            final HeaderItem headerItem = (HeaderItem)o;
            if (this.id == headerItem.id && this.name.equals(headerItem.name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final long id = this.id;
        // Folds the id's high and low 32 bits together, then mixes in the name. For example, id 5
        // with name "A" (hash 65) gives (65 + 5*31)*31 + 1237 = 8057.
        return (this.name.hashCode() + (int)(id ^ id >>> 32) * 31) * 31 + 1237;
    }

    @Override
    public final String toString() {
        return "HeaderItem(id=" + this.id + ", name=" + this.name + ", isCategorySearch=false)";
    }
}
