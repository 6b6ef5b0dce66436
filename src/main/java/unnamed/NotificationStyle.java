package unnamed;

public abstract class NotificationStyle {
    public abstract void apply(BuilderAccessor accessor);

    // A style with no template class of its own reports none.
    public String getStyleClassName() {
        return null;
    }
}
