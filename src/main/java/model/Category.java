/*
 * Mutable record of one category: id and name from storage, an icon resource, and a selected flag
 * that starts false.
 */
package model;

/**
 * A category of the categories column or table. flags is the default-argument mask the callers
 * pass (20 or 28); it changes nothing here.
 */
public class Category {
    public String id;
    public String name;
    public int iconRes;
    public boolean selected;

    public Category(int iconRes, int flags, String id, String name) {
        this.iconRes = iconRes;
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        // Leaves out iconRes and selected.
        return "Category(id=" + id + ", name=" + name + ")";
    }
}
