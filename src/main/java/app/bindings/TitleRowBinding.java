package app.bindings;

/**
 * View binding of the details screen (tag 17): root, the loading header binding and the rows grid.
 */
public final class TitleRowBinding {
    public final Object root;
    public final Object first;
    public final Object second;
    public final int tag;

    public TitleRowBinding(Object root, Object first, Object second, int tag) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.tag = tag;
    }
}
